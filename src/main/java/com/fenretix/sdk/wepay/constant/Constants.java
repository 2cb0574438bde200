/*
 * Holds the SDK's settings and the current wallet session as public static mutable fields, one
 * copy per process, which any code can read or reassign. The session and text fields start as
 * empty strings, not null. baseUrl has a built-in default that can be replaced before requests;
 * the example points it at a local server this way. The UI colours, keyboard and payment-source
 * options start at the values shown.
 */
package com.fenretix.sdk.wepay.constant;

import java.util.ArrayList;

/**
 * SDK 运行期共享的配置与钱包信息
 */
public class Constants {
    /** 找回密码凭证的 intent extra 键 */
    public static final String forgetPasswordToken = "forgetPasswordToken";

    public static String token = "";
    public static String merchantId = "";
    public static String walletId = "";
    public static String requestId = "";
    public static String deviceNo = "";

    public static String key = "";
    public static String publicKey = "";
    public static String storePath = "";

    /** 余额、金额均以分为单位 */
    public static String balance = "";
    public static String amount = "";
    public static String REALNAME = "";
    public static String idCardNoDesc = "";
    public static String mobileDesc = "";

    public static String baseUrl = "https://webox.samplepay.example/";
    public static String h5Url = "https://merchant.samplepay.example/webox/agreement/privacyPolicy.html";
    public static String serviceAgreementUrl = "https://merchant.samplepay.example/webox/agreement/serviceAgreement.html";

    public static String buttonColor = "#4b89ff";
    public static String toolBarColor = "#4b89ff";
    public static boolean isRandomKeyboard = false;
    public static boolean isOnlySupportBalance = false;
    public static ArrayList<String> sourceList = new ArrayList<>();
    public static int biopsy = 0;
}
