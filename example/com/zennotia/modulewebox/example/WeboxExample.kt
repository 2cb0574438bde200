/*
 * Runs WeboxModule end to end in a simulated Android app. A local WalletServer is started and set
 * as the SDK's base URL, a wallet is created and its certificate installed, and an order token is
 * opened unless the evoke JSON already has one. The module is then built on a web view inside a
 * bare activity. getSdkVersion and evoke are called with a context whose success callback prints
 * each result and sets answered. A loop pumps the main looper and backs out of each activity or
 * dialog it finds, until evoke answers or ten seconds pass.
 */
package com.zennotia.modulewebox.example

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.installCert
import com.fenretix.sdk.wepay.stub.WalletServer
import com.uzmap.pkg.uzcore.UZWebView
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import com.zennotia.modulewebox.WeboxModule
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The example: does the APICloud host's part under Robolectric. An activity gets a UZWebView, WeboxModule
 * is created on it and its jsmethod_getSdkVersion and jsmethod_evoke are called with the JSON given in
 * -Devoke (the token is taken from an order opened on the wallet server stand-in when none is given), with
 * the wallet's certificate already installed.
 * Each JSON that success receives is printed, and so is the screen or dialog that opens; the example
 * then presses back there, as a user leaving, so that the evoke answer is printed too.
 */
@RunWith(RobolectricTestRunner::class)
class WeboxExample {
    @Test
    fun run() {
        // Without -Devoke, the default names merchant M1, wallet W1, a RECHARGE order and amount
        // 1000. A token key in a given JSON skips opening an order.
        val args = JSONObject(System.getProperty("evoke")
                ?: """{"merchantId":"M1","walletId":"W1","businessCode":"RECHARGE","amount":1000}""")
        val server = WalletServer().start()
        // Set before any module call, so SDK requests go to this local server and not to the
        // built-in default.
        Constants.baseUrl = server.baseUrl()
        val walletId = args.getString("walletId")
        server.createWallet(walletId, "张三", "110101199003071234", "13812345678", 100000, "123456")
        installCert(server, walletId)
        // optLong gives 0 when amount is absent, so the order is then opened for 0.
        if (!args.has("token")) args.put("token", server.openOrder(walletId, args.getString("businessCode"), args.optLong("amount")))

        val app = RuntimeEnvironment.getApplication()
        // Granted up front, so storage permission checks in the simulated app pass with no prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val module = WeboxModule(UZWebView(host))
        // Every success callback sets this to true, and the wait loop below stops on it.
        var answered = false
        val printer = UZModuleContext.Host { ret, _ -> println("success: $ret"); answered = true }

        module.jsmethod_getSdkVersion(UZModuleContext(JSONObject(), printer))
        // Cleared after getSdkVersion has answered, so only the evoke answer ends the loop.
        answered = false
        println("evoke: $args")
        module.jsmethod_evoke(UZModuleContext(args, printer))
        // If evoke starts no activity, the example ends here without entering the wait loop.
        start(app) ?: return println("no screen opened")
        // Ten-second deadline, counted from the first screen opening.
        val end = System.currentTimeMillis() + 10_000
        while (!answered && System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper, so posted UI work and callbacks happen
            // before this pass looks for screens.
            shadowOf(Looper.getMainLooper()).idle()
            val next = start(app)
            val dialog = ShadowDialog.getLatestDialog()
            // In one pass an activity is handled before any dialog. Both are left with back, as a
            // leaving user would.
            if (next != null) {
                // Prints the support action bar title when there is one, and otherwise the
                // activity's own title.
                println("screen: ${next.javaClass.simpleName} \"${(next as? AppCompatActivity)?.supportActionBar?.title ?: next.title}\"")
                next.onBackPressed()
            } else if (dialog != null && dialog.isShowing) {
                println("dialog: ${texts(dialog.window!!.decorView).joinToString(" | ")}")
                // Only ACTION_UP of back is sent. The dialog is then dismissed anyway, so the next
                // pass does not find it still showing.
                dialog.window!!.decorView.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK))
                dialog.dismiss()
            }
            Thread.sleep(10)
        }
        // One last idle runs any work queued by the final answer before the server stops.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /**
     * Starting an activity under Robolectric only records the intent. This takes the next recorded
     * intent and creates and resumes that activity for real. It returns null when no intent is
     * pending.
     */
    private fun start(app: android.app.Application): Activity? {
        val intent = shadowOf(app).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /**
     * Collects the visible, non-empty TextView texts under v, depth first in child order, button
     * labels included. Only TextViews are checked for visibility, so a hidden group is still
     * walked.
     */
    private fun texts(v: View): List<String> = when {
        v is TextView && v.text.isNotEmpty() && v.visibility == View.VISIBLE -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
