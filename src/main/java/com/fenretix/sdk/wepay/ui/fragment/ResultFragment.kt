package com.fenretix.sdk.wepay.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.fenretix.sdk.wepay.R

/**
 * 活体认证结果页：显示相机返回的照片（"data"）
 */
class ResultFragment : Fragment() {

    init {
        arguments = Bundle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_result, container, false)
    }

    // 重新拍照时本页复用，不再创建视图：每次回到前台都显示最新的照片
    override fun onResume() {
        super.onResume()
        view?.findViewById<ImageView>(R.id.iv_photo)?.setImageBitmap(arguments?.getParcelable<Bitmap>("data"))
    }
}
