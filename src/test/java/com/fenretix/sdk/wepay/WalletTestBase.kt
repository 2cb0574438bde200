/*
 * Gives every test a running WalletServer, a host activity carrying WeboxModule, and wallet W1
 * holding 100000 fen with PASSWORD, and tears them down afterwards. Screens the SDK asks for stay
 * queued by Robolectric until startNext builds them, so tests move from screen to screen by hand.
 * Every wait goes through waitUntil, which keeps running the main looper until a condition holds.
 */
package com.fenretix.sdk.wepay

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.stub.WalletServer
import com.fenretix.sdk.wepay.utlis.SHA256Utils
import com.fenretix.sdk.wepay.utlis.SystemUtils
import com.uzmap.pkg.uzcore.UZWebView
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import com.zennotia.modulewebox.WeboxModule
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Runs the SDK as the APICloud host does: a host activity, WeboxModule on a UZWebView, the wallet
 * server stand-in behind Constants.baseUrl, and the answers that reach the JS side collected.
 */
@RunWith(RobolectricTestRunner::class)
abstract class WalletTestBase {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server with no wallets,
     * orders or certificates.
     */
    val server = WalletServer()
    val results = ArrayList<JSONObject>()
    val started = ArrayList<ActivityController<out Activity>>()
    lateinit var host: Activity
    lateinit var module: WeboxModule
    /**
     * The Wallet object the server itself keeps, so tests change server state by setting its
     * fields.
     */
    lateinit var wallet: WalletServer.Wallet

    @Before
    fun startHost() {
        // Must come first: baseUrl reads the bound port and fails while the server is stopped.
        server.start()
        Constants.baseUrl = server.baseUrl()
        // Constants is static and keeps its values between tests, so these are set afresh before
        // each one.
        Constants.isRandomKeyboard = false
        Constants.isOnlySupportBalance = false
        Constants.biopsy = 0
        Constants.buttonColor = "#4b89ff"
        Constants.toolBarColor = "#4b89ff"
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        module = WeboxModule(UZWebView(host))
        wallet = server.createWallet(WALLET, "张三", ID_CARD, "13812345678", 100000, PASSWORD)
    }

    @After
    fun stopServer() {
        WalletPay.getInstance().destroy()
        server.stop()
    }

    /**
     * Every answer passed to success is appended to results, whatever its delete flag.
     */
    fun args(vararg pairs: Pair<String, Any>) = UZModuleContext(JSONObject(mapOf(*pairs))) { ret, _ -> results.add(ret) }

    /** Evokes the business through the module and starts the evoke activity the host was asked for. */
    fun evoke(token: String, businessCode: String): Activity {
        module.jsmethod_evoke(args("merchantId" to "M1", "walletId" to WALLET, "token" to token, "businessCode" to businessCode))
        return startNext()
    }

    /** Waits for the next activity the SDK asks for and starts it, as the system would. */
    fun startNext(): Activity {
        waitUntil("the next screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        // nextStartedActivity takes the intent off the queue, so each requested screen is started
        // once.
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        // setup runs the activity through create, start and resume, as a real launch would.
        return Robolectric.buildActivity(cls, intent).setup().also { started.add(it) }.get()
    }

    /** The same, checking the class of the screen. */
    inline fun <reified T : Activity> nextStarted(): T {
        waitUntil(T::class.java.simpleName) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        // Checked on the peeked intent before startNext takes it, so a wrong screen fails here and
        // stays queued.
        assertEquals(T::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().component!!.className)
        return startNext() as T
    }

    /** Idles the main looper until the condition holds (answers come from the io thread). */
    fun waitUntil(what: String, condition: () -> Boolean) {
        // Ten-second limit; each round runs everything due on the main looper, tests the
        // condition, then sleeps 10 ms so other threads can make progress.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    fun waitForResult(): JSONObject {
        waitUntil("a result") { results.isNotEmpty() }
        // Returns at once if an older answer is still in results, so tests clear it before waiting
        // for a second one.
        return results.last()
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    fun waitForDialog(text: String): Dialog {
        // Only the latest dialog is examined, and it must be showing; an older open dialog holding
        // the text does not count.
        waitUntil("a dialog with $text") { latestDialog()?.let { it.isShowing && findText(it.window!!.decorView, text) != null } == true }
        return latestDialog()!!
    }

    fun findText(root: View, text: String): TextView? {
        // Depth first in child order; returns the first TextView, buttons included, whose text
        // contains the substring.
        if (root is TextView && root.text.toString().contains(text)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    fun click(root: View, text: String) {
        (findText(root, text) ?: throw AssertionError("no view shows $text")).performClick()
    }

    /** Types the digits on the keyboard inside root. */
    fun type(root: View, digits: String) {
        // Keys are matched exactly, so a digit is not mistaken for a prompt or label that merely
        // contains it.
        for (d in digits) (findExact(root, d.toString()) ?: throw AssertionError("no key $d")).performClick()
    }

    private fun findExact(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findExact(root.getChildAt(i), text)?.let { return it }
        return null
    }

    fun installCert() = installCert(server, WALLET)

    companion object {
        const val WALLET = "W1"
        const val ID_CARD = "110101199003071234"
        const val PASSWORD = "123456"
    }
}

/** Puts a certificate issued by the server where WalletPay looks for the wallet's, as an install leaves it. */
fun installCert(server: WalletServer, walletId: String) {
    val deviceNo = SystemUtils.getAndroidId(RuntimeEnvironment.getApplication())
    // The directory is the SHA-256 string of pay_sdk followed directly by that of wallet_<id>_sdk,
    // under external storage; the file is named by the SHA-256 of samplepay_<device>sdk.
    val dir = File(Environment.getExternalStorageDirectory().path + "/" + SHA256Utils.getSHA256StrJava("pay_sdk") +
            SHA256Utils.getSHA256StrJava("wallet_" + walletId + "_sdk"))
    dir.mkdirs()
    // issueCert also records the device number on the server, so this one call both places the
    // PKCS12 file and lets the server accept the device; revokeCert undoes only the server side.
    File(dir, SHA256Utils.getSHA256StrJava("samplepay_" + deviceNo + "sdk")).writeBytes(server.issueCert(deviceNo))
}
