/*
 * Declares the response shapes for the wallet SDK's network calls as nested classes under one
 * holder object, covering certificates, bound cards, captchas, authorization, password checks,
 * payment results, wallet info and token validation. These classes only hold data and have no
 * behaviour of their own. Most carry a `status` string and a `cause` string. In most of them
 * `cause` defaults to the Chinese text "未知异常" ("unknown error") when the constructor is called
 * without it. `CheckPwdResult` and `BindQueryResultInfo` instead default every field to an empty
 * string, so they can be built with no arguments.
 */
package com.fenretix.sdk.wepay.net.bean

/**
 * Serves only as a namespace, so callers refer to `Beans.AuthUser`, `Beans.WalletResult` and so
 * on. It holds no state, and the nested classes do not depend on the object instance.
 */
object Beans {

    /**
     * All three properties are required, non-null and mutable, and none has a default, so every
     * value must be supplied at construction.
     */
    data class GenerateCertResult(var deviceNo: String, var cerToken: String, var pfx: String)

    /**
     * 查询绑卡列表
     */
    data class BindList(
        var balance: String, var bindCards: ArrayList<Card>,
        var queryStatus: String, var cause: String = "未知异常",
        var status: String, var availBankCardType: String
    )

    /**
     * 发送短信验证码
     */
    data class Captcha(var kaptchaId: String, var status: String, var cause: String = "未知异常")

    /**
     * 授权登录获取token
     */
    data class AuthUser(var token: String,
                        var status: String,
                        var cause: String = "未知异常",
                        var authStatus: String)

    /**
     *绑卡
     */
    data class BindCard(var cause: String = "未知异常",
                        var bindStatus: String,
                        var kaptchaId: String,
                        var bindCardId: String,
                        var status: String,
                        var code: String,
                        var cardType: String, var bankName: String,
                        var token: String, var needRedirect: String, var bindCardRedirectUrl: String)


    /**
     * 授权资源查询
     */
    data class AuthSource(var authItems: Array<String>? = null, var status: String, var cause: String = "未知异常")


    /**
     * 校验支付密码
     */
    data class CheckPassword(var status: String, var code: String, var errorCount: Int = 0,
                             var cause: String = "未知异常", var safeStatus: String)

    /**
     * 红包结果
     */
    data class RedEnvelopeResult(var status: String, var code: String, var errorCount: Int = 0,
                                 var errorMessage: String = "未知异常",
                                 var cause: String = "未知异常", var orderStatus: String)

    /**
     * 提现结果
     */
    data class WithdrawResult(var status: String, var code: String, var errorCount: Int = 0,
                              var errorMessage: String = "未知异常",
                              var cause: String = "未知异常", var withholdingStatus: String)

    /**
     * 充值结果
     */
    data class DepositResult(var status: String, var code: String, var errorCount: Int = 0,
                             var errorMessage: String = "未知异常",
                             var cause: String = "未知异常", var orderStatus: String)

    /**
     * 转账结果
     */
    data class TransferResult(var status: String, var code: String, var errorCount: Int = 0,
                              var errorMessage: String = "未知异常",
                              var cause: String = "未知异常", var transferStatus: String)

    /**
     * 在线支付结果
     */
    data class OlinePayResult(var status: String, var code: String, var errorCount: Int = 0,
                              var errorMessage: String = "未知异常",
                              var cause: String = "未知异常", var onlinePayStatus: String)

    /**
     * App支付结果
     */
    data class AppPayResult(var status: String, var code: String, var errorCount: Int = 0,
                            var errorMessage: String = "未知异常",
                            var cause: String = "未知异常", var appPayStatus: String)


    /**
     * token验证结果
     */
    data class ValidateTokenResult(
        var remark: String, var authItems: Array<String>? = null,
        var status: String, var tokenStatus: String,
        var cause: String = "未知异常", var businessType: String,
        var requestId: String, var amount: String,
        var walletId: String, var businessUrl: String,
        var openId: String, var hasPassword: Boolean = false
    )

    /**
     * 钱包信息
     */
    data class WalletResult(
        var walletId: String,
        var status: String,
        var balance: String,
        var cause: String = "未知异常",
        var idCardNoDesc: String,
        var nameDesc: String,
        var mobileDesc: String
    )

    /**
     * 短信授权结果
     */
    data class AuthSmsResult(
        var status: String,
        var kaptchaId: String,
        var cause: String = "未知异常",
        var idCardNoDesc: String,
        var nameDesc: String,
        var mobileDesc: String
    )

    /**
     * The amounts are kept as strings rather than numbers, so any arithmetic or comparison on fee,
     * amount or arrival amount needs explicit parsing by the caller. This class is nested inside
     * `ValidateAndQueryInfoResult`.
     */
    data class WithholdingOrder(var feeAmount: String, var amount: String, var arrivalAmount: String)

    /**
     * This is a plain class rather than a data class, so `equals` and `hashCode` use object
     * identity and `toString` is not generated. It is reused as the type of both `onlinePayOrder`
     * and `appPayOrder` below.
     */
    class OnlinePayOrder(var remark: String)

    /**
     * Combines the token-validation fields from `ValidateTokenResult` with the nested wallet,
     * order and bound-card data, so one response carries everything at once. `authItems` is a
     * `val` while every other property is a `var`, so it cannot be reassigned after construction.
     * Because `authItems` is an `Array`, the generated `equals` compares it by reference. For
     * example, two instances whose arrays hold the same strings are still unequal unless they
     * share the same array.
     */
    data class ValidateAndQueryInfoResult(
        var onlinePayOrder: OnlinePayOrder, var appPayOrder: OnlinePayOrder, var paymentModel: String,
        var withholdingOrder: WithholdingOrder, var availBankCardType: String, var bindCards: ArrayList<Card>,
        var wallet: WalletResult, var remark: String, val authItems: Array<String>? = null,
        var status: String, var tokenStatus: String, var cause: String = "未知异常",
        var businessType: String, var requestId: String, var amount: String,
        var walletId: String, var hasPassword: Boolean = false
    )

    /**
     * 校验支付密码
     */
    data class CheckPwdResult(
        var cause: String = "",
        var code: String = "",
        var errorCount: String = "",
        var freezeCount: String = "",
        var merchantId: String = "",
        var orderStatus: String = "",
        var retryTime: String = "",
        var status: String = "",
        var walletId: String = ""
    )

    /**
     * 查询银行卡详情
     */
    data class BindQueryResultInfo(
        var bankCardNumber: String = "",
        var bankName: String = "",
        var bindCardId: String = "",
        var bindStatus: String = "",
        var cardType: String = "",
        var deviceNo: String = "",
        var isRoot: String = "",
        var merchantId: String = "",
        var name: String = "",
        var status: String = "",
        var token: String = "",
        var walletId: String = ""
    )
}
