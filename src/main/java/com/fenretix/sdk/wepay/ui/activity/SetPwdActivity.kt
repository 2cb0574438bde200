/*
 * Page for setting, changing or resetting the payment password, with SetPwdViewModel holding the
 * entry logic; the source extra picks the title, and a first-time setup reports cancellation when
 * the user leaves.
 */
package com.fenretix.sdk.wepay.ui.activity

import android.databinding.DataBindingUtil
import android.graphics.Color

import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.databinding.ActivitySetPwdBinding
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.bean.Status
import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.fenretix.sdk.wepay.ui.viewModel.SetPwdViewModel

import kotlinx.android.synthetic.main.activity_set_pwd.*

/**
 * 设置、修改或找回后重设支付密码（两次输入一致才提交，见 SetPwdViewModel）
 */
class SetPwdActivity : BaseActivity() {
    lateinit var binding: ActivitySetPwdBinding

    override fun setContentView() {
        binding = DataBindingUtil.setContentView<ActivitySetPwdBinding>(this, R.layout.activity_set_pwd)
        binding.setData(SetPwdViewModel(this))
    }

    override fun initActionBar() {
        // A missing source or any other value gets the first-setup title.
        toolbar.title = when (intent.getStringExtra("source")) {
            "update" -> "修改支付密码"
            "forgetPassword" -> "重置支付密码"
            else -> "设置支付密码"
        }
        toolbar.setBackgroundColor(Color.parseColor(Constants.toolBarColor))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun onBackPressed() {
        // 首次设置密码时返回即放弃当前业务
        if (intent.getBooleanExtra("isFirstSetPwd", false)) {
            // Reports under the businessCode extra as passed in; when isFirstSetPwd is absent or
            // false, leaving sends no callback.
            WalletPay.getInstance().walletPayCallback?.callback(intent.getStringExtra("businessCode"), Status.CANCEL, "用户取消")
        }
        super.onBackPressed()
    }
}
