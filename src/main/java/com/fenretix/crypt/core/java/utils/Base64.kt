/*
 * Byte-array wrappers over java.util.Base64. Encoding uses the basic encoder and decoding uses the
 * MIME decoder. Callers convert to and from text themselves.
 */
package com.fenretix.crypt.core.java.utils

/**
 * Base64 编解码（编码不换行，解码忽略换行等非 Base64 字符）
 */
object Base64 {
    @JvmStatic
    fun encodeBase64(data: ByteArray): ByteArray = java.util.Base64.getEncoder().encode(data)

    @JvmStatic
    fun decodeBase64(data: ByteArray): ByteArray = java.util.Base64.getMimeDecoder().decode(data)
}
