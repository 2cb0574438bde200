/*
 * Data shapes for token validation: ValidateToken carries a token and an encryption flag that
 * defaults to true, and ValidateTokenResult holds the status, authorization items and business
 * details, with cause defaulting to "未知异常".
 */
package com.welmebex.service.sdk.net.bean

object ServiceBeans {
    data class ValidateToken(
        var token: String,
        var isEncryption: Boolean = true
    )

    data class ValidateTokenResult(
        var authItems: Array<String>? = null,
        var status: String,
        var tokenStatus: String,
        var cause: String = "未知异常",
        var businessType: String,
        var requestId: String,
        var amount: String,
        var walletId: String,
        var businessUrl: String,
        var openId: String,
        var urlWithParams: String,
        var hasPassword: Boolean = false
    )
}
