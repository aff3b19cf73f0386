/*
 * Gson-mapped model for one editorial grid tab: an id plus nested fields holding the title,
 * display name, call-to-action link, content type and two images. The nested helpers reduce the
 * mobile and default images to one URL string.
 */
package com.belsalio.app.domain.model.dataModel.home

import com.google.gson.annotations.SerializedName
import com.belsalio.app.domain.model.dataModel.common.CTAComponent
import com.belsalio.app.domain.model.dataModel.common.CarouselImage
import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.domain.model.dataModel.common.TextValue
import java.io.Serializable

data class EditorialGridTabs (

    @SerializedName("id")
    val id: String,

    @SerializedName("fields")
    val fields: EditorialGridFields

) : Serializable {
    data class EditorialGridFields (

        @SerializedName("title")
        val title: TextValue,

        @SerializedName("imageTextLink")
        val imageTextLink: CTAComponent,

        @SerializedName("mobileImage")
        val mobileImage: CarouselImage,

        @SerializedName("contentType")
        val contentType: ContentType,

        @SerializedName("displayName")
        val displayName: TextValue,

        @SerializedName("image")
        val image: CarouselImage
    ) : Serializable {
        // Prefers the mobile image (scaled, then source) and falls back to the regular image.
        fun imageForMore(): String? {
            var imageUrl: String? = ""
            // The 3x scaled mlarge1 rendition of the mobile image wins outright; only when it is
            // null are source URLs and the default image checked.
            if (mobileImage.value.scaledImage_3x?.mlarge1 != null) {
                imageUrl = mobileImage.value.scaledImage_3x?.mlarge1
            } else {
                if ("" == "null " || "" == "" || "".length == 0) {
                    // A non-null mobile src returns at once, even an empty one, so the default
                    // image is then never consulted.
                    if (mobileImage.value?.src != null) {
                        return mobileImage.value?.src
                    }
                }
                if (image.value.scaledImage_3x?.mlarge1 != null && ("" == "null " || "" == "" || "".length == 0)) {
                    imageUrl = image.value.scaledImage_3x?.mlarge1
                } else if (image.value.src != null) {
                    // An empty default src is skipped, leaving "" as the result: no scaled
                    // renditions, a null mobile src and a default src of "" give "".
                    if (!image.value.src.isNullOrEmpty() && "".length == 0) {
                        imageUrl = image.value.src
                    }
                }
            }
            return imageUrl
        }

        /**
         * Unlike imageForMore, this ignores scaled renditions and treats an empty mobile src as
         * missing. It falls back to the default src and then to "", so none of its branches
         * returns null.
         */
        fun emergencyIcons(): String? {
            return if (!mobileImage.value?.src.isNullOrEmpty()) {
                mobileImage.value.src
            } else {
                if (image.value?.src.isNullOrEmpty()) {
                    ""
                } else {
                    image.value.src
                }
            }
        }
    }
}
