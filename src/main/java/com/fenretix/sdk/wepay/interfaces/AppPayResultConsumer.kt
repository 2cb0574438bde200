/*
 * Turns the server's reply to an in-app payment into a result for the host app, or into a dialog
 * when the user must act first. After closing the loading dialog on the shared WalletPay, it maps
 * a successful request's appPayStatus to a Status and message, then reports them to both
 * walletPayCallback and mServicePayCallback. A failed request either opens an Alert2ChooseDialog
 * whose buttons call back into WalletPay, or ends as Status.FAIL.
 */
package com.fenretix.sdk.wepay.interfaces

import android.app.Activity
import android.os.Handler
import android.text.TextUtils

import com.fenretix.sdk.wepay.net.bean.Beans
import com.fenretix.sdk.wepay.net.bean.ErrorCode
import com.fenretix.sdk.wepay.net.bean.OlinePayStatus
import com.fenretix.sdk.wepay.net.bean.Status
import com.fenretix.sdk.wepay.ui.view.dialog.Alert2ChooseDialog

import io.reactivex.functions.Consumer

internal class AppPayResultConsumer(private val pay: WalletPay, private val businessCode: String, private val mActivity: Activity): Consumer<Beans.AppPayResult> {
    /**
     * hideLoadingDialog runs before any branch, so it also runs on the paths that only show a
     * dialog and report nothing.
     */
    override fun accept(result: Beans.AppPayResult) {
        pay.hideLoadingDialog()
        val dialog = Alert2ChooseDialog()
        if(Status.SUCCESS == result.status){
            // These are the defaults when the reply carries no usable text: Status.FAIL with the
            // fallback text meaning unknown exception.
            var message = "未知异常"
            var olineStatus = Status.FAIL
            if(OlinePayStatus.FAIL == result.appPayStatus){
                if(!TextUtils.isEmpty(result.cause))
                    message = result.cause
                // errorMessage is checked after cause, so it wins when both are set. For example,
                // cause "A" with errorMessage "B" gives "B", cause "A" with an empty errorMessage
                // gives "A", and both empty keep the fallback.
                if(!TextUtils.isEmpty(result.errorMessage))
                    message = result.errorMessage
                olineStatus = Status.FAIL
            }else if(OlinePayStatus.SUCCESS == result.appPayStatus){
                olineStatus = Status.SUCCESS
                message = ""
            }else if(OlinePayStatus.PROCESS == result.appPayStatus){
                olineStatus = Status.PROCESS
                message = ""
            }else {
                olineStatus = Status.FAIL
                if(!TextUtils.isEmpty(result.cause))
                    message = result.cause
                if(!TextUtils.isEmpty(result.errorMessage))
                    message = result.errorMessage
            }
            // Both listeners are optional and get the same values; if neither is set, the outcome
            // is dropped.
            pay.walletPayCallback?.callback(businessCode, olineStatus, message)
            pay.mServicePayCallback?.callback(businessCode, olineStatus, message)
        }else {
            // No callback fires on this path. The user retries, or starts a reset, and the pay
            // dialog reopens 500 ms later.
            if(ErrorCode.EJ0000302 == result.code){
                dialog.showMessage(mActivity, result.cause, "重试", "忘记密码")
                dialog.setOnCancleClickListener(object : Alert2ChooseDialog.OnCancelClickListener {
                    override fun cancel(content: String) {
                        pay.getAllCardList(businessCode)
                    }
                })
                dialog.setOnConfirmClickListener(object : Alert2ChooseDialog.OnConfirmClickListener {
                    override fun confirm(content: String) {
                        pay.toFindPassword(businessCode, false)
                        // Handler() binds to the looper of the thread running confirm, so the
                        // card-list reload after DELAYED_SHOW_PAY_DIALOG_TIME runs on that thread,
                        // after toFindPassword has been called.
                        Handler().postDelayed(object : Runnable{
                            override fun run() {
                                pay.getAllCardList(businessCode, false)
                            }

                        }, WalletPay.DELAYED_SHOW_PAY_DIALOG_TIME)
                    }
                })
            }else {
                if(ErrorCode.EJ0000120 == result.code){
                    // The first button label is empty and only confirm has a listener, which leads
                    // to setting a password; no payment callback fires for this reply.
                    dialog.showMessage(mActivity, result.cause, "", "确定")
                    dialog.setOnConfirmClickListener(object : Alert2ChooseDialog.OnConfirmClickListener {
                        override fun confirm(content: String) {
                            //设置密码
                            pay.toSetPassword()
                        }
                    })
                }else if(ErrorCode.EJ0000121 == result.code){
                    // Cancel does nothing and confirm passes businessCode to bindCard; either way
                    // the payment callbacks stay silent.
                    dialog.showMessage(mActivity, result.cause, "确定", "绑卡")
                    dialog.setOnCancleClickListener(object : Alert2ChooseDialog.OnCancelClickListener {
                        override fun cancel(content: String) {
                            //取消
                        }
                    })
                    dialog.setOnConfirmClickListener(object : Alert2ChooseDialog.OnConfirmClickListener {
                        override fun confirm(content: String) {
                            //绑卡
                            pay.walletPayCallback?.bindCard(
                                businessCode
                            )
                        }
                    })
                }else {
                    // Any other error code ends the flow with Status.FAIL, using the same
                    // cause-then-errorMessage precedence as above.
                    var message = "未知异常"
                    if(!TextUtils.isEmpty(result.cause))
                        message = result.cause
                    if(!TextUtils.isEmpty(result.errorMessage))
                        message = result.errorMessage
                    pay.walletPayCallback?.callback(businessCode, Status.FAIL, message)
                    pay.mServicePayCallback?.callback(businessCode, Status.FAIL, message)
                }
            }
        }

    }

}
