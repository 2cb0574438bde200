/*
 * Security-settings menu that leads to the password-change and password-recovery flows and reports
 * ACCESS_SAFETY as SUCCESS when the user leaves.
 */
package com.fenretix.sdk.wepay.ui.activity

import android.content.Intent
import android.graphics.Color

import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.bean.Status
import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.net.bean.AuthTypeName
import com.fenretix.sdk.wepay.ui.base.BaseActivity

import kotlinx.android.synthetic.main.activity_setting.*

/**
 * 安全设置：修改支付密码、忘记支付密码
 */
class SettingActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_setting)
        update_pwd.setOnClickListener {
            // sourceType 2 tells CheckPwdActivity that the check comes before a password change.
            startActivity(Intent(this, CheckPwdActivity::class.java)
                    .putExtra("sourceType", 2)
                    .putExtra("toolBarTitle", "修改支付密码"))
        }
        find_pwd.setOnClickListener {
            startActivity(Intent(this, FindPasswordActivity::class.java)
                    .putExtra("toolBarTitle", "找回密码"))
        }
    }

    override fun initActionBar() {
        toolbar.title = AuthTypeName.ACCESS_SAFETY.code
        toolbar.setBackgroundColor(Color.parseColor(Constants.toolBarColor))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun onBackPressed() {
        // 离开页面即本次业务结束
        WalletPay.getInstance().walletPayCallback?.callback(AuthType.ACCESS_SAFETY, Status.SUCCESS, "")
        // The callback is sent only from back handling, so a close through finish() alone reports
        // nothing.
        super.onBackPressed()
    }
}
