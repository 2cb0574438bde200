/*
 * Covers the value-added service: ValueAddedServices.evoke opening ServicesWebActivity, that
 * entry's refusal of empty arguments, and the VALUE_ADDED business evoked through the module,
 * which opens H5Activity for its own token and fails for another business's token.
 */
package com.fenretix.sdk.wepay

import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.ui.activity.H5Activity
import com.welmebex.service.sdk.instance.ValueAddedServices
import com.welmebex.service.sdk.ui.activity.ServicesWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ValueAddedTest : WalletTestBase() {
    @Test
    fun servicesEvokeWithCertificateOpensTheServicePage() {
        installCert()
        val token = server.openOrder(WALLET, AuthType.VALUE_ADDED, 0)
        ValueAddedServices.getInstance().evoke("M1", WALLET, token, AuthType.VALUE_ADDED, host)
        val page = nextStarted<ServicesWebActivity>()
        waitUntil("the service page") { loadedUrl(page) != null }
        assertEquals(server.baseUrl() + "service/page?token=$token&walletId=$WALLET", loadedUrl(page))
        // The server fills urlWithParams (businessUrl plus walletId) only for a VALUE_ADDED order;
        // for this RECHARGE token it sends an empty one, and the page then shows the error dialog
        // waited for below.
        ValueAddedServices.getInstance().evoke("M1", WALLET, server.openOrder(WALLET, AuthType.RECHARGE, 100), AuthType.VALUE_ADDED, host)
        nextStarted<ServicesWebActivity>()
        waitForDialog("未知异常")
    }

    @Test
    fun servicesEvokeRefusesEmptyArguments() {
        val services = ValueAddedServices.getInstance()
        // Each empty string is reported as if it were null; the finished-host case runs last
        // because host.finish() would spoil any case after it.
        val cases = listOf<Pair<String, () -> Unit>>(
                "token = null" to { services.evoke("M1", WALLET, "", AuthType.VALUE_ADDED, host) },
                "merchantId = null" to { services.evoke("", WALLET, "T1", AuthType.VALUE_ADDED, host) },
                "walletId = null" to { services.evoke("M1", "", "T1", AuthType.VALUE_ADDED, host) },
                "activity = null" to { host.finish(); services.evoke("M1", WALLET, "T1", AuthType.VALUE_ADDED, host) })
        for ((message, call) in cases) {
            try {
                call()
                fail("accepted: $message")
            } catch (e: ExceptionInInitializerError) {
                assertEquals(message, e.message)
            }
        }
        // No case may have started a screen before it threw.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
    }

    @Test
    fun valueAddedEvokeOpensBusinessUrlOnlyForItsOwnToken() {
        installCert()
        evoke(server.openOrder(WALLET, AuthType.RECHARGE, 100), AuthType.VALUE_ADDED)
        val result = waitForResult()
        assertEquals("VALUE_ADDED", result.getString("source"))
        assertEquals("FAIL", result.getString("status"))
        assertEquals("授权失败", result.getString("errorMessage"))

        // waitForResult returns at once while results is not empty, so the failure answer is
        // dropped before waiting for the second one.
        results.clear()
        val token = server.openOrder(WALLET, AuthType.VALUE_ADDED, 0)
        val evoke = evoke(token, AuthType.VALUE_ADDED)
        assertEquals(server.baseUrl() + "service/page?token=$token", loadedUrl(nextStarted<H5Activity>()))
        // Compared as one string, so both the key order the SDK gives the JSON and the empty
        // errorMessage count.
        assertEquals("{\"source\":\"VALUE_ADDED\",\"status\":\"SUCCESS\",\"errorMessage\":\"\"}", waitForResult().toString())
        assertTrue(evoke.isFinishing)
    }
}
