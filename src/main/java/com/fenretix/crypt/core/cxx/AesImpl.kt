/*
 * Declares the AES contract that implementations fill in: encrypt and decrypt map text to text
 * under a key, and getKey derives a key from any object. getLocalKey is shared by all of them. It
 * hashes a fixed prefix plus the device's Android ID with SHA-256 and keeps the first 16
 * characters, so it gives the same key on every call on one device.
 */
package com.fenretix.crypt.core.cxx

import android.content.Context

import com.fenretix.sdk.wepay.utlis.SHA256Utils
import com.fenretix.sdk.wepay.utlis.SystemUtils

/**
 * AES 加解密的实现接口；getLocalKey 为本机固定的 16 位密钥
 */
abstract class AesImpl {
    abstract fun encrypt(plain: String, key: String): String

    abstract fun decrypt(cipher: String, key: String): String

    abstract fun getKey(obj: Any?): String

    fun getLocalKey(context: Context): String {
        return SHA256Utils.getSHA256StrJava("aes_local_" + SystemUtils.getAndroidId(context)).substring(0, 16)
    }
}
