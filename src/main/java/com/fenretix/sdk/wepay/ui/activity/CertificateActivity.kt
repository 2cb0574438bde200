/*
 * Runs certificate installation on the identity-verification layout: setContentView binds the
 * layout and relabels its fields, then fetchData attaches a new AuthenticationModel and calls
 * initSend at once. binding is lateinit and is already set when fetchData runs, because
 * BaseActivity calls setContentView first.
 */
package com.fenretix.sdk.wepay.ui.activity

import android.databinding.DataBindingUtil
import android.graphics.Color
import android.text.TextUtils

import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.databinding.ActivityAuthenticationBinding
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.net.bean.Status
import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.fenretix.sdk.wepay.ui.viewModel.AuthenticationModel

import kotlinx.android.synthetic.main.activity_authentication.*

/**
 * 安装数字证书：与身份验证共用页面和 AuthenticationModel，进入页面即发送验证码
 */
class CertificateActivity : BaseActivity() {
    lateinit var binding: ActivityAuthenticationBinding

    override fun setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_authentication)
        binding.install.setBackgroundColor(Color.parseColor(Constants.buttonColor))
        ed_id_num.hint = "请输入身份证号"
        mobile.text = "验证码将发送至钱包绑定的手机号"
    }

    override fun fetchData() {
        binding.setData(AuthenticationModel(this))
        binding.data?.initSend()
    }

    override fun initActionBar() {
        toolbar.title = intent.getStringExtra("toolBarTitle") ?: "安装数字证书"
        toolbar.setBackgroundColor(Color.parseColor(Constants.toolBarColor))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun onBackPressed() {
        // A missing or empty businessCode extra reports the cancellation as VERIFY_CERT; otherwise
        // it is reported under the business that opened this page.
        val businessCode = intent.getStringExtra("businessCode")
        WalletPay.getInstance().walletPayCallback?.callback(
                if (TextUtils.isEmpty(businessCode)) AuthType.VERIFY_CERT else businessCode,
                Status.CANCEL, "用户取消")
        super.onBackPressed()
    }
}
