/*
 * Gson model of one filter icon item: a main image, a mobile image and the filter item it stands
 * for, all nullable and Serializable. It resolves the image URL from the main image alone.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName
import com.belsalio.app.domain.model.dataModel.dinningDetail.Highlights
import java.io.Serializable

data class FilterIconItemFields(
    @SerializedName("image")
    val image: Highlights.Icon? = null,
    @SerializedName("mobileImage")
    val mobileImage: Highlights.Icon? = null,
    @SerializedName("filterItem")
    val filterItem: ContentType? = null
) : Serializable {
    // Source URL of the image, or an empty string when it has none
    fun getImage_2(): String {
        var imageUrl = ""
        // Only image is read. A missing or empty main source gives an empty string, even when
        // mobileImage has one.
        if (!image?.value?.src.isNullOrEmpty() && imageUrl.isEmpty()) {
            // The check above makes src non-null and non-empty here, so toString gives the URL
            // itself.
            imageUrl = image?.value?.src.toString()
        }
        return imageUrl
    }
}
