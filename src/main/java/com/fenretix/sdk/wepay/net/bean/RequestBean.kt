/*
 * Groups the request bodies for the wallet calls: card binding, querying and deletion, pay
 * password set, check, change and reset, identity checks, SMS codes, withdrawal and transfer. Each
 * is a data class of mutable fields, so values can be changed after construction and equality
 * compares every field. Twenty of the twenty-three classes carry an isEncryption flag that
 * defaults to true. RetrieveTradePasswordRequest, GenerateCert and SendSms do not have this flag.
 * The classes share no state and do not refer to one another.
 */
package com.fenretix.sdk.wepay.net.bean

object RequestBean {

    /**
     * 删除卡
     */
    data class DeleteCardRequest(
        var bindCardId: String,
        var isEncryption: Boolean = true
    )


    /**
     * 校验原支付密码请求
     */
    data class PayPassWordValidOriginal(
        var originalPayPassWord: String,
        var payPassWord: String,
        var isEncryption: Boolean = true
    )


    /**
     * 	忘记修改支付密码，支付密码的重置请求
     */
    data class PayPassWordForForgetPassword(
        var token: String,
        var payPassWord: String,
        var isEncryption: Boolean = true
    )


    /**
     * 	设置支付密码请求
     */
    data class SetTradePasswordRequest(
        var payPassWord: String,
        var isEncryption: Boolean = true
    )


    /**
     * 校验支付密码请求
     */
    data class CheckTradePasswordRequest(
        var payPassWord: String,
        var isEncryption: Boolean = true
    )


    /**
     * 	修改支付密码请求
     */
    data class UpdateTradePasswordRequest(
        var tradePassword: String,
        var newTradePassword: String,
        var isEncryption: Boolean = true
    )


    /**
     * Holds only the encryption flag. IsEncryption() therefore gives true, and IsEncryption(false)
     * is the only way to turn it off.
     */
    data class IsEncryption(var isEncryption: Boolean = true)


    /**
     * 忘记支付密码更新支付密码
     */
    data class RetrieveTradePasswordRequest(
        /**
         * 手机号
         */
        var mobile: String,
        /**
         * 支付密码
         */
        var tradePassword: String,
        /**
         * 短信验证码
         */
        var kaptcha: String
    )


    /**
     * 检验Token
     */
    data class ValidateToken(
        var token: String,
        var isEncryption: Boolean = true
    )


    /**
     * 上传设备信息
     */
    data class GenerateCert(
        var deviceDesc: String,
        var idCardNo: String?,
        var captcha: String?,
        var kaptchaId: String?
    )


    /**
     * Wap绑卡请求数据提交
     */
    data class BindCardSubmit(
        var phoneNumber: String,
        var bankCardNumber: String,
        var requestId: String,
        var deviceNo: String,
        var allowCredit: String = "false",
        var isEncryption: Boolean = true
    )

    /**
     * Wap绑卡确认接口
     */
    data class BindCardConfirm(
        /**
         * 绑卡id
         */
        var bindCardId: String?,
        /**
         * 验证码
         */
        var kaptchaCode: String,
        /**
         * 业务类型
         */
        var businessType: String,
        var isEncryption: Boolean = true
    )


    /**
     * Wap发送绑卡短信验证码
     */
    data class BindCardPhoneSms(
        var phoneNumber: String?,
        var kaptchaId: String?,
        var captcha: String,
        var businessType: String,
        var isEncryption: Boolean = true
    )


    /**
     * 绑卡预下单请求数据提交
     */
    data class BindSendSms(
        var phoneNumber: String?,
        var isEncryption: Boolean = true
    ) {

    }

    /**
     * Its single field, walletId, is nullable and has no encryption flag. BindSendSms differs in
     * both ways: it keys on phoneNumber and carries the flag.
     */
    data class SendSms(var walletId: String?)


    /**
     * 身份认证请求
     */
    data class AuthenticationModel(
        var idCardNo: String?,
        var captcha: String?,
        var kaptchaId: String?,
        var isEncryption: Boolean = true
    ) {

    }


    /**
     * 修改身份证号
     */
    data class AuthenticationIdNum(var idCardNo: String?, var isEncryption: Boolean = true) {

    }


    /**
     * businessCode is a non-null String with no default, so every caller must supply it. The flag
     * still defaults to true.
     */
    data class BusinessCode(var businessCode: String, var isEncryption: Boolean = true) {

    }


    /**
     * 识别图片数据上传
     */
    data class AuthPerson(var photo: String?, var isEncryption: Boolean = true)


    /**
     * token and bindCardId accept null, but payPassWord must be given. It has ValidatePassword's
     * fields plus bindCardId.
     */
    data class Withdraw(
        var token: String?,
        var bindCardId: String?,
        var payPassWord: String,
        var isEncryption: Boolean = true
    )


    /**
     * Has the same fields as Withdraw plus paymentModel. paymentModel is non-null and has no
     * default, so a Transfer cannot be built without it.
     */
    data class Transfer(
        var token: String?,
        var bindCardId: String?,
        var payPassWord: String,
        var paymentModel: String,
        var isEncryption: Boolean = true
    )


    /**
     * 验证密码
     */
    data class ValidatePassword(
        var token: String?,
        var payPassWord: String,
        var isEncryption: Boolean = true
    )


    /**
     * Every parameter has a default, so BindQueryResult() gives empty bindCardId and businessType
     * with encryption on. On the JVM, Kotlin also generates a no-argument constructor for it.
     */
    data class BindQueryResult(
        var bindCardId: String = "",
        var businessType: String = "",
        var isEncryption: Boolean = true
    )


}
