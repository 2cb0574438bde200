package com.fenretix.sdk.wepay.ui.view.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 六格支付密码显示框：只显示已输入的位数，每位一个圆点；内容由 KeyboardView 输入。
 */
public class PasswordEditText extends View {
    private static final int LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private boolean checked;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setColor(Color.parseColor("#cccccc"));
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getWidth() - 2f) / LENGTH;
        float height = getHeight();
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(1f + i * cell, 1f, 1f + (i + 1) * cell, height - 1f, borderPaint);
            if (i < text.length()) {
                canvas.drawCircle(1f + i * cell + cell / 2, height / 2, Math.min(cell, height) / 8, dotPaint);
            }
        }
    }
}
