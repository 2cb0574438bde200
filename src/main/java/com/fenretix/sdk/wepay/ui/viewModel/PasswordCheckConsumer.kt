/*
 * Handles the server's answer to a password check. Only when both status and safeStatus equal
 * SUCCESS does it branch on the view model's sourceType. Type 1 retargets the current intent to
 * AddBankCardActivity, and type 2 opens SetPwdActivity with the checked password as the original
 * for an update. Type 3 hands off to unbind, which leaves the loading dialog up until its request
 * ends. Any other result hides the dialog and shows an alert with the server cause. Only code
 * EJ0000302 offers a way on to FindPasswordActivity.
 */
package com.fenretix.sdk.wepay.ui.viewModel

import android.content.Intent
import android.text.TextUtils

import com.fenretix.sdk.wepay.net.bean.Beans
import com.fenretix.sdk.wepay.ui.activity.AddBankCardActivity
import com.fenretix.sdk.wepay.ui.activity.FindPasswordActivity
import com.fenretix.sdk.wepay.ui.activity.SetPwdActivity
import com.fenretix.sdk.wepay.ui.view.dialog.Alert2ChooseDialog

import io.reactivex.functions.Consumer

class PasswordCheckConsumer(val task: PasswordCheckTask) : Consumer<Beans.CheckPassword> {
    override fun accept(t: Beans.CheckPassword) {

        if (t.status == "SUCCESS" && "SUCCESS" == t.safeStatus) {
            when (task.viewModel.type) {
                1 -> {
                    task.viewModel.mActivity.hideLoadingDialog()
                    // setClass mutates and reuses this activity's own intent, so every extra it
                    // already carries goes along with the two added here.
                    task.viewModel.mActivity.startActivity(task.viewModel.mActivity.intent.setClass(task.viewModel.mActivity.applicationContext, AddBankCardActivity::class.java).putExtra("toolBarTitle", "添加银行卡").putExtra("isForgetPassword", false))
                }

                2 -> {
                    task.viewModel.mActivity.hideLoadingDialog()
                    // task.pwd is forwarded as originalPayPassWord, which SetPwdViewModel sends
                    // back with the new password when source is update.
                    task.viewModel.mActivity.startActivity(Intent(task.viewModel.mActivity.applicationContext, SetPwdActivity::class.java)
                            .putExtra("originalPayPassWord", task.pwd)
                            .putExtra("source", "update")
                            .putExtra("sourceType", task.viewModel.type))
                }

                3 -> {
                    //执行解绑
                    task.viewModel.unbind()
                }
            }

        } else {
            task.viewModel.mActivity.hideLoadingDialog()
            // A null or empty cause falls back to a fixed message, so the alert always has text.
            var cause = "未知异常"
            if (!TextUtils.isEmpty(t.cause)) {
                cause = t.cause
            }
            val alert2ChooseDialog = Alert2ChooseDialog()
            if ("EJ0000302" == t.code) {
                alert2ChooseDialog.showMessage(task.viewModel.mActivity, cause, "重试", "忘记密码")
                alert2ChooseDialog.setOnConfirmClickListener(object : Alert2ChooseDialog.OnConfirmClickListener {
                    override fun confirm(s: String?) {
                        // The flag is written into this activity's intent before that intent is
                        // retargeted. FindPasswordActivity therefore gets isBindingBankCard only
                        // when the caller set isBankCardActivity.
                        if (task.viewModel.mActivity.intent.getBooleanExtra("isBankCardActivity", false)) {
                            task.viewModel.mActivity.intent.putExtra("isBindingBankCard", true)
                        }
                        task.viewModel.mActivity.startActivity(task.viewModel.mActivity.intent.setClass(task.viewModel.mActivity.applicationContext, FindPasswordActivity::class.java)
                                .putExtra("isForgetPassword", true)
                                .putExtra("isAuth", true))
                    }
                })
            } else {
                // No confirm listener is set on this branch, so confirming starts no screen.
                alert2ChooseDialog.showMessage(task.viewModel.mActivity, cause, "", "确定")
            }
        }
    }
}
