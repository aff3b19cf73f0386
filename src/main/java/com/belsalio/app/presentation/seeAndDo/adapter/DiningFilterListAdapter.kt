/*
 * Builds a two-level filter list from a single adapter class. With ITEM_TYPE_EXPANDABLE it shows
 * one titled row per FilterData, and each row holds a nested RecyclerView whose adapter is a new
 * instance in ITEM_TYPE_COLLAPSABLE mode over that entry's options. The viewType passed to the
 * constructor fixes the type of every row and which list getItemCount reads.
 */
package com.belsalio.app.presentation.seeAndDo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.presentation.seeAndDo.viewHolder.CollapsableFilterViewHolder
import com.belsalio.app.presentation.seeAndDo.viewHolder.ExpandableFilterViewHolder
import com.norrito.android.R

class DiningFilterListAdapter(private val mContext: Context?,
                              private val viewType: Int,
                              private val mDataList: MutableList<FilterData>?,
                              private val mFilterOptionList: List<FilterData.FilterOptions>?)
    :RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Overwritten on every expandable bind, so it only refers to the nested adapter made most
     * recently.
     */
    private var diningAdapter: DiningFilterListAdapter?=null
    companion object {
        const val ITEM_TYPE_EXPANDABLE = 0
        const val ITEM_TYPE_COLLAPSABLE = 1
    }

  /**
   * Types other than ITEM_TYPE_EXPANDABLE get the collapsable row, and onBindViewHolder tells them
   * apart by holder class.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      return if (viewType==ITEM_TYPE_EXPANDABLE){
          val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_category_expandable,parent,false)
          ExpandableFilterViewHolder(v)
      }else{
          val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_category_collapsable,parent,false)
          CollapsableFilterViewHolder(v)
      }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is ExpandableFilterViewHolder){
            // Each expandable row hosts a nested list of its filter options
            diningAdapter = DiningFilterListAdapter(mContext, ITEM_TYPE_COLLAPSABLE, mDataList!!,mDataList[position].filterOptionList)
            // reverseLayout is false, so item 0 of each nested list is drawn at the top.
            holder.rv_dining_category_type.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
            holder.rv_dining_category_type.adapter = diningAdapter
            holder.tv_title.text = mDataList[position].filterTitleName
        }else{
            (holder as CollapsableFilterViewHolder).tv_sub_title.text = mFilterOptionList?.get(position)?.filterOptionKey
        }
    }

    /**
     * The list this adapter's mode uses must be non-null, because !! throws otherwise. For
     * example, in expandable mode with 3 categories the count is 3, and each nested adapter counts
     * its own options.
     */
    override fun getItemCount(): Int {
        return if (viewType== ITEM_TYPE_EXPANDABLE){
            mDataList!!.size
        }else{
            mFilterOptionList!!.size
        }
    }
    /**
     * Always returns the constructor value, so all rows in one adapter share a single type.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }
}
