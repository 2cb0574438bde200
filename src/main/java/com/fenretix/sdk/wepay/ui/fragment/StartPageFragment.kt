package com.fenretix.sdk.wepay.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenretix.sdk.wepay.R

/**
 * 活体认证起始页：拍照说明
 */
class StartPageFragment : Fragment() {

    init {
        // FaceActivity 只把 extras 放进已有的 arguments
        arguments = Bundle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_start_page, container, false)
    }
}
