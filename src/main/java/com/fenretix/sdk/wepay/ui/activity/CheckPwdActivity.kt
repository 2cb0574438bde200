/*
 * Hosts the payment-password check, with CheckPwdViewModel doing the work; the page itself only
 * picks a title and closes on request. The view model is bound in setContentView, before
 * initActionBar runs, so its title can already be read there.
 */
package com.fenretix.sdk.wepay.ui.activity

import android.databinding.DataBindingUtil
import android.graphics.Color
import android.text.TextUtils

import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.databinding.ActivityCheckPwdBinding
import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.fenretix.sdk.wepay.ui.events.ActivityRefreshEvent
import com.fenretix.sdk.wepay.ui.viewModel.CheckPwdViewModel

import kotlinx.android.synthetic.main.activity_check_pwd.*

/**
 * 校验支付密码，sourceType：1 添加银行卡，2 修改密码，3 解绑银行卡
 */
class CheckPwdActivity : BaseActivity() {
    lateinit var binding: ActivityCheckPwdBinding

    override fun setContentView() {
        binding = DataBindingUtil.setContentView<ActivityCheckPwdBinding>(this, R.layout.activity_check_pwd)
        binding.setData(CheckPwdViewModel(this))
    }

    override fun initActionBar() {
        val title = binding.data?.title?.get()
        // An empty view-model title falls back to the caller's toolBarTitle extra, e.g. "添加银行卡"
        // from BankCardActivity.
        toolbar.title = if (TextUtils.isEmpty(title)) intent.getStringExtra("toolBarTitle") else title
        toolbar.setBackgroundColor(Color.parseColor(Constants.toolBarColor))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun onEvent(event: ActivityRefreshEvent) {
        // Closes only when the event names this class and isFinish is true; refresh-only events
        // are ignored.
        if (CheckPwdActivity::class.java == event.activity && event.isFinish) finish()
    }
}
