/*
 * Settings that RetrofitClient reads: the timeouts and BASE_URL when it builds a Retrofit, and the
 * header values on every request.
 */
package com.fenretix.sdk.wepay.net.bean

import android.content.Context

/**
 * 网络请求配置：服务地址、请求头与超时（秒）
 */
class RequestInfoBean {
    var API_VERSION = ""
    var ACCEPT = ""
    var HOLDER_CODE = ""
    var DEBUG = false
    var DEFUALT_TIMEOUT = 60
    var WRITE_TIMEOUT = 60
    var READ_TIMEOUT = 60
    var BASE_URL = ""
    var FLAVOR = ""
    var ACCEPT_LANGUAGE = ""
    var context: Context? = null
}
