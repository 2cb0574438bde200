package com.fenretix.sdk.wepay.ui.view.keyboard

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout

import com.fenretix.sdk.wepay.constant.Constants

/**
 * 支付密码数字键盘：数字键的文字即数字，另有清空键（key -2）和删除键（key -1）。
 * 每次按键把已输入的内容（最多 6 位）交给 OnKeyChangeListener；满 6 位后重新开始输入。
 * Constants.isRandomKeyboard 为 true 时，创建时打乱数字键的位置。
 */
class KeyboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val input = StringBuilder()
    private var onKeyChangeListener: OnKeyChangeListener? = null

    /**
     * 已输入的内容；赋值时不通知监听者
     */
    var text: String
        get() = input.toString()
        set(value) {
            input.setLength(0)
            input.append(value.take(MAX_LENGTH))
        }

    init {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.parseColor("#f0f0f0"))
        val digits = (1..9).toMutableList().apply { add(0) }
        if (Constants.isRandomKeyboard) digits.shuffle()
        val keys = digits.take(9).map { it.toString() to it } + listOf("清空" to KEY_CLEAR, digits[9].toString() to digits[9], "删除" to KEY_DELETE)
        keys.chunked(3).forEach { row ->
            val line = LinearLayout(context)
            row.forEach { (label, key) ->
                val button = Button(context)
                button.text = label
                button.textSize = 20f
                button.gravity = Gravity.CENTER
                button.setOnClickListener { onKey(key) }
                line.addView(button, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
            addView(line, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun onKey(key: Int) {
        when (key) {
            KEY_DELETE -> if (input.isNotEmpty()) input.setLength(input.length - 1)
            KEY_CLEAR -> input.setLength(0)
            else -> if (input.length < MAX_LENGTH) input.append(key)
        }
        val current = input.toString()
        if (current.length == MAX_LENGTH) input.setLength(0)
        onKeyChangeListener?.onChange(current, key)
    }

    fun setOnKeyChangeListener(listener: OnKeyChangeListener) {
        onKeyChangeListener = listener
    }

    interface OnKeyChangeListener {
        fun onChange(text: String, key: Int)
    }

    companion object {
        const val KEY_DELETE = -1
        const val KEY_CLEAR = -2
        private const val MAX_LENGTH = 6
    }
}
