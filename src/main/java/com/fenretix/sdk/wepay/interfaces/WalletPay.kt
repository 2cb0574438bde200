/*
 * Runs a wallet payment flow inside a host app as a single shared object. init keeps a weak
 * reference to the host activity and configures the HTTP client. evoke checks its arguments, shows
 * a loading dialog and asks for storage permission; on grant, initKey loads the device
 * certificate's private key, then validateAndQueryInfo checks the token and reads wallet data.
 * From the server's answer, passHandle opens a certificate, identity, liveness or password screen,
 * or the cashier dialog, which sends the six-digit password through one payment call and reports
 * every outcome to WalletPayCallback. State lives in mutable fields and the global Constants, so
 * init must precede evoke, and initWallet resets the per-session values on each run.
 */
package com.fenretix.sdk.wepay.interfaces

import app.common.util.codec.text.binary.ImageDecryptor
import android.Manifest
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.fenretix.crypt.core.java.utils.Base64
import com.fenretix.crypt.core.java.utils.Md5Util
import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.net.api.WepayApi
import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.net.bean.AuthTypeName
import com.fenretix.sdk.wepay.net.bean.Beans
import com.fenretix.sdk.wepay.net.bean.Card
import com.fenretix.sdk.wepay.net.bean.CardType
import com.fenretix.sdk.wepay.net.bean.DepositStatus
import com.fenretix.sdk.wepay.net.bean.ErrorCode
import com.fenretix.sdk.wepay.net.bean.RequestBean
import com.fenretix.sdk.wepay.net.bean.RequestInfoBean
import com.fenretix.sdk.wepay.net.bean.Status
import com.fenretix.sdk.wepay.net.bean.TransferPaytype
import com.fenretix.sdk.wepay.net.client.RetrofitClient
import com.fenretix.sdk.wepay.net.exception.ResultException
import com.fenretix.sdk.wepay.net.rxjava.ExternalFlowable
import com.fenretix.sdk.wepay.ui.activity.AuthenticationActivity
import com.fenretix.sdk.wepay.ui.activity.BankCardActivity
import com.fenretix.sdk.wepay.ui.activity.CertificateActivity
import com.fenretix.sdk.wepay.ui.activity.CheckPwdActivity
import com.fenretix.sdk.wepay.ui.activity.FaceActivity
import com.fenretix.sdk.wepay.ui.activity.FindPasswordActivity
import com.fenretix.sdk.wepay.ui.activity.H5Activity
import com.fenretix.sdk.wepay.ui.activity.HtcjActivity
import com.fenretix.sdk.wepay.ui.activity.SetPwdActivity
import com.fenretix.sdk.wepay.ui.activity.SettingActivity
import com.fenretix.sdk.wepay.ui.adapter.ChooseCardRlAdapter
import com.fenretix.sdk.wepay.ui.view.dialog.Alert2ChooseDialog
import com.fenretix.sdk.wepay.ui.view.dialog.LoadingDialog
import com.fenretix.sdk.wepay.ui.view.keyboard.KeyboardView
import com.fenretix.sdk.wepay.ui.view.keyboard.PasswordEditText
import com.fenretix.sdk.wepay.utlis.LogUtil
import com.fenretix.sdk.wepay.utlis.SHA256Utils
import com.fenretix.sdk.wepay.utlis.SystemUtils
import com.fenretix.sdk.wepay.utlis.getScreenHeight
import com.fenretix.sdk.wepay.utlis.getScreenWidth
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.security.Key
import java.security.KeyStore
import java.security.PrivateKey
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Enumeration
import java.util.HashMap
import java.util.Locale

/**
 * Holds one session at a time: each evoke overwrites the identifiers, card list and dialog fields,
 * so two overlapping flows would share and overwrite the same state.
 */
class WalletPay private constructor() {

    companion object {
        /**
         * Delay in milliseconds that toFindPassword waits before it reloads the card list and
         * rebuilds the cashier dialog.
         */
        internal const val DELAYED_SHOW_PAY_DIALOG_TIME = 500L
        /**
         * Shared instance; destroy sets it to null, so the next getInstance builds a new object
         * whose fields start again from their declared defaults.
         */
        private var INSTANCE: WalletPay? = null

        /**
         * Builds the instance lazily when INSTANCE is null and returns it; every caller in this
         * file, including the WalletPayCallback default method, reaches the same object through
         * here.
         */
        fun getInstance(): WalletPay {
            if (INSTANCE == null) {
                synchronized(WalletPay::class.java) {
                    INSTANCE = WalletPay()
                }
            }
            return INSTANCE!!
        }
    }

    /**
     * Weak, so the long-lived singleton does not keep the host activity alive; get() returns null
     * once the activity is collected or releaseActivity clears it. Reading this lateinit before
     * init throws UninitializedPropertyAccessException, and call sites that apply !! to get()
     * require the activity to still be reachable.
     */
    internal lateinit var mActivity: WeakReference<Activity>
    @JvmField
    var walletPayCallback: WalletPayCallback? = null
    /**
     * Optional; in this file it only receives the mismatch details when a value-added token check
     * returns a different business code or wallet id.
     */
    var logCallback: LogCallback? = null
    /**
     * Replaced on every evoke (null when omitted); it is told about token-check failures and
     * app-pay failures in addition to walletPayCallback.
     */
    internal var mServicePayCallback:ServicePayCallback? = null
    /**
     * Remark of the online-pay order, used as the cashier title for ONLINEPAY; when empty the
     * dialog shows a default title.
     */
    private var productInfo:String = ""
    /**
     * Remark of the app-pay order, used as the cashier title for APP_PAY. initWallet clears
     * productInfo but not this field, so a remark stays here until a later response brings a new
     * non-empty one.
     */
    private var appPayOrderInfo:String = ""
    var merchantId: String? = null
    var walletId: String? = null
    var token: String? = null
    var requestId: String? = null
    var source: String? = null
    /**
     * Withdrawal fee in the smallest currency unit, copied from the response's withholdingOrder;
     * the cashier divides it by 100 and shows it only for WITHHOLDING when it is positive.
     */
    private var feeAmount:Double = 0.0
    /**
     * Code that AuthTypeName gives for the source; evoke sets it and it is used in timing log
     * texts and as the H5 page title.
     */
    private var sourceName:String = ""
    /**
     * Loading dialog bound to one activity. evoke replaces it, showLoadingDialog creates it when
     * null, and transfer sets it to null so the next show builds a fresh one.
     */
    private var mDialog: LoadingDialog? = null
    /**
     * Current cashier dialog; showPayDialog dismisses and replaces it, and payment results dismiss
     * it.
     */
    private var mOptionAd: AlertDialog? = null
    /**
     * Card chooser dialog shown on top of the cashier; it is dismissed whenever the cashier is
     * rebuilt or a payment result arrives.
     */
    private var mOptionAd1: AlertDialog? = null
    private var checkPwdDialog: AlertDialog? = null
    /**
     * Millisecond timestamp taken by evoke; the elapsed times in the logs are measured from it,
     * and it is passed as startTime to the settings and card list screens.
     */
    var start: Long = 0
    /**
     * The timing texts below are filled by each stage and joined in this order by getEvokeTime;
     * any stage that has not run leaves an empty line.
     */
    private var validateTokenTimeText:String = ""
    private var authSourceTimeText:String = ""
    private var walletQueryTimeText:String = ""
    private var cardListTimeText:String = ""
    private var payDialogTimeText:String = ""
    /**
     * Optional code passed to evoke. When it is non-empty and AuthTypeName maps it to a non-empty
     * code, the cancel paths of both password dialogs report it instead of the current business
     * code.
     */
    private  var  mCheckPwdAuthType:String = ""
    /**
     * Id of the selected bank card, sent with every payment request; it is empty when paying from
     * the balance and is cleared at the start of each showPayDialog.
     */
    internal var  bindCardId: String? = ""
    private var phoneNumber = ""
    /**
     * Label of the selected payment method shown in the cashier; when it is empty the cashier
     * offers the add-card link instead of a card.
     */
    var payCard = ""
    private var imageUrl = ""
    /**
     * True only when the server reports availBankCardType "ALL". showPayDialog forces it to false
     * for recharge, withdrawal, transfer and red packets, and toAddCard forwards it to the
     * add-card screen.
     */
    private var isSupportCredit = false
    /**
     * When true the cashier preselects the BALANCE entry and hides the chooser; it is set from the
     * server's paymentModel or from setOnlySupportBalance plus the source list.
     */
    private var isOnlySupportBalance = false
    /**
     * Payment options from the server, including an entry of type BALANCE. The chooser adapter
     * gets this same list object, so the balance label written into its entry appears there too.
     */
    private var cardList = ArrayList<Card>()
    /**
     * Sent with transfer, red-packet, app-pay and online-pay requests; deposit and withdraw
     * requests are built without it.
     */
    var paymentModel: String = TransferPaytype.BANK_CARD
    /**
     * Index in cardList of the preselected option, passed to the chooser as its current position;
     * getAllCardList resets it to 0 before rebuilding the cashier.
     */
    var mPosition = 0

    /**
     * Pushes fixed request settings into RetrofitClient. It reads mActivity for the context, so it
     * can only run after init has assigned the weak reference.
     */
    private fun initRetrofitClient() {

        RetrofitClient.setAPI_VERSION("1.0")
        RetrofitClient.setAPPNAME("Loan")
        val requestInfoBean = RequestInfoBean()
        requestInfoBean.API_VERSION = "1.0"
        // With the version "1.0" the format yields an Accept value with "-v1.0" in it; it must
        // match the API_VERSION set above.
        val accept = String.format("application/vnd.examplecorp.-v%s+json", "1.0")

        requestInfoBean.ACCEPT = accept

        requestInfoBean.HOLDER_CODE = "CF"

        requestInfoBean.DEBUG = false
        requestInfoBean.DEFUALT_TIMEOUT = 60
        requestInfoBean.WRITE_TIMEOUT = 60
        requestInfoBean.READ_TIMEOUT = 60
        // Captures Constants.baseUrl as it is now; because the bean keeps this string, a later
        // setEnvironment does not change the value stored here, so setEnvironment belongs before
        // init.
        requestInfoBean.BASE_URL = Constants.baseUrl
        requestInfoBean.FLAVOR = "dev"
        // Sends only the language part of the default locale, for example "zh" for a zh_CN device.
        val l = Locale.getDefault()
        val language = l.language
        requestInfoBean.ACCEPT_LANGUAGE = language
        requestInfoBean.context = mActivity.get()
        RetrofitClient.setRequestInfoBean(requestInfoBean)
    }

    /**
     * Runs once storage permission is granted. It resets the session, loads the private key if
     * none is cached, and either opens certificate installation or continues to the token check.
     */
    private fun initKey() {
        initWallet(merchantId, walletId, requestId, token)
        // Constants.key stays cached across evokes in the same process until destroy or deleteCer
        // clears it, so the keystore file is normally read only on the first run.
        if (TextUtils.isEmpty(Constants.key)) {
            // initFile must run after initWallet, because the file path is built from the walletId
            // and device number that initWallet has just stored.
            initFile()
            Constants.key = getPrivateKey(Constants.storePath)
        }
        // Still empty when the file is new and empty, the password does not open it, or it has no
        // private key, because getPrivateKey turns every failure into "".
        if (TextUtils.isEmpty(Constants.key)) {
            hideLoadingDialog()
            if (mActivity.get() == null) {
                return
            }
            // The certificate screen receives the current source as businessCode, so that flow can
            // continue with the original business after installation.
            val intent = Intent(mActivity.get()?.applicationContext,CertificateActivity::class.java)
                    .putExtra("toolBarTitle", "安装数字证书")
                    .putExtra("tokenId",token)
            mActivity.get()?.startActivity(
                    intent.putExtra("currentBusinessCode", "VERIFY_CERT")
                            .putExtra("businessCode",source)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            // Stops here; the token check only runs on a later evoke once a key is present.
            return
        }
        LogUtil.d("调起SDK" + sourceName + "业务的证书的检查时间:" + (System.currentTimeMillis() - start))
        // token was set by evoke before the permission request, so on this path it is non-null.
        validateAndQueryInfo(token!!,source)
    }

    /**
     * @fun 使用前必须先调用的方法
     */
    fun init(activity: Activity) {
        // Must be called before evoke and before any call that reads mActivity; only a weak
        // reference is kept, so the caller owns the activity's lifetime.
        this.mActivity = WeakReference(activity)
        initRetrofitClient()
    }

    /**
     * @fun 初始化参数配置并调起业务
     * @param token 当前业务的token
     * @param source 调起sdk时传入的业务code
     * @param requestId 请求流水号
     */
    @JvmOverloads
    fun evoke(merchantId: String, walletId: String, token: String, source: String
              , requestId: String = "", checkPwdAuthType: String = "",servicePayCallback: ServicePayCallback? = null) {
        // The checks run in this order and each failure throws ExceptionInInitializerError with a
        // message, so a bad argument stops evoke before any state is changed.
        if (TextUtils.isEmpty(source)){
            throw ExceptionInInitializerError("钱包初始化失败,检查你设置的差数是否正确")
        }
        // source must be accepted by AuthTypeName.valueOf and map to a non-empty code; that code
        // becomes sourceName for the logs and page titles.
        if (TextUtils.isEmpty(AuthTypeName.valueOf(source).getCode())){
            throw ExceptionInInitializerError("钱包初始化失败,检查你设置的差数是否正确")
        }else{
            sourceName = AuthTypeName.valueOf(source).getCode()
        }
        if (mActivity == null){
            throw ExceptionInInitializerError("钱包初始化失败,检查你设置的差数是否正确")
        }
        // walletPayCallback is required because every later result, including cancellation, is
        // reported only through it.
        if (walletPayCallback == null){
            throw ExceptionInInitializerError("钱包初始化失败,检查你设置的差数是否正确")
        }
        if (TextUtils.isEmpty(merchantId)){
            throw ExceptionInInitializerError("钱包初始化失败,商户编号不能为空")
        }
        if (TextUtils.isEmpty(walletId)){
            throw ExceptionInInitializerError("钱包初始化失败,钱包id不能为空")
        }
        if (TextUtils.isEmpty(token)){
            throw ExceptionInInitializerError("钱包初始化失败,token不能为空")
        }
        // From here on the session fields are overwritten, replacing whatever a previous evoke
        // left behind.
        mServicePayCallback = servicePayCallback
        mCheckPwdAuthType = checkPwdAuthType
        start = System.currentTimeMillis()
        LogUtil.d("调起SDK" + sourceName + "业务的开始时间:" + start)
        // A new loading dialog bound to the current activity replaces any earlier one, which may
        // belong to an activity that no longer exists.
        mDialog = LoadingDialog(mActivity.get())
        this.merchantId = merchantId
        this.walletId = walletId
        this.token = token
        this.source = source
        this.requestId = requestId
        // The loading dialog stays visible through the permission request; the denial handler and
        // every later result path hide it.
        showLoadingDialog(mActivity.get()!!)
        // The flow continues asynchronously: the permission library calls initKey on grant, so
        // evoke returns before the certificate or the token is checked.
        getPermission(mActivity.get()!!)
        LogUtil.d("调起SDK" + sourceName + "业务的证书的检查时间:" + (System.currentTimeMillis() - start))
    }

    /**
     * @fun 检查证书
     * @param merchantId 商户编号
     * @param walletId 钱包ID
     */
    fun checkCertificate(merchantId: String, walletId: String, requestId:String = "",token:String = "") {
        // Also resets the session fields and card list, so a certificate check between payments
        // discards any cashier state.
        initWallet(merchantId, walletId, requestId, token)
        // Same key loading as initKey, but on success it only reports VERIFY_CERT SUCCESS and does
        // not continue to the token check.
        if (TextUtils.isEmpty(Constants.key)) {
            initFile()
            Constants.key = getPrivateKey(Constants.storePath)
        }
        if (TextUtils.isEmpty(Constants.key)) {
            hideLoadingDialog()
            if (mActivity.get() == null) {
                return
            }
            // With no key the install screen gets VERIFY_CERT as both current and next code, so
            // that flow ends after installation instead of resuming a business.
            mActivity.get()?.startActivity(Intent(mActivity.get()?.applicationContext,CertificateActivity::class.java)
                    .putExtra("toolBarTitle", "安装数字证书")
                    .putExtra("currentBusinessCode", "VERIFY_CERT")
                    .putExtra("businessCode","VERIFY_CERT")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }else{
            walletPayCallback?.callback(AuthType.VERIFY_CERT, Status.SUCCESS, "")
        }
    }

    /**
     * JvmOverloads gives Java callers overloads for the defaulted requestId and token. The
     * mActivity parameter shadows the field, so the permission request uses the activity passed
     * here.
     */
    @JvmOverloads
    fun getPermissionCheckCer(mActivity: Activity, merchantId: String, walletId: String, requestId:String = "", token:String = "") {
        AndPermission.with(mActivity)
                .permission(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
                .onGranted(object : Action {
                    override fun onAction(permissions: List<String>) {
                        // Only after the storage permissions are granted, since checkCertificate
                        // reads the keystore from external storage.
                        checkCertificate(merchantId, walletId, requestId, token)
                    }
                })
                .onDenied(object : Action {
                    override fun onAction(permissions: List<String>) {
                        // On denial a toast is shown and loading is hidden; no callback is made,
                        // so the host gets no result for this check.
                        Toast.makeText(mActivity.applicationContext, "存储权限被禁止，被禁止的功能将无法使用，请去设置中打开该权限", Toast.LENGTH_SHORT).show()
                        hideLoadingDialog()
                        // When the user has chosen never to be asked again, the app's permission
                        // settings screen is opened instead.
                        if (AndPermission.hasAlwaysDeniedPermission(mActivity.applicationContext, arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))) {
                            AndPermission.permissionSetting(mActivity.applicationContext).execute()
                        }
                    }
                }).start()
    }

    /**
     * Routes one step of the flow by business code to a screen or dialog. A code with no branch
     * does nothing; the caller has already hidden the loading dialog.
     */
    private fun passHandle(token: String?, businessCode: String?, isPassword:Boolean = true,nextBusinessCode:String? = "",businessUrl: String? = "",openId:String? = ""){
        when (businessCode) {
            // isPassword and the next code are carried to the certificate screen so it can decide
            // what follows installation.
            AuthType.VERIFY_CERT -> {
                mActivity.get()?.startActivity(Intent(mActivity.get()?.applicationContext,CertificateActivity::class.java)
                        .putExtra("toolBarTitle", "安装数字证书")
                        .putExtra("currentBusinessCode", AuthType.VERIFY_CERT)
                        .putExtra("businessCode",nextBusinessCode)
                        .putExtra("isPassword",isPassword)
                        .putExtra("tokenId",token)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            // First-time password setup; the next code, for example TRANSFER, tells that screen
            // which business to resume afterwards.
            AuthType.FIRSTSET_PASSWORD -> {
                mActivity.get()?.startActivity(Intent(mActivity.get()?.applicationContext,SetPwdActivity::class.java)
                        .putExtra("businessCode", nextBusinessCode)
                        .putExtra("isFirstSetPwd", true)
                        .putExtra("tokenId", token)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            AuthType.ACCESS_SAFETY -> {
                mActivity.get()?.startActivity(Intent(mActivity.get()?.applicationContext,SettingActivity::class.java)
                        .putExtra("startTime",start)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            AuthType.ACCESS_CARDlIST -> mActivity.get()?.startActivity(Intent(mActivity.get()?.applicationContext,BankCardActivity::class.java)
                    .putExtra("startTime",start)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            // Password-only check: opens the six-digit dialog whose result is sent to checkPwd.
            AuthType.VALIDATE_PASSWORD -> showCheckPwdDialog(businessCode)
            // Opens the page at businessUrl and reports SUCCESS at once with the source code, so
            // success here means the page was opened, not that anything inside it finished.
            AuthType.VALUE_ADDED -> {
                mActivity.get()?.startActivity(Intent(mActivity.get()?.applicationContext,H5Activity::class.java)
                    .putExtra("toolBarTitle", sourceName)
                    .putExtra("url", businessUrl))
                walletPayCallback?.callback(source, Status.SUCCESS, "")
            }

            // All payment codes share the cashier dialog; showPayDialog picks the title, the
            // request and the fee display from the code.
            AuthType.RECHARGE, AuthType.APP_PAY
                , AuthType.TRANSFER, AuthType.WITHHOLDING
                , AuthType.ONLINEPAY,AuthType.REDPACKET -> showPayDialog(businessCode)
        }
    }

    /**
     * 设置按钮和标题栏的颜色
     */
    fun setColor(buttonColor:String,toolBarColor:String){
        // Writes the colors into Constants, where the SDK's screens read them; it affects screens
        // opened after the call.
        Constants.buttonColor = buttonColor
        Constants.toolBarColor = toolBarColor
    }

    /**
     * When the flag is true and sourceList contains the evoked source, validateAndQueryInfo sets
     * isOnlySupportBalance and the cashier offers only the balance.
     */
    fun setOnlySupportBalance(isOnlySupportBalance: Boolean,sourceList: ArrayList<String>){
        Constants.isOnlySupportBalance = isOnlySupportBalance
        Constants.sourceList = sourceList
    }

    /**
     * 设置是否使用随机键盘
     */
    fun setIsRandomKeyboard(isRandomKeyboard: Boolean){
        // Read by the cashier's forget-password link: true goes straight to toFindPassword, false
        // shows the retry/forgot dialog first.
        Constants.isRandomKeyboard = isRandomKeyboard
    }

    /**
     * goLiveDetect opens FaceActivity when this is 0 and HtcjActivity for any other value.
     */
    fun setBiopsy(biopsy:Int){
        Constants.biopsy = biopsy
    }

    /**
     * 校验token并查询钱包信息
     */
    fun validateAndQueryInfo(token: String, source: String?, nextBusinessCode:String = "") {
        // A service is created on every call from the current activity's application context, so
        // the activity must still exist here.
        val api = RetrofitClient.getInstance().create(mActivity.get()!!.applicationContext, WepayApi::class.java)
        mActivity.get()?.run {
            showLoadingDialog(this)
        }
        // This local start shadows the field, so the logged time covers only this request, not the
        // time since evoke.
        val start = System.currentTimeMillis()
        // Value-added services use a separate endpoint that returns the business type, wallet id
        // and page URL instead of payment data.
        if (AuthType.VALUE_ADDED == source) {
            api.serviceValidateToken(RequestBean.ValidateToken(token))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { result: Beans.ValidateTokenResult ->
                        validateTokenTimeText = sourceName + "业务的验证token网络请求时间:" + (System.currentTimeMillis() - start)
                        LogUtil.d(validateTokenTimeText)
                        // The server's business type must equal the source and its wallet id must
                        // equal the one given to evoke; either mismatch fails with the same
                        // message and details go to logCallback.
                        if (result.businessType != source) {
                            hideLoadingDialog()
                            if (logCallback != null){
                                logCallback!!.log("客户端传入的业务code:$source" + "服务端返回的业务code:" + result.businessType)
                            }
                            walletPayCallback?.callback(source, Status.FAIL, "授权失败")
                        } else if (result.walletId != walletId) {
                            if (logCallback != null){
                                logCallback!!.log("客户端传入的钱包Id:$walletId" +"服务端返回的钱包Id:" + result.walletId)
                            }
                            hideLoadingDialog()
                            walletPayCallback?.callback(source, Status.FAIL, "授权失败")
                        } else {
                            hideLoadingDialog()
                            // Opens the page at the URL returned by the server; openId is passed
                            // to passHandle as well.
                            passHandle(token, source,true, "",result.businessUrl,result.openId)
                        }
                    }, object : ExternalFlowable(mActivity.get()!!) {
                        // This handler overrides accept without calling super, then hides loading
                        // and reports the exception message.
                        override fun accept(e: Throwable) {
                            hideLoadingDialog()
                            walletPayCallback?.callback(source, Status.FAIL, e.message)
                        }
                    })
        } else {
            // All other codes use the combined endpoint, whose response carries the amount, wallet
            // details, auth items, cards and order remarks.
            api.validateAndQueryInfo(RequestBean.ValidateToken(token))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { result: Beans.ValidateAndQueryInfoResult ->
                        hideLoadingDialog()
                        validateTokenTimeText = sourceName + "业务的验证token网络请求时间:" + (System.currentTimeMillis() - start)
                        LogUtil.d(validateTokenTimeText)
                        // Amount as a string in the smallest currency unit; showPayDialog later
                        // divides it by 100 for display.
                        Constants.amount = result.amount
                        if (result.onlinePayOrder != null && !TextUtils.isEmpty(result.onlinePayOrder.remark)){
                            productInfo = result.onlinePayOrder.remark
                        }
                        if (result.appPayOrder != null && !TextUtils.isEmpty(result.appPayOrder.remark)){
                            appPayOrderInfo = result.appPayOrder.remark
                        }
                        // The next code defaults to the evoked source; a non-empty
                        // nextBusinessCode from the caller replaces it.
                        var businessCodeNext = source
                        val hasPassword = result.hasPassword
                        // Balance-only applies when the server says BALANCE, or when the host
                        // enabled it for this source with setOnlySupportBalance.
                        if ("BALANCE" == result.paymentModel || (Constants.isOnlySupportBalance && Constants.sourceList.contains(source))) {
                            isOnlySupportBalance = true
                        }
                        // 第一次设置密码
                        val currentBusinessCode: String? = if (!hasPassword) AuthType.FIRSTSET_PASSWORD else source
                        if (!TextUtils.isEmpty(nextBusinessCode)){
                            businessCodeNext = nextBusinessCode
                        }
                        //钱包信息
                        if (result.wallet != null) {
                            Constants.REALNAME = result.wallet.nameDesc
                            Constants.idCardNoDesc = result.wallet.idCardNoDesc
                            Constants.mobileDesc = result.wallet.mobileDesc
                            // An empty balance becomes "0.00", so the cashier's BigDecimal parse
                            // of Constants.balance gets a number.
                            if (TextUtils.isEmpty(result.wallet.balance)){
                                Constants.balance = "0.00"
                            }else{
                                Constants.balance = result.wallet.balance
                            }
                        }
                        //如果需要证书或者实名，直接跳转
                        if (result.authItems != null && result.authItems.size != 0) {
                            // Used as a set, so a repeated item in the list counts once.
                            val authItemMap = HashMap<String, String>()
                            for (authItem in result.authItems) {
                                authItemMap[authItem] = authItem
                            }
                            // Identity verification comes first; whether liveness is also pending
                            // is passed along so that screen can chain to it.
                            if (authItemMap.containsKey("AUTH_USER")) { //实名
                                val lifeDetection = authItemMap.containsKey("AUTH_PERSON")
                                goAuth(token, businessCodeNext, currentBusinessCode, lifeDetection, hasPassword)
                                return@Consumer
                            }
                            // Only liveness is pending here, because the identity case has already
                            // returned.
                            if (authItemMap.containsKey("AUTH_PERSON")) { //活体
                                goLiveDetect(token, businessCodeNext, currentBusinessCode, hasPassword)
                                return@Consumer
                            }
                            // Any other auth item, for example a certificate requirement, is
                            // routed by the current code with the next code attached.
                            passHandle(token, currentBusinessCode!!, hasPassword, businessCodeNext!!)
                            return@Consumer
                        }
                        //如果没有需要授权的数据，直接跳转到下一步，无密码直接设置密码

                        if (result.bindCards != null && result.bindCards.size > 0) {
                            cardList = result.bindCards
                        }

                        if (result.withholdingOrder != null && result.withholdingOrder.feeAmount != null) {
                            // Goes through BigDecimal to turn the server's fee string into a
                            // Double in the smallest unit.
                            feeAmount = BigDecimal(result.withholdingOrder.feeAmount).toDouble()
                        }
                        isSupportCredit = "ALL" == result.availBankCardType
                        //获取后所有卡信息，再进入相应的业务页面
                        passHandle(token, currentBusinessCode, hasPassword, businessCodeNext)

                    }, object : ExternalFlowable(mActivity.get()!!) {
                        override fun accept(e: Throwable) {
                            // Server code EJ0000801 deletes the local certificate and clears
                            // Constants.key; on the next evoke initFile creates an empty file,
                            // getPrivateKey returns "" and certificate installation is shown.
                            if (e is ResultException){
                                if ("EJ0000801".equals(e.code)){
                                    deleteCer(mActivity.get()?.applicationContext!!, merchantId!!, walletId!!)
                                }
                            }
                            // Both callbacks get the failure, since the host may be listening on
                            // either.
                            hideLoadingDialog()
                            walletPayCallback?.callback(source, Status.FAIL, e.message)
                            mServicePayCallback?.callback(source, Status.FAIL, e.message)
                        }
                    })
        }
    }

    /**
     * Opens the liveness screen chosen by Constants.biopsy; code is the business to resume and
     * businessCode is the current step. It starts from the activity itself, so no new-task flag is
     * added.
     */
    private fun goLiveDetect(token: String?, code: String?, businessCode:String?,isPassword:Boolean) {
        val c = if (Constants.biopsy == 0) FaceActivity::class.java else HtcjActivity::class.java
        mActivity.get()?.run {
            startActivity(Intent(mActivity.get()?.applicationContext,c)
                    .putExtra("tokenId", token)
                    .putExtra("toolBarTitle", "活体认证")
                    .putExtra("businessCode", code)
                    .putExtra("currentBusinessCode", businessCode)
                    .putExtra("isPassword", isPassword))
        }

    }

    /**
     * Opens identity verification; isLiveDetect tells that screen whether liveness is still needed
     * after it.
     */
    private fun goAuth(token: String?, code: String?, businessCode: String?,isLiveDetect:Boolean,isPassword:Boolean) {
        mActivity.get()?.run {
            startActivity(Intent(mActivity.get()?.applicationContext,AuthenticationActivity::class.java)
                    .putExtra("tokenId", token)
                    .putExtra("toolBarTitle", "身份认证")
                    .putExtra("businessCode", code)
                    .putExtra("currentBusinessCode", businessCode)
                    .putExtra("isPassword", isPassword)
                    .putExtra("isLiveDetect", isLiveDetect))
        }
    }

    /**
     * The parameter shadows the field. It skips a destroyed activity, creates the dialog once, and
     * shows it only if it is not already showing, so repeated calls don't stack dialogs.
     */
    private fun showLoadingDialog(mActivity: Activity?) {
        if (mActivity == null || mActivity.isDestroyed) {
            return
        }
        if (mDialog == null) {
            mDialog = LoadingDialog(mActivity)
        }
        if (mDialog == null) {
            return
        }
        if (!mDialog!!.isShowing) {
            mDialog!!.show()
        }
    }

    internal fun hideLoadingDialog() {
        // Returns when the activity is gone or destroyed: if get() is null the expression is null,
        // null != false is true, and the method stops.
        if (mActivity.get()?.isDestroyed != false) {
            return
        }
        if (mDialog == null) {
            return
        }
        if (mDialog!!.isShowing) {
            mDialog!!.dismiss()
        }
    }

    /**
     * Builds a new cashier dialog on every call; switchPayModelList opens the card chooser right
     * after building it.
     */
    private fun showPayDialog(businessCode: String?,switchPayModelList:Boolean = false) {
        // Cleared first so a previous selection is never sent; the preselection loop below sets it
        // again when a bank card is chosen.
        bindCardId = ""
        mOptionAd?.dismiss()
        mOptionAd1?.dismiss()
        mOptionAd = AlertDialog.Builder(mActivity.get()!!).create()
        // 点击空白处不消失
        mOptionAd?.run {
            // The listener goes on the loading dialog's decor view and hides the navigation bar
            // again whenever system UI visibility changes; API 19 and above use immersive sticky
            // mode.
            if (mDialog != null) {
                if (mDialog!!.window != null) {
                    if (mDialog!!.window!!.decorView != null) {
                        mDialog!!.window!!.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                            val uiOptions: Int = if (android.os.Build.VERSION.SDK_INT >= 19) {
                                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                            } else {
                                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        or View.SYSTEM_UI_FLAG_LOW_PROFILE
                                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                            }
                            mDialog!!.window!!.decorView.systemUiVisibility = uiOptions
                        }
                    }
                }
            }
            // show() runs before the window is configured; the content view set below then
            // replaces the alert dialog's own layout.
            show()
            // Tracks the entered digits in parallel with the keyboard text; the dismiss listener
            // clears it.
            val passwordInputs = ArrayList<String>()
            val window = window
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            window.setWindowAnimations(R.style.BottomAnimDialogStyle)
            window.setGravity(Gravity.CENTER)
            val contentView = View.inflate(mActivity.get(), R.layout.dialog_pay, null)
            window.setContentView(contentView)
            // Touching outside does not close the cashier; only the close button, the back key or
            // a result does.
            setCanceledOnTouchOutside(false)
            // Measured from the evoke timestamp, so it covers every step up to the cashier
            // opening.
            payDialogTimeText = "SDK调起" + sourceName + "业务到收银台总共用的时间:" + (System.currentTimeMillis() - start)
            LogUtil.d(payDialogTimeText)
            val amount = window.findViewById<TextView>(R.id.amount)
            val iv_card = window.findViewById<ImageView>(R.id.iv_card)
            val bank_num = window.findViewById<TextView>(R.id.bank_num)
            val type = window.findViewById<TextView>(R.id.type)
            val payText = window.findViewById<TextView>(R.id.payText)
            val tv_fee = window.findViewById<TextView>(R.id.tv_fee)

            // The fee row appears only for withdrawal with a positive fee. For feeAmount 150.0,
            // setScale(2) gives 150.00, divided by 100 the text is "¥  1.50".
            if (AuthType.WITHHOLDING == businessCode) {
                if (BigDecimal(feeAmount).setScale(2).toDouble() > 0.00) {
                    window.findViewById<View>(R.id.rl_fee).visibility = View.VISIBLE
                    val df = DecimalFormat("0.00")
                    tv_fee.text = "¥  " + df.format(BigDecimal(feeAmount).setScale(2).toDouble() / 100)
                }
            } else {
                window.findViewById<View>(R.id.rl_fee).visibility = View.GONE
            }

            // Cancel reports one code: mCheckPwdAuthType when it is set and has a code; otherwise
            // the source when its code is non-empty, else the dialog's business code. With no auth
            // type and source TRANSFER, the callback gets TRANSFER with FAIL.
            window.findViewById<ImageButton>(R.id.ibtn_close1).setOnClickListener {
                if (!TextUtils.isEmpty(mCheckPwdAuthType)){
                    if (!TextUtils.isEmpty(AuthTypeName.valueOf(mCheckPwdAuthType).getCode())) {
                        walletPayCallback?.callback(mCheckPwdAuthType, Status.FAIL, "当前业务取消支付")
                    }else{
                        walletPayCallback?.callback(businessCode, Status.FAIL, "当前业务取消支付")
                    }
                }else{
                    if (TextUtils.isEmpty(AuthTypeName.valueOf(source!!).getCode())) {
                        walletPayCallback?.callback(businessCode, Status.FAIL,"当前业务取消支付")
                    }else{
                        walletPayCallback?.callback(source, Status.FAIL, "当前业务取消支付")
                    }
                }
                dismiss()
            }
            // Handles back only on key-up, with the same cancel reporting; returning true consumes
            // the event, so the dialog's default back handling does not run as well.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    if (!TextUtils.isEmpty(mCheckPwdAuthType)){
                        if (!TextUtils.isEmpty(AuthTypeName.valueOf(mCheckPwdAuthType).getCode())) {
                            walletPayCallback?.callback(mCheckPwdAuthType, Status.FAIL, "当前业务取消支付")
                        }else{
                            walletPayCallback?.callback(businessCode, Status.FAIL, "当前业务取消支付")
                        }
                    }else{
                        if (TextUtils.isEmpty(AuthTypeName.valueOf(source!!).getCode())) {
                            walletPayCallback?.callback(businessCode, Status.FAIL,"当前业务取消支付")
                        }else{
                            walletPayCallback?.callback(source, Status.FAIL, "当前业务取消支付")
                        }
                    }
                    dismiss()
                    return@setOnKeyListener true
                }
                false
            }

            // Sets the title by code. Recharge, withdrawal, transfer and red packets force
            // isSupportCredit off, which the add-card screen then receives; app pay and online pay
            // keep the server's value.
            when (businessCode) {
                AuthType.RECHARGE -> {
                    isSupportCredit = false
                    type.text = "充值"
                }
                AuthType.WITHHOLDING -> {
                    isSupportCredit = false
                    type.text = "提现"
                }
                AuthType.TRANSFER -> {
                    isSupportCredit = false
                    type.text = "转账"
                }
                AuthType.REDPACKET -> {
                    isSupportCredit = false
                    type.text = "红包"
                }
                AuthType.APP_PAY -> type.text = if (TextUtils.isEmpty(appPayOrderInfo)) "服务号支付" else appPayOrderInfo

                AuthType.ONLINEPAY -> type.text = if (TextUtils.isEmpty(productInfo)) "订单支付" else productInfo

                else -> {
                    type.text = "充值"
                }
            }

            // Withdrawal labels the selected card as the card that receives the money; every other
            // code labels it as the payment method.
            if (AuthType.WITHHOLDING == businessCode) {
                payText.text = "到账银行卡"
            } else {
                payText.text = "支付方式"
            }

            val etPassword = window.findViewById<PasswordEditText>(R.id.layout_password_input_password)
            val keyboardView = window.findViewById<KeyboardView>(R.id.layout_password_keyboard)
            // Tapping the input while it is checked unchecks it and gives focus back to the custom
            // keyboard, which takes every digit.
            etPassword.setOnClickListener(View.OnClickListener {
                if (etPassword.isChecked) {
                    etPassword.setChecked(false)
                    keyboardView.requestFocus()
                    keyboardView.requestLayout()
                }
            })
            keyboardView.setOnKeyChangeListener(object : KeyboardView.OnKeyChangeListener {
                // text is the whole current entry, not one key; delete and clear remove the last
                // tracked input, and the input field mirrors text.
                override fun onChange(text: String, key: Int) {
                    if (key != KeyboardView.KEY_DELETE && key != KeyboardView.KEY_CLEAR) {
                        passwordInputs.add(text)
                    } else {
                        if (passwordInputs.size > 0) {
                            passwordInputs.removeAt(passwordInputs.size - 1)
                        }
                    }
                    etPassword.text = text
                    if (TextUtils.isEmpty(text)) {
                        return
                    }

                    // The sixth digit sends the request for the dialog's code, for example
                    // TRANSFER goes to transfer. The field is then cleared so a retry starts from
                    // no digits.
                    if (text.length == 6) {
                        if (AuthType.TRANSFER == businessCode) {
                            transfer(businessCode, text, mActivity.get()!!)
                        } else if (AuthType.RECHARGE == businessCode) {
                            deposit(businessCode, text, mActivity.get()!!)
                        } else if (AuthType.WITHHOLDING == businessCode) {
                            withdraw(businessCode, text, mActivity.get()!!)
                        }else if (AuthType.REDPACKET == businessCode) {
                            redEnvelope(businessCode, text, mActivity.get()!!)
                        }else if (AuthType.APP_PAY == businessCode) {
                            onAppPay(businessCode, text, mActivity.get()!!)
                        }else if (AuthType.ONLINEPAY == businessCode) {
                            onlinePay(businessCode, text, mActivity.get()!!)
                        }
                        etPassword.setText("")
                    }
                }
            })
            // Dismissing by any path clears the shown and tracked digits.
            setOnDismissListener {
                etPassword.text = ""
                passwordInputs.clear()
            } //清空键盘数据
            // The cashier is dismissed first. With the random keyboard it goes straight to
            // password recovery; otherwise a dialog offers retry or recovery.
            window.findViewById<TextView>(R.id.forget_password).setOnClickListener {
                dismiss()
                if (Constants.isRandomKeyboard) { //随机密码插件
                    toFindPassword(businessCode!!)
                } else {
                    findPassword(null, mActivity.get()!!, null,businessCode!!)
                }
            }
            val df = DecimalFormat("0.00")

            // Amount and balance are in the smallest unit: amount "12345" becomes 12345.00,
            // divided by 100 the text is "¥  123.45"; balance "0.00" gives "¥0.00".
            amount.text = "¥  " + df.format(BigDecimal(Constants.amount).setScale(2).toDouble() / 100)
            var payStr = "¥" + df.format(BigDecimal(Constants.balance).setScale(2).toDouble() / 100)
            // Preselects the first BALANCE entry in balance-only mode, otherwise the first usable
            // card; mPosition records its index for the chooser.
            var card: Card? = null
            for (card1 in cardList) {
                if (if (isOnlySupportBalance) CardType.BALANCE == card1.bankCardType else card1.usable) {
                    card = card1
                    mPosition = cardList.indexOf(card1)
                    break
                }
            }
            // The BALANCE entry's display name and balance are rewritten each time, so the chooser
            // shows the current balance.
            for (card2 in cardList) {
                if (CardType.BALANCE == card2.bankCardType) {
                    card2.bankName = "余额 (剩余" + payStr + ")"
                    card2.setBlance(payStr)
                    break
                }
            }
            // Balance-only mode hides the chooser control; the early return below also skips its
            // click handler.
            if (isOnlySupportBalance) { //说明不能进行选择银行卡了
                window.findViewById<View>(R.id.choose).visibility = View.INVISIBLE
            }
            // Fills the shared payment fields from the preselected option. payCard is not cleared
            // in this method, so with no preselection, or a masked number of four characters or
            // fewer, it keeps its earlier value.
            if (card != null) {
                if (CardType.BALANCE == card.bankCardType) {
                    // Balance payments send an empty card id and the BALANCE payment model.
                    paymentModel = TransferPaytype.BALANCE
                    imageUrl = card.bankLogoUrl
                    bindCardId = ""
                    payCard = "余额 (剩余" + payStr + ")"
                } else {
                    paymentModel = TransferPaytype.BANK_CARD
                    imageUrl = card.bankLogoUrl
                    bindCardId = card.id
                    if (!TextUtils.isEmpty(card.bankCardNumberDesc)) {
                        // Shows the bank name, a credit or debit suffix from bankCardType, and the
                        // last four characters: "6222********1234" gives "(1234)".
                        if (card.bankCardNumberDesc?.length!! > 4) {
                            payCard = card.bankName + (if (CardType.CREDIT_CARD == card.bankCardType) "信用卡" else "储蓄卡") + "(" +
                                    card.bankCardNumberDesc?.substring(card.bankCardNumberDesc?.length!! - 4, card.bankCardNumberDesc!!.length) + ")"
                        }
                    }
                }
            }
            // No payment method: the text becomes an add-card link. App pay uses request code 121,
            // which makes toAddCard allow credit cards; the others use 100.
            if (TextUtils.isEmpty(payCard)) {
                bank_num.text = "新增绑卡"
                bank_num.setTextColor(Color.parseColor("#4b89ff"))
                bank_num.setOnClickListener {
                    if (AuthType.APP_PAY == businessCode){
                        toAddCard(businessCode,121,false)
                    }else{
                        toAddCard(businessCode,100)
                    }
                }
            } else {
                // A card with a logo URL is loaded through ImageDecryptor; otherwise the default
                // card icon is shown.
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageDecryptor.loadImage(mActivity.get()?.applicationContext, imageUrl, iv_card)
                } else {
                    iv_card.setImageResource(R.mipmap.ic_card)
                }
                bank_num.setTextColor(Color.parseColor("#000000"))
                bank_num.text = payCard
            }
            // Balance-only mode stops here, before the chooser click and the keyboard focus are
            // set up.
            if (isOnlySupportBalance) { //说明不能进行选择银行卡了
                return
            }
            // The chooser opens only when a method was selected; with none, the add-card link is
            // the only action.
            if (!TextUtils.isEmpty(payCard)) {
                window.findViewById<View>(R.id.choose).setOnClickListener {
                    chooseCard(bank_num,contentView,iv_card,this,businessCode,mPosition)
                }
            }
            // performClick runs the chooser handler set just above, so the chooser opens with the
            // current preselection.
            if (switchPayModelList){
                window.findViewById<View>(R.id.choose).performClick()
            }
            keyboardView.requestFocus()
        }
    }



    /**
     * Red-packet payment using the selected card id, password and payment model. On success both
     * dialogs close and RedEnvelopeResultConsumer handles the result; on error super.accept runs
     * first, then loading is hidden and FAIL is reported with the exception message.
     */
    internal fun redEnvelope(businessCode: String,pwd: String, mActivity:Activity) {
        val api = RetrofitClient.getInstance().create(mActivity.applicationContext, WepayApi::class.java)
        showLoadingDialog(mActivity)
        api.redEnvelope(RequestBean.Transfer(Constants.token, bindCardId, pwd, paymentModel))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result: Beans.RedEnvelopeResult ->
                mOptionAd?.dismiss()
                mOptionAd1?.dismiss()
                RedEnvelopeResultConsumer(this, businessCode, mActivity).accept(result)
            }, object : ExternalFlowable(mActivity) {
                override fun accept(e: Throwable) {
                    super.accept(e)
                    hideLoadingDialog()
                    walletPayCallback?.callback(businessCode, Status.FAIL, e.message)
                }
            })
    }

    /**
     * App-pay confirmation. The error path calls super.accept before reading mMsg from the
     * ExternalFlowable, and reports FAIL to both callbacks.
     */
    internal fun onAppPay(businessCode: String,pwd: String, mActivity:Activity) {
        val api = RetrofitClient.getInstance().create(mActivity.applicationContext, WepayApi::class.java)
        showLoadingDialog(mActivity)
        api.onAppPayConfirm(RequestBean.Transfer(Constants.token, bindCardId, pwd, paymentModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result: Beans.AppPayResult ->
                    mOptionAd?.dismiss()
                    mOptionAd1?.dismiss()
                    AppPayResultConsumer(this, businessCode, mActivity).accept(result)
                }, object : ExternalFlowable(mActivity) {
                    override fun accept(e: Throwable) {
                        super.accept(e)
                        hideLoadingDialog()
                        walletPayCallback?.callback(businessCode, Status.FAIL, mMsg)
                        mServicePayCallback?.callback(businessCode, Status.FAIL, mMsg)
                    }
                })
    }

    /**
     * Online-pay confirmation; same request shape and dialog handling as app pay, with its result
     * passed to OnlinePayResultConsumer.
     */
    internal fun onlinePay(businessCode: String,pwd: String, mActivity:Activity) {
        val api = RetrofitClient.getInstance().create(mActivity.applicationContext, WepayApi::class.java)
        showLoadingDialog(mActivity)
        api.onlinePayConfirm(RequestBean.Transfer(Constants.token, bindCardId, pwd, paymentModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result: Beans.OlinePayResult ->
                    mOptionAd?.dismiss()
                    mOptionAd1?.dismiss()
                    OnlinePayResultConsumer(this, businessCode, mActivity).accept(result)
                }, object : ExternalFlowable(mActivity) {
                    override fun accept(e: Throwable) {
                        super.accept(e)
                        hideLoadingDialog()
                        walletPayCallback?.callback(businessCode, Status.FAIL, mMsg)
                    }
                })
    }

    /**
     * Sends token and password to the merchant password check; success closes the password dialog
     * and passes the result to CheckPwdResultConsumer, which gets the current business code.
     */
    internal fun checkPwd(currentBusinessCode: String,pwd: String, mActivity:Activity) {
        val api = RetrofitClient.getInstance().create(mActivity.applicationContext, WepayApi::class.java)
        showLoadingDialog(mActivity)
        api.validateForMerchant(RequestBean.ValidatePassword(Constants.token
                ,pwd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result: Beans.CheckPwdResult ->
                    checkPwdDialog?.dismiss()
                    CheckPwdResultConsumer(this, currentBusinessCode, mActivity).accept(result)
                }, object : ExternalFlowable(mActivity) {
                    override fun accept(e: Throwable) {
                        super.accept(e)
                        hideLoadingDialog()
                        walletPayCallback?.callback(currentBusinessCode, Status.FAIL, mMsg)
                    }
                })
    }

    /**
     * Recharge with card id and password; deposit requests carry no payment model. The cashier is
     * not dismissed here, unlike in transfer.
     */
    internal fun deposit(businessCode: String,pwd: String, mActivity:Activity) {
        val api = RetrofitClient.getInstance().create(mActivity.applicationContext, WepayApi::class.java)
        showLoadingDialog(mActivity)
        api.deposit(RequestBean.Withdraw(Constants.token, bindCardId, pwd))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { depositResult: Beans.DepositResult ->
                hideLoadingDialog()
                val alert2ChooseDialog = Alert2ChooseDialog()
                // With status SUCCESS the order status decides the result: PROCESS and SUCCESS
                // pass through with an empty message, and FAIL, CANCEL or any other value become
                // FAIL.
                if (Status.SUCCESS == depositResult.status) {
                    var s: String? = "未知异常"
                    var status = Status.FAIL
                    if (Status.FAIL == depositResult.orderStatus) {
                        // errorMessage is applied last, so it wins over cause, and both win over
                        // the default: cause "x" with an empty errorMessage gives "x".
                        s = if (!TextUtils.isEmpty(depositResult.cause)) depositResult.cause else s
                        s = if (!TextUtils.isEmpty(depositResult.errorMessage)) depositResult.errorMessage else s
                        status = Status.FAIL

                    } else if (DepositStatus.PROCESS == depositResult.orderStatus) {
                        status = DepositStatus.PROCESS
                        s = ""
                    } else if (DepositStatus.CANCEL == depositResult.orderStatus) {
                        s = if (!TextUtils.isEmpty(depositResult.cause)) depositResult.cause else s
                        s = if (!TextUtils.isEmpty(depositResult.errorMessage)) depositResult.errorMessage else s
                        status = Status.FAIL
                    } else if (DepositStatus.SUCCESS == depositResult.orderStatus) {
                        status = Status.SUCCESS
                        s = ""
                    } else {
                        s = if (!TextUtils.isEmpty(depositResult.cause)) depositResult.cause else s
                        s = if (!TextUtils.isEmpty(depositResult.errorMessage)) depositResult.errorMessage else s
                        status = Status.FAIL
                    }
                    walletPayCallback?.callback(businessCode, status, s)
                } else {
                    // A failed call with EJ0000302 opens the retry/forgot dialog with the server's
                    // cause instead of reporting a result.
                    if (ErrorCode.EJ0000302 == depositResult.code) {
                        findPassword(alert2ChooseDialog, mActivity, depositResult.cause,businessCode)
                    } else {
                        var s: String? = "未知异常"
                        s = if (!TextUtils.isEmpty(depositResult.cause)) depositResult.cause else s
                        s = if (!TextUtils.isEmpty(depositResult.errorMessage)) depositResult.errorMessage else s
                        walletPayCallback?.callback(businessCode, Status.FAIL, s)
                    }
                }
            }, object : ExternalFlowable(mActivity) {
                override fun accept(e: Throwable) {
                    super.accept(e)
                    hideLoadingDialog()
                    walletPayCallback?.callback(businessCode, Status.FAIL, mMsg)
                }
            })
    }

     /**
      * Shows the cause with retry and forgot buttons, reusing the given dialog or making one.
      * Retry reloads the card list and rebuilds the cashier; forgot opens password recovery.
      */
     internal fun findPassword(alert2ChooseDialog: Alert2ChooseDialog?, mActivity:Activity, cause: String?, businessCode: String) {
        val dialog = alert2ChooseDialog
                ?: Alert2ChooseDialog()
        dialog.showMessage(mActivity, cause, "重试", "忘记密码")
        dialog.setOnCancleClickListener(object : Alert2ChooseDialog.OnCancelClickListener {
            override fun cancel(title: String?) {
                getAllCardList(businessCode)
            }
        })
        dialog.setOnConfirmClickListener(object : Alert2ChooseDialog.OnConfirmClickListener {
            override fun confirm(confirm: String?) {
                toFindPassword(businessCode)
            }
        })
    }

    /**
     * Starts first-time password setup with isPassword false and the source as the business to
     * resume.
     */
    internal fun toSetPassword() {
        passHandle(token, AuthType.FIRSTSET_PASSWORD, false, source)
    }

    @JvmOverloads
    internal fun toFindPassword(businessCode: String,isShowPayDialog:Boolean = true) {
        mActivity.get()?.run {
            startActivity(Intent(mActivity.get()?.applicationContext,FindPasswordActivity::class.java)
                    .putExtra("isSupportCredit", true)
                    .putExtra("businessCode",businessCode))
        }
        if (isShowPayDialog) {
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // Looper thread such as the main thread; the reload runs without a loading dialog.
            Handler().postDelayed({ getAllCardList(businessCode,false) }, DELAYED_SHOW_PAY_DIALOG_TIME)
        }
    }

    @JvmOverloads
    fun getAllCardList(businessCode:String,isShowLoading:Boolean = true,switchPayModelList:Boolean = false) {
        if (isShowLoading){
            mActivity.get()?.run {
                showLoadingDialog(this)
            }
        }


        val api = RetrofitClient.getInstance().create(mActivity.get()!!.applicationContext, WepayApi::class.java)
        val start = System.currentTimeMillis()
        api.queryPaymentModelList(RequestBean.ValidateToken(Constants.token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { bindList: Beans.BindList? ->
                    hideLoadingDialog()
                    cardListTimeText = sourceName + "业务的查询银行卡列表的网络请求时间:" + (System.currentTimeMillis() - start)
                    LogUtil.d(cardListTimeText)
                    // Both queryStatus and status must be SUCCESS; bindList!! throws on a null
                    // item.
                    if ("SUCCESS" == bindList!!.queryStatus && "SUCCESS" == bindList.status) {
                        // The list is emptied first, so a response with no cards leaves the
                        // cashier offering only add-card.
                        cardList.clear()
                        if (bindList.bindCards != null && bindList.bindCards.size > 0) {
                            cardList = bindList.bindCards

                        }
                        // An empty balance in the response keeps the balance already stored.
                        if (!TextUtils.isEmpty(bindList.balance)){
                            Constants.balance = bindList.balance
                        }
                        isSupportCredit = "ALL" == bindList.availBankCardType
                        mPosition = 0
                        showPayDialog(businessCode,switchPayModelList)
                    } else {
                        val errorText = if (!TextUtils.isEmpty(bindList.cause)) bindList.cause else "未知异常"
                        val dialog = Alert2ChooseDialog()
                        mActivity.get()?.run {
                            dialog.showMessage(this, errorText, "", "确定")
                        }
                    }

                }, object : ExternalFlowable(mActivity.get()!!) {
                    override fun accept(e: Throwable) {
                        super.accept(e)
                        hideLoadingDialog()
                    }
                })
    }

    /**
     * Transfer with card id, password and payment model. On any response loading is hidden, the
     * loading dialog is dropped, and both dialogs close before the result is read.
     */
    internal fun transfer(businessCode: String,pwd: String, mActivity:Activity) {
        val api = RetrofitClient.getInstance().create(mActivity.applicationContext, WepayApi::class.java)
        showLoadingDialog(mActivity)
        api.transfer(RequestBean.Transfer(Constants.token, bindCardId, pwd, paymentModel))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { transfer: Beans.TransferResult ->
                hideLoadingDialog()
                mDialog = null
                mOptionAd?.dismiss()
                mOptionAd1?.dismiss()
                if (ErrorCode.EJ0000302 == transfer.code) {
                    findPassword(null, mActivity, transfer.cause, businessCode)
                } else if (Status.SUCCESS == transfer.status && (Status.SUCCESS == transfer.transferStatus || Status.PROCESS == transfer.transferStatus)) {
                    walletPayCallback?.callback(businessCode, transfer.transferStatus, "")
                } else {
                    // Message precedence is errorMessage, then cause, then the default text.
                    walletPayCallback?.callback(businessCode, Status.FAIL, if (!TextUtils.isEmpty(transfer.errorMessage)) transfer.errorMessage else if (!TextUtils.isEmpty(transfer.cause)) transfer.cause else "未知异常")
                }
            }, object : ExternalFlowable(mActivity) {
                override fun accept(e: Throwable) {
                    super.accept(e)
                    hideLoadingDialog()
                    walletPayCallback?.callback(businessCode, Status.FAIL, mMsg)
                }
            })
    }

    /**
     * Withdrawal to the selected card, with the same status mapping as deposit but read from
     * withholdingStatus; its error path reports the exception message rather than mMsg.
     */
    internal fun withdraw(businessCode: String,pwd: String, mActivity:Activity) {
        val api = RetrofitClient.getInstance().create(mActivity.applicationContext, WepayApi::class.java)
        showLoadingDialog(mActivity)
        api.withdraw(RequestBean.Withdraw(Constants.token, bindCardId, pwd))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { withdrawResult: Beans.WithdrawResult ->
                hideLoadingDialog()
                val alert2ChooseDialog = Alert2ChooseDialog()
                if (Status.SUCCESS == withdrawResult.status) {
                    var s: String? = "未知异常"
                    var status = Status.FAIL
                    if ("FAIL" == withdrawResult.withholdingStatus) {
                        s = if (!TextUtils.isEmpty(withdrawResult.cause)) withdrawResult.cause else s
                        s = if (!TextUtils.isEmpty(withdrawResult.errorMessage)) withdrawResult.errorMessage else s
                        status = Status.FAIL

                    } else if (DepositStatus.PROCESS == withdrawResult.withholdingStatus) {
                        status = DepositStatus.PROCESS
                        s = ""
                    } else if (DepositStatus.CANCEL == withdrawResult.withholdingStatus) {
                        s = if (!TextUtils.isEmpty(withdrawResult.cause)) withdrawResult.cause else s
                        s = if (!TextUtils.isEmpty(withdrawResult.errorMessage)) withdrawResult.errorMessage else s
                        status = Status.FAIL
                    } else if (DepositStatus.SUCCESS == withdrawResult.withholdingStatus) {
                        status = Status.SUCCESS
                        s = ""
                    } else {
                        s = if (!TextUtils.isEmpty(withdrawResult.cause)) withdrawResult.cause else s
                        s = if (!TextUtils.isEmpty(withdrawResult.errorMessage)) withdrawResult.errorMessage else s
                        status = Status.FAIL
                    }
                    walletPayCallback?.callback(businessCode, status, s)
                } else {
                    if (ErrorCode.EJ0000302 == withdrawResult.code) {
                        findPassword(alert2ChooseDialog, mActivity, withdrawResult.cause,businessCode)
                    } else {
                        var s: String? = "未知异常"
                        s = if (!TextUtils.isEmpty(withdrawResult.cause)) withdrawResult.cause else s
                        s = if (!TextUtils.isEmpty(withdrawResult.errorMessage)) withdrawResult.errorMessage else s
                        walletPayCallback?.callback(businessCode, Status.FAIL, s)
                    }
                }
            }, object : ExternalFlowable(mActivity) {
                override fun accept(e: Throwable) {
                    super.accept(e)
                    hideLoadingDialog()
                    walletPayCallback?.callback(businessCode, Status.FAIL, e.message)
                }
            })
    }

    /**
     * 获取Android.permission.WRITE_EXTERNAL_STORAGE权限
     */
    private fun getPermission(mActivity: Activity) {
        // Requests read and write access to external storage, where the keystore file lives; grant
        // continues with initKey, and denial hides loading and may open the settings screen.
        AndPermission.with(mActivity)
                .permission(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
                .onGranted(object : Action {
                    override fun onAction(permissions: List<String>) {
                        initKey()
                    }
                })
                .onDenied(object : Action {
                    override fun onAction(permissions: List<String>) {
                        Toast.makeText(mActivity.applicationContext, "存储权限被禁止，被禁止的功能将无法使用，请去设置中打开该权限", Toast.LENGTH_SHORT).show()
                        hideLoadingDialog()
                        if (AndPermission.hasAlwaysDeniedPermission(mActivity.applicationContext, arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))) {
                            AndPermission.permissionSetting(mActivity.applicationContext).execute()
                        }
                    }
                })
                .start()
    }

    /**
     * Slides the view left by one screen width in 200 ms from where it is now; the alpha holder
     * runs from 1 to 1, so the view stays fully opaque.
     */
    private fun moveToLeft(v: View) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofFloat("translationX", -v.context.getScreenWidth().toFloat()),
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 1.0f))
                .setDuration(200)
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    /**
     * Brings the view from one screen width to the left back to its place in 200 ms; it undoes
     * moveToLeft when the chooser closes.
     */
    private fun enterCenter(v: View) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofFloat("translationX", -v.context.getScreenWidth().toFloat(), 0.0f),
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 1.0f))
                .setDuration(200)
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    /**
     * Stores the identifiers in Constants and resets the amounts, identity texts, fee, flags,
     * selection and card list, so nothing from a previous session appears. It requires the
     * activity to read the Android ID.
     */
    private fun initWallet(merchantId: String?, walletId: String?, requestId: String?, token: String?) {
        Constants.merchantId = merchantId
        Constants.walletId = walletId
        Constants.deviceNo = SystemUtils.getAndroidId(mActivity.get()?.applicationContext!!)
        Constants.requestId = requestId
        Constants.token = token
        Constants.balance = "0.00"
        Constants.amount = ""
        Constants.REALNAME = ""
        Constants.mobileDesc = ""
        Constants.idCardNoDesc = ""
        feeAmount = 0.00
        isOnlySupportBalance = false
        isSupportCredit = false
        bindCardId = ""
        payCard = ""
        productInfo = ""
        cardList.clear()
    }

    /**
     * Base64 output is ASCII, so decoding the bytes with the default charset gives the same text
     * on any device.
     */
    private fun getKeyString(key: Key): String {
        val keyBytes = Base64.encodeBase64(key.encoded)
        return String(keyBytes)
    }

    /**
     * Returns the Base64 private key from the PKCS12 file, or "" on any failure. The password is
     * the Md5Util.getMD5 result of a fixed prefix joined with the Android ID, so a different ID
     * gives a different password.
     */
    private fun getPrivateKey(filePath: String): String {
        var privateKey = ""
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(filePath)
            val ks = KeyStore.getInstance("PKCS12")
            val pwd = "samplepay-webox-wallet_" + SystemUtils.getAndroidId(mActivity.get()?.applicationContext!!)
            val md5Str = Md5Util.getMD5(pwd)
            val charPwd = md5Str.toCharArray()

            // A new empty file from initFile cannot be loaded and throws; the catch turns this
            // into an empty result.
            ks.load(fis, charPwd)

            fis.close()
            //于是，我们就可以利用java.security.KeyStore.getKey(String alias,char[] password)了
            var str = ""
            // Only the first alias is used; when getKey returns null, the non-null Any declaration
            // throws, and the catch returns "".
            val aliases: Enumeration<String> = ks.aliases() //得到alias
            if (aliases.hasMoreElements()) {
                str = aliases.nextElement()
            }
            val key: Any = ks.getKey(str, charPwd)
            // Only a PrivateKey is accepted; any other key type leaves the result empty.
            if (key is PrivateKey) { //判断是否为私钥
                privateKey = getKeyString(key)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fis?.close()
        }
        return privateKey
    }

    /**
     * Builds the directory from SHA-256 strings of fixed text and the walletId, and the file name
     * from one over the device number; it creates both when missing and stores the absolute path
     * in Constants.storePath.
     */
    private fun initFile() {
        val path = Environment.getExternalStorageDirectory()
                .path +
                "/" +
                SHA256Utils.getSHA256StrJava("pay_sdk") +
                SHA256Utils.getSHA256StrJava("wallet_" + Constants.walletId + "_sdk")
        val certificatePath = SHA256Utils.getSHA256StrJava("samplepay_" + Constants.deviceNo + "sdk")
        val file = File(path, certificatePath)
        if (!file.exists()) {
            val dir = File(path)
            if (!dir.exists()) dir.mkdirs()
            file.createNewFile()
        }
        Constants.storePath = file.absolutePath
    }

    /**
     * Clears the card list and the selected method, phone number and logo.
     */
    private fun cleanCard() {
        cardList.clear()
        bindCardId = ""
        payCard = ""
        phoneNumber = ""
        payCard = ""
        imageUrl = ""
    }

    /**
     * @param businessCode "业务类型"  "RECHARGE", "TRANSFER", "WITHHOLDING"
     */
    private fun chooseCard(type: TextView, parent: View, iv: ImageView, mOptionAd: android.support.v7.app.AlertDialog,businessCode: String?,cPosition:Int = 0) {
        // Replaces any open chooser. The cashier content slides out after 300 ms and the dismiss
        // listener slides it back.
        mOptionAd1?.dismiss()
        mOptionAd1 = AlertDialog.Builder(mActivity.get()!!).create()
        mOptionAd1?.run {
            show()
            parent.postDelayed({ moveToLeft(parent) }, 300)
            val window = window
            val params = window!!.attributes
            // Full screen width and two thirds of the height: on a 1920-pixel-tall screen the
            // chooser is 1280 pixels tall.
            params.width = type.context.getScreenWidth()
            params.height = type.context.getScreenHeight() * 2 / 3
            window.attributes = params
            window.setWindowAnimations(R.style.LeftAnimDialogStyle)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
            window.setContentView(R.layout.dialog_choose_card)
            setOnDismissListener { enterCenter(parent) }
            // Unlike the cashier, touching outside closes the chooser, and its dismiss listener
            // restores the cashier content.
            setCanceledOnTouchOutside(true)
            val rl = window.findViewById<RecyclerView>(R.id.rl)
            rl.layoutManager = LinearLayoutManager(mActivity.get()?.applicationContext)
            val adapter = ChooseCardRlAdapter(mActivity.get()?.applicationContext!!, cardList)
            // Inside run, this is the chooser dialog; the listener also gets the cashier view, the
            // label and icon to update, and the starting position. businessCode!! requires a
            // non-null code.
            adapter.itemClickListener = ChooseCardItemClickListener(this, adapter, this@WalletPay, parent, type, iv, cPosition, businessCode!!)
            rl.adapter = adapter
            // Marks the preselected option so the list shows the current choice.
            adapter.currentPosition = cPosition
            window.findViewById<View>(R.id.ibtn_close).setOnClickListener { dismiss() }
            // Adding a card from the chooser passes isPaymentModeList true; app pay again uses
            // request code 121.
            window.findViewById<View>(R.id.add).setOnClickListener {
                if (AuthType.APP_PAY == businessCode){
                    toAddCard(businessCode,121,true)
                }else{
                    toAddCard(businessCode, 100, isPaymentModeList = true)
                }

            }
        }
    }

    /**
     * Request code 121 always allows credit cards; other codes use the current isSupportCredit.
     * startActivityForResult returns the result to the host activity's onActivityResult with the
     * same request code.
     */
    internal fun toAddCard(businessCode: String?, requestCode:Int,isPaymentModeList:Boolean = false) {
        val isSupportCredit = if (requestCode == 121) {
            true
        }else{
            isSupportCredit
        }
        mActivity.get()?.run {
            startActivityForResult(Intent(mActivity.get()?.applicationContext,CheckPwdActivity::class.java)
                    .putExtra("sourceType",1)
                    .putExtra("isSupportCredit", isSupportCredit)
                    .putExtra("businessCode",businessCode)
                    .putExtra("cashierDeskBindingCard",isPaymentModeList), requestCode)
        }
    }

    /**
     * 释放Activity
     */
    fun releaseActivity(){
        // Dismisses the loading dialog while the activity is alive, then clears the weak
        // reference; the singleton and its session fields remain, and any exception is only
        // logged.
        try {
            if (mActivity.get() !=null && !mActivity.get()!!.isDestroyed){
                mDialog?.run {
                    if (isShowing){
                        dismiss()
                    }
                }
            }
            this.mActivity.clear()
        }catch (e:Exception){
            LogUtil.i("releaseActivity fail:${e.message}")
        }
    }

    /**
     * 销毁资源 单例
     */
    fun destroy(){
        // Also drops the shared instance and the cached keys, so the next getInstance starts empty
        // and the next evoke reloads the keystore; other Constants values remain.
        try {
            if (mActivity.get() !=null && !mActivity.get()!!.isDestroyed){
                mDialog?.run {
                    if (isShowing){
                        dismiss()
                    }
                }
            }
            INSTANCE = null
            Constants.key = ""
            Constants.publicKey = ""
        }catch (e:Exception){
            LogUtil.i("destroy fail:${e.message}")
        }
    }

    /**
     * 获取SDKversionName
     */
    fun getSdkVersion():String{
        // Fixed version string returned to the host.
        return "1.0.6"
    }

    /**
     * 获取调起SDK各阶段的耗时
     */
    fun getEvokeTime():String{
        // Joins the five timing texts with newlines in a fixed order; stages that have not run
        // give empty lines.
        return validateTokenTimeText + "\n" +
                authSourceTimeText + "\n" +
                walletQueryTimeText + "\n" +
                cardListTimeText + "\n" +
                payDialogTimeText
    }

    /**
     * 删除当前手机的证书
     */
    fun deleteCer(context: Context, merchantId: String, walletId: String): Boolean {
        // Rebuilds the same path as initFile, from the given walletId and the Android ID of the
        // given context, so it targets the file that initFile created for that wallet.
        val path = Environment.getExternalStorageDirectory()
                .path +
                "/" +
                SHA256Utils.getSHA256StrJava("pay_sdk") +
                SHA256Utils.getSHA256StrJava("wallet_" + walletId + "_sdk")
        val file = File(path)
        // The directory is created if missing, so the steps after it always work on an existing
        // directory.
        if (!file.exists()) file.mkdirs()
        val certificatePath = SHA256Utils.getSHA256StrJava("samplepay_" + SystemUtils.getAndroidId(context) + "sdk")
        val finalFile = File(file.absolutePath, certificatePath)
        finalFile.delete()
        // Returns true and clears both cached keys when the file no longer exists, including when
        // it was never there; if deletion left it in place, it returns false and the keys stay.
        return if (!finalFile.exists()) {
            Constants.key = ""
            Constants.publicKey = ""
            true
        } else false
    }


    /**
     * 设置环境
     */
    fun setEnvironment(environment: String = "qa") {
        // Selects one of four hosts by name, "qa" by default; any other name gets the same
        // settings as "pro". Call it before init, because initRetrofitClient copies baseUrl.
        when(environment){
            "qa" -> {
                Constants.baseUrl = "https://qa-webox-api.samplepay.example/"
                Constants.h5Url = "https://qa-merchant.samplepay.example/webox/agreement/privacyPolicy.html"
                Constants.serviceAgreementUrl = "https://qa-merchant.samplepay.example/webox/agreement/serviceAgreement.html"
            }
            "uat" -> {
                Constants.baseUrl = "https://uat-webox-api.samplepay.example/"
                Constants.h5Url = "https://uat-merchant.samplepay.example/webox/agreement/privacyPolicy.html"
                Constants.serviceAgreementUrl = "https://uat-merchant.samplepay.example/webox/agreement/serviceAgreement.html"
            }
            "pro" -> {
                Constants.baseUrl = "https://webox.samplepay.example/"
                Constants.h5Url = "https://merchant.samplepay.example/webox/agreement/privacyPolicy.html"
                Constants.serviceAgreementUrl = "https://merchant.samplepay.example/webox/agreement/serviceAgreement.html"
            }
            "dev" -> {
                Constants.baseUrl = "https://dev-webox-api.examplecorp.example/"
                Constants.h5Url = "https://dev-merchant.samplepay.example/webox/agreement/privacyPolicy.html"
                Constants.serviceAgreementUrl = "https://dev-merchant.samplepay.example/webox/agreement/serviceAgreement.html"
            }
            else -> {
                Constants.baseUrl = "https://webox.samplepay.example/"
                Constants.h5Url = "https://merchant.samplepay.example/webox/agreement/privacyPolicy.html"
                Constants.serviceAgreementUrl = "https://merchant.samplepay.example/webox/agreement/serviceAgreement.html"
            }
        }
    }

    /**
     * Host-implemented result channel for every business code this object handles.
     */
    interface WalletPayCallback {
        /**
         * 回调当前业务的结果
         * @param source            业务code
         * @param status            处理状态，用于标记处理结果
         * @param errorMessage      错误信息
         *
         */
        fun callback(source: String?,status: String?, errorMessage: String?)

        /**
         * 无可用银行卡时进入SDK的绑卡流程
         */
        fun bindCard(businessCode: String?) {
            // Default implementation: opens the SDK's add-card flow on the shared instance with
            // request code 100 and the current credit setting.
            getInstance().toAddCard(businessCode, 100)
        }
    }

    /**
     * Second result channel that evoke sets; in this file it gets token-check and app-pay
     * failures.
     */
    interface ServicePayCallback {
        /**
         * 回调当前业务的结果
         * @param source            业务code
         * @param status            处理状态，用于标记处理结果
         * @param errorMessage      错误信息
         *
         */
        fun callback(source: String?,status: String?, errorMessage: String?)
    }

    /**
     * Receives diagnostic text from the value-added token check.
     */
    interface LogCallback {
        /**
         * 回调调试日志
         * @param message            返回日志
         *
         */
        fun log(message: String)
    }

    /**
     * Password-only dialog: same window setup, keyboard handling and cancel reporting as the
     * cashier, but six digits go to checkPwd and no amount or card is shown.
     */
    internal fun showCheckPwdDialog(businessCode: String?) {
        // The previous check dialog is replaced in the field without being dismissed first.
        checkPwdDialog = AlertDialog.Builder(mActivity.get()!!).create()
        // 点击空白处不消失
        checkPwdDialog?.run {
            if (mDialog != null) {
                if (mDialog!!.window != null) {
                    if (mDialog!!.window!!.decorView != null) {
                        mDialog!!.window!!.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                            val uiOptions: Int = if (android.os.Build.VERSION.SDK_INT >= 19) {
                                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                            } else {
                                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        or View.SYSTEM_UI_FLAG_LOW_PROFILE
                                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                            }
                            mDialog!!.window!!.decorView.systemUiVisibility = uiOptions
                        }
                    }
                }
            }
            show()
            val passwordInputs = ArrayList<String>()
            val window = window
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            window.setWindowAnimations(R.style.BottomAnimDialogStyle)
            window.setGravity(Gravity.CENTER)
            window.setContentView(View.inflate(mActivity.get(), R.layout.dialog_check_pwd, null))
            setCanceledOnTouchOutside(false)

            val etPassword = window.findViewById<PasswordEditText>(R.id.layout_password_input_password)
            val keyboardView = window.findViewById<KeyboardView>(R.id.layout_password_keyboard)
            etPassword.setOnClickListener(View.OnClickListener {
                if (etPassword.isChecked) {
                    etPassword.setChecked(false)
                    keyboardView.requestFocus()
                    keyboardView.requestLayout()
                }
            })
            keyboardView.setOnKeyChangeListener(object : KeyboardView.OnKeyChangeListener {
                override fun onChange(text: String, key: Int) {
                    if (key != KeyboardView.KEY_DELETE && key != KeyboardView.KEY_CLEAR) {
                        passwordInputs.add(text)
                    } else {
                        if (passwordInputs.size > 0) {
                            passwordInputs.removeAt(passwordInputs.size - 1)
                        }
                    }
                    etPassword.text = text
                    if (TextUtils.isEmpty(text)) {
                        return
                    }
                    // businessCode!! requires the code from passHandle; the field is cleared so a
                    // retry starts from no digits.
                    if (text.length == 6) {
                        checkPwd(businessCode!!,text, mActivity.get()!!)
                        etPassword.setText("")
                    }
                }
            })
            setOnDismissListener {
                etPassword.text = ""
                passwordInputs.clear()
            }
            // Cancel uses the same code choice as the cashier: the auth type if valid, otherwise
            // the source if its code is non-empty, else this dialog's code.
            window.findViewById<ImageButton>(R.id.ibtn_close1).setOnClickListener {
                if (!TextUtils.isEmpty(mCheckPwdAuthType)){
                    if (!TextUtils.isEmpty(AuthTypeName.valueOf(mCheckPwdAuthType).getCode())) {
                        walletPayCallback?.callback(mCheckPwdAuthType, Status.FAIL, "当前业务取消支付")
                    }else{
                        walletPayCallback?.callback(businessCode, Status.FAIL, "当前业务取消支付")
                    }
                }else{
                    if (TextUtils.isEmpty(AuthTypeName.valueOf(source!!).getCode())) {
                        walletPayCallback?.callback(businessCode, Status.FAIL,"当前业务取消支付")
                    }else{
                        walletPayCallback?.callback(source, Status.FAIL, "当前业务取消支付")
                    }
                }
                dismiss()
            }
            // Back on key-up reports cancellation and is consumed; other keys fall through to the
            // dialog.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    if (!TextUtils.isEmpty(mCheckPwdAuthType)){
                        if (!TextUtils.isEmpty(AuthTypeName.valueOf(mCheckPwdAuthType).getCode())) {
                            walletPayCallback?.callback(mCheckPwdAuthType, Status.FAIL, "当前业务取消支付")
                        }else{
                            walletPayCallback?.callback(businessCode, Status.FAIL, "当前业务取消支付")
                        }
                    }else{
                        if (TextUtils.isEmpty(AuthTypeName.valueOf(source!!).getCode())) {
                            walletPayCallback?.callback(businessCode, Status.FAIL,"当前业务取消支付")
                        }else{
                            walletPayCallback?.callback(source, Status.FAIL, "当前业务取消支付")
                        }
                    }
                    dismiss()
                    return@setOnKeyListener true
                }
                false
            }
        }
    }

}
