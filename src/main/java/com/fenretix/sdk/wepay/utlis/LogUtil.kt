package com.fenretix.sdk.wepay.utlis

import android.util.Log

object LogUtil {
    private const val TAG = "WalletPay"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun i(msg: String) {
        Log.i(TAG, msg)
    }
}
