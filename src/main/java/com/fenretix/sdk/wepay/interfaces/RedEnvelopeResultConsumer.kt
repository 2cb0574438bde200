/*
 * Turns the reply to a red envelope order into a result for walletPayCallback, or into a dialog
 * when the user must act. After the loading dialog closes, a successful request maps orderStatus
 * to a Status and message. A failed request hands password errors to WalletPay.findPassword
 * together with the new dialog, shows a set-password or bind-card prompt, or reports Status.FAIL.
 */
package com.fenretix.sdk.wepay.interfaces

import android.app.Activity
import android.text.TextUtils

import com.fenretix.sdk.wepay.net.bean.Beans
import com.fenretix.sdk.wepay.net.bean.ErrorCode
import com.fenretix.sdk.wepay.net.bean.RedEnvelopeStatus
import com.fenretix.sdk.wepay.net.bean.Status
import com.fenretix.sdk.wepay.ui.view.dialog.Alert2ChooseDialog

import io.reactivex.functions.Consumer

internal class RedEnvelopeResultConsumer(private val pay: WalletPay, private val businessCode: String, private val mActivity: Activity): Consumer<Beans.RedEnvelopeResult> {
    override fun accept(result: Beans.RedEnvelopeResult) {
        pay.hideLoadingDialog()
        val dialog = Alert2ChooseDialog()
        if(Status.SUCCESS == result.status){
            var message = "未知异常"
            var olineStatus = Status.FAIL
            // orderStatus uses RedEnvelopeStatus. FAIL and any unlisted value become Status.FAIL
            // with cause or errorMessage, PROCESS becomes Status.PROCESS, and SEND is reported as
            // Status.SUCCESS with an empty message.
            if(RedEnvelopeStatus.FAIL == result.orderStatus){
                if(!TextUtils.isEmpty(result.cause))
                    message = result.cause
                // errorMessage is applied last, so it replaces a non-empty cause; with both empty,
                // the fallback text stays.
                if(!TextUtils.isEmpty(result.errorMessage))
                    message = result.errorMessage
                olineStatus = Status.FAIL
            }else if(RedEnvelopeStatus.PROCESS == result.orderStatus){
                olineStatus = Status.PROCESS
                message = ""
            }else if(RedEnvelopeStatus.SEND == result.orderStatus){
                olineStatus = Status.SUCCESS
                message = ""

            }
            else {
                olineStatus = Status.FAIL
                if(!TextUtils.isEmpty(result.cause))
                    message = result.cause
                if(!TextUtils.isEmpty(result.errorMessage))
                    message = result.errorMessage
            }
            pay.walletPayCallback?.callback(businessCode, olineStatus, message)
        }else {
            if(ErrorCode.EJ0000302 == result.code){
                // The Alert2ChooseDialog created above is passed to findPassword unopened; this
                // consumer sets no listeners on it for this code and sends no callback.
                pay.findPassword(dialog, mActivity, result.cause, businessCode)
            }else {
                if (ErrorCode.EJ0000120 == result.code) {
                    // Only a confirm listener is set and no payment callback fires; confirm leads
                    // to setting a password.
                    dialog.showMessage(mActivity, result.cause, "", "确定")
                    dialog.setOnConfirmClickListener(object : Alert2ChooseDialog.OnConfirmClickListener {
                        override fun confirm(content: String) {
                            //设置密码
                            pay.toSetPassword()
                        }
                    })
                } else if (ErrorCode.EJ0000121 == result.code) {
                    // Cancel is a no-op and confirm forwards businessCode to bindCard, so the
                    // order result is not reported here.
                    dialog.showMessage(mActivity, result.cause, "确定", "绑卡")
                    dialog.setOnCancleClickListener(object : Alert2ChooseDialog.OnCancelClickListener {
                        override fun cancel(content: String) {
                            //取消
                        }
                    })
                    dialog.setOnConfirmClickListener(object : Alert2ChooseDialog.OnConfirmClickListener {
                        override fun confirm(content: String) {
                            //绑卡
                            pay.walletPayCallback?.bindCard(businessCode)
                        }
                    })
                } else {
                    // Other error codes end the flow with Status.FAIL, preferring errorMessage
                    // over cause.
                    var message = "未知异常"
                    if(!TextUtils.isEmpty(result.cause))
                        message = result.cause
                    if(!TextUtils.isEmpty(result.errorMessage))
                        message = result.errorMessage
                    pay.walletPayCallback?.callback(businessCode, Status.FAIL, message)
                }
            }
        }
    }

}
