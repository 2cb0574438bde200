/*
 * Wraps RSA with PKCS#1 padding around Base64 strings: key strings are Base64-decoded into X.509
 * public or PKCS#8 private keys, the text bytes go through a single doFinal, and encrypted output
 * comes back as unwrapped Base64. Each call builds its own key and Cipher, so calls share only the
 * two algorithm names in the companion object. The overloads taking a type let either kind of key
 * encrypt or decrypt.
 */
package com.fenretix.crypt.core.java.utils

import java.security.Key
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher

class RsaUtil {
    companion object {

        /**
         * Read on every call, so reassigning it from Java or Kotlin changes all ciphers or keys
         * built afterwards.
         */
        @JvmField
        var RSA_ALGORITHM = "RSA/ECB/PKCS1Padding"
        @JvmField
        var RSA = "RSA"
        private fun getPrivateKeyByString(key: String): Key {
            // Private keys go through the package's own Base64.decodeBase64, while public keys go
            // through android.util.Base64, so the two kinds of key string are decoded by different
            // routines.
            val decoded = Base64.decodeBase64(key.toByteArray())
            val keySpec = PKCS8EncodedKeySpec(decoded)
            val keyFactory = KeyFactory.getInstance(RSA)
            return keyFactory.generatePrivate(keySpec)
        }


        private fun getPublicKeyByString(key: String): Key {
            val decoded = android.util.Base64.decode(key, android.util.Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(decoded)
            val keyFactory = KeyFactory.getInstance(RSA)
            return keyFactory.generatePublic(keySpec)
        }


        fun encryptByPublicKey(source: String, publicKey: String): String {
            val key = getPublicKeyByString(publicKey)
            val cipher = Cipher.getInstance(RSA_ALGORITHM)
            cipher.init(Cipher.ENCRYPT_MODE, key)
            // PKCS#1 padding fits one block only: a 2048-bit key takes at most 256 − 11 = 245
            // input bytes.
            val doFinal = cipher.doFinal(source.toByteArray())
            return android.util.Base64.encodeToString(doFinal, android.util.Base64.NO_WRAP)
        }

        /**
         * Called with two arguments, Kotlin picks this overload over the defaulted one below; both
         * decrypt with a public key.
         */
        fun decryptByPublicKey(cryptograph: String, publishKey: String): String {
            val key = getPublicKeyByString(publishKey)
            val cipher = Cipher.getInstance(RSA_ALGORITHM)
            cipher.init(Cipher.DECRYPT_MODE, key)
            val decoded = android.util.Base64.decode(cryptograph.toByteArray(), android.util.Base64.DEFAULT)
            val doFinal = cipher.doFinal(decoded)

            return String(doFinal)
        }


        // type: 1 = public key, 2 = private key
        fun decryptByPublicKey(cryptograph: String, sourceKey: String, type: Int = 1): String {
            var key: Key? = null
            if (type == 1) {
                key = getPublicKeyByString(sourceKey)
            } else if (type == 2) {
                key = getPrivateKeyByString(sourceKey)
            }
            val cipher = Cipher.getInstance(RSA_ALGORITHM)
            cipher.init(Cipher.DECRYPT_MODE, key)
            var decoded = android.util.Base64.decode(cryptograph.toByteArray(), android.util.Base64.DEFAULT)
            // With a private key, the ciphertext is decoded by the same routine as the key string.
            if (type == 2) {
                decoded = Base64.decodeBase64(cryptograph.toByteArray())
            }
            val doFinal = cipher.doFinal(decoded)
            return String(doFinal)
        }

        // type: 1 = public key, 2 = private key
        fun encryptByPublicKey(source: String, sourceKey: String, type: Int = 1): String {
            var key: Key? = null
            if (type == 1) {
                key = getPublicKeyByString(sourceKey)
            } else if (type == 2) {
                key = getPrivateKeyByString(sourceKey)
            }
            val cipher = Cipher.getInstance(RSA_ALGORITHM)
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val doFinal = cipher.doFinal(source.toByteArray())
            return android.util.Base64.encodeToString(doFinal, android.util.Base64.NO_WRAP)
        }
    }
}
