/*
 * Stand-in for the wallet server behind Constants.baseUrl (can't be had here): on 127.0.0.1 (free port), it keeps
 * wallets, cards, orders, the SMS codes it "sends" and the certificates it issues per device, and answers each
 * WepayApi call (POST JSON at /wallet/<method>) from that state and the request. Callers are known by the headers
 * X-Wallet-Id, X-Device-No, X-Token (a body token wins); all calls but sendSms/generateCert need a certificate
 * issued to X-Device-No. Business answers (EJ0000302/120/121/518, FAIL, PROCESS) come in the result bean; refused
 * calls (EJ0000100 bad token/wallet/argument, EJ0000801 certificate invalid, EJ0000302 wrong old password on change)
 * as HTTP 400 {"code","message"}. Cards 4.../5... are credit (APP_PAY/ONLINEPAY only), others debit; 6277... pays in
 * PROCESS; 6288... needs a redirect: opening its /bank/redirect URL is the holder's consent and leads to
 * /jumpPage.jsp, then bindQueryResult binds it. Others bind by SMS code. After verifyIdCard, a card confirmed with
 * businessType FORGETPASSWORD yields the token for setPayPassWordForForgetPassword. Amounts in fen.
 */
package com.fenretix.sdk.wepay.stub

import com.fenretix.crypt.core.java.utils.Md5Util
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.bouncycastle.asn1.x500.X500NameBuilder
import org.bouncycastle.asn1.x500.style.BCStyle
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.Certificate
import java.util.Base64
import java.util.Date
import java.util.UUID

class WalletServer {
    class Card(val id: String, val number: String, val phone: String, val bankName: String, val credit: Boolean) {
        var usable = true
    }

    class Wallet(val id: String, val name: String, val idCardNo: String, val mobile: String, var balance: Long,
                 var password: String?, val authItems: MutableSet<String>) {
        val cards = ArrayList<Card>()
        var errorCount = 0
        var idVerified = false
    }

    /** status: OPEN, SUCCESS or PROCESS; paidWith: the paying bindCardId or BALANCE. */
    class Order(val token: String, val walletId: String, val businessCode: String, val amount: Long, val fee: Long) {
        var status = "OPEN"
        var paidWith: String? = null
    }

    private class Sms(val id: String, val phone: String, val code: String)
    private class Pending(val walletId: String, val card: Card) {
        var kaptchaId = ""
        var authorised = false
    }
    private class Caller(val walletId: String, val deviceNo: String, val token: String)
    private class Fail(val code: String, message: String) : Exception(message)

    private val gson = Gson()
    private val random = SecureRandom()
    private val wallets = HashMap<String, Wallet>()
    private val orders = HashMap<String, Order>()
    private val sms = LinkedHashMap<String, Sms>()
    private val pending = HashMap<String, Pending>()
    private val certs = HashSet<String>()
    private val resetTokens = HashMap<String, String>()
    private var seq = 0
    private var lastCode: String? = null
    private var http: HttpServer? = null

    fun start(): WalletServer {
        http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    fun baseUrl(): String = "http://127.0.0.1:${http!!.address.port}/"

    @Synchronized
    fun createWallet(walletId: String, name: String, idCardNo: String, mobile: String, balance: Long = 0,
                     password: String? = null, authItems: Collection<String> = emptyList()): Wallet =
            Wallet(walletId, name, idCardNo, mobile, balance, password, authItems.toMutableSet()).also { wallets[walletId] = it }

    @Synchronized fun wallet(walletId: String): Wallet = wallets.getValue(walletId)

    /** A card already bound to the wallet. */
    @Synchronized fun addCard(walletId: String, cardNumber: String, phone: String): Card =
            newCard(cardNumber, phone).also { wallet(walletId).cards += it }

    /** Opens an order and returns its token. */
    @Synchronized
    fun openOrder(walletId: String, businessCode: String, amount: Long, fee: Long = 0): String {
        wallet(walletId)
        val token = "T" + UUID.randomUUID().toString().replace("-", "")
        orders[token] = Order(token, walletId, businessCode, amount, fee)
        return token
    }

    @Synchronized fun order(token: String): Order = orders.getValue(token)

    @Synchronized fun lastSmsCode(): String? = lastCode

    @Synchronized fun hasCert(deviceNo: String): Boolean = deviceNo in certs

    @Synchronized fun revokeCert(deviceNo: String) {
        certs.remove(deviceNo)
    }

    /** Issues the device a certificate: PKCS12 (fresh RSA key, self-signed), password md5("samplepay-webox-wallet_" + deviceNo). */
    @Synchronized
    fun issueCert(deviceNo: String): ByteArray {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val name = X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.CN, deviceNo).build()
        val now = System.currentTimeMillis()
        val holder = JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now * 1000 + ++seq), Date(now - 60_000),
            Date(now + 365L * 86_400_000), name, keys.public).build(JcaContentSignerBuilder("SHA256withRSA").build(keys.private))
        val pwd = Md5Util.getMD5("samplepay-webox-wallet_$deviceNo").toCharArray()
        val store = KeyStore.getInstance("PKCS12")
        store.load(null, null)
        store.setKeyEntry("wallet", keys.private, pwd, arrayOf<Certificate>(JcaX509CertificateConverter().getCertificate(holder)))
        val out = ByteArrayOutputStream()
        store.store(out, pwd)
        certs += deviceNo
        return out.toByteArray()
    }

    private fun handle(ex: HttpExchange) {
        try {
            if (ex.requestMethod == "GET") return page(ex, ex.requestURI.path)
            val req = gson.fromJson(String(ex.requestBody.readBytes(), Charsets.UTF_8), JsonObject::class.java) ?: JsonObject()
            val h = ex.requestHeaders
            val caller = Caller(h.getFirst("X-Wallet-Id") ?: "", h.getFirst("X-Device-No") ?: "", h.getFirst("X-Token") ?: "")
            val answer = synchronized(this) { answer(ex.requestURI.path.removePrefix("/wallet/"), req, caller) }
            send(ex, 200, gson.toJson(answer), JSON)
        } catch (f: Fail) {
            send(ex, 400, gson.toJson(mapOf("code" to f.code, "message" to f.message)), JSON)
        } catch (e: Exception) {
            send(ex, 500, gson.toJson(mapOf("code" to "EJ0000500", "message" to "服务器内部错误")), JSON)
        }
    }

    private fun answer(name: String, r: JsonObject, c: Caller): Map<String, Any?> {
        if (name != "sendSms" && name != "generateCert" && c.deviceNo !in certs) throw Fail("EJ0000801", "数字证书无效，请重新安装")
        val pwd = r.s("payPassWord")
        return when (name) {
            "validateAndQueryInfo", "serviceValidateToken" -> orderInfo(order(r, c, null), c)
            "queryPaymentModelList" -> {
                val o = orders[token(r, c)]
                val w = walletOf(o, c)
                obj("balance" to w.balance.toString(), "bindCards" to cards(w, o), "queryStatus" to OK, "status" to OK,
                    "cause" to "", "availBankCardType" to avail(o))
            }
            "deposit" -> pay(r, c, "RECHARGE", "orderStatus")
            "withdraw" -> pay(r, c, "WITHHOLDING", "withholdingStatus")
            "transfer" -> pay(r, c, "TRANSFER", "transferStatus")
            "redEnvelope" -> pay(r, c, "REDPACKET", "orderStatus")
            "onAppPayConfirm" -> pay(r, c, "APP_PAY", "appPayStatus")
            "onlinePayConfirm" -> pay(r, c, "ONLINEPAY", "onlinePayStatus")
            "validateForMerchant" -> {
                val o = order(r, c, null)
                val w = walletOf(o, c)
                pwdError(w, pwd)?.let { return it + ("orderStatus" to FAIL) }
                o.status = OK
                obj("status" to OK, "orderStatus" to OK, "code" to "", "cause" to "", "walletId" to w.id)
            }
            "checkTradePassword" -> pwdError(walletOf(c), pwd)?.plus("safeStatus" to FAIL) ?: passwordOk()
            "setTradePassword" -> walletOf(c).let {
                if (it.password != null) throw Fail(BAD, "支付密码已设置")
                setPassword(it, pwd)
            }
            "setPayPassWordValidOriginal" -> walletOf(c).let {
                if (it.password == null) throw Fail("EJ0000120", "尚未设置支付密码")
                if (it.password != r.s("originalPayPassWord")) throw Fail("EJ0000302", "原支付密码错误")
                setPassword(it, pwd)
            }
            "setPayPassWordForForgetPassword" -> walletOf(c).let {
                if (resetTokens.remove(r.s("token")) != it.id) throw Fail(BAD, "找回密码凭证无效")
                it.idVerified = false
                setPassword(it, pwd)
            }
            "unbind" -> {
                if (!walletOf(c).cards.removeAll { it.id == r.s("bindCardId") }) throw Fail(BAD, "银行卡不存在")
                passwordOk()
            }
            "bindCardSubmit" -> bindCardSubmit(r, walletOf(c))
            "bindCardConfirm" -> {
                val w = walletOf(c)
                val p = pending[r.s("bindCardId")]?.takeIf { it.walletId == w.id } ?: return bindAnswer(FAIL, "请重新提交绑卡", null, FAIL)
                if (!checkSms(p.kaptchaId, p.card.phone, r.s("kaptchaCode"))) return bindAnswer(FAIL, "验证码错误", p.card, FAIL)
                pending.remove(p.card.id)
                val token = resetToken(w, r.s("businessType"))
                if (w.cards.any { it.number == p.card.number }) return bindAnswer(FAIL, "该银行卡已绑定", p.card, FAIL, "EJ0000518", token)
                w.cards += p.card
                bindAnswer(OK, "", p.card, OK, token = token)
            }
            "bindQueryResult" -> bindQueryResult(r, c)
            "sendBindCardPhoneSms" -> {
                val w = walletOf(c)
                val phone = r.s("phoneNumber")
                if (phone != w.mobile && w.cards.none { it.phone == phone }) obj("kaptchaId" to "", "status" to FAIL, "cause" to "该手机号未绑定钱包")
                else obj("kaptchaId" to issueSms(phone).id, "status" to OK, "cause" to "")
            }
            "authBindCardPhoneSms" -> {
                if (!checkSms(r.s("kaptchaId"), r.s("phoneNumber"), r.s("captcha"))) authFail("验证码错误")
                else authOk(resetToken(walletOf(c), r.s("businessType")))
            }
            "sendSms" -> {
                val w = wallets[r.s("walletId").ifEmpty { c.walletId }] ?: throw Fail(BAD, "钱包不存在")
                obj("kaptchaId" to issueSms(w.mobile).id, "status" to OK, "cause" to "")
            }
            "generateCert" -> {
                val w = walletOf(c)
                if (c.deviceNo.isEmpty()) throw Fail(BAD, "设备号为空")
                if (!r.s("idCardNo").equals(w.idCardNo, true)) throw Fail(BAD, "身份证号不正确")
                if (!checkSms(r.s("kaptchaId"), w.mobile, r.s("captcha"))) throw Fail(BAD, "验证码错误")
                obj("deviceNo" to c.deviceNo, "cerToken" to UUID.randomUUID().toString(),
                    "pfx" to Base64.getEncoder().encodeToString(issueCert(c.deviceNo)))
            }
            "authUser" -> {
                val w = walletOf(c)
                when {
                    !r.s("idCardNo").equals(w.idCardNo, true) -> authFail("身份证号不正确")
                    !checkSms(r.s("kaptchaId"), w.mobile, r.s("captcha")) -> authFail("验证码错误")
                    else -> authOk("").also { w.authItems.remove("AUTH_USER") }
                }
            }
            "authPerson" -> {
                val w = walletOf(c)
                val photo = try { Base64.getMimeDecoder().decode(r.s("photo")) } catch (e: IllegalArgumentException) { ByteArray(0) }
                if (photo.isEmpty()) authFail("未检测到人脸，请重新拍照") else authOk("").also { w.authItems.remove("AUTH_PERSON") }
            }
            "verifyIdCard" -> {
                val w = walletOf(c)
                w.idVerified = r.s("idCardNo").equals(w.idCardNo, true)
                if (w.idVerified) authOk("") else authFail("身份证号不正确")
            }
            else -> throw Fail("EJ0000404", "接口不存在")
        }
    }

    private fun orderInfo(o: Order, c: Caller): Map<String, Any?> {
        val w = walletOf(o, c)
        val page = baseUrl() + "service/page?token=" + o.token
        return obj("withholdingOrder" to obj("feeAmount" to "${o.fee}", "amount" to "${o.amount}"),
            "availBankCardType" to avail(o), "bindCards" to cards(w, o), "authItems" to w.authItems.toList(),
            "wallet" to obj("balance" to "${w.balance}", "idCardNoDesc" to mask(w.idCardNo), "mobileDesc" to mask(w.mobile),
                "nameDesc" to (if (w.name.length > 1) "*" + w.name.drop(1) else w.name)),
            "status" to OK, "businessType" to o.businessCode, "amount" to "${o.amount}", "walletId" to w.id,
            "hasPassword" to (w.password != null), "businessUrl" to page,
            "urlWithParams" to (if (o.businessCode == "VALUE_ADDED") "$page&walletId=${w.id}" else ""))
    }

    /** The payment rows: balance first, then the bound cards, each usable or not for this order. */
    private fun cards(w: Wallet, o: Order?): List<Map<String, Any?>> {
        val balance = obj("id" to "", "bankName" to "余额", "bankCardNumberDesc" to "", "bankCardType" to "BALANCE", "bankLogoUrl" to "",
            "blance" to "¥" + BigDecimal(w.balance).movePointLeft(2).toPlainString(), "isSupportCredit" to false,
            "usable" to (o != null && o.businessCode in BALANCE_OK && w.balance >= o.amount + o.fee))
        return listOf(balance) + w.cards.map {
            obj("id" to it.id, "bankName" to it.bankName, "bankCardNumberDesc" to "**** **** **** " + it.number.takeLast(4),
                "bankCardType" to type(it), "bankLogoUrl" to "", "usable" to usable(it, o), "isSupportCredit" to (avail(o) == "ALL"))
        }
    }

    private fun pay(r: JsonObject, c: Caller, code: String, key: String): Map<String, Any?> {
        val o = order(r, c, code)
        val w = walletOf(o, c)
        pwdError(w, r.s("payPassWord"))?.let { return it }
        fun done(state: String, cause: String = "") = obj("status" to OK, "code" to "", "cause" to cause, "errorMessage" to cause, key to state)
        if (o.status != "OPEN") return done(FAIL, "订单已处理")
        val byBalance = r.s("paymentModel") == "BALANCE"
        val card = if (byBalance) null else w.cards.find { it.id == r.s("bindCardId") }
        if (byBalance && code !in BALANCE_OK) return done(FAIL, "该业务不支持余额支付")
        if (!byBalance && card == null) {
            if (w.cards.any { usable(it, o) }) return done(FAIL, "请选择银行卡")
            return obj("status" to FAIL, "code" to "EJ0000121", "cause" to "请先绑卡", "errorMessage" to "请先绑卡")
        }
        if (card != null && !usable(card, o)) return done(FAIL, "该银行卡不支持此交易")
        val out = if (code == "WITHHOLDING" || byBalance) o.amount + o.fee else 0L
        if (w.balance < out) return done(FAIL, "余额不足")
        o.paidWith = card?.id ?: "BALANCE"
        if (card != null && card.number.startsWith(SLOW_BANK)) {
            o.status = PROCESS
            return done(PROCESS)
        }
        w.balance += if (code == "RECHARGE") o.amount else -out
        o.status = OK
        return done(if (code == "REDPACKET") "SEND" else OK)
    }

    private fun bindCardSubmit(r: JsonObject, w: Wallet): Map<String, Any?> {
        val number = r.s("bankCardNumber").replace(" ", "")
        val phone = r.s("phoneNumber")
        if (!number.matches(Regex("\\d{12,19}"))) return bindAnswer(FAIL, "银行卡号不正确", null, FAIL)
        if (!phone.matches(Regex("1\\d{10}"))) return bindAnswer(FAIL, "手机号不正确", null, FAIL)
        val p = Pending(w.id, newCard(number, phone))
        if (p.card.credit && r.s("allowCredit") != "true") return bindAnswer(FAIL, "暂不支持信用卡", null, FAIL)
        pending[p.card.id] = p
        if (number.startsWith(REDIRECT_BANK)) return bindAnswer(OK, "", p.card, PROCESS, redirectUrl = baseUrl() + "bank/redirect?bindCardId=" + p.card.id)
        p.kaptchaId = issueSms(phone).id
        return bindAnswer(OK, "", p.card, PROCESS, kaptchaId = p.kaptchaId)
    }

    private fun bindQueryResult(r: JsonObject, c: Caller): Map<String, Any?> {
        val w = walletOf(c)
        val id = r.s("bindCardId")
        var card = w.cards.find { it.id == id }
        val p = pending[id]?.takeIf { it.walletId == w.id }
        val state = when {
            card != null -> OK
            p == null -> FAIL
            !p.authorised -> PROCESS
            else -> {
                pending.remove(id)
                card = w.cards.find { it.number == p.card.number } ?: p.card.also { w.cards += it }
                OK
            }
        }
        val shown = card ?: p?.card
        return obj("bankName" to (shown?.bankName ?: ""), "bindCardId" to (shown?.id ?: id), "bindStatus" to state, "status" to OK,
            "cardType" to (shown?.let { type(it) } ?: ""), "token" to (if (state == OK) resetToken(w, r.s("businessType")) else ""))
    }

    private fun bindAnswer(status: String, cause: String, card: Card?, bindStatus: String, code: String = "", token: String = "",
                           kaptchaId: String = "", redirectUrl: String = ""): Map<String, Any?> =
            obj("cause" to cause, "bindStatus" to bindStatus, "kaptchaId" to kaptchaId, "bindCardId" to (card?.id ?: ""), "status" to status,
                "code" to code, "cardType" to (card?.let { type(it) } ?: ""), "bankName" to (card?.bankName ?: ""), "token" to token,
                "needRedirect" to redirectUrl.isNotEmpty().toString(), "bindCardRedirectUrl" to redirectUrl)

    private fun pwdError(w: Wallet, pwd: String): Map<String, Any?>? {
        val (code, cause) = when (w.password) {
            null -> "EJ0000120" to "尚未设置支付密码"
            pwd -> {
                w.errorCount = 0
                return null
            }
            else -> "EJ0000302" to "支付密码错误，请重试"
        }
        if (w.password != null) w.errorCount++
        return obj("status" to FAIL, "code" to code, "cause" to cause, "errorMessage" to cause, "errorCount" to w.errorCount)
    }

    private fun setPassword(w: Wallet, pwd: String): Map<String, Any?> {
        if (!pwd.matches(Regex("\\d{6}"))) throw Fail(BAD, "支付密码须为6位数字")
        w.password = pwd
        w.errorCount = 0
        return passwordOk()
    }

    private fun passwordOk() = obj("status" to OK, "safeStatus" to OK, "code" to "", "cause" to "", "errorCount" to 0)

    private fun authOk(token: String) = obj("token" to token, "status" to OK, "cause" to "", "authStatus" to OK)

    private fun authFail(cause: String) = obj("status" to OK, "cause" to cause, "authStatus" to FAIL)

    /** A one-time token for setPayPassWordForForgetPassword: only on the forgotten-password path, after verifyIdCard. */
    private fun resetToken(w: Wallet, businessType: String): String {
        if (businessType != "FORGETPASSWORD" || !w.idVerified) return ""
        return ("R" + UUID.randomUUID().toString().replace("-", "")).also { resetTokens[it] = w.id }
    }

    private fun issueSms(phone: String): Sms {
        val s = Sms("K" + ++seq, phone, String.format("%06d", random.nextInt(1_000_000)))
        sms[s.id] = s
        lastCode = s.code
        return s
    }

    /** By kaptchaId, or without one the latest code sent to the phone; each code is good once. */
    private fun checkSms(kaptchaId: String, phone: String, code: String): Boolean {
        val s = (if (kaptchaId.isNotEmpty()) sms[kaptchaId] else sms.values.lastOrNull { it.phone == phone }) ?: return false
        return (s.phone == phone && s.code == code).also { if (it) sms.remove(s.id) }
    }

    private fun newCard(number: String, phone: String): Card {
        val bank = if (number.startsWith(REDIRECT_BANK)) "跳转银行" else if (number.startsWith(SLOW_BANK)) "慢速银行" else "示例银行"
        return Card("BC" + ++seq, number, phone, bank, number.startsWith("4") || number.startsWith("5"))
    }

    private fun type(card: Card) = if (card.credit) "CREDIT_CARD" else "DEBIT_CARD"

    private fun usable(card: Card, o: Order?) = card.usable && (!card.credit || avail(o) == "ALL")

    private fun avail(o: Order?) = if (o != null && o.businessCode in CREDIT_OK) "ALL" else "DEBIT"

    private fun token(r: JsonObject, c: Caller) = r.s("token").ifEmpty { c.token }

    private fun order(r: JsonObject, c: Caller, code: String?): Order {
        val o = orders[token(r, c)] ?: throw Fail(BAD, "token无效")
        if (code != null && o.businessCode != code) throw Fail(BAD, "token与业务不符")
        return o
    }

    private fun walletOf(c: Caller) = walletOf(orders[c.token], c)

    private fun walletOf(o: Order?, c: Caller): Wallet {
        if (o != null && c.walletId.isNotEmpty() && c.walletId != o.walletId) throw Fail(BAD, "token与钱包不符")
        return wallets[o?.walletId ?: c.walletId] ?: throw Fail(BAD, "钱包不存在")
    }

    private fun mask(s: String) = if (s.length > 7) s.take(3) + "****" + s.takeLast(4) else s

    private fun page(ex: HttpExchange, path: String) {
        val q = (ex.requestURI.rawQuery ?: "").split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        synchronized(this) {
            when (path) {
                "/bank/redirect" -> {
                    val p = pending[q["bindCardId"] ?: ""] ?: return send(ex, 404, html("绑卡信息不存在"), HTML)
                    p.authorised = true
                    ex.responseHeaders.set("Location", "/jumpPage.jsp?bindCardId=" + p.card.id)
                    send(ex, 302, html("<a href=\"/jumpPage.jsp?bindCardId=${p.card.id}\">返回</a>"), HTML)
                }
                "/jumpPage.jsp" -> send(ex, 200, html("银行验证完成"), HTML)
                "/service/page" -> send(ex, if (orders.containsKey(q["token"] ?: "")) 200 else 404, html("增值服务"), HTML)
                else -> send(ex, 404, html("页面不存在"), HTML)
            }
        }
    }

    private fun html(body: String) = "<html><head><meta charset=\"utf-8\"><title>钱包</title></head><body>$body</body></html>"

    private fun send(ex: HttpExchange, code: Int, text: String, type: String) {
        val bytes = text.toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun obj(vararg pairs: Pair<String, Any?>): Map<String, Any?> = linkedMapOf(*pairs)

    private fun JsonObject.s(key: String): String = get(key)?.takeIf { !it.isJsonNull }?.asString ?: ""

    companion object {
        const val REDIRECT_BANK = "6288"
        const val SLOW_BANK = "6277"
        private const val OK = "SUCCESS"
        private const val FAIL = "FAIL"
        private const val PROCESS = "PROCESS"
        private const val BAD = "EJ0000100"
        private const val JSON = "application/json; charset=utf-8"
        private const val HTML = "text/html; charset=utf-8"
        private val BALANCE_OK = setOf("TRANSFER", "REDPACKET", "APP_PAY", "ONLINEPAY")
        private val CREDIT_OK = setOf("APP_PAY", "ONLINEPAY")
    }
}
