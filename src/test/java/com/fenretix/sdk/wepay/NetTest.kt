/*
 * Checks how the SDK talks to the WalletServer: a direct WepayApi call parsed into its result
 * bean, a certificate the server refuses during evoke, and the two error consumers that turn a
 * ResultException or an IOException into text for the user.
 */
package com.fenretix.sdk.wepay

import android.widget.Toast
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.api.WepayApi
import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.net.bean.RequestBean
import com.fenretix.sdk.wepay.net.client.RetrofitClient
import com.fenretix.sdk.wepay.net.exception.ResultException
import com.fenretix.sdk.wepay.net.rxjava.ExternalFlowable
import com.fenretix.sdk.wepay.net.rxjava.FailedFlowable
import com.fenretix.sdk.wepay.ui.activity.ResultActivity
import com.fenretix.sdk.wepay.utlis.SystemUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.IOException

class NetTest : WalletTestBase() {
    @Test
    fun callIsParsedIntoItsResultBeanForTheWalletThatCalls() {
        installCert()
        val token = server.openOrder(WALLET, AuthType.WITHHOLDING, 2000, 150)
        WalletPay.getInstance().init(host)
        // Set by hand because this test calls the API without evoke; the server answers only
        // callers whose device number holds a certificate, which installCert issued for this same
        // Android id.
        Constants.walletId = WALLET
        Constants.deviceNo = SystemUtils.getAndroidId(host)
        val api = RetrofitClient.getInstance().create(host, WepayApi::class.java)
        val info = api.validateAndQueryInfo(RequestBean.ValidateToken(token)).blockingFirst()
        // The server sends amounts as strings in fen: 2000 and 150 come from openOrder, and 100000
        // is the balance createWallet gave W1 in startHost; hasPassword holds because that wallet
        // was made with PASSWORD.
        assertEquals("2000", info.amount)
        assertEquals("150", info.withholdingOrder.feeAmount)
        assertEquals("100000", info.wallet.balance)
        assertTrue(info.hasPassword)
    }

    @Test
    fun certificateRefusedByTheServerIsDeletedAndReported() {
        installCert()
        // Only the server forgets the device, while the certificate file stays on disk, so the SDK
        // meets an HTTP 400 carrying EJ0000801 and has to handle that refusal itself.
        server.revokeCert(SystemUtils.getAndroidId(RuntimeEnvironment.getApplication()))
        evoke(server.openOrder(WALLET, AuthType.RECHARGE, 1000), AuthType.RECHARGE)
        val result = waitForResult()
        assertEquals("FAIL", result.getString("status"))
        assertEquals("数字证书无效，请重新安装", result.getString("errorMessage"))
        assertFalse(File(Constants.storePath).exists())
    }

    @Test
    fun errorConsumersShowTheServersMessageOrTheNetworkText() {
        val external = ExternalFlowable(host)
        external.accept(ResultException("EJ0000801", "数字证书无效"))
        assertEquals("数字证书无效", external.mMsg)
        external.accept(IOException("timeout"))
        assertEquals("网络异常，请稍后重试", external.mMsg)

        // showLoadingDialog first makes the loading dialog the latest one, so the check below sees
        // FailedFlowable dismiss it before showing its short toast.
        val screen = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        screen.showLoadingDialog()
        FailedFlowable(screen).accept(ResultException("EJ0000100", "订单不存在"))
        assertFalse(latestDialog()!!.isShowing)
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().duration)
    }
}
