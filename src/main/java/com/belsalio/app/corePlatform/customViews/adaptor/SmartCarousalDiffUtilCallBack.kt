/*
 * Tells DiffUtil how two lists of smart-list items differ, so a RecyclerView adapter can rebind
 * only what changed. Rows are matched by id. Six fields decide whether content is equal, and
 * getChangePayload maps each field that differs to the new item's value.
 */
package com.belsalio.app.corePlatform.customViews.adaptor

import androidx.recyclerview.widget.DiffUtil
import com.belsalio.app.domain.model.dataModel.home.SmartListItems

class SmartCarousalDiffUtilCallBack(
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
        // Identity rests on id alone, so an edited item keeps its row and is updated in place.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = updatedList[newItemPosition]
        // Unlike the event variant, neither distance nor name is skipped, but eventCategories and
        // eventType are not compared, and cuisine tags come from cusineTags.
        return (oldItem.name == newItem.name
                && oldItem.cusineTags == newItem.cusineTags
                && oldItem.isLike == newItem.isLike
                && oldItem.location == newItem.location
                && oldItem.smartImage() == newItem.smartImage()
                && oldItem.distance == newItem.distance)
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList[oldItemPosition]
        val newItem = updatedList[newItemPosition]

        val diff = mutableMapOf<String, Any?>()

        val isNameIsSame =
            oldItem.name == newItem.name
        val isCusineTagsSame =
            oldItem.cusineTags == newItem.cusineTags
        val isLikeIsSame =
            oldItem.isLike == newItem.isLike
        val isLocationIsSame =
            oldItem.location == newItem.location
        val isImageSame =
            oldItem.smartImage() == newItem.smartImage()
        val isDistanceisSame =
            oldItem.distance == newItem.distance

        if (!isNameIsSame) {
            diff["name"] = newItem.name
        }
        if (!isCusineTagsSame) {
            diff["cusineTags"] = newItem.cusineTags
        }
        if (!isLikeIsSame) {
            diff["isLike"] = newItem.isLike
        }
        if (!isLocationIsSame) {
            diff["location"] = newItem.location
        }
        if (!isImageSame) {
            // The image key here is appThumbnailImage, while the event variant uses
            // thumbnailImage, so binders for the two lists read different keys.
            diff["appThumbnailImage"] = newItem.smartImage()
        }
        if (!isDistanceisSame) {
            diff["distance"] = newItem.distance
        }

        // The six checks match areContentsTheSame, so when DiffUtil calls this for a changed pair
        // the map is never empty.
        return diff
    }

}
