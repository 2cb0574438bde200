/*
 * Base for the list adapters: getItemCount follows data.size live, and onBindViewHolder does
 * nothing unless a subclass overrides it.
 */
package com.fenretix.sdk.wepay.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater

/**
 * 列表适配器基类：保存上下文、数据和 LayoutInflater
 */
abstract class AbsRVAdapter<T, VH : RecyclerView.ViewHolder>(context: Context, val data: MutableList<T>) : RecyclerView.Adapter<VH>() {
    val mContext: Context = context
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: VH, position: Int) {
    }
}
