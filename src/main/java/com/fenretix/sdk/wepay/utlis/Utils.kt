package com.fenretix.sdk.wepay.utlis

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.fenretix.sdk.wepay.net.api.WepayApi
import com.fenretix.sdk.wepay.net.client.RetrofitClient
import com.fenretix.sdk.wepay.net.rxjava.FailedFlowable
import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.fenretix.sdk.wepay.ui.view.dialog.Alert2ChooseDialog

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 发起请求：结果在主线程交给 onSuccess；失败时关闭加载框、提示，再交给 onFail
 */
fun <T> sendApiRequest(activity: BaseActivity, request: (WepayApi) -> Flowable<out T>,
                       onSuccess: (T) -> Unit, onFail: (Throwable) -> Unit) {
    val api = RetrofitClient.getInstance().create(activity.applicationContext, WepayApi::class.java)
    Flowable.fromPublisher<T>(request(api))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<T> { onSuccess(it) }, object : FailedFlowable(activity) {
                override fun accept(e: Throwable) {
                    super.accept(e)
                    onFail(e)
                }
            })
}

/**
 * 在主线程延时执行
 */
fun setTimeout(ms: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed({ block() }, ms)
}

fun isContainChinese(s: String?): Boolean {
    return s != null && Regex("[\u4e00-\u9fa5]").containsMatchIn(s)
}

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels

/**
 * 确认框：点确认按钮时执行 onOk
 */
fun Activity.confirm(message: String, cancelText: String, okText: String, onOk: () -> Unit) {
    val dialog = Alert2ChooseDialog()
    dialog.showMessage(this, message, cancelText, okText)
    dialog.setOnConfirmClickListener(object : Alert2ChooseDialog.OnConfirmClickListener {
        override fun confirm(content: String?) {
            onOk()
        }
    })
}
