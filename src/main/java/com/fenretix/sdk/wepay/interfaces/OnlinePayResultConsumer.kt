/*
 * Turns the server's reply to an online payment into a result for the host app, or into a dialog
 * when the user must act. It follows the same steps as AppPayResultConsumer, but reads
 * onlinePayStatus and reports only to walletPayCallback. After the loading dialog closes, a
 * successful request maps its pay status to a Status and message. A failed request either shows an
 * Alert2ChooseDialog whose buttons call back into WalletPay, or reports Status.FAIL.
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

internal class OnlinePayResultConsumer(private val pay: WalletPay, private val businessCode: String, private val mActivity: Activity): Consumer<Beans.OlinePayResult> {
    override fun accept(result: Beans.OlinePayResult) {
        pay.hideLoadingDialog()
        val dialog = Alert2ChooseDialog()
        // Status.SUCCESS here only selects the branch; the reported outcome comes from
        // onlinePayStatus, so a request with status SUCCESS can still be reported as FAIL.
        if(Status.SUCCESS == result.status){
            var message = "未知异常"
            var olineStatus = Status.FAIL
            if(OlinePayStatus.FAIL == result.onlinePayStatus){
                if(!TextUtils.isEmpty(result.cause))
                    message = result.cause
                // errorMessage is applied last, so it replaces a non-empty cause. For example,
                // cause "A" with errorMessage "B" sends "B", and with both empty the fallback text
                // meaning unknown exception remains.
                if(!TextUtils.isEmpty(result.errorMessage))
                    message = result.errorMessage
                olineStatus = Status.FAIL
            }else if(OlinePayStatus.SUCCESS == result.onlinePayStatus){
                olineStatus = Status.SUCCESS
                message = ""
            }else if(OlinePayStatus.PROCESS == result.onlinePayStatus){
                olineStatus = Status.PROCESS
                message = ""
            }else {
                // Any pay status other than FAIL, SUCCESS or PROCESS is reported as Status.FAIL,
                // with the same message rules as the FAIL branch.
                olineStatus = Status.FAIL
                if(!TextUtils.isEmpty(result.cause))
                    message = result.cause
                if(!TextUtils.isEmpty(result.errorMessage))
                    message = result.errorMessage
            }
            pay.walletPayCallback?.callback(businessCode, olineStatus, message)
        }else {
            // Password error: the result is held back, and the user chooses retry or reset. After
            // a reset, the pay dialog returns in 500 ms.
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
                        // The Handler posts to the looper of the thread running confirm, so the
                        // reload runs there after toFindPassword has been called.
                        Handler().postDelayed(object : Runnable{
                            override fun run() {
                                pay.getAllCardList(businessCode, false)
                            }

                        }, WalletPay.DELAYED_SHOW_PAY_DIALOG_TIME)
                    }
                })
            }else {
                if(ErrorCode.EJ0000120 == result.code){
                    // Only confirm gets a listener, and it leads to setting a password; no payment
                    // callback fires for this reply.
                    dialog.showMessage(mActivity, result.cause, "", "确定")
                    dialog.setOnConfirmClickListener(object : Alert2ChooseDialog.OnConfirmClickListener {
                        override fun confirm(content: String) {
                            //设置密码
                            pay.toSetPassword()
                        }
                    })
                }else if(ErrorCode.EJ0000121 == result.code){
                    // Cancel does nothing and confirm hands businessCode to bindCard, so
                    // walletPayCallback.callback is not invoked for this reply.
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
                }else {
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
