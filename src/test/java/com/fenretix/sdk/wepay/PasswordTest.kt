/*
 * Walks the password screens against the WalletServer: setting a first password, changing it after
 * the old one is checked, and resetting a forgotten one through the ID number and a bound card.
 * Screens are brought up one at a time with startNext and keys are pressed with type. Each test
 * ends by reading the password the server stored, which is why newPassword must differ from
 * PASSWORD.
 */
package com.fenretix.sdk.wepay

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.ui.activity.AddBankCardActivity
import com.fenretix.sdk.wepay.ui.activity.AuthenticationPhoneActivity
import com.fenretix.sdk.wepay.ui.activity.CheckPwdActivity
import com.fenretix.sdk.wepay.ui.activity.FindPasswordActivity
import com.fenretix.sdk.wepay.ui.activity.ResultActivity
import com.fenretix.sdk.wepay.ui.activity.SetPwdActivity
import com.fenretix.sdk.wepay.ui.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class PasswordTest : WalletTestBase() {
    private val newPassword = "654321"

    private fun shows(screen: Activity, text: String) = findText(screen.window.decorView, text) != null

    /** One entry on the set-password keyboard; the screen takes it after its 1 s pause. */
    private fun enter(screen: Activity, password: String) {
        type(screen.window.decorView, password)
        // idleFor moves the main looper's clock a second ahead and runs what was posted for that
        // time; a plain idle would leave the delayed step waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
    }

    /**
     * Shared start of the change and reset tests; installCert comes first because the server
     * refuses every business call from a device without a certificate.
     */
    private fun settings(): Activity {
        installCert()
        evoke(server.openOrder(WALLET, AuthType.ACCESS_SAFETY, 0), AuthType.ACCESS_SAFETY)
        return startNext().also { assertTrue(it is SettingActivity) }
    }

    @Test
    fun firstPasswordEnteredTwiceIsSetThenTheBusinessGoesOn() {
        installCert()
        // wallet is the server's own Wallet object, so clearing its password makes the server
        // report hasPassword false and accept setTradePassword, which it refuses once a password
        // exists.
        wallet.password = null
        evoke(server.openOrder(WALLET, AuthType.VALIDATE_PASSWORD, 0), AuthType.VALIDATE_PASSWORD)
        val set = startNext()
        assertTrue(set is SetPwdActivity)
        enter(set, "111111")
        assertTrue(shows(set, "请再次确认新密码"))
        // An entry that differs from the first makes the screen show the mismatch text and go back
        // to its first prompt, so the two entries below start over.
        enter(set, "222222")
        waitUntil("the mismatch") { shows(set, "两次输入密码不一致，请重新输入") && shows(set, "请设置新密码") }
        enter(set, newPassword)
        enter(set, newPassword)
        type(waitForDialog("请输入支付密码").window!!.decorView, newPassword)
        val result = waitForResult()
        assertEquals("VALIDATE_PASSWORD SUCCESS", result.getString("source") + " " + result.getString("status"))
        assertEquals(newPassword, wallet.password)
    }

    @Test
    fun anAuthItemOtherThanIdentityOrLivenessStillAsksForTheFirstPassword() {
        installCert()
        wallet.password = null
        // The server sends authItems as the wallet holds them, so AUTH_OTHER reaches the SDK; with
        // no password set it must still open SetPwdActivity and carry RECHARGE on as businessCode.
        wallet.authItems += "AUTH_OTHER"
        evoke(server.openOrder(WALLET, AuthType.RECHARGE, 1000), AuthType.RECHARGE)
        assertEquals(AuthType.RECHARGE, nextStarted<SetPwdActivity>().intent.getStringExtra("businessCode"))
    }

    @Test
    fun changePasswordChecksTheOldOneFirstThenEndsInResult() {
        settings().findViewById<View>(R.id.update_pwd).performClick()
        val check = startNext()
        assertTrue(check is CheckPwdActivity)
        // 000000 is not PASSWORD, so the server's password check fails with EJ0000302 and the
        // screen shows the wrong-password dialog.
        type(check.window.decorView, "000000")
        val wrong = waitForDialog("支付密码错误") as AlertDialog
        assertEquals("忘记密码", wrong.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        // The negative button closes the dialog and leaves the check screen open for another try;
        // the positive one is labelled for the forgotten-password path.
        wrong.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        type(check.window.decorView, PASSWORD)
        val set = startNext()
        assertTrue(set is SetPwdActivity)
        enter(set, newPassword)
        enter(set, newPassword)
        val result = startNext()
        assertTrue(result is ResultActivity && shows(result, "修改密码成功"))
        assertEquals(newPassword, wallet.password)
    }

    @Test
    fun forgottenPasswordIsResetAfterTheIdNumberAndABoundCard() {
        val card = "6222020000000001"
        // The card is bound beforehand, so the number entered later matches one the wallet already
        // holds; 6222 is neither a 4 or 5 prefix nor 6277 or 6288, so the server treats it as a
        // debit card bound by SMS code.
        server.addCard(WALLET, card, wallet.mobile)
        settings().findViewById<View>(R.id.find_pwd).performClick()
        val find = startNext()
        assertTrue(find is FindPasswordActivity)
        // On the server a reset token is issued only after the wallet has passed verifyIdCard and
        // the business type is FORGETPASSWORD, and setPayPassWordForForgetPassword accepts each
        // token once.
        edit(find.window.decorView, "请输入身份证号")!!.setText(ID_CARD)
        find.findViewById<View>(R.id.verify).performClick()
        val add = startNext()
        assertTrue(add is AddBankCardActivity)
        add.findViewById<EditText>(R.id.card_number).setText(card)
        edit(add.window.decorView, "请输入银行预留手机号")!!.setText(wallet.mobile)
        add.findViewById<View>(R.id.iv_check).performClick()
        add.findViewById<View>(R.id.add).performClick()
        val phone = startNext()
        assertTrue(phone is AuthenticationPhoneActivity)
        // lastSmsCode gives the code of whichever SMS the server issued last; the server accepts
        // each code only once.
        edit(phone.window.decorView, "请输入短信验证码")!!.setText(server.lastSmsCode())
        phone.findViewById<View>(R.id.next).performClick()
        val set = startNext()
        assertTrue(set is SetPwdActivity)
        enter(set, newPassword)
        enter(set, newPassword)
        val result = startNext()
        assertTrue(result is ResultActivity && shows(result, "找回密码成功"))
        assertEquals(newPassword, wallet.password)
    }
}
