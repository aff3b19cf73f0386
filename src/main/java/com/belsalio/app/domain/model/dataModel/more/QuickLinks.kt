/*
 * Holds a quick link read from JSON: an icon image plus a link whose target sits under a nested
 * "value" key.
 */
package com.belsalio.app.domain.model.dataModel.more

import com.google.gson.annotations.SerializedName
import com.belsalio.app.domain.model.dataModel.common.CarouselImage
import java.io.Serializable

data class QuickLinks(
    @SerializedName("id")
    val id: String,
    @SerializedName("fields")
    val fields: Fields
): Serializable {

    data class Fields(
        @SerializedName("link")
        val link: Links,
        @SerializedName("icon")
        val icon: CarouselImage,
    ): Serializable {

        /**
         * Maps JSON key "value" to items; Kotlin types it non-null, yet Gson can leave it null.
         */
        data class Links(
            @SerializedName("value")
            val items: QuickLinksItems
        ): Serializable
    }
}
