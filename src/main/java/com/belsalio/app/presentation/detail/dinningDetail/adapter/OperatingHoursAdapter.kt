/*
 * Lists operating-hour strings, splitting each on ": " into a day title and a time, and shows the
 * first row in bold. The list starts collapsed and counts at most the first three entries.
 * setOperatingExpanded switches the count between that prefix and the full list. Because
 * listToShow is always a prefix of dataList, binding can read dataList by position and the visible
 * rows still match.
 */
package com.belsalio.app.presentation.detail.dinningDetail.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.presentation.detail.dinningDetail.viewHolder.OperatingTypeViewHolder
import com.norrito.android.R
import java.util.Locale

class OperatingHoursAdapter(val context: Context, private val dataList: List<String>) : RecyclerView.Adapter<OperatingTypeViewHolder>() {

    val boldTypeface: Typeface? = ResourcesCompat.getFont(context, R.font.lato_bold)
    val normalTypeface: Typeface? = ResourcesCompat.getFont(context, R.font.lato_regular)
    var listToShow: List<String>
    var mExpanded = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperatingTypeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_operating_hours_adapter, parent, false)
        return OperatingTypeViewHolder(view)
    }

    init {

        listToShow = if (dataList.size > 3) {
            dataList.subList(0, 3)
        } else {
            dataList
        }
    }

    override fun onBindViewHolder(holder: OperatingTypeViewHolder, position: Int) {
        if (dataList.isNotEmpty()) {

            val regex = ": "
            // Each entry must contain ": ", because parts[1] is read below. For example, "Monday:
            // 9AM - 5PM" gives the title "Monday" and the time "9am - 5pm".
            val parts = dataList[position].split(regex)


            // Both branches set the typeface because holders are reused across positions.
            if (position == 0) {
                holder.tv_operating_hours_title.typeface = boldTypeface
               holder.tv_time.typeface = boldTypeface
            } else {
                holder.tv_operating_hours_title.typeface = normalTypeface
                holder.tv_time.typeface = normalTypeface
            }

            holder.tv_operating_hours_title.text = parts[0]

            if (parts[1].isNotEmpty()) {
                holder.tv_time.text = parts[1].lowercase(Locale.getDefault())
            }

        }
    }

    override fun getItemCount(): Int {
        return listToShow.size
    }

    fun setOperatingExpanded(expanded: Boolean) {
        this.mExpanded = expanded
        if (expanded) {
            listToShow = dataList
        } else {
            // With seven entries, collapsing shows three rows and expanding shows seven.
            // notifyDataSetChanged then rebinds the rows with the new count.
            listToShow = if (dataList.size > 3) {
                dataList.subList(0, 3)
            } else {
                dataList
            }
        }
        notifyDataSetChanged()
    }
}
