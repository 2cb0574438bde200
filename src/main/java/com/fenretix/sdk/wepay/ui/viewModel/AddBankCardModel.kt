package com.fenretix.sdk.wepay.ui.viewModel

import android.content.Intent
import android.databinding.ObservableField
import android.view.View

import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.net.api.WepayApi
import com.fenretix.sdk.wepay.net.bean.Beans
import com.fenretix.sdk.wepay.net.bean.RequestBean
import com.fenretix.sdk.wepay.net.bean.Status
import com.fenretix.sdk.wepay.net.client.RetrofitClient
import com.fenretix.sdk.wepay.net.rxjava.FailedFlowable
import com.fenretix.sdk.wepay.ui.activity.AddBankCardActivity
import com.fenretix.sdk.wepay.ui.activity.AuthenticationPhoneActivity
import com.fenretix.sdk.wepay.ui.activity.H5Activity
import com.fenretix.sdk.wepay.ui.activity.WebActivity
import com.fenretix.sdk.wepay.ui.view.dialog.Alert2ChooseDialog
import com.fenretix.sdk.wepay.utlis.SystemUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 添加银行卡：bankName1 为输入的卡号（每四位一个空格），提交后进入短信验证，或银行要求时跳转银行页面
 */
class AddBankCardModel(val mActivity: AddBankCardActivity) {
    val bankName1 = ObservableField<String>("")
    val phone = ObservableField<String>("")
    val name = ObservableField<String>(Constants.REALNAME)
    // 提交中为 true，按钮不可点
    val isClick = ObservableField<Boolean>(false)

    fun sure(view: View) {
        val intent = mActivity.intent
        val allowCredit = if (intent.getBooleanExtra("isSupportCredit", false)
                || intent.getBooleanExtra("isBankCardActivity", false)
                || intent.getBooleanExtra("isForgetPassword", false)) "true" else "false"
        val cardNumber = (bankName1.get() ?: "").replace(" ", "")
        val phoneNumber = phone.get() ?: ""
        isClick.set(true)
        mActivity.showLoadingDialog()
        RetrofitClient.getInstance().create(mActivity.applicationContext, WepayApi::class.java)
                .bindCardSubmit(RequestBean.BindCardSubmit(phoneNumber, cardNumber, System.currentTimeMillis().toString(),
                        SystemUtils.getAndroidId(mActivity.applicationContext), allowCredit))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { isClick.set(false) }
                .subscribe(Consumer { result: Beans.BindCard ->
                    mActivity.hideLoadingDialog()
                    if (Status.SUCCESS == result.status) {
                        if ("true" == result.needRedirect) {
                            // 返回后由 AddBankCardActivity.onActivityResult 查询绑卡结果
                            mActivity.mBindCardId = result.bindCardId
                            mActivity.startActivityForResult(Intent(mActivity.applicationContext, WebActivity::class.java)
                                    .putExtra("url", result.bindCardRedirectUrl), AddBankCardActivity.NEED_REDIRECT_REQUEST)
                        } else {
                            // 短信已发送，带上本页的 extras 进入短信验证
                            mActivity.startActivity(Intent(intent).setClass(mActivity.applicationContext, AuthenticationPhoneActivity::class.java)
                                    .putExtra("isAdd", true)
                                    .putExtra("phoneNumber", phoneNumber)
                                    .putExtra("bankName", cardNumber)
                                    .putExtra("allowCredit", allowCredit)
                                    .putExtra("bindCardId", result.bindCardId)
                                    .putExtra("toolBarTitle", "验证手机号"))
                        }
                    } else {
                        Alert2ChooseDialog().showMessage(mActivity, result.cause, "", "确定")
                    }
                }, FailedFlowable(mActivity))
    }

    fun look(view: View) {
        mActivity.startActivity(Intent(mActivity.applicationContext, H5Activity::class.java)
                .putExtra("url", Constants.h5Url)
                .putExtra("toolBarTitle", "隐私政策"))
    }

    fun service(view: View) {
        mActivity.startActivity(Intent(mActivity.applicationContext, H5Activity::class.java)
                .putExtra("url", Constants.serviceAgreementUrl)
                .putExtra("toolBarTitle", "服务协议"))
    }
}
