/*
 * Checks the two cipher helpers by round trip on a JSON text that includes non-ASCII characters.
 * AES is tried with a random key and with the key derived for an application context, which is why
 * the class runs under Robolectric. RSA is tried in both directions with a freshly generated
 * 2048-bit key pair.
 */
package com.fenretix.sdk.wepay

import com.fenretix.crypt.core.java.AesJavaImpl
import com.fenretix.crypt.core.java.utils.RsaUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.KeyPairGenerator
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class CryptoTest {
    private val text = "{\"payPassWord\":\"123456\",\"备注\":\"充值\"}"

    @Test
    fun aesRoundTripsWithRandomAndLocalKeys() {
        val aes = AesJavaImpl()
        // A null context gives a fresh 16-character alphanumeric key on each call, while a context
        // gives the same 16-character key every time, even from a new instance.
        val random = aes.getKey(null)
        assertTrue(random, random.matches(Regex("[0-9A-Za-z]{16}")))
        assertNotEquals(random, aes.getKey(null))
        val context = RuntimeEnvironment.getApplication()
        val local = aes.getKey(context)
        assertEquals(16, local.length)
        assertEquals(local, AesJavaImpl().getKey(context))
        for (key in listOf(random, local)) {
            val cipher = aes.encrypt(text, key)
            assertNotEquals(text, cipher)
            assertEquals(text, aes.decrypt(cipher, key))
        }
    }

    @Test
    fun rsaRoundTripsBetweenPublicAndPrivateKeys() {
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val public = Base64.getEncoder().encodeToString(pair.public.encoded)
        val private = Base64.getEncoder().encodeToString(pair.private.encoded)
        // The trailing argument is 2 wherever the private key is passed and 1 or absent where the
        // public key is, so absent behaves as 1 here; either key of the pair may encrypt as long
        // as the other decrypts.
        assertEquals(text, RsaUtil.decryptByPublicKey(RsaUtil.encryptByPublicKey(text, public), private, 2))
        assertEquals(text, RsaUtil.decryptByPublicKey(RsaUtil.encryptByPublicKey(text, public, 1), private, 2))
        assertEquals(text, RsaUtil.decryptByPublicKey(RsaUtil.encryptByPublicKey(text, private, 2), public))
        assertEquals(text, RsaUtil.decryptByPublicKey(RsaUtil.encryptByPublicKey(text, private, 2), public, 1))
    }
}
