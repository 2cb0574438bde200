/*
 * Checks WalletPay's own entry points: the server addresses chosen by setEnvironment, the evoke
 * timings it records, and a token check whose answer arrives after releaseActivity.
 */
package com.fenretix.sdk.wepay

import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.bean.AuthType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WalletPayTest : WalletTestBase() {
    @Test
    fun setEnvironmentPointsAtTheChosenServersAndDefaultsToProduction() {
        val pay = WalletPay.getInstance()
        // This replaces the local address startHost put in Constants.baseUrl, so the test makes no
        // server call after it; any name other than uat gives the production addresses.
        pay.setEnvironment("uat")
        assertEquals("https://uat-webox-api.samplepay.example/", Constants.baseUrl)
        assertEquals("https://uat-merchant.samplepay.example/webox/agreement/serviceAgreement.html", Constants.serviceAgreementUrl)
        pay.setEnvironment("other")
        assertEquals("https://webox.samplepay.example/", Constants.baseUrl)
        assertEquals("https://merchant.samplepay.example/webox/agreement/privacyPolicy.html", Constants.h5Url)
    }

    @Test
    fun evokeTimesAreKept() {
        installCert()
        evoke(server.openOrder(WALLET, AuthType.RECHARGE, 1000), AuthType.RECHARGE)
        // Waiting for this dialog gives the SDK time to record both timings checked below.
        waitForDialog("充值")
        val pay = WalletPay.getInstance()
        val times = pay.getEvokeTime()
        assertTrue(times, times.contains("充值业务的验证token网络请求时间:"))
        assertTrue(times, times.contains("SDK调起充值业务到收银台总共用的时间:"))
    }

    @Test
    fun anAnswerArrivingAfterReleaseActivityIsStillTaken() {
        installCert()
        val pay = WalletPay.getInstance().apply { init(host) }
        pay.checkCertificate("M1", WALLET)
        pay.validateAndQueryInfo(server.openOrder(WALLET, AuthType.ACCESS_SAFETY, 0), AuthType.ACCESS_SAFETY)
        pay.releaseActivity()
        // The order's amount is 0 and the server sends it as "0", so Constants.amount reaching
        // that value shows the answer was still taken after release.
        waitUntil("the token check's answer") { Constants.amount == "0" }
    }
}
