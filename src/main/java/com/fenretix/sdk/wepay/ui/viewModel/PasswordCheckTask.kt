package com.fenretix.sdk.wepay.ui.viewModel

import com.fenretix.sdk.wepay.net.api.WepayApi
import com.fenretix.sdk.wepay.net.bean.RequestBean
import com.fenretix.sdk.wepay.net.rxjava.FailedFlowable

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 校验支付密码，结果交给 PasswordCheckConsumer 决定下一步
 */
class PasswordCheckTask(val viewModel: CheckPwdViewModel, private val api: WepayApi, val pwd: String) {

    fun start() {
        api.checkTradePassword(RequestBean.CheckTradePasswordRequest(pwd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PasswordCheckConsumer(this), FailedFlowable(viewModel.mActivity))
    }
}
