/*
 * Handles an AuthUser result for FindPasswordActivity by closing its loading dialog, then either
 * reusing the activity's own intent to open AddBankCardActivity or showing a message dialog.
 */
package com.fenretix.sdk.wepay.ui.activity

import android.text.TextUtils

import com.fenretix.sdk.wepay.net.bean.Beans
import com.fenretix.sdk.wepay.ui.view.dialog.Alert2ChooseDialog

import io.reactivex.functions.Consumer

class AuthUserConsumer(private val owner: FindPasswordActivity) :
    Consumer<Beans.AuthUser> {
    override fun accept(user: Beans.AuthUser) {
        owner.hideLoadingDialog()
        // Both authStatus and status must equal "SUCCESS"; with the literal on the left, a null
        // field simply compares false.
        if ("SUCCESS" == user.authStatus && "SUCCESS" == user.status) {
            owner.intent.setClass(
                owner.applicationContext,
                AddBankCardActivity::class.java
            )
            owner.startActivity(
                owner.intent
                    .putExtra("toolBarTitle", "添加或验证已绑银行卡")
                    .putExtra("source", "forgetPassword")
                    .putExtra("isForgetPassword", true)
            )
        } else {
            val message =
                if (!TextUtils.isEmpty(user.cause)) user.cause else "未知异常"
            Alert2ChooseDialog()
                .showMessage(owner, message, "", "确定")
        }
    }

}
