/*
 * Runs an SMS-code verification screen with two flows, chosen by the "isAdd" intent extra:
 * confirming a new bank-card binding, or authenticating the user's phone before a password reset.
 * setContentView binds the layout, shows the masked phone number and, in the add flow, starts the
 * resend countdown and takes bindId from the intent. initActionBar wires the send button, which
 * requests a code and restarts the countdown, and the next button, which submits msgCode and
 * routes to SetPwdActivity or ResultActivity on success. The Handler drives the countdown through
 * delayed messages, and onDestroy clears them. bindId is shared state: it is written on entry or
 * by a successful resend and read by the confirm call.
 */
package com.fenretix.sdk.wepay.ui.activity

import android.databinding.DataBindingUtil
import android.databinding.ObservableField
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView

import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.databinding.ActivityAuthenticationPhoneBinding
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.api.WepayApi
import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.net.bean.Beans
import com.fenretix.sdk.wepay.net.bean.CardType
import com.fenretix.sdk.wepay.net.bean.ErrorCode
import com.fenretix.sdk.wepay.net.bean.RequestBean
import com.fenretix.sdk.wepay.net.client.RetrofitClient
import com.fenretix.sdk.wepay.net.rxjava.FailedFlowable
import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.fenretix.sdk.wepay.ui.events.ActivityRefreshEvent
import com.fenretix.sdk.wepay.ui.view.dialog.Alert2ChooseDialog
import com.fenretix.sdk.wepay.utlis.ActivityManager
import com.fenretix.sdk.wepay.utlis.SystemUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class AuthenticationPhoneActivity : BaseActivity() {
    /**
     * Binding id sent with both confirm calls; in the non-add flow nothing assigns it, so it keeps
     * its initial value.
     */
    private var bindId = ""
    /**
     * Code typed by the user, two-way bound through binding.msgCode; the next handler reads it
     * with !!, so it must not be set to null.
     */
    val msgCode = ObservableField<String>("")
    /**
     * Bound to the layout; set true once a code has been sent and reset to false as soon as next
     * is pressed.
     */
    val isSend = ObservableField<Boolean>(false)
    private lateinit var binding: ActivityAuthenticationPhoneBinding

    // 验证码重发倒计时，what 为剩余秒数
    private val handle: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            val i = msg!!.what
            // Each tick shows the remaining seconds and posts what-1 one second later. Example: 59
            // is posted with a 1 s delay, then the button shows 59s, 58s … 1s, and message 0
            // restores the resend text and colour and re-enables it, so the button stays locked
            // for about 60 s.
            if (i > 0) {
                val send = findViewById(R.id.send) as Button
                send.setText(i.toString() + "s")
                sendEmptyMessageDelayed(i - 1, 1000)
            } else {
                (findViewById(R.id.send) as Button).setText(getString(R.string.send_kaptcha_again))
                (findViewById(R.id.send) as Button).setTextColor(Color.parseColor("#1494fc"))
                (findViewById(R.id.send) as Button).isEnabled = true
            }
        }
    }

    /**
     * Besides enabling up navigation on the toolbar, this registers the send and next click
     * listeners, which hold all of the network logic.
     */
    override fun initActionBar() {
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar);
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        (findViewById(R.id.send) as Button).setOnClickListener {
            // The dialog is hidden in the success consumers; the error path is handed to
            // FailedFlowable.
            showLoadingDialog()
            val wepayApi = RetrofitClient.getInstance().create(applicationContext, WepayApi::class.java)
            // Add flow: a resend resubmits the whole bind request, which returns a fresh
            // bindCardId.
            if (intent.getBooleanExtra("isAdd", false)) {
                val phoneNumber = intent.getStringExtra("phoneNumber")
                val creditType = intent.getStringExtra("bankName")
                // Spaces are stripped from the "bankName" extra before it is sent.
                val bankName = creditType.replace(" ", "")
                // The current time in milliseconds serves as the request number, so each resend
                // sends a different value.
                val requestNo = System.currentTimeMillis().toString()
                val deviceCode = SystemUtils.getAndroidId(applicationContext)
                val allowCredit = intent.getStringExtra("allowCredit")
                val bindCardSubmit = wepayApi.bindCardSubmit(RequestBean.BindCardSubmit(phoneNumber, bankName, requestNo, deviceCode, allowCredit))
                bindCardSubmit.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { result ->
                            hideLoadingDialog()
                            if ("SUCCESS" == result.status) {
                                // Replaces bindId so the following confirm uses the binding
                                // created by this resend.
                                bindId = result.bindCardId
                                (findViewById(R.id.send) as Button).isEnabled = false
                                // Same countdown as on entry: the first tick arrives after one
                                // second showing 59s.
                                handle.sendEmptyMessageDelayed(59, 1000)
                                isSend.set(true)
                            } else {
                                // On a non-SUCCESS status, the server's cause is shown with a
                                // single confirm button, and the send button stays enabled.
                                Alert2ChooseDialog().showMessage(this@AuthenticationPhoneActivity, result.cause, "", "确定")
                            }
                        }, FailedFlowable(this@AuthenticationPhoneActivity))
            } else {
                // Phone-auth flow: only the phone number is sent, and bindId is not touched.
                val phoneNumber = intent.extras.getString("phoneNumber")
                val bindCardSubmit = wepayApi.sendBindCardPhoneSms(RequestBean.BindSendSms(phoneNumber))
                bindCardSubmit.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { result ->
                            hideLoadingDialog()
                            if ("SUCCESS" == result.status) {
                                (findViewById(R.id.send) as Button).isEnabled = false
                                handle.sendEmptyMessageDelayed(59, 1000)
                                isSend.set(true)
                            } else {
                                Alert2ChooseDialog().showMessage(this@AuthenticationPhoneActivity, result.cause, "", "确定")
                            }
                        }, FailedFlowable(this@AuthenticationPhoneActivity))
            }
        }
        (findViewById(R.id.next) as Button).setOnClickListener {
            val wepayApi = RetrofitClient.getInstance().create(applicationContext, WepayApi::class.java)
            showLoadingDialog()
            // Cleared before the response arrives, so the layout state tied to isSend is reset
            // even if confirmation fails.
            isSend.set(false)
            if (intent.getBooleanExtra("isAdd", false)) {
                // The marker is "FORGETPASSWORD" only when the caller set isForgetPassword;
                // otherwise an empty string is sent.
                var forgetPassword = ""
                if (intent.getBooleanExtra("isForgetPassword", false)) {
                    forgetPassword = "FORGETPASSWORD"
                }
                // The confirm call pairs the current bindId with the typed code.
                val bindCardSubmit = wepayApi.bindCardConfirm(RequestBean.BindCardConfirm(bindId, msgCode.get()!!, forgetPassword))
                bindCardSubmit.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Beans.BindCard> {
                            override fun accept(t: Beans.BindCard) {
                                hideLoadingDialog()
                                // Compared with t.code below: in forget-password mode this code
                                // still leads to SetPwdActivity, just as success does.
                                val code = ErrorCode.EJ0000518
                                // Both the request status and the binding status must be SUCCESS.
                                if ("SUCCESS" == t.status && "SUCCESS" == t.bindStatus) {
                                    val wepayInstance = WalletPay.getInstance()
                                    val businessCode = intent.getStringExtra("businessCode")
                                    if (intent.getBooleanExtra("isForgetPassword", false)) {
                                        // setClass changes this activity's own intent, so every
                                        // incoming extra is forwarded, along with the token and
                                        // isAdd=true.
                                        startActivity(intent.setClass(applicationContext, SetPwdActivity::class.java).putExtra(Constants.forgetPasswordToken, t.token).putExtra("isAdd", true))
                                        // Asks BankCardActivity to refresh its list, since a card
                                        // was just bound.
                                        EventBus.getDefault().post(ActivityRefreshEvent(BankCardActivity::class.java, true))
                                        ActivityManager.getActivityManager().finishAuthActivity()
                                        // The card list reloads only when a businessCode was
                                        // passed; the three-argument form is used for cashier-desk
                                        // bindings.
                                        if (!TextUtils.isEmpty(businessCode)) {
                                            if (intent.getBooleanExtra("cashierDeskBindingCard", false)) {
                                                wepayInstance.getAllCardList(businessCode, false, true)
                                            } else {
                                                wepayInstance.getAllCardList(businessCode)
                                            }
                                        }
                                    } else {
                                        // This label means debit card; it becomes the credit-card
                                        // label when the server reports CREDIT_CARD.
                                        var cardType = "储蓄卡"
                                        if (t.cardType == CardType.CREDIT_CARD) {
                                            cardType = "信用卡"
                                        }
                                        // The result screen gets the new bindCardId and a message
                                        // reading "You have added" followed by the bank name and
                                        // card type.
                                        startActivity(intent.setClass(applicationContext, ResultActivity::class.java).putExtra("bindCardId", t.bindCardId).putExtra("contentText", "你已添加" + t.bankName + cardType))
                                        ActivityManager.getActivityManager().finishAuthAndCheckActivity()
                                    }
                                } else if (code == t.code && intent.getBooleanExtra("isForgetPassword", false)) {
                                    startActivity(intent.setClass(applicationContext, SetPwdActivity::class.java).putExtra(Constants.forgetPasswordToken, t.token))
                                    ActivityManager.getActivityManager().finishAuthAndCheckActivity()
                                } else {
                                    // A fallback message ("unknown error") is used when the server
                                    // sends an empty cause.
                                    var cause = "未知异常"
                                    if (!TextUtils.isEmpty(t.cause)) {
                                        cause = t.cause
                                    }
                                    val dailog: Alert2ChooseDialog = Alert2ChooseDialog();
                                    dailog.showMessage(this@AuthenticationPhoneActivity, cause, "", "确定")
                                }
                            }
                        }, FailedFlowable(this@AuthenticationPhoneActivity))
            } else {
                // Phone authentication always sends the FORGETPASSWORD marker, whatever the intent
                // says.
                val phoneNumber = intent.extras.getString("phoneNumber")
                val bindCardSubmit = wepayApi.authBindCardPhoneSms(RequestBean.BindCardPhoneSms(phoneNumber, bindId, msgCode.get()!!, "FORGETPASSWORD"))
                bindCardSubmit.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Beans.AuthUser> {
                            override fun accept(t: Beans.AuthUser) {
                                hideLoadingDialog()
                                // Both status and authStatus must be SUCCESS.
                                if ("SUCCESS" == t.status && "SUCCESS" == t.authStatus) {
                                    startActivity(intent.setClass(applicationContext, SetPwdActivity::class.java).putExtra(Constants.forgetPasswordToken, t.token))
                                    val wepayInstance = WalletPay.getInstance()
                                    val businessCode = intent.getStringExtra("businessCode")
                                    if (!TextUtils.isEmpty(businessCode)) {
                                        // For VALIDATE_PASSWORD the card list is not reloaded; any
                                        // other non-empty businessCode triggers the same reload as
                                        // in the add flow.
                                        when (businessCode) {
                                            AuthType.VALIDATE_PASSWORD -> {

                                            }
                                            else -> {
                                                if (intent.getBooleanExtra("cashierDeskBindingCard", false)) {
                                                    wepayInstance.getAllCardList(businessCode, false, true)
                                                } else {
                                                    wepayInstance.getAllCardList(businessCode)
                                                }
                                            }
                                        }
                                    }
                                    // Closes the auth screens after SetPwdActivity has been
                                    // started.
                                    ActivityManager.getActivityManager().finishAuthActivity()
                                } else {
                                    var cause = "未知异常"
                                    if (!TextUtils.isEmpty(t.cause)) {
                                        cause = t.cause
                                    }
                                    val dailog: Alert2ChooseDialog = Alert2ChooseDialog();
                                    dailog.showMessage(this@AuthenticationPhoneActivity, cause, "", "确定")
                                }
                            }
                        }, FailedFlowable(this@AuthenticationPhoneActivity))
            }
        }
    }

    /**
     * Removes pending countdown messages so the Handler does not update the button after the
     * activity is gone.
     */
    override fun onDestroy() {
        handle.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun setContentView() {
        // The binding must exist before msgCode and isSend can be attached to it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_authentication_phone);
        (findViewById(R.id.next) as Button).setBackgroundColor(Color.parseColor(Constants.buttonColor))
        // Connects the observables so typed code and send state flow between the layout and this
        // class.
        binding.msgCode = msgCode
        binding.isSend = isSend
        val phoneNumber = intent.getStringExtra("phoneNumber")
        // Masks the middle digits: "13812345678" becomes "138****5678". The length check keeps
        // both substring ranges valid; with five digits, "12345" shows as "123****2345".
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length > 4) {
            var mobile = findViewById(R.id.mobile) as TextView
            var phoneNumberNum = phoneNumber.substring(0, 3)
            var phoneNumberNumEnd = phoneNumber.substring(phoneNumber.length - 4, phoneNumber.length)
            mobile.setText("接收验证码:" + phoneNumberNum + "****" + phoneNumberNumEnd)
        }
        //添加银行卡时进入页面即开始倒计时，并取得bindCardId
        if (intent.getBooleanExtra("isAdd", false)) {
            (findViewById(R.id.send) as Button).isEnabled = false
            // bindCardId arrives from the previous screen; a resend here can later replace it.
            handle.sendEmptyMessageDelayed(59, 1000)
            isSend.set(true)
            bindId = intent.getStringExtra("bindCardId")
        } else {
            // In the phone-auth flow no code has been sent yet, so the user must press send first.
            isSend.set(false)
            (findViewById(R.id.send) as Button).isEnabled = true
        }
    }

}
