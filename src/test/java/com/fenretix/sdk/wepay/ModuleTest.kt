/*
 * Checks the JS-facing module: the version answer and where an evoke result is delivered. A result
 * goes to the context of the latest evoke call, not an earlier one. Destroying the first started
 * activity then clears Constants.key and replaces the WalletPay instance.
 */
package com.fenretix.sdk.wepay

import com.fenretix.sdk.wepay.net.bean.AuthType
import com.zennotia.modulewebox.WeboxEvokeActivity
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.interfaces.WalletPay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ModuleTest : WalletTestBase() {
    @Test
    fun getSdkVersionAnswersJs() {
        module.jsmethod_getSdkVersion(args())
        assertEquals("{\"sdkVersion\":\"1.0.6\"}", results.single().toString())
    }

    @Test
    fun evokeResultReachesLatestContextAndFinishesTheEvokeActivity() {
        installCert()
        val first = ArrayList<String>()
        // This first context must receive nothing, since the later evoke becomes the receiver of
        // the result.
        module.jsmethod_evoke(com.uzmap.pkg.uzcore.uzmodule.UZModuleContext(org.json.JSONObject()) { ret, _ -> first.add(ret.toString()) })
        val evoke = evoke(server.openOrder(WALLET, AuthType.VALIDATE_PASSWORD, 0), AuthType.VALIDATE_PASSWORD)
        val dialog = waitForDialog("请输入支付密码")
        dialog.window!!.decorView.findViewById<android.view.View>(R.id.ibtn_close1).performClick()
        val result = waitForResult()
        assertEquals("VALIDATE_PASSWORD", result.getString("source"))
        assertEquals("FAIL", result.getString("status"))
        assertEquals("当前业务取消支付", result.getString("errorMessage"))
        assertTrue(first.isEmpty())
        assertTrue(evoke is WeboxEvokeActivity && evoke.isFinishing)
        val pay = WalletPay.getInstance()
        // Destroying the first started activity resets the shared state, so Constants.key is empty
        // and getInstance returns a new object.
        started.first().destroy()
        assertEquals("", Constants.key)
        assertNotSame(pay, WalletPay.getInstance())
    }
}
