/*
 * Row of the payment-method list, filled by Gson from the server's JSON field names; bankCardType
 * holds a CardType value and blance holds the balance text. Only bankName and blance have setters.
 */
package com.fenretix.sdk.wepay.net.bean;

/**
 * 支付方式列表中的一行：绑定的银行卡，或 bankCardType 为 BALANCE 的余额
 */
public class Card {
    private String id;
    private String bankName;
    private String bankCardNumberDesc;
    private String bankCardType;
    private String bankLogoUrl;
    private String blance;
    private boolean usable;
    /**
     * The getter has the same name as this field; Gson fills the field by this name.
     */
    private boolean isSupportCredit;

    public String getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNumberDesc() {
        return bankCardNumberDesc;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    public String getBlance() {
        return blance;
    }

    public void setBlance(String blance) {
        this.blance = blance;
    }

    public boolean getUsable() {
        return usable;
    }

    public boolean isSupportCredit() {
        return isSupportCredit;
    }
}
