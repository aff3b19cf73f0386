/*
 * Feeds a RecyclerView of CarouselItems in which every row uses the one view type given by the
 * CarousalCommonItemType passed to the constructor, and holders are built by
 * CardCarousalViewHolderFactory. Callers push data through updateAdapter, which trims the list to
 * maxItems, diffs it against the stored list and dispatches the changes. Binding passes the holder
 * the whole list and the position, plus both optional click listeners.
 */
package com.belsalio.app.corePlatform.customViews.adaptor

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.corePlatform.customViews.adaptor.itemtype.CarousalCommonItemType
import com.belsalio.app.corePlatform.customViews.adaptor.viewholder.CarousalViewHolder
import com.belsalio.app.corePlatform.customViews.adaptor.viewholder.factory.CardCarousalViewHolderFactory
import com.belsalio.app.corePlatform.customViews.cardview.CarousalCardViewTwoAttributes
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.presentation.common.commoninterface.IFavouriteClickListerener
import com.belsalio.app.presentation.common.listener.IItemClickListerener

class CarousalCommonAdaptor(
    val context: Context,
    private val maxItems: Int,
    private val itemType: CarousalCommonItemType,
    val clickListerener: IFavouriteClickListerener?,
    val itemClickListerener: IItemClickListerener?,
    val parentName: String? = "",
    val screenName: String? = "",
    val mode: Int = CarousalCardViewTwoAttributes.LIGHT_MODE
) : RecyclerView.Adapter<CarousalViewHolder>() {

    /**
     * Starts empty, so the adapter shows no rows until updateAdapter is first called.
     */
    private var mList: MutableList<CarouselItems> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarousalViewHolder {
        return CardCarousalViewHolderFactory
            .getViewHolder(parent, viewType, mode, parentName, screenName)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: CarousalViewHolder, position: Int) {
        holder.bindData(mList, position, clickListerener, itemClickListerener)
    }

    /**
     * The same value is returned for every position.
     */
    override fun getItemViewType(position: Int): Int {
        return itemType.value
    }

    fun updateAdapter(updatedList: List<CarouselItems>) {
        // With maxItems 4, a list of 10 keeps its first 4 items and a list of 3 is kept whole; a
        // maxItems of 0 or less means no limit.
        val limitedList = if (maxItems > 0 && (maxItems <= updatedList.size)) {
            updatedList.subList(0, maxItems)
        } else {
            updatedList
        }
        // The diff is computed while mList still holds the old rows, because the callback compares
        // the old list with the new one.
        val diffCallback = CarousalDiffUtilCallback(this.mList, limitedList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // Each item is copied, so the stored rows are new instances rather than the caller's
        // objects.
        this.mList = limitedList.map { it.copy() }.toMutableList()
        // Changes are dispatched after mList is replaced, so getItemCount already reports the new
        // size when RecyclerView applies them.
        diffResult.dispatchUpdatesTo(this)
    }
}
