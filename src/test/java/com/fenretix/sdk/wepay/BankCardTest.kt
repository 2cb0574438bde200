/*
 * Drives the bank-card list screens through Robolectric against the test wallet server. openList
 * evokes the card-list business and waits for the expected row count. addCardScreen passes the
 * password check to reach the add-card screen, and submit fills in and sends its form. The three
 * tests follow three flows: adding a card by SMS code, adding through a bank that sends the holder
 * to a web page, and unbinding with a long press. Each test checks both the screens that open and
 * the cards the server holds afterwards.
 */
package com.fenretix.sdk.wepay

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.databinding.ActivityAddBankBindingImpl
import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.stub.WalletServer
import com.fenretix.sdk.wepay.ui.activity.AddBankCardActivity
import com.fenretix.sdk.wepay.ui.activity.AuthenticationPhoneActivity
import com.fenretix.sdk.wepay.ui.activity.BankCardActivity
import com.fenretix.sdk.wepay.ui.activity.CheckPwdActivity
import com.fenretix.sdk.wepay.ui.activity.H5Activity
import com.fenretix.sdk.wepay.ui.activity.ResultActivity
import com.fenretix.sdk.wepay.ui.activity.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * The shadow records the last URL the WebView was asked to load, so this stays null until the
 * screen has loaded a page.
 */
fun loadedUrl(activity: Activity): String? = shadowOf(activity.findViewById<WebView>(R.id.wv)).lastLoadedUrl

class BankCardTest : WalletTestBase() {
    private fun cards(list: BankCardActivity) = list.findViewById<RecyclerView>(R.id.rl)

    /**
     * The certificate goes in first because evoking without one opens the certificate screen
     * instead (see IdentityTest). The list is filled by an asynchronous call, so rows must equal
     * what the server already holds or the wait never ends.
     */
    private fun openList(rows: Int): BankCardActivity {
        installCert()
        evoke(server.openOrder(WALLET, AuthType.ACCESS_CARDlIST, 0), AuthType.ACCESS_CARDlIST)
        val list = nextStarted<BankCardActivity>()
        waitUntil("$rows cards listed") { cards(list).adapter?.itemCount == rows }
        return list
    }

    /** From the list: add, the password check (type 1), then the add-card screen. */
    private fun addCardScreen(list: BankCardActivity): AddBankCardActivity {
        list.findViewById<View>(R.id.add).performClick()
        val check = nextStarted<CheckPwdActivity>()
        type(check.window.decorView, PASSWORD)
        return nextStarted()
    }

    /** Types the card number digit by digit and the phone, ticks the agreement and submits. */
    private fun submit(add: AddBankCardActivity, number: String) {
        val field = add.findViewById<EditText>(R.id.card_number)
        // Appending one character at a time lets the field's formatter put a space after each
        // group of four, as the first test shows with "62220" becoming "6222 0".
        number.forEach { field.append(it.toString()) }
        (add.binding as ActivityAddBankBindingImpl).mboundView3.setText("13812345678")
        val button = add.findViewById<View>(R.id.add)
        // bankName1 mirrors the field text, spaces included; waiting for the two to match makes
        // sure the binding has caught up before the button state is read.
        waitUntil("the number typed") { add.binding!!.data!!.bankName1.get() == field.text.toString() }
        // Number and phone alone leave the button disabled, so the agreement must be ticked, and
        // the state awaited, before the click can submit.
        assertFalse("enabled without the agreement", button.isEnabled)
        add.findViewById<View>(R.id.iv_check).performClick()
        waitUntil("the submit button enabled") { button.isEnabled }
        button.performClick()
    }

    /**
     * Reads the content text of the next ResultActivity the flow starts.
     */
    private fun resultText(): String = nextStarted<ResultActivity>().findViewById<TextView>(R.id.tv_content).text.toString()

    @Test
    fun addCardBySmsCodeEndsInResultAndRefreshesList() {
        val list = openList(0)
        val add = addCardScreen(list)
        val field = add.findViewById<EditText>(R.id.card_number)
        "62220".forEach { field.append(it.toString()) }
        // Five typed digits come out as four, a space, then the fifth.
        assertEquals("6222 0", field.text.toString())
        field.setText("")
        add.findViewById<View>(R.id.loan_agreement).performClick()
        // Each agreement link opens an H5Activity whose WebView loads the matching URL from
        // Constants.
        assertEquals(Constants.h5Url, loadedUrl(nextStarted<H5Activity>()))
        add.findViewById<View>(R.id.service_agreement).performClick()
        assertEquals(Constants.serviceAgreementUrl, loadedUrl(nextStarted<H5Activity>()))

        submit(add, "6222020000001234567")
        // A 19-digit number formats as four groups of four followed by a group of three.
        assertEquals("6222 0200 0000 1234 567", field.text.toString())
        val sms = nextStarted<AuthenticationPhoneActivity>()
        // The code typed in is the one the server last sent, so this step passes only if the
        // server issued a code for this binding.
        sms.findViewById<EditText>(R.id.msg).setText(server.lastSmsCode())
        sms.findViewById<View>(R.id.next).performClick()
        assertEquals("你已添加示例银行储蓄卡", resultText())
        assertEquals(listOf("6222020000001234567"), server.wallet(WALLET).cards.map { it.number })
        // The add and SMS screens both finish once the result is shown, while the list, still open
        // underneath, reloads to one row.
        assertTrue(add.isFinishing && sms.isFinishing)
        waitUntil("the list refreshed") { cards(list).adapter?.itemCount == 1 }
    }

    @Test
    fun redirectingBankBindsAfterTheBankPageCloses() {
        val add = addCardScreen(openList(0))
        // A number that begins with REDIRECT_BANK makes the server answer with a bank page to open
        // instead of an SMS step.
        submit(add, WalletServer.REDIRECT_BANK + "000011112222")
        val web = nextStarted<WebActivity>()
        val url = web.intent.getStringExtra("url")!!
        assertTrue(url.startsWith(server.baseUrl() + "bank/redirect"))
        assertEquals(url, loadedUrl(web))
        // the holder's consent at the bank: the stand-in answers with a redirect to /jumpPage.jsp
        val bank = URL(url).openConnection() as HttpURLConnection
        // Not following the redirect leaves the 302 and its Location path readable; the path is
        // joined to the base URL with its trailing slash trimmed.
        bank.instanceFollowRedirects = false
        assertEquals(302, bank.responseCode)
        val jump = server.baseUrl().trimEnd('/') + bank.getHeaderField("Location")
        // Returning true means WebActivity's client handles the jump page itself and finishes the
        // screen instead of showing the page.
        assertTrue(shadowOf(web.webView).webViewClient.shouldOverrideUrlLoading(web.webView, jump))
        assertTrue(web.isFinishing)
        // Even with RESULT_CANCELED from the web screen, the add screen goes on to the result page
        // and the card ends up bound.
        shadowOf(add).receiveResult(web.intent, Activity.RESULT_CANCELED, null)
        assertEquals("你已添加跳转银行储蓄卡", resultText())
        assertEquals(listOf(WalletServer.REDIRECT_BANK + "000011112222"), server.wallet(WALLET).cards.map { it.number })
    }

    @Test
    fun unbindRemovesTheCardAndRefreshesListAndLeavingReports() {
        val first = server.addCard(WALLET, "6222020000001111", "13812345678")
        server.addCard(WALLET, "6222020000002222", "13812345678")
        // Both cards were put on the server before opening, so the list must show two rows.
        val list = openList(2)
        // itemCount alone is not enough; the rows must exist as child views before one can be
        // long-pressed.
        waitUntil("the rows laid out") { cards(list).childCount == 2 }
        cards(list).getChildAt(0).performLongClick()
        val check = nextStarted<CheckPwdActivity>()
        // Long-pressing the first row asks for the password and passes that card's id as
        // bindCardId.
        assertEquals(first.id, check.intent.getStringExtra("bindCardId"))
        type(check.window.decorView, PASSWORD)
        waitUntil("the list refreshed") { cards(list).adapter?.itemCount == 1 }
        assertTrue(check.isFinishing)
        assertEquals(listOf("6222020000002222"), server.wallet(WALLET).cards.map { it.number })
        // Leaving the list reports the card-list business as SUCCESS through the result callback.
        list.onBackPressed()
        val result = waitForResult()
        assertEquals("ACCESS_CARDlIST SUCCESS", result.getString("source") + " " + result.getString("status"))
    }
}
