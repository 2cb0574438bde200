/*
 * Hosts a two-slot screen: the top container shows either a start page or a result fragment, and
 * the bottom container always shows a button fragment that is told the active state through
 * "extra_state". setContentView shows the start state and reads the business codes from the
 * launching intent. onActivityResult shows the result state only on RESULT_OK, and otherwise goes
 * back to the start state with the result code attached. Pressing back reports a cancel to the
 * wallet callback when a business code is present.
 */
package com.fenretix.sdk.wepay.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.support.v4.app.Fragment
import android.text.TextUtils

import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.constant.Constants
import com.fenretix.sdk.wepay.interfaces.WalletPay
import com.fenretix.sdk.wepay.net.bean.AuthTypeName
import com.fenretix.sdk.wepay.net.bean.Status
import com.fenretix.sdk.wepay.ui.base.BaseActivity
import com.fenretix.sdk.wepay.ui.fragment.BottomButtonFragment
import com.fenretix.sdk.wepay.ui.fragment.ResultFragment
import com.fenretix.sdk.wepay.ui.fragment.StartPageFragment

import kotlinx.android.synthetic.main.activity_face.*

open class FaceActivity : BaseActivity() {

    var mStartPageFragment: StartPageFragment? = null

    var mResultFragment: ResultFragment? = null

    var mBottomButtonFragment: BottomButtonFragment? = null

    var businessCode = ""
    var currentBusinessCode = ""

    // Merges the intent's extras into the fragment's existing arguments; nothing is copied when
    // the intent has no extras or the fragment has no arguments bundle.
    private fun setFragmentArguments(fragment: Fragment?, intent: Intent?) {
        intent?.extras?.let {
            fragment?.arguments?.putAll(it)
        }
    }

    // Each fragment is created once and reused on later switches, and the bottom fragment is
    // replaced on every switch so that it gets the new state. commitAllowingStateLoss lets the
    // switch run even after state was saved, for example from onActivityResult.
    private fun switchFragment(state: Int, intent: Intent?) {
        val ft = supportFragmentManager.beginTransaction()
        when (state) {
            STATE_START -> {
                mStartPageFragment = mStartPageFragment ?: StartPageFragment()
                setFragmentArguments(mStartPageFragment, intent)
                ft.replace(R.id.layout_top, mStartPageFragment!!)
            }
            STATE_RESULT -> {
                mResultFragment = mResultFragment ?: ResultFragment()
                setFragmentArguments(mResultFragment, intent)
                ft.replace(R.id.layout_top, mResultFragment!!)
            }
        }
        mBottomButtonFragment = mBottomButtonFragment ?: BottomButtonFragment()
        setFragmentArguments(
            mBottomButtonFragment,
            (intent ?: Intent()).apply { putExtra("extra_state", state) })
        ft.replace(R.id.layout_bottom, mBottomButtonFragment!!)
        ft.commitAllowingStateLoss()
    }

    override fun setContentView() {
        setContentView(R.layout.activity_face)
        switchFragment(STATE_START, intent)
        currentBusinessCode = intent.getStringExtra("currentBusinessCode") ?: ""
        businessCode = intent.getStringExtra("businessCode") ?: ""
    }


    override fun initActionBar() {
        // The title is the code of the AuthTypeName constant named by currentBusinessCode, and
        // valueOf throws if no constant has that name; without the extra, a fixed title is used.
        val code =
            if (!TextUtils.isEmpty(intent.getStringExtra("currentBusinessCode"))) {
                val stringExtra = intent.getStringExtra("currentBusinessCode")
                AuthTypeName.valueOf(stringExtra!!).code
            } else {
                "活体检测"
            }
        toolbar.title = code
        toolbar.setBackgroundColor(Color.parseColor(Constants.toolBarColor))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            // A non-OK result returns to the start page and passes resultCode under
            // EXTRA_RESULT_CODE, for example RESULT_CANCELED (0).
            switchFragment(STATE_START, (intent ?: Intent()).apply {
                putExtra(
                    EXTRA_RESULT_CODE,
                    resultCode
                )
            })
        } else {
            switchFragment(STATE_RESULT, intent)
        }
    }

    override fun onBackPressed() {

        // A cancel is reported only when businessCode is non-empty and updateCertificate is empty
        // or absent.
        if (!TextUtils.isEmpty(intent.getStringExtra("businessCode")) && TextUtils.isEmpty(
                intent.getStringExtra(
                    "updateCertificate"
                )
            )
        ) {
            val walletPayCallback = WalletPay.getInstance().walletPayCallback
            walletPayCallback?.callback(
                intent.getStringExtra("businessCode"),
                Status.CANCEL,
                "用户取消"
            )
        }

        super.onBackPressed()
    }

    companion object {
        val STATE_START = 0x0
        val STATE_RESULT = 0x1

        val EXTRA_RESULT_CODE = "extra_result_code"
    }

}
