/*
 * Builds and caches Retrofit service objects for the wallet API and puts one interceptor on every
 * call. create resolves the base URL from the current RequestInfoBean, reuses or builds a Retrofit
 * for it, and records the application context. The interceptor reads the companion's settings and
 * Constants afresh on each request to add headers, and turns a non-2xx JSON reply with code and
 * message into ResultException. All state lives in the companion object, so setRequestInfoBean,
 * setAPI_VERSION and setAPPNAME must run before requests for their values to be sent.
 */
package com.fenretix.sdk.wepay.net.client

import android.content.Context

import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.net.bean.RequestInfoBean
import com.fenretix.sdk.wepay.net.exception.ResultException
import com.fenretix.sdk.wepay.utlis.LogUtil
import com.fenretix.sdk.wepay.utlis.SystemUtils
import com.google.gson.Gson
import com.google.gson.JsonObject

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

/**
 * Retrofit 客户端：每个请求带上配置的请求头和钱包身份（商户、钱包、设备号、token、请求流水号）；
 * 服务端以非 2xx 返回的 {code, message} 变为 ResultException
 */
class RetrofitClient private constructor() {

    /**
     * Any context works; only its application context is kept, for the device-number fallback in
     * intercept.
     */
    fun <T> create(context: Context, api: Class<T>): T {
        appContext = context.applicationContext
        val url = requestInfoBean.BASE_URL.ifEmpty { Constants.baseUrl }.let { if (it.endsWith("/")) it else "$it/" }
        // 每个服务地址一个 Retrofit，切换地址（init 重新设置 RequestInfoBean）后即生效
        val retrofit = synchronized(retrofits) { retrofits.getOrPut(url) { build(url, requestInfoBean) } }
        return retrofit.create(api)
    }

    /**
     * Timeouts are read from the bean only here, so a cached Retrofit keeps them even if a later
     * bean with the same URL has other values; header values are not fixed here.
     */
    private fun build(url: String, bean: RequestInfoBean): Retrofit {
        val client = OkHttpClient.Builder()
                .connectTimeout(bean.DEFUALT_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .readTimeout(bean.READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .writeTimeout(bean.WRITE_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .addInterceptor(Interceptor { chain -> intercept(chain) })
                .build()
        return Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    private fun intercept(chain: Interceptor.Chain): Response {
        val bean = requestInfoBean
        // Constants.deviceNo is used when non-empty; otherwise the Android ID, or nothing if
        // create has not yet stored a context.
        val deviceNo = (Constants.deviceNo ?: "").ifEmpty { appContext?.let { SystemUtils.getAndroidId(it) } ?: "" }
        val headers = linkedMapOf(
                "Accept" to bean.ACCEPT,
                "Accept-Language" to bean.ACCEPT_LANGUAGE,
                "X-Api-Version" to apiVersion,
                "X-App-Name" to appName,
                "X-Holder-Code" to bean.HOLDER_CODE,
                "X-Merchant-Id" to Constants.merchantId,
                "X-Wallet-Id" to Constants.walletId,
                "X-Device-No" to deviceNo,
                "X-Token" to Constants.token,
                "X-Request-Id" to Constants.requestId)
        val builder = chain.request().newBuilder()
        for ((name, value) in headers) {
            // Null or empty values are skipped rather than sent blank, and header() replaces any
            // same-named header already on the request.
            if (!value.isNullOrEmpty()) builder.header(name, value)
        }
        val response = chain.proceed(builder.build())
        if (bean.DEBUG) LogUtil.d("${response.code()} ${response.request().url()}")
        if (response.isSuccessful) return response
        // Reading the body consumes it, which is why every path below either throws or returns a
        // rebuilt copy.
        val text = response.body()?.string() ?: ""
        // Non-JSON text such as an HTML error page makes Gson throw and counts as no error object;
        // an empty body parses to null.
        val error = try {
            Gson().fromJson(text, JsonObject::class.java)
        } catch (e: Exception) {
            null
        }
        val code = error?.get("code")?.takeIf { it.isJsonPrimitive }?.asString
        val message = error?.get("message")?.takeIf { it.isJsonPrimitive }?.asString
        // E.g. a 400 with {"code":"EJ0000302","message":"..."} throws here, and as an IOException
        // it reaches the Flowable's error consumer; if either field is missing or not a primitive,
        // the response goes on and Retrofit reports it as an HttpException.
        if (code != null && message != null) throw ResultException(code, message)
        return response.newBuilder().body(ResponseBody.create(response.body()?.contentType(), text)).build()
    }

    companion object {
        private var apiVersion = ""
        private var appName = ""
        private var requestInfoBean = RequestInfoBean()
        private var appContext: Context? = null
        /**
         * Keyed by the normalized base URL and guarded by synchronizing on the map itself.
         */
        private val retrofits = HashMap<String, Retrofit>()
        private val INSTANCE = RetrofitClient()

        fun setAPI_VERSION(version: String) {
            apiVersion = version
        }

        fun setAPPNAME(name: String) {
            appName = name
        }

        fun setRequestInfoBean(bean: RequestInfoBean) {
            requestInfoBean = bean
        }

        fun getInstance(): RetrofitClient = INSTANCE
    }
}
