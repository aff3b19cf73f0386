/*
 * Describes for RecyclerView's DiffUtil how two snapshots of carousel items differ, so the list
 * can animate moves and rebind only the changed parts. DiffUtil pairs rows with areItemsTheSame,
 * calls areContentsTheSame on each pair, and calls getChangePayload only for pairs with the same
 * identity but different content. Both of those methods compare the same six fields, so they must
 * be edited together.
 */
package com.belsalio.app.corePlatform.customViews.adaptor

import androidx.recyclerview.widget.DiffUtil
import com.belsalio.app.domain.model.dataModel.home.CarouselItems

class CarousalDiffUtilCallback(
    private val oldList: List<CarouselItems>,
    private val updatedList: List<CarouselItems>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return updatedList.size
    }

    /**
     * Both id and postId must match, so an item whose postId changes counts as removed and
     * re-inserted rather than updated.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = updatedList[newItemPosition]
        return oldItem.id == newItem.id && oldItem.postId == newItem.postId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = updatedList[newItemPosition]
        // Safe calls turn a missing fields chain into null, so two items that both lack a title
        // count as equal, while null against a value counts as a change.
        return (oldItem.fields?.title?.value == newItem.fields?.title?.value
                && oldItem.fields?.contentType?.fields?.taxonomyKey?.value == newItem.fields?.contentType?.fields?.taxonomyKey?.value
                && oldItem.isLike == newItem.isLike
                && oldItem.fields?.location?.value == newItem.fields?.location?.value
                && oldItem.fields?.carouselImage?.value?.src == newItem.fields?.carouselImage?.value?.src
                && oldItem.image == newItem.image)
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList[oldItemPosition]
        val newItem = updatedList[newItemPosition]

        // Keys name the changed fields and values come from the new item. For example, old title
        // "A" and new title "B", with all else equal, give {"title" to "B"}.
        val diff = mutableMapOf<String, Any?>()

        val isTitleIsSame =
            oldItem.fields?.title?.value == newItem.fields?.title?.value
        val isContentTypeSame =
            oldItem.fields?.contentType?.fields?.taxonomyKey?.value == newItem.fields?.contentType?.fields?.taxonomyKey?.value
        val isLikeIsSame =
            oldItem.isLike == newItem.isLike
        val isLocationIsSame =
            oldItem.fields?.location?.value == newItem.fields?.location?.value
        val isCarouselImageSame =
            oldItem.fields?.carouselImage?.value?.src == newItem.fields?.carouselImage?.value?.src
        val isImageIsSame =
            oldItem.image == newItem.image

        if (!isTitleIsSame) {
            diff["title"] = newItem.fields?.title?.value
        }
        if (!isContentTypeSame) {
            // Holds the whole contentType object, not the compared taxonomyKey, and the location
            // key below likewise holds the whole location object.
            diff["contentType"] = newItem.fields?.contentType
        }
        if (!isLikeIsSame) {
            diff["isLike"] = newItem.isLike
        }
        if (!isLocationIsSame) {
            diff["location"] = newItem.fields?.location
        }
        if (!isCarouselImageSame) {
            diff["carouselImage"] = newItem.fields?.carouselImage
        }
        if (!isImageIsSame) {
            diff["image"] = newItem.image
        }

        return diff
    }
}
