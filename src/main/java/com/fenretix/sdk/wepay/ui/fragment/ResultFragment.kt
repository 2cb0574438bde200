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
        val view = inflater.inflate(R.layout.fragment_result, container, false)
        view.findViewById<ImageView>(R.id.iv_photo).setImageBitmap(arguments?.getParcelable<Bitmap>("data"))
        return view
    }
}
