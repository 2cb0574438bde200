/*
 * Drives a payment-password check screen. The sourceType extra sets the prompt and the title once,
 * at construction. A completed password entry starts a PasswordCheckTask, built from this view
 * model, an API client and the typed password. The task's result can call back into unbind for
 * type 3. unbind sends the delete-card request on the io scheduler. On success it asks
 * BankCardActivity to refresh through EventBus, then closes this screen.
 */
package com.fenretix.sdk.wepay.ui.viewModel

import android.databinding.ObservableField
import android.view.View

import com.fenretix.sdk.wepay.net.api.WepayApi
import com.fenretix.sdk.wepay.net.bean.RequestBean
import com.fenretix.sdk.wepay.net.client.RetrofitClient
import com.fenretix.sdk.wepay.net.rxjava.FailedFlowable
import com.fenretix.sdk.wepay.ui.activity.BankCardActivity
import com.fenretix.sdk.wepay.ui.activity.CheckPwdActivity
import com.fenretix.sdk.wepay.ui.events.ActivityRefreshEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class CheckPwdViewModel(val mActivity: CheckPwdActivity) {

    var password = ObservableField<String>("")
    var message = ObservableField<String>("")
    var errorMsg = ObservableField<String>("")
    var title = ObservableField<String>("")
    /**
     * 页面内容文案分类
     * sourceType
     */
    val type = mActivity.intent.extras.getInt("sourceType")

    init {
        val message = if (type == 1) {
            "请输入支付密码,以验证身份"
        } else if (type == 2) {
            "请输入支付密码"
        } else if (type == 3) {
            "请输入支付密码,以验证身份"
        } else {
            "请输入支付密码"
        }

        val title = if (type == 1) {
            "添加银行卡"
        } else if (type == 2) {
            ""
        } else if (type == 3) {
            "解绑银行卡"
        } else {
            ""
        }

        this.message.set(message)
        this.title.set(title)
    }

    /**
     * 解绑
     */
    internal fun unbind() {

        val retrofit = RetrofitClient.getInstance().create(mActivity.applicationContext, WepayApi::class.java)
        // The card id comes from the bindCardId extra of this screen's own intent.
        retrofit.unbind(RequestBean.DeleteCardRequest(mActivity.intent.getStringExtra("bindCardId")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mActivity.hideLoadingDialog()
                    // The refresh event is posted before finish, so BankCardActivity is told to
                    // reload while this screen is still closing.
                    val activityRefreshEvent = ActivityRefreshEvent(BankCardActivity::class.java, true)
                    EventBus.getDefault().post(activityRefreshEvent)
                    mActivity.finish()
                }, FailedFlowable(mActivity))

    }

    fun onPasswordComplete(view: View, pwd: String) {
        mActivity.showLoadingDialog()

        mActivity.showLoadingDialog()
        // Clearing the bound field empties the entry for a retry. The typed value travels on only
        // as pwd into the task.
        password.set("")
        //提交校验，过渡
        val retrofit = RetrofitClient.getInstance().create(mActivity.applicationContext, WepayApi::class.java)

        // The task receives this view model, so its result handler can reach type, mActivity and
        // unbind.
        PasswordCheckTask(this, retrofit, pwd).start()

    }

}
