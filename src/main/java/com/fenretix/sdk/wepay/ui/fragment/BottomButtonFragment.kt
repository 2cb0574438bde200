/*
 * Drives the single button of the liveness-check flow, whose label and action depend on the bundle
 * the host activity fills. Without a result photo the button opens the system camera; with one it
 * compresses the photo to JPEG, Base64-encodes it and posts it to authPerson. A passed check hands
 * the host's tokenId and businessCode to WalletPay.validateAndQueryInfo and closes the host, and a
 * failed one drops the photo so the next click retakes it. The host must be a BaseActivity, since
 * send casts to it.
 */
package com.fenretix.sdk.wepay.ui.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.fenretix.crypt.core.java.utils.Base64
import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.api.WepayApi
import com.fenretix.sdk.wepay.net.bean.Beans
import com.fenretix.sdk.wepay.net.bean.RequestBean
import com.fenretix.sdk.wepay.net.bean.Status
import com.fenretix.sdk.wepay.net.client.RetrofitClient
import com.fenretix.sdk.wepay.net.rxjava.FailedFlowable
import com.fenretix.sdk.wepay.ui.activity.FaceActivity
import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.fenretix.sdk.wepay.ui.view.dialog.Alert2ChooseDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream

/**
 * 活体认证底部按钮：起始页用系统相机拍照，结果页上传照片。
 * 本 fragment 在页面切换时复用，所以点击时才读取 "extra_state"。
 */
class BottomButtonFragment : Fragment() {
    private var button: Button? = null

    /**
     * Creating the bundle up front lets the host write extra_state and data into it later instead
     * of replacing the arguments.
     */
    init {
        arguments = Bundle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_bottom_button, container, false)
        button = view.findViewById(R.id.btn)
        button?.setBackgroundColor(Color.parseColor(Constants.buttonColor))
        button?.setOnClickListener {
            val photo = photo()
            if (photo == null) {
                // 结果由 FaceActivity.onActivityResult 接收并切换到结果页
                activity?.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE)
            } else {
                send(photo)
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on each resume because the bundle may have changed while the page was away.
        button?.text = if (photo() == null) "拍照" else "提交"
    }

    /**
     * A bitmap comes back only in STATE_RESULT; a missing extra_state reads as 0, and any other
     * state gives null even if data is present.
     */
    private fun photo(): Bitmap? =
            if (arguments?.getInt("extra_state") == FaceActivity.STATE_RESULT) arguments?.getParcelable<Bitmap>("data") else null

    private fun send(photo: Bitmap) {
        val owner = activity as BaseActivity
        owner.showLoadingDialog()
        val out = ByteArrayOutputStream()
        // Quality 90 JPEG; the bytes travel as Base64 text in the AuthPerson body.
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out)
        RetrofitClient.getInstance().create(owner.applicationContext, WepayApi::class.java)
                .authPerson(RequestBean.AuthPerson(String(Base64.encodeBase64(out.toByteArray()))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result: Beans.AuthUser ->
                    owner.hideLoadingDialog()
                    // Both status and authStatus must be SUCCESS; tokenId defaults to empty, while
                    // businessCode is passed on as given.
                    if (Status.SUCCESS == result.status && Status.SUCCESS == result.authStatus) {
                        WalletPay.getInstance().validateAndQueryInfo(owner.intent.getStringExtra("tokenId") ?: "",
                                owner.intent.getStringExtra("businessCode"))
                        owner.finish()
                    } else {
                        // 未通过时下次点击重新拍照
                        arguments?.remove("data")
                        // Since photo() now returns null, onResume will later relabel the button
                        // as 拍照.
                        button?.text = "重新拍照"
                        Alert2ChooseDialog().showMessage(owner, result.cause, "", "确定")
                    }
                }, FailedFlowable(owner))
    }

    companion object {
        /**
         * The request code that the camera result comes back with in the host's onActivityResult.
         */
        const val REQUEST_CAPTURE = 0x10
    }
}
