/*
 * Click handler on the password-recovery page that shows the loading dialog and sends the entered
 * ID number to verifyIdCard.
 */
package com.fenretix.sdk.wepay.ui.activity

import android.view.View

import com.fenretix.sdk.wepay.net.api.WepayApi
import com.fenretix.sdk.wepay.net.bean.RequestBean
import com.fenretix.sdk.wepay.net.client.RetrofitClient
import com.fenretix.sdk.wepay.net.rxjava.FailedFlowable

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 找回密码：校验身份证号，结果交给 AuthUserConsumer
 */
class VerifyClickListener(private val activity: FindPasswordActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.showLoadingDialog()
        // idNum is read at click time, so each click sends the current entry and starts a new
        // request; FailedFlowable hides the dialog on errors.
        RetrofitClient.getInstance().create(activity.applicationContext, WepayApi::class.java)
                .verifyIdCard(RequestBean.AuthenticationIdNum(activity.idNum.get()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AuthUserConsumer(activity), FailedFlowable(activity))
    }
}
