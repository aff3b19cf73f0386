/*
 * Shows up to three TripReview entries in a RecyclerView, each row filled through data binding,
 * with a "read more" link that passes the clicked review to the caller's IReviewReadMoreListener.
 * The adapter limits the row count to three and widens the only row to full width when the list
 * holds a single review. The view holder fills each row from the review and from text values
 * looked up in AppConfigManager, replacing placeholders in them with the formatted date and the
 * user name.
 */
package com.belsalio.app.corePlatform.customViews

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.tripadviser.TripReview
import com.norrito.android.databinding.LayoutTripReviewsItemBinding

class TripRatingsAdaptor(
    val context: Context,
    val mList: MutableList<TripReview>,
    val readMoreListener: IReviewReadMoreListener
) : RecyclerView.Adapter<TripRatingsAdaptor.TripReviewsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripReviewsViewHolder {
        return TripReviewsViewHolder(
            LayoutTripReviewsItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    // Show at most three reviews
    override fun getItemCount(): Int {
        // Returns the smaller of the list size and three: an empty list gives 0 rows and a list of
        // five gives 3, so reviews after the third are never bound.
        return if (mList.size <= 3) {
            return mList.size
        } else 3
    }

    override fun onBindViewHolder(holder: TripReviewsViewHolder, position: Int) {
        // Holders are marked non-recyclable, so a width set to MATCH_PARENT below stays with the
        // holder that received it and is not reused for another row.
        holder.setIsRecyclable(false)
        // Only a one-review list widens its row to the parent's full width; with two or three rows
        // the layout's own width stays.
        if (!mList.isEmpty() && mList.size == 1) {
            holder.binding.consParent.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // getItemCount keeps position below three, so only the first three reviews are ever read
        // here.
        holder.bindData(mList[position])
    }

    inner class TripReviewsViewHolder(val binding: LayoutTripReviewsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(item: TripReview) {
            // executePendingBindings applies the bound review to the layout at once, before the
            // views below are set by hand.
            binding.review = item
            binding.executePendingBindings()
            binding.tvReviewReadMore.text =
                AppConfigManager.getInstance().getConfigValue(
                    context,
                    ConfigConstants.TRIP_ADVISOR_READ_MORE_TITLE
                )
            // The listener gets the item captured when this row was bound.
            binding.tvReviewReadMore.setOnClickListener {
                readMoreListener.onReviewClick(item)
            }

            AppUtil.loadIconImage(
                context,
                item.ratingImageUrl,
                binding.ivReviewStar
            )
            // Picks the date line text: with both a date and a name, the date string and the name
            // string are joined by a space; with one of them, only that string is used; with
            // neither, tvReviewDate is left as it is.
            if (!item.publishedDate.isNullOrEmpty()
                && !item.user?.username.isNullOrEmpty()
            ) {
                // The !! on username is reached only after the null-or-empty check above has
                // passed.
                binding.tvReviewDate.text = "${
                    AppConfigManager.getInstance().getConfigValue(
                        context, ConfigConstants.TRIP_ADVISER_REVIEW_DATE_TITLE
                    ).replace(
                        AppConstants.REVIEW_DATE_PLACE_HOLDER,
                        AppUtil.formatReviewServerDate(item.publishedDate)
                    )
                } ${
                    AppConfigManager.getInstance().getConfigValue(
                        context, ConfigConstants.TRIP_ADVISER_REVIEW_NAME_TITLE
                    ).replace(
                        AppConstants.REVIEW_NAME_PLACE_HOLDER,
                        item.user!!.username
                    )
                }"

            } else if (!item.publishedDate.isNullOrEmpty()) {
                binding.tvReviewDate.text = AppConfigManager.getInstance()
                    .getConfigValue(context, ConfigConstants.TRIP_ADVISER_REVIEW_DATE_TITLE)
                    .replace(
                        AppConstants.REVIEW_DATE_PLACE_HOLDER,
                        AppUtil.formatReviewServerDate(item.publishedDate)
                    )

            } else if (!item.user?.username.isNullOrEmpty()) {
                binding.tvReviewDate.text = AppConfigManager.getInstance()
                    .getConfigValue(context, ConfigConstants.TRIP_ADVISER_REVIEW_NAME_TITLE)
                    .replace(AppConstants.REVIEW_NAME_PLACE_HOLDER, item.user!!.username)
            }
        }
    }

    interface IReviewReadMoreListener {
        fun onReviewClick(item: TripReview)
    }
}
