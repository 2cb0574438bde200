/*
 * Declares the wallet server's endpoints for Retrofit: each method POSTs its request bean as a
 * JSON body, serialized by the Gson converter that RetrofitClient installs, to a path relative to
 * the base URL. Retrofit's RxJava2 adapter makes each call a cold Flowable that sends the request
 * when subscribed and emits one parsed result. Callers subscribe on the io scheduler and observe
 * on the main thread. A non-2xx reply carrying code and message reaches the subscriber's error
 * consumer as ResultException. Several endpoints share one request bean, such as ValidateToken,
 * Transfer and Withdraw.
 */
package com.fenretix.sdk.wepay.net.api

import com.fenretix.sdk.wepay.net.bean.Beans
import com.fenretix.sdk.wepay.net.bean.RequestBean
import com.welmebex.service.sdk.net.bean.ServiceBeans

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 钱包服务端接口（POST JSON，路径为 wallet/ 加方法名）
 */
interface WepayApi {

    /**
     * Shares the ValidateToken body with serviceValidateToken and queryPaymentModelList; only the
     * path and the result type differ.
     */
    @POST("wallet/validateAndQueryInfo")
    fun validateAndQueryInfo(@Body body: RequestBean.ValidateToken): Flowable<Beans.ValidateAndQueryInfoResult>

    @POST("wallet/serviceValidateToken")
    fun serviceValidateToken(@Body body: RequestBean.ValidateToken): Flowable<Beans.ValidateTokenResult>

    /**
     * Overload on the same path as the one above; Kotlin picks it by the body's static type, so a
     * ServiceBeans.ValidateToken body gives a ServiceBeans result.
     */
    @POST("wallet/serviceValidateToken")
    fun serviceValidateToken(@Body body: ServiceBeans.ValidateToken): Flowable<ServiceBeans.ValidateTokenResult>

    /**
     * BankCardActivity reads this list, needs both status and queryStatus to be SUCCESS, and keeps
     * only rows whose bankCardType is not BALANCE.
     */
    @POST("wallet/queryPaymentModelList")
    fun queryPaymentModelList(@Body body: RequestBean.ValidateToken): Flowable<Beans.BindList>

    /**
     * Deposit and withdraw both take the Withdraw body; only the path and result type tell them
     * apart.
     */
    @POST("wallet/deposit")
    fun deposit(@Body body: RequestBean.Withdraw): Flowable<Beans.DepositResult>

    @POST("wallet/withdraw")
    fun withdraw(@Body body: RequestBean.Withdraw): Flowable<Beans.WithdrawResult>

    @POST("wallet/transfer")
    fun transfer(@Body body: RequestBean.Transfer): Flowable<Beans.TransferResult>

    /**
     * Transfer, red envelope, service-account pay and online pay all send a Transfer body, each to
     * its own path.
     */
    @POST("wallet/redEnvelope")
    fun redEnvelope(@Body body: RequestBean.Transfer): Flowable<Beans.RedEnvelopeResult>

    @POST("wallet/onAppPayConfirm")
    fun onAppPayConfirm(@Body body: RequestBean.Transfer): Flowable<Beans.AppPayResult>

    @POST("wallet/onlinePayConfirm")
    fun onlinePayConfirm(@Body body: RequestBean.Transfer): Flowable<Beans.OlinePayResult>

    @POST("wallet/validateForMerchant")
    fun validateForMerchant(@Body body: RequestBean.ValidatePassword): Flowable<Beans.CheckPwdResult>

    /**
     * Unbinding and every password call decode into the same CheckPassword result.
     */
    @POST("wallet/unbind")
    fun unbind(@Body body: RequestBean.DeleteCardRequest): Flowable<Beans.CheckPassword>

    @POST("wallet/setTradePassword")
    fun setTradePassword(@Body body: RequestBean.SetTradePasswordRequest): Flowable<Beans.CheckPassword>

    @POST("wallet/setPayPassWordValidOriginal")
    fun setPayPassWordValidOriginal(@Body body: RequestBean.PayPassWordValidOriginal): Flowable<Beans.CheckPassword>

    @POST("wallet/setPayPassWordForForgetPassword")
    fun setPayPassWordForForgetPassword(@Body body: RequestBean.PayPassWordForForgetPassword): Flowable<Beans.CheckPassword>

    @POST("wallet/checkTradePassword")
    fun checkTradePassword(@Body body: RequestBean.CheckTradePasswordRequest): Flowable<Beans.CheckPassword>

    @POST("wallet/bindQueryResult")
    fun bindQueryResult(@Body body: RequestBean.BindQueryResult): Flowable<Beans.BindQueryResultInfo>

    @POST("wallet/bindCardSubmit")
    fun bindCardSubmit(@Body body: RequestBean.BindCardSubmit): Flowable<Beans.BindCard>

    /**
     * Both SMS endpoints return a Captcha result.
     */
    @POST("wallet/sendBindCardPhoneSms")
    fun sendBindCardPhoneSms(@Body body: RequestBean.BindSendSms): Flowable<Beans.Captcha>

    @POST("wallet/bindCardConfirm")
    fun bindCardConfirm(@Body body: RequestBean.BindCardConfirm): Flowable<Beans.BindCard>

    @POST("wallet/authBindCardPhoneSms")
    fun authBindCardPhoneSms(@Body body: RequestBean.BindCardPhoneSms): Flowable<Beans.AuthUser>

    @POST("wallet/sendSms")
    fun sendSms(@Body body: RequestBean.SendSms): Flowable<Beans.Captcha>

    @POST("wallet/generateCert")
    fun generateCert(@Body body: RequestBean.GenerateCert): Flowable<Beans.GenerateCertResult>

    @POST("wallet/authUser")
    fun authUser(@Body body: RequestBean.AuthenticationModel): Flowable<Beans.AuthUser>

    /**
     * BottomButtonFragment sends the photo here as Base64 text of a JPEG; this call and the other
     * identity checks all return AuthUser.
     */
    @POST("wallet/authPerson")
    fun authPerson(@Body body: RequestBean.AuthPerson): Flowable<Beans.AuthUser>

    @POST("wallet/verifyIdCard")
    fun verifyIdCard(@Body body: RequestBean.AuthenticationIdNum): Flowable<Beans.AuthUser>
}
