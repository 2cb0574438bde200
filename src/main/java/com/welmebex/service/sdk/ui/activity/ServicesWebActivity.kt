package com.welmebex.service.sdk.ui.activity

import android.graphics.Color
import android.text.TextUtils
import android.webkit.WebViewClient

import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.net.api.WepayApi
import com.fenretix.sdk.wepay.net.bean.AuthTypeName
import com.fenretix.sdk.wepay.net.bean.Status
import com.fenretix.sdk.wepay.net.client.RetrofitClient
import com.fenretix.sdk.wepay.net.rxjava.FailedFlowable
import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.fenretix.sdk.wepay.ui.view.dialog.Alert2ChooseDialog
import com.welmebex.service.sdk.net.bean.ServiceBeans

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_h5.*

/**
 * 增值服务页面：校验 token 后加载服务端返回的 urlWithParams
 */
class ServicesWebActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_h5)
        wv.settings.javaScriptEnabled = true
        wv.settings.domStorageEnabled = true
        wv.webViewClient = WebViewClient()
    }

    override fun initActionBar() {
        toolbar.title = AuthTypeName.VALUE_ADDED.code
        toolbar.setBackgroundColor(Color.parseColor(Constants.toolBarColor))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun fetchData() {
        showLoadingDialog()
        RetrofitClient.getInstance().create(applicationContext, WepayApi::class.java)
                .serviceValidateToken(ServiceBeans.ValidateToken(intent.getStringExtra("token") ?: ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result: ServiceBeans.ValidateTokenResult ->
                    hideLoadingDialog()
                    if (Status.SUCCESS == result.status && !TextUtils.isEmpty(result.urlWithParams)) {
                        wv.loadUrl(result.urlWithParams)
                    } else {
                        Alert2ChooseDialog().showMessage(this, if (TextUtils.isEmpty(result.cause)) "未知异常" else result.cause, "", "确定")
                    }
                }, FailedFlowable(this))
    }
}
