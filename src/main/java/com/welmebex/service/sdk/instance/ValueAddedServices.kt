/*
 * Singleton entry point that checks and stores the caller's merchant, wallet, token and source,
 * then hands the activity to the shared WalletPay instance and starts its permission check. A
 * callback registered during evoke watches the check's results; a successful VERIFY_CERT result
 * opens ServicesWebActivity, passing the stored values as intent extras. The activity is held only
 * weakly, and releaseActivity clears it and releases WalletPay's activity.
 */
package com.welmebex.service.sdk.instance

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.net.bean.Status
import com.fenretix.sdk.wepay.ui.view.dialog.LoadingDialog
import com.fenretix.sdk.wepay.utlis.LogUtil
import com.welmebex.service.sdk.interfaces.ValueAddServiceCallBack
import com.welmebex.service.sdk.ui.activity.ServicesWebActivity
import java.lang.ref.WeakReference

/**
 *增值服务提供对外问题接受外部回调
 */

class ValueAddedServices private constructor() {
    /**
     * Weak reference, so a caller activity that is destroyed can still be garbage collected;
     * lateinit until the first evoke call assigns it.
     */
    private lateinit var mActivity: WeakReference<Activity>
    var token:String? = null
    private var mDialog:LoadingDialog? = null
    var walletId:String? = null
    var mSource:String? = null
    var requestId:String? = null
    var merchantId:String? = null
    var servicePayCallback: ValueAddServiceCallBack? = null
    var start: Long = 0
    private var sourceName = ""//来源名称
    private var mCheckPwdAuthType = ""//密码验证类型
    private var mWalletPay = WalletPay.getInstance()
    /**
     * 提供给外部调用当前页面处理回调逻辑
     */
    @JvmOverloads
    fun evoke(
        merchantId:String,
        walletId: String,
        token:String,
        source:String,
        activity: Activity,

    ) {
        // A finishing activity, or an empty token, merchantId or walletId, raises
        // ExceptionInInitializerError before any state changes; source is not checked.
        if (activity.isFinishing) throw ExceptionInInitializerError("activity = null")
        if (TextUtils.isEmpty(token)) throw ExceptionInInitializerError("token = null")
        if (TextUtils.isEmpty(merchantId)) throw ExceptionInInitializerError("merchantId = null")
        if (TextUtils.isEmpty(walletId)) throw ExceptionInInitializerError("walletId = null")
        this.merchantId = merchantId
        this.walletId = walletId
        this.token = token
        this.mSource = source
        this.requestId = requestId
        // Each call replaces the previous activity reference and the stored fields, because the
        // shared instance keeps them between calls.
        mActivity = WeakReference(activity)
        mActivity.get()?.let {
            mWalletPay.init(it)
        }
        // The callback is set before the permission check starts at the end of evoke.
        mWalletPay.walletPayCallback = object : WalletPay.WalletPayCallback {
            override fun callback(type: String?, status: String?, msg: String?) {
                LogUtil.i("来源:$type" + "处理结果:$status" + "错误原因:$msg")
                // Other statuses, and successful results of any other auth type, are only logged.
                if (status == Status.SUCCESS) {
                    if (type == AuthType.VERIFY_CERT) {
                        // If the activity has already been collected or cleared, no page is
                        // opened.
                        mActivity.get()?.let {
                            it.startActivity(
                                Intent(
                                    mActivity.get()!!, ServicesWebActivity::class.java
                                ).putExtra("token", token).putExtra("walletId", walletId)
                                    .putExtra("source", mSource)
                                    .putExtra("merchantId", merchantId)
                            )
                        }
                    }
                }
            }
        }
        mActivity.get()?.let {
            mWalletPay.getPermissionCheckCer(it, merchantId,walletId)
        }
    }

    fun releaseActivity() {
        try {
            // Any exception from clearing or releasing is caught and ignored.
            mActivity.clear()
            WalletPay.getInstance().releaseActivity()
        } catch (e: Exception) {
        }
    }

    companion object {
        private var INSTANCE: ValueAddedServices? = null

        /**
         * Creates the single instance on first use and returns the same object after that.
         */
        fun getInstance(): ValueAddedServices {
            if (INSTANCE == null) {
                synchronized(ValueAddedServices::class.java) {
                    INSTANCE = ValueAddedServices()
                }
            }
            return INSTANCE!!
        }
    }
}
