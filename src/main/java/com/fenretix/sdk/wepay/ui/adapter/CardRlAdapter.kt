/*
 * Fills RecyclerView rows from a list of Card beans using ItemCardRlBinding. Each holder stores
 * its binding in itemView.tag when createViewHolder builds it, and bindData casts the tag back, so
 * holders must come from that factory. A row shows the bank logo or a default icon. It also shows
 * one of three rotating backgrounds, a debit or credit label and the masked card number.
 */
package com.fenretix.sdk.wepay.ui.adapter

import app.common.util.codec.text.binary.ImageDecryptor

import android.content.Context
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.databinding.ItemCardRlBinding
import com.fenretix.sdk.wepay.net.bean.Card
import com.fenretix.sdk.wepay.net.bean.CardType

class CardRlAdapter(context: Context, data: MutableList<Card>) : AbsRVAdapter<Card, CardRlAdapter.CardHolder>(context, data) {
    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(mContext, data[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        // This binding is what bindData later reads back from the holder's tag.
        return CardHolder.createViewHolder(ItemCardRlBinding.inflate(layoutInflater))
    }

    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        constructor(itemView: View, binding: ViewDataBinding) : this(itemView) {
            // The tag is the only link from holder to binding; a holder built without this
            // constructor fails the cast in bindData.
            itemView.tag = binding
        }

        fun bindData(mContext: Context, card: Card, position: Int) {
            val binding = itemView.tag as ItemCardRlBinding
            if (!TextUtils.isEmpty(card.bankLogoUrl)) {
                // TextUtils.isEmpty treats null and "" alike, so either falls through to the
                // default ic_card image.
                ImageDecryptor.loadImage(mContext, card.bankLogoUrl, binding.iv)
            } else
                binding.iv.setImageResource(R.mipmap.ic_card)

            // Backgrounds cycle by position: 0, 3 and 6 get ic_bg1; 1 and 4 get ic_bg2; 2 and 5
            // get ic_bg3.
            when (position % 3) {
                0 -> binding.bg.setBackgroundResource(R.mipmap.ic_bg1)
                1 -> binding.bg.setBackgroundResource(R.mipmap.ic_bg2)
                2 -> binding.bg.setBackgroundResource(R.mipmap.ic_bg3)
            }

            // Any type other than DEBIT_CARD, including null, is labelled 信用卡 (credit card); 储蓄卡
            // means debit card.
            binding.type.text = if (CardType.DEBIT_CARD == card.bankCardType) "储蓄卡" else "信用卡"

            binding.cardNumber.text = card.bankCardNumberDesc

            // Hands the whole card to the layout's data-binding expressions after the explicit
            // fields are set.
            binding.data = card
        }

        companion object {

            fun createViewHolder(binding: ViewDataBinding): CardHolder {
                return CardHolder(binding.root, binding)
            }
        }
    }
}
