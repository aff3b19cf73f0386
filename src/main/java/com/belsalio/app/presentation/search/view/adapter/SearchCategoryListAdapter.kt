/*
 * Renders filter options as category chips and keeps at most one of them highlighted. CURRENT_VIEW
 * holds the text view of the highlighted chip. updateViewBackgroundUI moves the highlight by
 * restyling the old chip and then the new one, and refreshCurrentViewUI clears it. Binding
 * position 0 while nothing is highlighted selects it by default. In GlobalSearchActivity, taps
 * pass the position and option to callSearchFilterCategoryAPI, then send an analytics event and an
 * Adjust event. updateDataList must run before the list is shown, because mDataList is read with
 * !!.
 */
package com.belsalio.app.presentation.search.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAdjustEvent
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.presentation.search.view.activities.GlobalSearchActivity
import com.belsalio.app.presentation.search.viewHolder.SearchCategoryViewHolder
import com.norrito.android.R

import java.util.HashMap

class SearchCategoryListAdapter(private val mContext: Activity) :
    RecyclerView.Adapter<SearchCategoryViewHolder>() {

    /**
     * Set only through updateDataList; getItemCount throws while it is still null.
     */
    var mDataList: List<FilterData.FilterOptions>? = null
    /**
     * Text view of the highlighted chip, or null when none is highlighted. Its parent is cast to
     * LinearLayout to change the background, so the item layout must wrap the text view in a
     * LinearLayout.
     */
    var CURRENT_VIEW: AppCompatTextView? = null

    fun updateDataList(dataList: List<FilterData.FilterOptions>) {
        mDataList = dataList
        // CURRENT_VIEW is left as it is, so position 0 is auto-highlighted on rebind only if
        // refreshCurrentViewUI cleared it first.
        notifyDataSetChanged()

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchCategoryViewHolder {
        return SearchCategoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_item_search_category, parent, false)
        )
    }


    override fun onBindViewHolder(holder: SearchCategoryViewHolder, position: Int) {

        holder.bindData(mDataList!![position])
        setSpacing(holder, position)

        // Default selection. Position 0 is highlighted only while nothing else is, for example on
        // the first bind or after refreshCurrentViewUI.
        if (position == 0) {
            if (CURRENT_VIEW == null) {
                updateViewBackgroundUI(holder)
            }
        }

        // The highlight moves before any API call, so the tapped chip is styled even when the host
        // is not GlobalSearchActivity.
        holder.itemView.setOnClickListener {
            updateViewBackgroundUI(holder)

            if (mContext is GlobalSearchActivity) {
                HandleAnalyticsEvent.sendSearchCategorybuttonEvent(
                    EventConstants.SCREEN_SEARCH_RESULTS_FILTER,
                    mDataList!![position].filterOptionKey.toString()
                )
                mContext.callSearchFilterCategoryAPI(position, mDataList!![position])

                // Any exception while building or sending the Adjust payload is logged here, so it
                // does not stop the tap, which has already triggered the filter call.
                try {
                    val analyticsData: HashMap<String, String> = HashMap()
                    analyticsData[EventConstants.APP_LANGUAGE] = AppUtil.getAnalyticsLanguage()
                    // The cast throws if HandleAnalyticsEvent.mContext is null or not a
                    // BaseActivity, and that lands in the catch below.
                    analyticsData[EventConstants.COUNTRY] =
                        LocationUtils.getCountryCode(HandleAnalyticsEvent.mContext as BaseActivity)
                    analyticsData[EventConstants.SCREEN_NAME] = "screen_${EventConstants.SCREEN_SEARCH_RESULTS}"
                    analyticsData[EventConstants.SECTIONNAME] = "section_${EventConstants.SCREEN_SEARCH_RESULTS}"
                    analyticsData[EventConstants.BUTTONNAME] = mDataList!![position].filterOptionKey.toString()
                    HandleAdjustEvent.sendAdjustEvent(
                        "gp9nad",
                        analyticsData
                    )
                } catch (e: Exception) {
                    VADLog.error(e)
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return mDataList!!.size

    }

    /**
     * With no current chip, it styles the holder's text maroon and gives its parent the selected
     * background. Otherwise it first resets the previous chip to grey with the unselected
     * background, then styles the new one. Tapping the chip that is already selected resets and
     * reselects the same view, so it stays highlighted.
     */
    private fun updateViewBackgroundUI(holder: SearchCategoryViewHolder) {
        if (CURRENT_VIEW == null) {
            CURRENT_VIEW = holder.tv_filter_category
            CURRENT_VIEW?.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.colorMaroon
                )
            )
            (CURRENT_VIEW?.parent as LinearLayout).setBackgroundResource(R.drawable.drawable_background_category_selected)
        } else {
            //update UI For New one
            CURRENT_VIEW?.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.colorGrey2
                )
            )
            (CURRENT_VIEW?.parent as LinearLayout).setBackgroundResource(R.drawable.drawable_background_category_un_selected)

            CURRENT_VIEW = holder.tv_filter_category
            CURRENT_VIEW?.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.colorMaroon
                )
            )
            (CURRENT_VIEW?.parent as LinearLayout).setBackgroundResource(R.drawable.drawable_background_category_selected)

        }
    }

    //Updating the View as 'default/normal' UI
    fun refreshCurrentViewUI() {
        // Resets the chip to the unselected style and forgets it, which lets the next bind of
        // position 0 pick it again as the default.
        if (CURRENT_VIEW != null) {
            CURRENT_VIEW?.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.colorGrey2
                )
            )
            (CURRENT_VIEW?.parent as LinearLayout).setBackgroundResource(R.drawable.drawable_background_category_un_selected)

            CURRENT_VIEW = null
        }
    }

    /**
     * Edge spacers: the first row shows only the start spacer, the last row shows only the end
     * spacer, and middle rows show neither. For size 3: 0 gets start, 1 gets none, 2 gets end. For
     * a single item, the position 0 branch wins, so only the start spacer shows.
     */
    private fun setSpacing(holder: SearchCategoryViewHolder, position: Int) {
        if (position == 0) {
            holder.view_start.visibility = View.VISIBLE
            holder.view_end.visibility = View.GONE
        } else {
            if (position == mDataList!!.size - 1) {
                holder.view_start.visibility = View.GONE
                holder.view_end.visibility = View.VISIBLE
            } else {
                holder.view_start.visibility = View.GONE
                holder.view_end.visibility = View.GONE
            }
        }
    }


    /**
     * Every position is its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
