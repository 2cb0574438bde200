/*
 * Base for every wallet page: onCreate registers the page with ActivityManager and EventBus, then
 * calls setContentView, initActionBar and fetchData in that order, so the views exist before the
 * toolbar is set and data is loaded. It also owns one lazily created loading dialog and sends the
 * toolbar home button to onBackPressed, so a subclass's back handling covers both.
 */
package com.fenretix.sdk.wepay.ui.base

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem

import com.fenretix.sdk.wepay.ui.events.ActivityRefreshEvent
import com.fenretix.sdk.wepay.ui.view.dialog.LoadingDialog
import com.fenretix.sdk.wepay.utlis.ActivityManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 页面基类：先设置内容，再初始化标题栏，最后加载数据
 */
abstract class BaseActivity : AppCompatActivity() {
    private var mLoadingDialog: LoadingDialog? = null

    abstract fun setContentView()

    abstract fun initActionBar()

    open fun fetchData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.getActivityManager().add(this)
        EventBus.getDefault().register(this)
        setContentView()
        initActionBar()
        fetchData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: ActivityRefreshEvent) {
    }

    fun showLoadingDialog() {
        // Showing a dialog on a finishing or destroyed activity fails, so in that case the call
        // does nothing.
        if (isFinishing || isDestroyed) return
        if (mLoadingDialog == null) mLoadingDialog = LoadingDialog(this)
        if (!mLoadingDialog!!.isShowing) mLoadingDialog!!.show()
    }

    fun hideLoadingDialog() {
        if (mLoadingDialog?.isShowing == true) mLoadingDialog!!.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Dismissed before teardown so the dialog's window does not outlive the page.
        hideLoadingDialog()
        EventBus.getDefault().unregister(this)
        ActivityManager.getActivityManager().remove(this)
        super.onDestroy()
    }
}
