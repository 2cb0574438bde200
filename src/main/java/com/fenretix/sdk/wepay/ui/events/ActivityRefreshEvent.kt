package com.fenretix.sdk.wepay.ui.events

/**
 * 通知页面刷新或关闭，activity 为目标页面的类
 */
class ActivityRefreshEvent(val activity: Class<*>, val isFinish: Boolean)
