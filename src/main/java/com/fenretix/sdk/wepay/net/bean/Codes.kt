/*
 * String constants that the wallet code compares against status and type fields of server results
 * and passes to the caller's callback, where an AuthType value names the business and a Status
 * value its outcome. Each value equals its constant's name, so a string from the server or from an
 * intent extra matches by plain equality.
 */
package com.fenretix.sdk.wepay.net.bean

/** 业务 code */
object AuthType {
    const val RECHARGE = "RECHARGE"
    const val WITHHOLDING = "WITHHOLDING"
    const val TRANSFER = "TRANSFER"
    const val REDPACKET = "REDPACKET"
    const val APP_PAY = "APP_PAY"
    const val ONLINEPAY = "ONLINEPAY"
    const val VALIDATE_PASSWORD = "VALIDATE_PASSWORD"
    const val FIRSTSET_PASSWORD = "FIRSTSET_PASSWORD"
    const val AUTH_USER = "AUTH_USER"
    const val AUTH_PERSON = "AUTH_PERSON"
    const val ACCESS_CARDlIST = "ACCESS_CARDlIST"
    const val ACCESS_SAFETY = "ACCESS_SAFETY"
    const val VERIFY_CERT = "VERIFY_CERT"
    const val VALUE_ADDED = "VALUE_ADDED"
}

/** 回调给调用方的处理状态 */
object Status {
    const val SUCCESS = "SUCCESS"
    const val FAIL = "FAIL"
    const val PROCESS = "PROCESS"
    const val CANCEL = "CANCEL"
}

/**
 * Values of Card.bankCardType; BankCardActivity hides BALANCE rows from the card list.
 */
object CardType {
    const val BALANCE = "BALANCE"
    const val CREDIT_CARD = "CREDIT_CARD"
    const val DEBIT_CARD = "DEBIT_CARD"
}

/** 充值、提现订单状态 */
object DepositStatus {
    const val SUCCESS = "SUCCESS"
    const val FAIL = "FAIL"
    const val PROCESS = "PROCESS"
    const val CANCEL = "CANCEL"
}

/** 在线支付、服务号支付订单状态 */
object OlinePayStatus {
    const val SUCCESS = "SUCCESS"
    const val FAIL = "FAIL"
    const val PROCESS = "PROCESS"
}

/** 红包订单状态，SEND 为已发出 */
object RedEnvelopeStatus {
    const val SEND = "SEND"
    const val FAIL = "FAIL"
    const val PROCESS = "PROCESS"
}

/** 支付方式 */
object TransferPaytype {
    const val BALANCE = "BALANCE"
    const val BANK_CARD = "BANK_CARD"
}

/**
 * Server error codes, each constant named by its own value.
 */
object ErrorCode {
    /** 支付密码错误 */
    const val EJ0000302 = "EJ0000302"
    /** 未设置支付密码 */
    const val EJ0000120 = "EJ0000120"
    /** 无可用银行卡 */
    const val EJ0000121 = "EJ0000121"
    /** 银行卡已绑定 */
    const val EJ0000518 = "EJ0000518"
    /** 证书无效 */
    const val EJ0000801 = "EJ0000801"
}
