package com.fenretix.sdk.wepay.utlis

import android.app.Activity

import com.fenretix.sdk.wepay.ui.activity.AddBankCardActivity
import com.fenretix.sdk.wepay.ui.activity.AuthenticationPhoneActivity
import com.fenretix.sdk.wepay.ui.activity.CheckPwdActivity
import com.fenretix.sdk.wepay.ui.activity.FindPasswordActivity

/**
 * 记录打开中的页面，按流程一并关闭
 */
class ActivityManager private constructor() {
    private val activities = ArrayList<Activity>()

    fun add(activity: Activity) {
        activities.add(activity)
    }

    fun remove(activity: Activity) {
        activities.remove(activity)
    }

    private fun finish(vararg classes: Class<out Activity>) {
        for (activity in ArrayList(activities)) {
            if (classes.contains(activity.javaClass)) activity.finish()
        }
    }

    /**
     * 关闭认证流程的页面：找回密码、添加银行卡、短信验证
     */
    fun finishAuthActivity() {
        finish(FindPasswordActivity::class.java, AddBankCardActivity::class.java, AuthenticationPhoneActivity::class.java)
    }

    /**
     * 关闭认证流程和密码校验页面
     */
    fun finishAuthAndCheckActivity() {
        finishAuthActivity()
        finishCheckPwdActivity()
    }

    fun finishCheckPwdActivity() {
        finish(CheckPwdActivity::class.java)
    }

    companion object {
        private val INSTANCE = ActivityManager()

        fun getActivityManager(): ActivityManager = INSTANCE
    }
}
