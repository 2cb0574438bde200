/*
 * Runs a two-entry password setup. The first complete entry is stored and the prompt switches to
 * confirmation, and the second entry must match it before any request is sent. The source extra
 * picks the request: update sends the original password, forgetPassword sends a stored token, and
 * anything else sets a new trade password. After success, the intent's businessCode and flags
 * decide where the flow goes next. isConfirm and lastPassword carry state between the two entries.
 * A mismatch, a failed request or resetUi returns to the first step.
 */
package com.fenretix.sdk.wepay.ui.viewModel

import android.content.Intent
import android.databinding.ObservableField
import android.text.TextUtils
import android.view.View

import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.bean.RequestBean
import com.fenretix.sdk.wepay.ui.activity.FindPasswordActivity
import com.fenretix.sdk.wepay.ui.activity.ResultActivity
import com.fenretix.sdk.wepay.ui.activity.SetPwdActivity
import com.fenretix.sdk.wepay.ui.events.ActivityRefreshEvent
import com.fenretix.sdk.wepay.utlis.ActivityManager
import com.fenretix.sdk.wepay.utlis.sendApiRequest
import com.fenretix.sdk.wepay.utlis.setTimeout
import com.fenretix.sdk.wepay.utlis.LogUtil

import org.greenrobot.eventbus.EventBus

class SetPwdViewModel(val mActivity: SetPwdActivity) {
    var password = ObservableField<String>("")
    var message = ObservableField<String>("请设置新密码")
    var errorMsg = ObservableField<String>("")

    /**
     * Holds the first entry between the two calls. It is only compared while isConfirm is true.
     */
    private var lastPassword = ""
    var isConfirm = false

    fun onPasswordComplete(view: View, pwd: String) {

        if (!isConfirm) {
            mActivity.showLoadingDialog()
            // The switch to confirmation happens only inside the one-second callback, so
            // lastPassword and isConfirm stay unchanged until it runs.
            setTimeout(1000) {
                mActivity.hideLoadingDialog()
                password.set("")
                //处理二次确认的逻辑。
                lastPassword = pwd
                isConfirm = true
                errorMsg.set("")
                message.set("请再次确认新密码")
            }

        } else {
            // Example: first entry 123456, second 123457. The entries differ, so the prompt and
            // isConfirm go back to the first step with an error shown. The next complete entry
            // then becomes the new lastPassword.
            if (lastPassword != pwd) {
                message.set("请设置新密码")
                errorMsg.set("两次输入密码不一致，请重新输入")
                password.set("")
                isConfirm = false
            } else {
                mActivity.showLoadingDialog()
                // The first lambda picks the call to make on the api object passed as it. The
                // second clears the entry and routes onward. The third restores the first step.
                sendApiRequest(mActivity,
                        {
                            if ("update" == mActivity.intent.getStringExtra("source")) {
                                it.setPayPassWordValidOriginal(RequestBean.PayPassWordValidOriginal(mActivity.intent.getStringExtra("originalPayPassWord"), pwd))
                            } else if ("forgetPassword" == mActivity.intent.getStringExtra("source")) {
                                it.setPayPassWordForForgetPassword(RequestBean.PayPassWordForForgetPassword(mActivity.intent.getStringExtra(Constants.forgetPasswordToken), pwd))
                            } else {
                                it.setTradePassword(RequestBean.SetTradePasswordRequest(pwd))
                            }
                        },
                        {
                            password.set("")
                            //支付验证流程
                            val businessCode = mActivity.intent.getStringExtra("businessCode")
                            // With a businessCode, the flow continues through WalletPay instead of
                            // opening a result screen.
                            if (!TextUtils.isEmpty(businessCode)) {
                                val pay = WalletPay.getInstance()
                                // After a forgotten-password reset, FindPasswordActivity is told
                                // to refresh. The card list is fetched only when isAuth is false
                                // and the business code is not VALIDATE_PASSWORD. In the other
                                // cases the loading dialog is hidden here.
                                if (mActivity.intent.getBooleanExtra("isForgetPassword", false)) {
                                    val activityRefreshEvent = ActivityRefreshEvent(FindPasswordActivity::class.java, true)
                                    EventBus.getDefault().post(activityRefreshEvent)
                                    if (!mActivity.intent.getBooleanExtra("isAuth", false)) {
                                        if (businessCode != "VALIDATE_PASSWORD") {
                                            pay.getAllCardList(businessCode)
                                        } else {
                                            mActivity.hideLoadingDialog()
                                        }
                                    } else {
                                        mActivity.hideLoadingDialog()
                                    }
                                    mActivity.finish()
                                } else {
                                    LogUtil.d("businessCode:$businessCode")
                                    val tokenId = mActivity.intent.getStringExtra("tokenId")
                                    // businessCode is passed in both of the last two argument
                                    // positions.
                                    pay.validateAndQueryInfo(tokenId, businessCode, businessCode)
                                }

                            } else {
                                if ("update" == mActivity.intent.getStringExtra("source")) {
                                    mActivity.hideLoadingDialog()
                                    mActivity.startActivity(Intent(mActivity.applicationContext, ResultActivity::class.java))
                                    // After the result screen starts, the shared ActivityManager
                                    // is asked to finish the check-password screen.
                                    ActivityManager.getActivityManager().finishCheckPwdActivity()
                                } else if ("forgetPassword" == mActivity.intent.getStringExtra("source")) {
                                    mActivity.hideLoadingDialog()
                                    mActivity.startActivity(Intent(mActivity.applicationContext, ResultActivity::class.java).putExtra("source", "forgetPassword").putExtra("contentText", "找回密码成功"))
                                }
                            }

                            // This runs on every success path, including when no source matches
                            // and no screen is started.
                            mActivity.finish()

                        },
                        {
                            mActivity.hideLoadingDialog()
                            password.set("")
                            // The failure path sets a different first-step prompt from the one
                            // used by resetUi and the mismatch branch.
                            message.set("请设置密码，用于支付验证")
                            isConfirm = false
                        })
            }
        }

    }

    /**
     * Returns the screen to the first entry without clearing lastPassword, which the next first
     * entry overwrites.
     */
    fun resetUi() {
        password.set("")
        message.set("请设置新密码")
        errorMsg.set("")
        isConfirm = false
    }
}
