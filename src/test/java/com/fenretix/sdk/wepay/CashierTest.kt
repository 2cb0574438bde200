/*
 * Exercises the payment dialog for each business type against the test server. pay() evokes an
 * order, finds the pay dialog, types the password, and joins the dialog's type and amount text
 * with the reported answer. The helpers find dialogs by what they contain: payDialog by its amount
 * view, rows by a RecyclerView whose items are all laid out, and press by an AlertDialog button's
 * text. Each helper polls, because the SDK shows these only after server calls return. The results
 * list collects every answer and is cleared between payments within one test, so waitForResult
 * reads only the newest one.
 */
package com.fenretix.sdk.wepay

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.fenretix.sdk.wepay.interfaces.AppPayResultConsumer
import com.fenretix.sdk.wepay.interfaces.CheckPwdResultConsumer
import com.fenretix.sdk.wepay.interfaces.OnlinePayResultConsumer
import com.fenretix.sdk.wepay.interfaces.RedEnvelopeResultConsumer
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.net.bean.Beans
import com.fenretix.sdk.wepay.net.bean.Card
import com.fenretix.sdk.wepay.net.bean.CardType
import com.fenretix.sdk.wepay.ui.activity.AddBankCardActivity
import com.fenretix.sdk.wepay.ui.activity.AuthenticationPhoneActivity
import com.fenretix.sdk.wepay.ui.activity.CheckPwdActivity
import com.fenretix.sdk.wepay.ui.activity.FindPasswordActivity
import com.fenretix.sdk.wepay.ui.activity.SetPwdActivity
import com.fenretix.sdk.wepay.ui.adapter.ChooseCardRlAdapter
import com.google.gson.Gson
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Jobs 2, 4, 5, 6 and 12: the setters, the cashier, its card chooser, the check-password dialog, forgotten password. */
class CashierTest : WalletTestBase() {
    /**
     * Every test here needs a certificate, since evoking without one opens the certificate screen
     * instead of the cashier.
     */
    @Before
    fun cert() = installCert()

    @Test
    fun eachBusinessPaysWithTheRightPasswordAndMapsTheAnswer() {
        val card = server.addCard(WALLET, "6222020000001234", MOBILE)
        // Amounts are in cents, so 1000 shows as ¥  10.00. From a balance of 100000, the recharge
        // makes 101000, and transfer, red packet and app pay take 1000, 1000 and 500. The 200000
        // online payment goes to the card, which leaves 98500.
        assertEquals("充值 ¥  10.00 RECHARGE SUCCESS ", pay(AuthType.RECHARGE, 1000))        // debit card, balance +1000
        assertEquals("转账 ¥  10.00 TRANSFER SUCCESS ", pay(AuthType.TRANSFER, 1000))        // balance row first
        assertEquals("红包 ¥  10.00 REDPACKET SUCCESS ", pay(AuthType.REDPACKET, 1000))      // the server answers SEND
        assertEquals("服务号支付 ¥  5.00 APP_PAY SUCCESS ", pay(AuthType.APP_PAY, 500))
        assertEquals("订单支付 ¥  2000.00 ONLINEPAY SUCCESS ", pay(AuthType.ONLINEPAY, 200000))    // balance short: the card
        assertEquals(98500L, wallet.balance)
        // With the first card made unusable and a second one added, a transfer above the balance
        // is answered PROCESS, not SUCCESS.
        card.usable = false
        server.addCard(WALLET, "6277000000000001", MOBILE)
        assertEquals("转账 ¥  2000.00 TRANSFER PROCESS ", pay(AuthType.TRANSFER, 200000))
    }

    @Test
    fun withholdingShowsTheFeeRowAndTakesAmountAndFee() {
        server.addCard(WALLET, "6222020000001234", MOBILE)
        // The trailing 200 is the fee: 100000 - (5000 + 200) = 94800 is left, and the fee row
        // shows ¥  2.00.
        evoke(server.openOrder(WALLET, AuthType.WITHHOLDING, 5000, 200), AuthType.WITHHOLDING)
        val pay = payDialog()
        assertEquals(View.VISIBLE, pay.view(R.id.rl_fee).visibility)
        assertEquals("¥  2.00 到账银行卡", pay.text(R.id.tv_fee) + " " + pay.text(R.id.payText))
        type(pay.window!!.decorView, PASSWORD)
        assertEquals("WITHHOLDING SUCCESS ", waitForResult().str())
        assertEquals(94800L, wallet.balance)
    }

    @Test
    fun closeOrBackCancelsWithFail() {
        server.addCard(WALLET, "6222020000001234", MOBILE)
        // Runs once with the close button and once with the back key; both must report the same
        // FAIL and leave the balance at 100000.
        for (back in listOf(false, true)) {
            evoke(server.openOrder(WALLET, AuthType.RECHARGE, 1000), AuthType.RECHARGE)
            val pay = payDialog()
            if (back) pay.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)) else pay.view(R.id.ibtn_close1).performClick()
            assertEquals("RECHARGE FAIL 当前业务取消支付", waitForResult().str())
            // Clearing the answers makes the next round's waitForResult wait for its own answer.
            results.clear()
        }
        assertEquals(100000L, wallet.balance)
    }

    @Test
    fun wrongPaymentPasswordOffersRetryAndForgetAndReportsNothing() {
        val card = server.addCard(WALLET, "6222020000001234", MOBILE)
        // 200000 exceeds the balance, so the card pays, and the order records that card as
        // paidWith.
        val token = server.openOrder(WALLET, AuthType.APP_PAY, 200000)
        evoke(token, AuthType.APP_PAY)
        type(wrongRetryForget { payDialog() }.window!!.decorView, PASSWORD)
        assertEquals("APP_PAY SUCCESS ", waitForResult().str())
        assertEquals(card.id, server.order(token).paidWith)
    }

    @Test
    fun validatePasswordChecksItAndOffersRetryAndForget() {
        val token = server.openOrder(WALLET, AuthType.VALIDATE_PASSWORD, 0)
        evoke(token, AuthType.VALIDATE_PASSWORD)
        // Password validation uses a dialog without the chooser, so it is found by its title text,
        // not by payDialog.
        val check = wrongRetryForget { waitForDialog("请输入支付密码").also { assertNull(it.window!!.decorView.findViewById<View>(R.id.choose)) } }
        type(check.window!!.decorView, PASSWORD)
        assertEquals("VALIDATE_PASSWORD SUCCESS ", waitForResult().str())
        assertEquals("SUCCESS", server.order(token).status)
    }

    @Test
    fun forgetOnTheCashierAsksFirstUnlessTheKeyboardIsRandom() {
        server.addCard(WALLET, "6222020000001234", MOBILE)
        evoke(server.openOrder(WALLET, AuthType.RECHARGE, 1000), AuthType.RECHARGE)
        payDialog().view(R.id.forget_password).performClick()
        // With the ordinary keyboard, tapping the forget link only raises a confirmation; nothing
        // starts until its positive button is pressed.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        press(AlertDialog.BUTTON_POSITIVE, "忘记密码")
        assertEquals(FindPasswordActivity::class.java, startNext().javaClass)
        // The 500 ms idle lets the pay dialog come back after FindPasswordActivity starts, which
        // the next payDialog call waits for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // With the random keyboard on, the same tap starts FindPasswordActivity at once, without
        // asking first.
        module.jsmethod_setIsRandomKeyboard(args("isRandomKeyboard" to true))
        payDialog().view(R.id.forget_password).performClick()
        assertEquals(FindPasswordActivity::class.java, startNext().javaClass)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val pay = payDialog()
        val keys = ArrayList<String>()
        // Collects the single-digit button labels in layout order; with the random keyboard they
        // are expected not to read 1234567890.
        views(pay.view(R.id.layout_password_keyboard)).filter { it is Button && it.text.matches(Regex("\\d")) }.forEach { keys += (it as Button).text.toString() }
        assertNotEquals("1234567890", keys.joinToString(""))
        type(pay.window!!.decorView, PASSWORD)
        assertEquals("RECHARGE SUCCESS ", waitForResult().str())
    }

    @Test
    fun chooserGreysUnusableRowsAndThePickedCardPays() {
        server.addCard(WALLET, "6222020000001234", MOBILE)
        val other = server.addCard(WALLET, "6222020000005678", MOBILE)
        server.addCard(WALLET, "4111111111111111", MOBILE)
        val token = server.openOrder(WALLET, AuthType.RECHARGE, 1000)
        evoke(token, AuthType.RECHARGE)
        val pay = payDialog()
        val rows = chooser(pay)
        // Rows are balance, the two debit cards, then the credit card; for a recharge only the two
        // debit rows accept a click.
        assertEquals(listOf(false, true, true, false), rows.map { it.isClickable })
        assertTrue(rows[0].name().text.startsWith("余额") && rows[3].name().text.endsWith("此交易不支持使用信用卡"))
        assertEquals(Color.parseColor("#c3c3c3"), rows[3].name().currentTextColor)
        // The check mark sits on the card the dialog chose by default, the first debit card,
        // matching bank_num.
        assertEquals(listOf(false, true, false, false), rows.map { shadowOf(it.findViewById<ImageView>(R.id.right).drawable).createdFromResId == R.mipmap.ic_check })
        assertEquals("示例银行储蓄卡(1234)", pay.text(R.id.bank_num))
        // Picking the second debit card updates bank_num and makes that card the one the order is
        // paid with.
        rows[2].performClick()
        assertEquals("示例银行储蓄卡(5678)", pay.text(R.id.bank_num))
        type(pay.window!!.decorView, PASSWORD)
        assertEquals("RECHARGE SUCCESS ", waitForResult().str())
        assertEquals(other.id, server.order(token).paidWith)
    }

    @Test
    fun aRowReboundToACardWithoutAFullNumberShowsThatCardsName() {
        // Builds the cards through Gson from JSON, so only bank name, number description and type
        // are set.
        val cards = listOf("**** 1234", "12").map {
            Gson().fromJson(JSONObject(mapOf("bankName" to "银行$it", "bankCardNumberDesc" to it, "bankCardType" to CardType.DEBIT_CARD)).toString(), Card::class.java)
        }
        val adapter = ChooseCardRlAdapter(host, cards.toMutableList())
        val row = adapter.onCreateViewHolder(FrameLayout(host), 0)
        // Binding the same holder twice checks that the second card's text replaces the first; for
        // "12" the row shows the bank name alone.
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        assertEquals("银行12", row.itemView.name().text.toString())
    }

    @Test
    fun addingACardFromTheChooserLeadsBackToARefreshedCashier() {
        // These colours are checked on the password screen's toolbar and the add-card button, both
        // reached from the chooser.
        module.jsmethod_setColor(args("buttonColor" to "#224466", "toolBarColor" to "#663322"))
        server.addCard(WALLET, "6222020000001234", MOBILE)
        val token = server.openOrder(WALLET, AuthType.RECHARGE, 1000)
        evoke(token, AuthType.RECHARGE)
        // Two rows: the balance and the one card.
        assertEquals(2, chooser(payDialog()).size)
        // The newest dialog is now the chooser, whose add button starts the password check.
        latestDialog()!!.view(R.id.add).performClick()
        val check = startNext() as CheckPwdActivity
        assertEquals(Color.parseColor("#663322"), (check.findViewById<View>(R.id.toolbar).background as ColorDrawable).color)
        type(check.window.decorView, PASSWORD)
        // Each following screen is started only after a server answer, hence startNextWhenAsked
        // rather than startNext.
        val add = startNextWhenAsked() as AddBankCardActivity
        assertEquals(Color.parseColor("#224466"), (add.findViewById<View>(R.id.add).background as ColorDrawable).color)
        // Sets the bound fields directly instead of typing; the display spaces do not reach the
        // stored number, as the next check shows.
        add.binding!!.data!!.run { bankName1.set("6222 0200 0000 9999"); phone.set(MOBILE) }
        add.findViewById<View>(R.id.iv_check).performClick()
        add.findViewById<View>(R.id.add).performClick()
        val sms = startNextWhenAsked() as AuthenticationPhoneActivity
        sms.msgCode.set(server.lastSmsCode())
        sms.findViewById<View>(R.id.next).performClick()
        startNextWhenAsked()
        val added = wallet.cards.last()
        assertEquals("6222020000009999", added.number)
        val rows = ArrayList<View>()
        // The chooser reloads after the card is added; rows stays empty until every item is laid
        // out, so three rows means the refreshed list with the new card last.
        waitUntil("the refreshed chooser") { rows(latestDialog()).also { rows.clear(); rows.addAll(it) }.size == 3 }
        rows[2].performClick()
        type(payDialog().window!!.decorView, PASSWORD)
        assertEquals("RECHARGE SUCCESS ", waitForResult().str())
        assertEquals(added.id, server.order(token).paidWith)
    }

    @Test
    fun onlyBalanceSetterHidesTheChooserAndPaysOnlyFromTheBalance() {
        // Balance-only applies just to the listed codes: the chooser is hidden for REDPACKET and
        // still shown for RECHARGE.
        module.jsmethod_setOnlySupportBalance(args("isOnlySupportBalance" to true, "sourceList" to listOf(AuthType.REDPACKET)))
        server.addCard(WALLET, "6222020000001234", MOBILE)
        for ((code, shown) in listOf(AuthType.REDPACKET to View.INVISIBLE, AuthType.RECHARGE to View.VISIBLE)) {
            evoke(server.openOrder(WALLET, code, 1000), code)
            val pay = payDialog()
            assertEquals(shown, pay.view(R.id.choose).visibility)
            pay.view(R.id.ibtn_close1).performClick()
        }
        // Each close reported a FAIL; clearing those lets waitForResult read the next payment's
        // answer.
        results.clear()
        val token = server.openOrder(WALLET, AuthType.REDPACKET, 200000)
        evoke(token, AuthType.REDPACKET)
        type(payDialog().window!!.decorView, PASSWORD)
        // 200000 exceeds the balance and no card may be used, so the answer is a FAIL with the
        // server's message, and nothing is charged.
        assertEquals("REDPACKET FAIL 余额不足", waitForResult().str())
        assertNull(server.order(token).paidWith)
    }

    @Test
    fun consumersMapStatusesAndPreferErrorMessageToCause() {
        // The consumers are fed result beans directly, with no server. Each one reports to
        // walletPayCallback, and the app-pay one reports to mServicePayCallback as well.
        val pay = WalletPay.getInstance().apply { init(host) }
        val got = ArrayList<String>()
        pay.walletPayCallback = object : WalletPay.WalletPayCallback {
            override fun callback(source: String?, status: String?, errorMessage: String?) { got += "$source $status $errorMessage" }
        }
        pay.mServicePayCallback = object : WalletPay.ServicePayCallback {
            override fun callback(source: String?, status: String?, errorMessage: String?) { got += "service $status $errorMessage" }
        }
        // The expected list shows the mapping. The last field decides the status: PROCESS passes
        // through, and CLOSED and FAIL become FAIL. The fourth text wins over the fifth when both
        // are set, and with neither the message is 未知异常. A red envelope answered SUCCESS still
        // reports FAIL, as that business succeeds on SEND (see the first test).
        AppPayResultConsumer(pay, "APP_PAY", host).accept(Beans.AppPayResult("SUCCESS", "", 0, "", "", "PROCESS"))
        AppPayResultConsumer(pay, "APP_PAY", host).accept(Beans.AppPayResult("SUCCESS", "", 0, "b", "a", "CLOSED"))
        OnlinePayResultConsumer(pay, "ONLINEPAY", host).accept(Beans.OlinePayResult("SUCCESS", "", 0, "", "a", "FAIL"))
        OnlinePayResultConsumer(pay, "ONLINEPAY", host).accept(Beans.OlinePayResult("FAIL", "EJ0000999", 0, "b", "a", ""))
        RedEnvelopeResultConsumer(pay, "REDPACKET", host).accept(Beans.RedEnvelopeResult("SUCCESS", "", 0, "", "", "SUCCESS"))
        CheckPwdResultConsumer(pay, "VALIDATE_PASSWORD", host).accept(Beans.CheckPwdResult(orderStatus = "FAIL"))
        assertEquals(listOf("APP_PAY PROCESS ", "service PROCESS ", "APP_PAY FAIL b", "service FAIL b", "ONLINEPAY FAIL a",
                "ONLINEPAY FAIL b", "REDPACKET FAIL 未知异常", "VALIDATE_PASSWORD FAIL 未知异常"), got)
    }

    @Test
    fun noCardOrNoPasswordAnswersLeadToBindingOrSettingIt() {
        // With no card and too small a balance, the answer after the password offers binding a
        // card, and that button starts CheckPwdActivity with sourceType 1.
        evoke(server.openOrder(WALLET, AuthType.APP_PAY, 200000), AuthType.APP_PAY)    // no card, balance short
        type(payDialog().window!!.decorView, PASSWORD)
        press(AlertDialog.BUTTON_POSITIVE, "绑卡")
        val check = startNext()
        assertEquals(CheckPwdActivity::class.java to 1, check.javaClass to check.intent.getIntExtra("sourceType", 0))
        server.addCard(WALLET, "6222020000001234", MOBILE)
        // Counting the dialogs already shown lets payDialog skip the first order's dialog.
        val shown = ShadowDialog.getShownDialogs().size
        evoke(server.openOrder(WALLET, AuthType.ONLINEPAY, 500), AuthType.ONLINEPAY)
        val pay = payDialog(shown)
        // Clearing the password after the dialog opens makes the server answer as if none were
        // set, which leads to SetPwdActivity as a first setting for ONLINEPAY.
        wallet.password = null
        type(pay.window!!.decorView, PASSWORD)
        press(AlertDialog.BUTTON_POSITIVE, "确定")
        val set = startNext()
        assertEquals(SetPwdActivity::class.java, set.javaClass)
        assertEquals(AuthType.ONLINEPAY, set.intent.getStringExtra("businessCode"))
        assertTrue(set.intent.getBooleanExtra("isFirstSetPwd", false))
        // Neither branch reports anything to the caller.
        assertTrue(results.isEmpty())
    }

    /** Types a wrong password twice: "重试" opens the entry again, "忘记密码" opens FindPasswordActivity and, 500 ms later, the entry. */
    private fun wrongRetryForget(entry: () -> Dialog): Dialog {
        // 111111 differs from PASSWORD, so both tries fail; the negative button retries, and the
        // positive one opens FindPasswordActivity.
        type(entry().window!!.decorView, "111111")
        press(AlertDialog.BUTTON_NEGATIVE, "重试")
        type(entry().window!!.decorView, "111111")
        press(AlertDialog.BUTTON_POSITIVE, "忘记密码")
        assertEquals(FindPasswordActivity::class.java, startNext().javaClass)
        assertTrue(results.isEmpty())
        // The entry reappears only after this delay, so entry() is called after idling 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return entry()
    }

    private fun pay(code: String, amount: Long): String {
        // Dialogs from earlier payments may still be listed, so only those shown after this count
        // are searched.
        val shown = ShadowDialog.getShownDialogs().size
        evoke(server.openOrder(WALLET, code, amount), code)
        val d = payDialog(shown)
        type(d.window!!.decorView, PASSWORD)
        // Type and amount are read from the dialog; results is cleared after reading, so the next
        // call sees only its own answer. A recharge of 1000 gives "充值 ¥  10.00 RECHARGE SUCCESS ".
        return "${d.text(R.id.type)} ${d.text(R.id.amount)} " + waitForResult().str().also { results.clear() }
    }

    /** The newest pay dialog showing among those shown after the first [after] dialogs (the chooser may be in front of it). */
    private fun payDialog(after: Int = 0): Dialog {
        // The amount view marks a pay dialog; the last one still showing is the newest, even when
        // the chooser sits on top of it.
        val showing = { ShadowDialog.getShownDialogs().drop(after).lastOrNull { it.isShowing && it.window!!.decorView.findViewById<View>(R.id.amount) != null } }
        waitUntil("the pay dialog") { showing() != null }
        return showing()!!
    }

    private fun press(which: Int, text: String) {
        // Waits until the newest dialog is an AlertDialog showing a button with this text, then
        // clicks it and runs the main looper so the click's action takes place.
        waitUntil(text) { (latestDialog() as? AlertDialog)?.getButton(which)?.let { it.isShown && it.text == text } == true }
        (latestDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun chooser(pay: Dialog): List<View> {
        pay.view(R.id.choose).performClick()
        val rows = ArrayList<View>()
        // rows stays empty until the list is fully laid out, so the wait ends only when every row
        // exists.
        waitUntil("the chooser") { rows(latestDialog()).also { rows.addAll(it) }.isNotEmpty() }
        return rows
    }

    private fun rows(dialog: Dialog?): List<View> {
        val rl = dialog?.window?.decorView?.findViewById<View>(R.id.rl) as? RecyclerView ?: return emptyList()
        // Returns nothing until each adapter item has a child view, and needs one child when there
        // is no adapter; three items with two children gives an empty list.
        if (rl.childCount < (rl.adapter?.itemCount ?: 1)) return emptyList()
        return (0 until rl.childCount).map { rl.getChildAt(it) }
    }

    private fun startNextWhenAsked(): Activity {
        waitUntil("the next screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return startNext().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Flattens the view tree depth-first, each parent before its children.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun Dialog.view(id: Int): View = window!!.decorView.findViewById(id)
    private fun Dialog.text(id: Int) = (view(id) as TextView).text.toString()
    private fun View.name(): TextView = findViewById(R.id.name)
    /**
     * errorMessage is read with optString, so answers without one end in a trailing space.
     */
    private fun JSONObject.str() = "${getString("source")} ${getString("status")} ${optString("errorMessage")}"

    companion object {
        const val MOBILE = "13812345678"
    }
}
