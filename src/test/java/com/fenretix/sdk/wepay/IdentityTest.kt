/*
 * Covers the identity steps that can come before a business: installing a certificate, checking
 * and deleting it, verifying ID number and SMS code, and sending a camera photo. Most tests evoke
 * a password-validation order and follow the screens the SDK starts. A test ends when the password
 * dialog appears, which shows the business went on. The wallet's authItems on the server decide
 * which checks are demanded, and each check is removed once passed. edit searches a view tree for
 * an EditText by its hint text.
 */
package com.fenretix.sdk.wepay

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.ui.activity.AuthenticationActivity
import com.fenretix.sdk.wepay.ui.activity.CertificateActivity
import com.fenretix.sdk.wepay.ui.activity.FaceActivity
import com.fenretix.sdk.wepay.ui.activity.HtcjActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Waits until the SDK asks for another screen, then starts it. */
fun edit(root: View, hint: String): EditText? {
    // Searches depth-first and returns the first match in child order, or null if no field has
    // that hint.
    if (root is EditText && root.hint?.toString() == hint) return root
    if (root is ViewGroup) for (i in 0 until root.childCount) edit(root.getChildAt(i), hint)?.let { return it }
    return null
}

class IdentityTest : WalletTestBase() {
    private fun order() = server.openOrder(WALLET, AuthType.VALIDATE_PASSWORD, 0)

    /** ID number and the SMS code that the screen had sent, then "确定". */
    private fun confirmIdentity(screen: Activity) {
        // The screen asks the server for the code, so the test waits until one exists before
        // reading it.
        waitUntil("the SMS code") { server.lastSmsCode() != null }
        screen.findViewById<EditText>(R.id.ed_id_num).setText(ID_CARD)
        edit(screen.window.decorView, "请输入短信验证码")!!.setText(server.lastSmsCode())
        screen.findViewById<View>(R.id.install).performClick()
    }

    @Test
    fun evokeWithoutCertificateInstallsOneThenTheBusinessGoesOn() {
        evoke(order(), AuthType.VALIDATE_PASSWORD)
        val cert = startNext()
        assertTrue(cert is CertificateActivity)
        confirmIdentity(cert)
        waitForDialog("请输入支付密码")
        assertTrue(cert.isFinishing)
        // the stored file is the one that WalletPay reads and opens
        WalletPay.getInstance().checkCertificate("M1", WALLET)
        // The certificate check reports through the same result channel as a business, under the
        // source VERIFY_CERT.
        assertEquals("VERIFY_CERT SUCCESS", waitForResult().let { it.getString("source") + " " + it.getString("status") })
    }

    @Test
    fun checkCertificateReportsSuccessAndDeleteCerRemovesIt() {
        installCert()
        val calls = ArrayList<String>()
        val pay = WalletPay.getInstance()
        pay.init(host)
        pay.walletPayCallback = object : WalletPay.WalletPayCallback {
            override fun callback(source: String?, status: String?, errorMessage: String?) {
                calls += "$source $status"
            }
        }
        // With a certificate installed, the permission check reports success straight to the
        // callback. After deleteCer, checkCertificate opens the certificate screen, and backing
        // out of it reports CANCEL.
        pay.getPermissionCheckCer(host, "M1", WALLET)
        waitUntil("the check") { calls.isNotEmpty() }
        assertEquals("VERIFY_CERT SUCCESS", calls.single())
        assertTrue(pay.deleteCer(host, "M1", WALLET))
        pay.checkCertificate("M1", WALLET)
        val cert = startNext()
        assertTrue(cert is CertificateActivity)
        cert.onBackPressed()
        assertEquals("VERIFY_CERT CANCEL", calls.last())
    }

    @Test
    fun authUserVerifiesIdNumberAndSmsCodeThenTheBusinessGoesOn() {
        installCert()
        wallet.authItems += AuthType.AUTH_USER
        evoke(order(), AuthType.VALIDATE_PASSWORD)
        val auth = startNext()
        assertTrue(auth is AuthenticationActivity)
        // Unlike the certificate screen, this screen sends the code only when its send button is
        // pressed.
        auth.findViewById<View>(R.id.send).performClick()
        confirmIdentity(auth)
        waitForDialog("请输入支付密码")
        assertFalse(AuthType.AUTH_USER in wallet.authItems)
    }

    @Test
    fun authPersonSendsTheCapturedPhotoThenTheBusinessGoesOn() {
        installCert()
        wallet.authItems += AuthType.AUTH_PERSON
        evoke(order(), AuthType.VALIDATE_PASSWORD)
        waitUntil("the liveness screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        // FaceActivity is built from the recorded intent so the test controls its lifecycle and
        // can pause and resume it around the camera result.
        val screen = Robolectric.buildActivity(FaceActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        val face = screen.setup().get()
        assertEquals(FaceActivity::class.java.name, face.intent.component!!.className)
        val button = face.findViewById<Button>(R.id.btn)
        button.performClick()
        val capture = shadowOf(face).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // the camera is in front until its result comes back
        screen.pause()
        val photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // The image capture intent returns its thumbnail in the data extra, which the screen shows
        // in iv_photo.
        shadowOf(face).receiveResult(capture.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        screen.resume()
        waitUntil("the result page") { face.findViewById<ImageView>(R.id.iv_photo)?.drawable != null }
        // Once a photo is shown, the same button becomes the submit button.
        assertEquals("提交", button.text.toString())
        button.performClick()
        waitForDialog("请输入支付密码")
        assertFalse(AuthType.AUTH_PERSON in wallet.authItems)
    }

    @Test
    fun withBiopsySetAuthUserLeadsToHtcjWhoseBackCancels() {
        installCert()
        wallet.authItems += listOf(AuthType.AUTH_USER, AuthType.AUTH_PERSON)
        // With biopsy set to 1 and both checks due, passing AUTH_USER leads to HtcjActivity, and
        // backing out of it cancels the whole business.
        module.jsmethod_setBiopsy(args("biopsy" to 1))
        evoke(order(), AuthType.VALIDATE_PASSWORD)
        val auth = startNext()
        auth.findViewById<View>(R.id.send).performClick()
        confirmIdentity(auth)
        val htcj = startNext()
        assertTrue(htcj is HtcjActivity)
        assertNotNull(findText(htcj.window.decorView, "拍照"))
        htcj.onBackPressed()
        val result = waitForResult()
        assertEquals("VALIDATE_PASSWORD CANCEL", result.getString("source") + " " + result.getString("status"))
    }
}
