/*
 * Lists the user's bound bank cards and sends each change through the password check. fetchData,
 * run by BaseActivity after the views and toolbar exist, queries the payment-method list, keeps
 * the non-balance rows in cards and hands that list to a fresh CardRlAdapter. Adding a card opens
 * CheckPwdActivity with sourceType 1, and a long press on a row opens it with sourceType 3 and
 * that card's id. An ActivityRefreshEvent aimed at this class repeats fetchData, and leaving
 * reports ACCESS_CARDlIST as SUCCESS to the caller's callback.
 */
package com.fenretix.sdk.wepay.ui.activity

import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.net.api.WepayApi
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.bean.AuthType
import com.fenretix.sdk.wepay.net.bean.AuthTypeName
import com.fenretix.sdk.wepay.net.bean.Beans
import com.fenretix.sdk.wepay.net.bean.Card
import com.fenretix.sdk.wepay.net.bean.CardType
import com.fenretix.sdk.wepay.net.bean.RequestBean
import com.fenretix.sdk.wepay.net.bean.Status
import com.fenretix.sdk.wepay.net.client.RetrofitClient
import com.fenretix.sdk.wepay.net.rxjava.FailedFlowable
import com.fenretix.sdk.wepay.ui.adapter.CardRlAdapter
import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.fenretix.sdk.wepay.ui.events.ActivityRefreshEvent
import com.fenretix.sdk.wepay.ui.view.dialog.Alert2ChooseDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_bank_card.*

/**
 * 银行卡列表：添加银行卡，长按解绑
 */
class BankCardActivity : BaseActivity() {
    private val cards = ArrayList<Card>()

    override fun setContentView() {
        setContentView(R.layout.activity_bank_card)
        add.setBackgroundColor(Color.parseColor(Constants.buttonColor))
        add.setOnClickListener {
            startActivity(Intent(this, CheckPwdActivity::class.java)
                    .putExtra("sourceType", 1)
                    .putExtra("isBankCardActivity", true)
                    .putExtra("toolBarTitle", "添加银行卡"))
        }
        rl.layoutManager = LinearLayoutManager(this)
        // Long presses are wired as each row view attaches, and the position is looked up at press
        // time, so a recycled view acts on the row it shows now.
        rl.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnLongClickListener {
                    val position = rl.getChildAdapterPosition(view)
                    // NO_POSITION comes back for a view that is being removed or while the adapter
                    // is replaced; the press is still consumed.
                    if (position != RecyclerView.NO_POSITION) {
                        startActivity(Intent(this@BankCardActivity, CheckPwdActivity::class.java)
                                .putExtra("sourceType", 3)
                                .putExtra("bindCardId", cards[position].id))
                    }
                    true
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
    }

    override fun initActionBar() {
        toolbar.title = AuthTypeName.ACCESS_CARDlIST.code
        toolbar.setBackgroundColor(Color.parseColor(Constants.toolBarColor))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun fetchData() {
        // Both outcomes hide this dialog: the success consumer below, and FailedFlowable on
        // errors.
        showLoadingDialog()
        RetrofitClient.getInstance().create(applicationContext, WepayApi::class.java)
                .queryPaymentModelList(RequestBean.ValidateToken(Constants.token ?: ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { bindList: Beans.BindList ->
                    hideLoadingDialog()
                    // Both status flags must be SUCCESS; anything else shows the server's cause
                    // and leaves the current list as it was.
                    if (Status.SUCCESS == bindList.status && Status.SUCCESS == bindList.queryStatus) {
                        // 余额不是银行卡，不在列表中显示
                        cards.clear()
                        // cards is cleared first so a refresh does not append duplicates; e.g.
                        // BALANCE, DEBIT_CARD, CREDIT_CARD gives two rows, and a null bindCards
                        // leaves the list empty.
                        bindList.bindCards?.filterTo(cards) { CardType.BALANCE != it.bankCardType }
                        // The long-press handler indexes cards by adapter position, which holds
                        // while this adapter shows cards in the same order.
                        rl.adapter = CardRlAdapter(this, cards)
                    } else {
                        Alert2ChooseDialog().showMessage(this, bindList.cause, "", "确定")
                    }
                }, FailedFlowable(this))
    }

    // BaseActivity registers every page on EventBus, so each page receives this event and only the
    // class match selects this one; ResultActivity posts it after a card is added.
    override fun onEvent(event: ActivityRefreshEvent) {
        // 添加、解绑银行卡后刷新列表
        if (BankCardActivity::class.java == event.activity) fetchData()
    }

    override fun onBackPressed() {
        // 离开页面即本次业务结束
        WalletPay.getInstance().walletPayCallback?.callback(AuthType.ACCESS_CARDlIST, Status.SUCCESS, "")
        // The callback fires on every back action, including the toolbar up button, which
        // BaseActivity routes here.
        super.onBackPressed()
    }
}
