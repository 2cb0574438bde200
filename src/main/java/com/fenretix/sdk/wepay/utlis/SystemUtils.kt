package com.fenretix.sdk.wepay.utlis

import android.content.Context
import android.provider.Settings
import android.text.TextUtils

import java.util.UUID

object SystemUtils {

    /**
     * 设备号：ANDROID_ID；取不到时用本应用保存的随机设备号，证书的路径和密码因此保持不变
     */
    fun getAndroidId(context: Context): String {
        val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!TextUtils.isEmpty(id)) return id
        val sp = context.getSharedPreferences("wepay_device", Context.MODE_PRIVATE)
        val saved = sp.getString("deviceNo", null)
        if (!TextUtils.isEmpty(saved)) return saved!!
        val created = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
        sp.edit().putString("deviceNo", created).commit()
        return created
    }
}
