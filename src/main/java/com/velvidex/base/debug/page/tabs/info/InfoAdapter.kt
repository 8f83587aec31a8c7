/*
 * RecyclerView adapter that shows key and value rows from its own list of InfoData, inflating each
 * row from debug_info_item. The owner sets keyMinWidth and then passes rows to updateData(), which
 * is the only way the list changes.
 */
package com.velvidex.base.debug.page.tabs.info

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvidex.base.R

/**
 * 键值行
 */
class InfoAdapter(private val activity: Activity) : RecyclerView.Adapter<InfoAdapter.Holder>() {

    /**
     * Applied to every key cell on bind so that keys line up in one column; 0 sets no minimum.
     */
    var keyMinWidth = 0

    private val dataList = ArrayList<InfoData>()

    /**
     * Replaces the whole list and redraws every row. The caller's list is copied into dataList, so
     * later changes to that list do not appear.
     */
    fun updateData(list: List<InfoData>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(activity).inflate(R.layout.debug_info_item, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.key.minWidth = keyMinWidth
        holder.key.text = dataList[position].key
        holder.value.text = dataList[position].value
    }

    override fun getItemCount() = dataList.size

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val key: TextView = itemView.findViewById(R.id.info_key)
        val value: TextView = itemView.findViewById(R.id.info_value)
    }
}
