/*
 * Applies the user's pick from the card chooser. It closes the dialog, moves the adapter's
 * highlight and writes the chosen card into WalletPay's shared state: mPosition, bindCardId,
 * payCard and paymentModel. Then it refreshes the label and icon shown outside the dialog.
 */
package com.fenretix.sdk.wepay.interfaces

import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.common.util.codec.text.binary.ImageDecryptor

import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.net.bean.TransferPaytype
import com.fenretix.sdk.wepay.ui.adapter.ChooseCardRlAdapter

internal class ChooseCardItemClickListener(private val dialog: AlertDialog, private val adapter: ChooseCardRlAdapter, private val pay: WalletPay, private val parent: View, private val typeView: TextView, private val iv: ImageView, private val cPosition: Int, private val businessCode: String): ChooseCardRlAdapter.OnItemClickListener {
    override fun onItemClick(position: Int, id: String?, bankLogo: String?, cardName: String?, bankCardType: String?) {
        dialog.dismiss()
        pay.mPosition = position
        adapter.currentPosition=position
        adapter.notifyDataSetChanged()
        pay.bindCardId = id
        // An empty or null cardName keeps the previous payCard and the current label text.
        if (!TextUtils.isEmpty(cardName)) {
            pay.payCard = cardName!!
            typeView.text = pay.payCard
        }
        // Only the exact string "BALANCE" selects balance payment; null or any other type counts
        // as a bank card.
        pay.paymentModel = if( "BALANCE" == bankCardType){
            TransferPaytype.BALANCE
        }else {
            TransferPaytype.BANK_CARD
        }
        // Without a logo, the default card icon is set instead of loading one.
        if (!TextUtils.isEmpty(bankLogo)) {
            ImageDecryptor.loadImage(pay.mActivity.get()?.applicationContext, bankLogo, iv)
        } else {
            iv.setImageResource(R.mipmap.ic_card)
        }
    }
}
