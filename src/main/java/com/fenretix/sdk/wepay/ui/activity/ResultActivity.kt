/*
 * Shows the outcome text passed in contentText, or the password-change success text when it is
 * absent, and closes on the done button. fetchData runs on creation and notifies other pages: it
 * always posts a refresh for BankCardActivity and, for a card bound from the cashier desk, asks
 * WalletPay to reload the card list for that business.
 */
package com.fenretix.sdk.wepay.ui.activity

import android.graphics.Color
import android.text.TextUtils

import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.fenretix.sdk.wepay.ui.events.ActivityRefreshEvent

import kotlinx.android.synthetic.main.activity_result.*

import org.greenrobot.eventbus.EventBus

/**
 * 结果页：显示 contentText，完成或返回关闭
 */
class ResultActivity : BaseActivity() {

    override fun setContentView() {
        setContentView(R.layout.activity_result)
        tv_content.text = intent.getStringExtra("contentText") ?: "修改密码成功"
        done.setBackgroundColor(Color.parseColor(Constants.buttonColor))
        done.setOnClickListener { finish() }
    }

    override fun fetchData() {
        // 添加银行卡后，下面的银行卡列表刷新
        EventBus.getDefault().post(ActivityRefreshEvent(BankCardActivity::class.java, false))
        // 收银台添加银行卡后，刷新收银台
        val businessCode = intent.getStringExtra("businessCode")
        // Needs both the cashierDeskBindingCard extra and a non-empty businessCode; the extra's
        // boolean value is passed on as the third argument.
        if (intent.hasExtra("cashierDeskBindingCard") && !TextUtils.isEmpty(businessCode)) {
            WalletPay.getInstance().getAllCardList(businessCode, false, intent.getBooleanExtra("cashierDeskBindingCard", false))
        }
    }

    override fun initActionBar() {
        toolbar.title = when {
            // bindCardId takes precedence over source, so an intent with both is titled as adding
            // a card.
            intent.hasExtra("bindCardId") -> "添加银行卡"
            "forgetPassword" == intent.getStringExtra("source") -> "找回密码"
            else -> "修改支付密码"
        }
        toolbar.setBackgroundColor(Color.parseColor(Constants.toolBarColor))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }
}
