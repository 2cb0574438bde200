package com.fenretix.sdk.wepay.utlis

import java.security.MessageDigest

object SHA256Utils {

    /**
     * SHA-256 摘要，小写十六进制
     */
    fun getSHA256StrJava(str: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(str.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { String.format("%02x", it) }
    }
}
