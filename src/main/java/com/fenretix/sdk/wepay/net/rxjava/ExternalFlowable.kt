/*
 * Error consumer for Rx subscriptions that turns a failure into the text to show and logs it,
 * leaving the display to subclasses such as FailedFlowable.
 */
package com.fenretix.sdk.wepay.net.rxjava

import android.app.Activity
import android.text.TextUtils

import com.fenretix.sdk.wepay.net.exception.ResultException
import com.fenretix.sdk.wepay.utlis.LogUtil

import io.reactivex.functions.Consumer

/**
 * 请求失败的处理：mMsg 为要展示的信息（服务端的错误信息，否则为网络异常提示）
 */
open class ExternalFlowable(activity: Activity) : Consumer<Throwable> {
    var mMsg: String? = null

    override fun accept(e: Throwable) {
        // A ResultException with a non-empty message shows that message; timeouts, an
        // HttpException or a ResultException without a message get the generic network text.
        mMsg = if (e is ResultException && !TextUtils.isEmpty(e.message)) e.message else "网络异常，请稍后重试"
        LogUtil.i("请求失败:$mMsg ($e)")
    }
}
