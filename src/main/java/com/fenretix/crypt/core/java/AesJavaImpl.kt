/*
 * Implements the AesImpl operations by passing encryption and decryption straight to AesUtil,
 * while getKey picks the key source: null yields a new random 16-character key, and any other
 * argument is cast to Context for getLocalKey, so a non-Context value throws ClassCastException.
 */
package com.fenretix.crypt.core.java

import android.content.Context

import com.fenretix.crypt.core.cxx.AesImpl
import com.fenretix.crypt.core.java.utils.AesUtil

import java.security.SecureRandom

class AesJavaImpl : AesImpl() {
    override fun decrypt(cipher: String, key: String): String = AesUtil.decrypt(cipher, key)
    override fun encrypt(plain: String, key: String): String = AesUtil.encrypt(plain, key)
    override fun getKey(obj: Any?): String {
        return if (null == obj) {
            getRandomKey(16)
        } else {
            getLocalKey(obj as Context)
        }
    }

    private fun getRandomKey(length: Int): String {
        if (length < 1) {
            return ""
        }
        val sb = StringBuilder()
        val random = SecureRandom()
        val secureRandom = SecureRandom()
        for (i in 0 until length) {
            // Each character draws a class, then a value within it; class 1 with draw 5 gives 'A'
            // + 5 = 'F'.
            when (random.nextInt(3)) {
                0 -> sb.append(secureRandom.nextInt(10))
                1 -> sb.append(('A'.toInt() + secureRandom.nextInt(26)).toChar())
                2 -> sb.append(('a'.toInt() + secureRandom.nextInt(26)).toChar())
            }
        }
        return sb.toString()
    }
}
