/*
 * Shows the find-password screen: it binds idNum into the layout, colors the toolbar and verify
 * button from Constants, and hands verify clicks to a VerifyClickListener built with this
 * activity. It finishes itself when a refresh event names this class and has isFinish set.
 */
package com.fenretix.sdk.wepay.ui.activity

import android.databinding.DataBindingUtil
import android.databinding.ObservableField
import android.graphics.Color

import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.databinding.ActivityFindPasswordBinding
import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.fenretix.sdk.wepay.ui.events.ActivityRefreshEvent

import kotlinx.android.synthetic.main.activity_find_password.*

class FindPasswordActivity : BaseActivity() {
    // Shared with the layout through binding.idNum in setContentView.
    val idNum = ObservableField<String>()

    override fun initActionBar() {
        toolbar.setBackgroundColor(Color.parseColor(Constants.toolBarColor))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

    }

    override fun onEvent(event: ActivityRefreshEvent) {
        if (FindPasswordActivity::class.java == event.activity && event.isFinish) finish()

    }

    override fun setContentView() {
        val binding: ActivityFindPasswordBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_find_password)
        binding.idNum = idNum
        verify.setBackgroundColor(Color.parseColor(Constants.buttonColor))
        verify.setOnClickListener(VerifyClickListener(this))
    }

}
