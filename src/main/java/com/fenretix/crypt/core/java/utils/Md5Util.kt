/*
 * Hashes a string's UTF-8 bytes with MD5 and writes each byte as two lowercase hex digits, 32
 * characters in all. %02x formats a negative byte as unsigned, so byte -1 becomes "ff".
 */
package com.fenretix.crypt.core.java.utils

import java.security.MessageDigest

object Md5Util {
    /**
     * MD5 摘要，小写十六进制
     */
    @JvmStatic
    fun getMD5(str: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(str.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { String.format("%02x", it) }
    }
}
