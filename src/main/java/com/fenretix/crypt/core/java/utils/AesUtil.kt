/*
 * Encrypts and decrypts UTF-8 text with AES in ECB mode with PKCS5 padding, carrying the
 * ciphertext as Base64 text through the Base64 object beside it. The key's UTF-8 bytes are used
 * directly as the AES key, so they must be 16, 24 or 32 bytes long; any other length makes init
 * throw InvalidKeyException. Both methods fetch a new Cipher on each call, and no cipher is shared
 * between calls.
 */
package com.fenretix.crypt.core.java.utils

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES/ECB/PKCS5Padding，密钥为 16 个字符，密文为 Base64 文本
 */
object AesUtil {
    private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"

    @JvmStatic
    fun encrypt(plain: String, key: String): String {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return String(Base64.encodeBase64(cipher.doFinal(plain.toByteArray(Charsets.UTF_8))), Charsets.UTF_8)
    }

    @JvmStatic
    fun decrypt(cipher: String, key: String): String {
        val aes = Cipher.getInstance(TRANSFORMATION)
        aes.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return String(aes.doFinal(Base64.decodeBase64(cipher.toByteArray(Charsets.UTF_8))), Charsets.UTF_8)
    }
}
