/*
 * Adds page feedback to ExternalFlowable: super.accept runs first, so mMsg is set before the
 * loading dialog closes and the toast shows it.
 */
package com.fenretix.sdk.wepay.net.rxjava

import android.widget.Toast

import com.fenretix.sdk.wepay.ui.base.BaseActivity

/**
 * 页面内请求失败：关闭加载框并提示
 */
open class FailedFlowable(private val activity: BaseActivity) : ExternalFlowable(activity) {

    override fun accept(e: Throwable) {
        super.accept(e)
        activity.hideLoadingDialog()
        Toast.makeText(activity, mMsg, Toast.LENGTH_SHORT).show()
    }
}
