/*
 * Lists cards for the user to pick one. The row at currentPosition gets a check icon and the
 * others an empty one. Tapping a row passes the card's id, logo URL, display name and type to
 * itemClickListener. The adapter holds currentPosition and the listener and hands both to each
 * bind, so changes show only once rows are rebound. Unusable cards are greyed out and cannot be
 * clicked. Unusable credit and balance entries get an extra explanatory line.
 */
package com.fenretix.sdk.wepay.ui.adapter

import app.common.util.codec.text.binary.ImageDecryptor

import android.content.Context
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.fenretix.sdk.wepay.R
import com.fenretix.sdk.wepay.databinding.ItemChooseCardRlBinding
import com.fenretix.sdk.wepay.net.bean.Card
import com.fenretix.sdk.wepay.net.bean.CardType

class ChooseCardRlAdapter(context: Context, data: MutableList<Card>, private val rightVisble: Boolean = true) : AbsRVAdapter<Card, ChooseCardRlAdapter.CardHolder>(context, data) {
    /**
     * -1 matches no row, since positions start at 0, so nothing is checked initially.
     */
    var currentPosition = -1

    /**
     * While null, taps on rows do nothing.
     */
    var itemClickListener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindData(mContext, position, data[position], rightVisble, currentPosition, itemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        return CardHolder.createViewHolder(ItemChooseCardRlBinding.inflate(layoutInflater))
    }

    interface OnItemClickListener {
        /**
         * bankLogo is "" when the card has no logo URL.
         */
        fun onItemClick(position: Int, bindCardId: String?, bankLogo: String?, cardName: String?, bankCardType: String?)
    }


    class CardHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        constructor(itemView: View, binding: ViewDataBinding) : this(itemView) {
            itemView.tag = binding
        }

        fun bindData(mContext: Context, position: Int, card: Card, rightVisble: Boolean, currentPosition: Int
                     , onItemClickListener: OnItemClickListener?) {
            val binding = itemView.tag as ItemChooseCardRlBinding
            // Defaults are "" so the listener gets empty strings, not null, for a card with no
            // logo.
            var bankLogoUrl: String? = ""
            var cardName: String? = ""
            var bindCardId: String? = ""
            if (!TextUtils.isEmpty(card.bankLogoUrl)) {
                bankLogoUrl = card.bankLogoUrl
                ImageDecryptor.loadImage(mContext, card.bankLogoUrl, binding.head)
            } else
                binding.head.setImageResource(R.mipmap.ic_card)

            // Only numbers longer than four characters get a name with the last four digits;
            // shorter or missing numbers fall to the bank-name-only branch.
            if (!TextUtils.isEmpty(card.bankCardNumberDesc) && card.bankCardNumberDesc?.length!! > 4) {
                if (CardType.CREDIT_CARD == card.bankCardType) {
                    binding.rl.isClickable = card.isSupportCredit
                    // Example: bankName "X" and number "6222****1234" give "X信用卡(1234)".
                    cardName = "${card.bankName}信用卡" + "(" + card.bankCardNumberDesc!!.substring(card.bankCardNumberDesc?.length!! - 4, card.bankCardNumberDesc?.length!!) + ")"
                    if (!card.usable) {
                        // Adds a second line saying this transaction does not accept credit cards.
                        binding.name.text = cardName + "\n" + "此交易不支持使用信用卡"
                    } else {
                        binding.name.text = cardName
                    }
                } else {
                    // Every type other than CREDIT_CARD is labelled 储蓄卡 (debit card) here, even a
                    // BALANCE entry with a long number.
                    cardName = "${card.bankName}储蓄卡" + "(" + card.bankCardNumberDesc!!.substring(card.bankCardNumberDesc?.length!! - 4, card.bankCardNumberDesc?.length!!) + ")"
                    binding.name.text = cardName
                }
            } else {
                cardName = card.bankName
                binding.name.text = cardName
                // A balance row with a balance string shows "insufficient balance, remaining" plus
                // the amount when unusable; otherwise it shows just the bank name.
                if (CardType.BALANCE == card.bankCardType && !TextUtils.isEmpty(card.blance)) {
                    if (!card.usable) {
                        binding.name.text = card.bankName + "\n" + "余额不足, 剩余" + card.blance
                    } else {
                        binding.name.text = "${card.bankName}"
                    }
                }
            }

            // Usable rows get dark #333333 text, and unusable ones light grey #c3c3c3.
            if (card.usable) {
                binding.rl.isClickable = true
                binding.name.setTextColor(Color.parseColor("#333333"))
            } else {
                binding.name.setTextColor(Color.parseColor("#c3c3c3"))
                binding.rl.isClickable = false
            }

            if (position == currentPosition) {
                binding.right.setImageResource(R.mipmap.ic_check)
            } else {
                binding.right.setImageResource(R.mipmap.ic_uncheck)
            }
            bindCardId = card.id
            // The lambda captures this bind's position and values, so a tap reports them as they
            // were at the last bind.
            binding.rl.setOnClickListener {
                onItemClickListener?.onItemClick(position, bindCardId, bankLogoUrl, cardName, card.bankCardType)
            }
            // Must follow setOnClickListener, which makes the view clickable; without this line,
            // unusable rows would become tappable again.
            binding.rl.isClickable = card.usable
            binding.data = card

        }

        companion object {

            fun createViewHolder(binding: ViewDataBinding): CardHolder {
                return CardHolder(binding.root, binding)
            }
        }
    }

}
