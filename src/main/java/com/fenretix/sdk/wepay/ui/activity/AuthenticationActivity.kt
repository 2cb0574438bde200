/*
 * Shows the identity verification screen, with the ID hint and the mobile label filled from
 * Constants, and binds an AuthenticationModel that starts sending at once when isCer is set. On
 * back press, the wallet callback is told the user cancelled when a businessCode extra is present
 * and no updateCertificate extra is. The toolbar title comes from currentBusinessCode when it is
 * given.
 */
package com.fenretix.sdk.wepay.ui.activity

import android.databinding.DataBindingUtil
import android.graphics.Color
import android.text.TextUtils

import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.databinding.ActivityAuthenticationBinding
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.bean.AuthTypeName
import com.fenretix.sdk.wepay.net.bean.Status
import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.fenretix.sdk.wepay.ui.viewModel.AuthenticationModel

import kotlinx.android.synthetic.main.activity_authentication.*

/**
 * 身份验证
 */
class AuthenticationActivity : BaseActivity() {
    lateinit var binding: ActivityAuthenticationBinding

    override fun setContentView() {
        binding = DataBindingUtil
            .setContentView(this, R.layout.activity_authentication)
        binding.install.setBackgroundColor(Color.parseColor(Constants.buttonColor))
        ed_id_num.hint = "请输入${Constants.REALNAME}的身份证号"
        mobile.text = "接收验证码:${Constants.mobileDesc}"
    }

    override fun fetchData() {
        binding.setData(AuthenticationModel(this))
        if (intent.getBooleanExtra("isCer", false)) {
            // Sending starts automatically only when the isCer extra is true.
            binding.data?.initSend()
        }
    }

    override fun onBackPressed() {
        // Cancellation is reported only when businessCode is non-empty and updateCertificate is
        // empty, and only if walletPayCallback is set.
        if (!TextUtils.isEmpty(intent.getStringExtra("businessCode")) &&
            TextUtils.isEmpty(intent.getStringExtra("updateCertificate"))
        ) {
            WalletPay.getInstance().walletPayCallback?.callback(
                intent.getStringExtra("businessCode")
                , Status.CANCEL
                , "用户取消"
            )
        }
        super.onBackPressed()
    }

    override fun initActionBar() {
        var content =
            if (TextUtils.isEmpty(intent.getStringExtra("currentBusinessCode"))) {
                "身份验证"
            } else {
                // valueOf throws if the extra does not name an AuthTypeName constant; the title is
                // that constant's code.
                AuthTypeName.valueOf(intent.getStringExtra("currentBusinessCode")).code
            }
        toolbar.title = content
        toolbar.setBackgroundColor(Color.parseColor(Constants.toolBarColor))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

}
