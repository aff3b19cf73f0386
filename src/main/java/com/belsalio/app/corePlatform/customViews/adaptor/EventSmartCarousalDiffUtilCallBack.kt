/*
 * Tells DiffUtil how two lists of event items differ, so a RecyclerView adapter can rebind only
 * the fields that changed. Identity is decided by id alone. Content is equal only if all seven
 * fields match. For rows whose content differs, getChangePayload records each changed field under
 * a string key, using the same seven checks.
 */
package com.belsalio.app.corePlatform.customViews.adaptor

import androidx.recyclerview.widget.DiffUtil
import com.belsalio.app.domain.model.dataModel.home.SmartListItems

class EventSmartCarousalDiffUtilCallBack(
    private val oldList: List<SmartListItems>,
    private val updatedList: List<SmartListItems>
) : DiffUtil.Callback(){

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return updatedList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = updatedList[newItemPosition]
        // Only id decides identity, so a new name or image on the same id becomes an in-place
        // change, not a remove and insert.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = updatedList[newItemPosition]
        // Because == calls equals, categories, location and the computed bannerImg() compare by
        // their own types' equality. DiffUtil skips the rebind only if all seven match.
        return (oldItem.name == newItem.name
                && oldItem.eventCategories == newItem.eventCategories
                && oldItem.isLike == newItem.isLike
                && oldItem.location == newItem.location
                && oldItem.bannerImg() == newItem.bannerImg()
                && oldItem.distance == newItem.distance
                && oldItem.eventType == newItem.eventType)
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList[oldItemPosition]
        val newItem = updatedList[newItemPosition]

        val diff = mutableMapOf<String, Any?>()

        val isNameIsSame =
            oldItem.name == newItem.name
        val isCusineTagsSame =
            oldItem.eventCategories == newItem.eventCategories
        val isLikeIsSame =
            oldItem.isLike == newItem.isLike
        val isLocationIsSame =
            oldItem.location == newItem.location
        val isImageSame =
            oldItem.bannerImg() == newItem.bannerImg()
        val isDistanceisSame =
            oldItem.distance == newItem.distance
        val isEventTypeIsSame =
            oldItem.eventType == newItem.eventType

        if (!isNameIsSame) {
            diff["name"] = newItem.name
        }
        if (!isCusineTagsSame) {
            diff["eventCategories"] = newItem.eventCategories
        }
        if (!isLikeIsSame) {
            diff["isLike"] = newItem.isLike
        }
        if (!isLocationIsSame) {
            diff["location"] = newItem.location
        }
        if (!isImageSame) {
            // The banner image goes under the key thumbnailImage, so the binder has to read that
            // key.
            diff["thumbnailImage"] = newItem.bannerImg()
        }
        if (!isDistanceisSame) {
            diff["distance"] = newItem.distance
        }
        if (!isEventTypeIsSame) {
            diff["eventType"] = newItem.eventType
        }

        // These checks mirror areContentsTheSame, so every call DiffUtil makes here yields at
        // least one entry.
        return diff
    }

}
