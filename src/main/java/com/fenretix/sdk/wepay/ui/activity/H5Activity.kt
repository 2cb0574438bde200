/*
 * Shows a web page in the wv view, taking both the toolbar title and the URL from the launching
 * intent's toolBarTitle and url extras; the page loads inside initActionBar.
 */
package com.fenretix.sdk.wepay.ui.activity

import android.graphics.Color

import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.ui.base.BaseActivity

import kotlinx.android.synthetic.main.activity_h5.*

class H5Activity : BaseActivity() {
    override fun initActionBar() {
        toolbar.title = intent.getStringExtra("toolBarTitle")
        toolbar.setBackgroundColor(Color.parseColor(Constants.toolBarColor))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        wv.loadUrl(intent.getStringExtra("url"))
    }

    override fun setContentView() {
        setContentView(R.layout.activity_h5)
    }
}
