package com.fenretix.sdk.wepay.ui.view.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * 提示对话框：一条消息，一个或两个按钮（取消文字为空时只显示确认按钮）。
 * 点击按钮关闭对话框，并把按钮文字交给对应的监听者。
 */
public class Alert2ChooseDialog {
    private OnCancelClickListener onCancelClickListener;
    private OnConfirmClickListener onConfirmClickListener;

    public void showMessage(Activity activity, String message, final String cancelText, final String confirmText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(confirmText, (dialog, which) -> {
                    if (onConfirmClickListener != null) {
                        onConfirmClickListener.confirm(confirmText);
                    }
                });
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, (dialog, which) -> {
                if (onCancelClickListener != null) {
                    onCancelClickListener.cancel(cancelText);
                }
            });
        }
        builder.show();
    }

    public void setOnCancleClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnCancelClickListener {
        void cancel(String content);
    }

    public interface OnConfirmClickListener {
        void confirm(String content);
    }
}
