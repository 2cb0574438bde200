/*
 * Shows a bank-card binding screen whose card-number field reformats itself as the user types,
 * putting a space after each group of four digits and keeping the cursor in place. The three
 * TextWatcher callbacks share the activity fields: beforeTextChanged counts the existing spaces,
 * onTextChanged copies the new text into buffer and sets isChanged when a reformat is due, and
 * afterTextChanged rebuilds the text and the cursor. When a result arrives for
 * NEED_REDIRECT_REQUEST and mBindCardId is non-empty, the bind result is queried and the user is
 * routed to password setting or to a result screen. Back navigation asks for confirmation unless
 * the forget-password flag is set.
 */
package com.fenretix.sdk.wepay.ui.activity

import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Toast

import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.databinding.ActivityAddBankBinding
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.api.WepayApi
import com.fenretix.sdk.wepay.net.bean.Beans
import com.fenretix.sdk.wepay.net.bean.CardType
import com.fenretix.sdk.wepay.net.bean.RequestBean
import com.fenretix.sdk.wepay.net.client.RetrofitClient
import com.fenretix.sdk.wepay.net.rxjava.FailedFlowable
import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.fenretix.sdk.wepay.ui.events.ActivityRefreshEvent
import com.fenretix.sdk.wepay.ui.viewModel.AddBankCardModel
import com.fenretix.sdk.wepay.utlis.ActivityManager
import com.fenretix.sdk.wepay.utlis.LogUtil
import com.fenretix.sdk.wepay.utlis.confirm

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_add_bank.*

import org.greenrobot.eventbus.EventBus

/**
 * 添加银行卡
 */
class AddBankCardActivity : BaseActivity() {
    /**
     * Text length captured in beforeTextChanged and compared with onTextLength to tell whether the
     * edit changed the length.
     */
    var beforeTextLength = 0
    var binding: ActivityAddBankBinding? = null
    private var check = false
    /**
     * Tells afterTextChanged to reformat, and also keeps the nested watcher calls caused by
     * setText from reformatting again.
     */
    var isChanged = false
    var location = 0 //记录光标的位置
    /**
     * Spaces counted before the edit; compared with the count after reformatting to shift the
     * cursor.
     */
    var mSpaceNumberB = 0  //记录"空格"板块改变前"空格"的数量
    var onTextLength = 0
    var mBindCardId = "" //绑定id
    var mBusinessCode = ""
    private var tempChar = CharArray(0)
    /**
     * Receives the whole field text in onTextChanged and is rewritten in place by
     * afterTextChanged.
     */
    var buffer = StringBuffer()

    override fun setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_bank)
        add.setBackgroundColor(Color.parseColor(Constants.buttonColor))
        // Logs "true" if any of the three intent flags is set.
        LogUtil.i("当前是否支持信用卡" + if (intent.getBooleanExtra("isBankCardActivity", false)
            || intent.getBooleanExtra("isSupportCredit", false)
            || intent.getBooleanExtra("isForgetPassword", false)
        ) "true" else "false")
    }

    override fun fetchData() {
        binding?.setData(AddBankCardModel(this))
        binding?.setCheck(check)
        iv_check.setOnClickListener {
            if (check) {
                check = false
                iv_check.setBackgroundResource(R.mipmap.ic_uncheck)

            } else {
                check = true
                iv_check.setBackgroundResource(R.mipmap.ic_check)
            }
            binding?.setCheck(check)
        }
        card_number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // A null sequence throws instead of leaving stale lengths behind.
                beforeTextLength = s?.length ?: throw NullPointerException()
                if (buffer.isNotEmpty()) {
                    buffer.delete(0, buffer.length)
                }
                mSpaceNumberB = 0
                val length = s.length
                for (i in 0 until length) {
                    if (s[i] == ' ') mSpaceNumberB++   //当被选中的字符是“空格”，则当前“空格”数量加1
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextLength = s?.length ?: throw NullPointerException()
                buffer.append(s.toString())
                // Typing a fifth digit into "1234" gives lengths 4 and 5, so a reformat is due.
                // Text of three or fewer characters is never reformatted. When afterTextChanged
                // calls setText, isChanged is still true, so the nested call takes the else branch
                // and clears it, and the reformatted text is not handled again.
                if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
                    isChanged = true
                } else {
                    isChanged = false
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (isChanged) {
                    // The cursor is read from the edited but not yet reformatted text.
                    location = card_number.selectionEnd  //光标的位置
                    var index = 0
                    // Removes every space. index only moves forward when nothing was deleted,
                    // because a deletion shifts the next character into index.
                    while (index < buffer.length) {
                        if (buffer[index] == ' ') {
                            buffer.deleteCharAt(index)
                        } else {
                            index++
                        }
                    }

                    index = 0
                    var mSpaceNumberA = 0   //记录改变后，“空格”占用了多少个位子
                    while (index < buffer.length) {
                        // Positions are checked in the growing buffer, so each insertion shifts
                        // the later digits and the spaces land after each four-digit group:
                        // "12345678" becomes "1234 5678". A space is only inserted before an
                        // existing character, never at the end, and none is added past position
                        // 19.
                        if (index == 4 || index == 9 || index == 14 || index == 19) {   //在这四个位置添加‘空格’
                            buffer.insert(index, ' ')   //插入“空格”
                            mSpaceNumberA++
                        }
                        index++
                    }
                    // The cursor only moves right, by the number of added spaces. For example,
                    // typing a fifth digit at the end gives B=0 and A=1, so the cursor moves from
                    // 5 to 6. When spaces are removed, only the clamp below adjusts it.
                    if (mSpaceNumberA > mSpaceNumberB) {
                        location += (mSpaceNumberA - mSpaceNumberB)
                    }
                    tempChar = CharArray(buffer.length)
                    buffer.getChars(0, buffer.length, tempChar, 0)
                    val str = buffer.toString()
                    // Clamps the cursor so setSelection always gets an index within the new text.
                    if (location > str.length) {
                        location = str.length
                    } else if (location < 0) {
                        location = 0
                    }
                    card_number.setText(str)
                    val etable = card_number.text
                    Selection.setSelection(etable, location)
                    isChanged = false
                }
            }
        })
    }

    override fun initActionBar() {
        toolbar.setBackgroundColor(Color.parseColor(Constants.toolBarColor))
        // Throws if the activity was started without extras; the title is null if the key is
        // absent.
        toolbar.title = intent.extras!!.getString("toolBarTitle")
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Finishes only for events that name one of these three classes and have isFinish set.
     */
    override fun onEvent(event: ActivityRefreshEvent) {
        if ((event.activity == FindPasswordActivity::class.java)
            || (event.activity == AddBankCardActivity::class.java)
            || (event.activity == BankCardActivity::class.java)
        ) {
            if (event.isFinish) {
                finish()
            }
        }
    }

    // 重定向返回后查询绑卡结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // businessCode is read from the intent that started this screen, not from the returned
        // data.
        if (requestCode == NEED_REDIRECT_REQUEST) {
            val businessCode = intent.getStringExtra("businessCode")
            if (!TextUtils.isEmpty(mBindCardId))queryResult(mBindCardId, businessCode)
        }
    }

    /**
     * Shows the loading dialog and sends bindCardId with "FORGETPASSWORD" in the forget-password
     * flow, or otherwise with businessCode or an empty string. The call runs on the io scheduler
     * and delivers on the main thread; errors go to FailedFlowable.
     */
    private fun queryResult(bindCardId: String, businessCode: String?) {
        showLoadingDialog()
        val wepayApi = RetrofitClient
            .getInstance().create(this.applicationContext, WepayApi::class.java)
        wepayApi.bindQueryResult(
            RequestBean.BindQueryResult(
                bindCardId,
                //忘记密码标识
                if (intent.getBooleanExtra("isForgetPassword", false))
                    "FORGETPASSWORD"
                else
                    if (TextUtils.isEmpty(businessCode)) "" else businessCode!!
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Beans.BindQueryResultInfo> {
                override fun accept(bindQueryResultInfo: Beans.BindQueryResultInfo) {
                    hideLoadingDialog()
                    // Only the exact status "SUCCESS" counts; any other status shows a failure
                    // toast.
                    if (bindQueryResultInfo.bindStatus == "SUCCESS") {
                        val instance = WalletPay.getInstance()
                        val businesCode = intent.getStringExtra("businessCode")
                        //根据是否是忘记密码进行跳转
                        if (intent.getBooleanExtra("isForgetPassword", false)) {
                            // This reuses this screen's own intent and changes its target class,
                            // so every extra it holds, such as businessCode, carries over to
                            // SetPwdActivity.
                            startActivity(
                                intent.setClass(
                                    applicationContext,
                                    SetPwdActivity::class.java
                                )
                                    .putExtra(Constants.forgetPasswordToken, bindQueryResultInfo.token).putExtra("isAdd", true)
                            )
                            // This activity's own onEvent also treats a BankCardActivity event
                            // with isFinish as a request to finish.
                            EventBus.getDefault().post(ActivityRefreshEvent(BankCardActivity::class.java, true))
                            ActivityManager.getActivityManager().finishAuthActivity()
                            //有业务码时刷新卡列表
                            if (!TextUtils.isEmpty(businesCode)) {
                                // For a cashier-desk binding, the three-argument overload is
                                // called with false and true.
                                if (intent.getBooleanExtra("cashierDeskBindingCard", false)) {
                                    instance.getAllCardList(
                                        businesCode,
                                        false, true
                                    )
                                } else {
                                    instance.getAllCardList(businesCode)
                                }
                            }
                        } else {
                            // The result text joins the bank name with a credit or debit card
                            // label chosen from cardType.
                            val cardType = bindQueryResultInfo.cardType
                            val cardTypeStr = if (cardType == CardType.CREDIT_CARD) "信用卡" else "储蓄卡"
                            startActivity(
                                intent.setClass(applicationContext, ResultActivity::class.java)
                                    .putExtra("bindCardId", bindQueryResultInfo.bindCardId)
                                    .putExtra(
                                        "contentText", "你已添加" + bindQueryResultInfo
                                            .bankName + cardTypeStr
                                    )
                            )
                            ActivityManager.getActivityManager()
                                .finishAuthAndCheckActivity()
                        }
                    } else {
                        Toast.makeText(this@AddBankCardActivity, "绑卡失败,请重新绑定", Toast.LENGTH_SHORT).show()
                    }
                }
            }, FailedFlowable(this))

    }

    /*编写返回逻辑 跳出页面的弹窗*/
    override fun onBackPressed() {
        // The forget-password flow leaves without confirmation.
        if (!intent.getBooleanExtra("isForgetPassword", false)) {
            confirm("确认放弃绑卡？", "否", "是") {
                // Outside the binding-card flow, the check-password activity is also closed.
                if (!intent.getBooleanExtra("isBindingBankCard", false)) {
                    ActivityManager.getActivityManager().finishCheckPwdActivity()
                }
                // This runs inside the confirm callback, so leaving depends on that dialog's
                // action.
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        // 重定向的请求码
        const val NEED_REDIRECT_REQUEST = 100
    }
}
