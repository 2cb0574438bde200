/*
 * Handles the reply to a payment password check. After the loading dialog closes, an orderStatus
 * of Status.SUCCESS is reported to walletPayCallback with an empty message. EJ0000302 opens a
 * retry or forgot-password dialog, and every other reply is reported as Status.FAIL.
 */
package com.fenretix.sdk.wepay.interfaces

import android.app.Activity
import android.os.Handler
import android.text.TextUtils

import com.fenretix.sdk.wepay.net.bean.Beans
import com.fenretix.sdk.wepay.net.bean.ErrorCode
import com.fenretix.sdk.wepay.net.bean.Status
import com.fenretix.sdk.wepay.ui.view.dialog.Alert2ChooseDialog

import io.reactivex.functions.Consumer

internal class CheckPwdResultConsumer(private val pay: WalletPay, private val businessCode: String, private val mActivity: Activity): Consumer<Beans.CheckPwdResult>{
    override fun accept(result: Beans.CheckPwdResult) {
        pay.hideLoadingDialog()
        val dialog = Alert2ChooseDialog()
        if(Status.SUCCESS == result.orderStatus){
            pay.walletPayCallback?.callback(businessCode, Status.SUCCESS, "")
        }else {
            // No callback fires here. Cancel reopens the password check at once, while confirm
            // starts the reset and reopens the check 500 ms later through a Handler on the calling
            // thread's looper.
            if(ErrorCode.EJ0000302 == result.code){
                dialog.showMessage(mActivity, result.cause, "重试", "忘记密码")
                dialog.setOnCancleClickListener(object : Alert2ChooseDialog.OnCancelClickListener {
                    override fun cancel(content: String) {
                        pay.showCheckPwdDialog(businessCode)
                    }
                })
                dialog.setOnConfirmClickListener(object : Alert2ChooseDialog.OnConfirmClickListener {
                    override fun confirm(content: String) {
                        pay.toFindPassword(businessCode, false)
                        Handler().postDelayed(object : Runnable{
                            override fun run() {
                                pay.showCheckPwdDialog(businessCode)
                            }

                        }, 500)
                    }
                })
            }else {
                // Only result.cause feeds the message; when it is null or empty, the fallback text
                // meaning unknown exception is sent.
                var message = "未知异常"
                if(!TextUtils.isEmpty(result.cause)){
                    message = result.cause
                }
                if(!TextUtils.isEmpty(result.cause))
                    message = result.cause
                pay.walletPayCallback?.callback(businessCode, Status.FAIL, message)
            }
        }

    }

}
