package com.welmebex.service.sdk.interfaces

/**
 * 增值服务的回调类型（ValueAddedServices.servicePayCallback）
 */
interface ValueAddServiceCallBack
