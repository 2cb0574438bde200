package com.fenretix.sdk.wepay.net.exception

import java.io.IOException

/**
 * 服务端拒绝的请求：服务端返回的错误码与错误信息
 */
class ResultException(val code: String?, message: String?) : IOException(message)
