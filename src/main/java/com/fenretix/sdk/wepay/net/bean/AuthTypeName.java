/*
 * Gives each business code, named exactly as its AuthType constant, the Chinese title shown in
 * toolbars; getCode returns that title, not the code string.
 */
package com.fenretix.sdk.wepay.net.bean;

/**
 * 业务 code 对应的业务名称，页面标题使用
 */
public enum AuthTypeName {
    RECHARGE("充值"),
    WITHHOLDING("提现"),
    TRANSFER("转账"),
    REDPACKET("红包"),
    APP_PAY("服务号支付"),
    ONLINEPAY("订单支付"),
    VALIDATE_PASSWORD("验证支付密码"),
    FIRSTSET_PASSWORD("设置支付密码"),
    AUTH_USER("身份认证"),
    AUTH_PERSON("活体认证"),
    ACCESS_CARDlIST("我的银行卡"),
    ACCESS_SAFETY("安全设置"),
    VERIFY_CERT("安装数字证书"),
    VALUE_ADDED("增值服务");

    private final String code;

    AuthTypeName(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
