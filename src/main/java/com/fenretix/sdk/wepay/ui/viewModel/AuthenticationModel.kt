package com.fenretix.sdk.wepay.ui.viewModel

import android.content.Intent
import android.databinding.ObservableField
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.fenretix.crypt.core.java.utils.Base64
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.api.WepayApi
import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.net.bean.Beans
import com.fenretix.sdk.wepay.net.bean.RequestBean
import com.fenretix.sdk.wepay.net.bean.Status
import com.fenretix.sdk.wepay.net.client.RetrofitClient
import com.fenretix.sdk.wepay.net.rxjava.FailedFlowable
import com.fenretix.sdk.wepay.ui.activity.CertificateActivity
import com.fenretix.sdk.wepay.ui.activity.FaceActivity
import com.fenretix.sdk.wepay.ui.activity.HtcjActivity
import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.fenretix.sdk.wepay.ui.view.dialog.Alert2ChooseDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * 身份验证页和安装数字证书页共用：发送短信验证码；确认时在 CertificateActivity 上安装证书，否则做实名认证
 */
class AuthenticationModel(val mActivity: BaseActivity) {
    val idNum = ObservableField<String>("")
    val msgCode = ObservableField<String>("")
    val isSend = ObservableField<Boolean>(false)
    private var kaptchaId = ""

    private fun api() = RetrofitClient.getInstance().create(mActivity.applicationContext, WepayApi::class.java)

    fun send(view: View) {
        initSend()
    }

    /**
     * 向钱包绑定的手机发送验证码
     */
    fun initSend() {
        mActivity.showLoadingDialog()
        api().sendSms(RequestBean.SendSms(Constants.walletId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result: Beans.Captcha ->
                    mActivity.hideLoadingDialog()
                    if (Status.SUCCESS == result.status) {
                        kaptchaId = result.kaptchaId
                        isSend.set(true)
                        Toast.makeText(mActivity, "验证码已发送", Toast.LENGTH_SHORT).show()
                    } else {
                        Alert2ChooseDialog().showMessage(mActivity, result.cause, "", "确定")
                    }
                }, FailedFlowable(mActivity))
    }

    fun sure(view: View) {
        mActivity.showLoadingDialog()
        if (mActivity is CertificateActivity) installCert() else authUser()
    }

    /**
     * 服务端签发证书（Base64 的 PKCS12），保存到 Constants.storePath 后继续业务
     */
    private fun installCert() {
        api().generateCert(RequestBean.GenerateCert(Build.MODEL, idNum.get(), msgCode.get(), kaptchaId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result: Beans.GenerateCertResult ->
                    mActivity.hideLoadingDialog()
                    if (TextUtils.isEmpty(result.pfx)) {
                        Alert2ChooseDialog().showMessage(mActivity, "证书安装失败", "", "确定")
                        return@Consumer
                    }
                    File(Constants.storePath).writeBytes(Base64.decodeBase64(result.pfx.toByteArray()))
                    val businessCode = mActivity.intent.getStringExtra("businessCode")
                    if (TextUtils.isEmpty(businessCode) || AuthType.VERIFY_CERT == businessCode) {
                        WalletPay.getInstance().walletPayCallback?.callback(AuthType.VERIFY_CERT, Status.SUCCESS, "")
                    } else {
                        WalletPay.getInstance().validateAndQueryInfo(mActivity.intent.getStringExtra("tokenId") ?: "", businessCode)
                    }
                    mActivity.finish()
                }, FailedFlowable(mActivity))
    }

    /**
     * 实名认证：通过后需要活体则进入活体认证，否则继续业务（服务端不再返回已完成的认证项）
     */
    private fun authUser() {
        api().authUser(RequestBean.AuthenticationModel(idNum.get(), msgCode.get(), kaptchaId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result: Beans.AuthUser ->
                    mActivity.hideLoadingDialog()
                    if (Status.SUCCESS == result.status && Status.SUCCESS == result.authStatus) {
                        val intent = mActivity.intent
                        if (intent.getBooleanExtra("isLiveDetect", false)) {
                            val c = if (Constants.biopsy == 0) FaceActivity::class.java else HtcjActivity::class.java
                            mActivity.startActivity(Intent(mActivity.applicationContext, c)
                                    .putExtra("tokenId", intent.getStringExtra("tokenId"))
                                    .putExtra("toolBarTitle", "活体认证")
                                    .putExtra("businessCode", intent.getStringExtra("businessCode"))
                                    .putExtra("currentBusinessCode", AuthType.AUTH_PERSON)
                                    .putExtra("isPassword", intent.getBooleanExtra("isPassword", true)))
                        } else {
                            WalletPay.getInstance().validateAndQueryInfo(intent.getStringExtra("tokenId") ?: "", intent.getStringExtra("businessCode"))
                        }
                        mActivity.finish()
                    } else {
                        Alert2ChooseDialog().showMessage(mActivity, result.cause, "", "确定")
                    }
                }, FailedFlowable(mActivity))
    }
}
