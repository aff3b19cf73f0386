/*
 * Holds one gallery entry read by Gson, with JSON keys named in the annotations and every field
 * nullable so absent keys stay null. The nested Fields turns its image renditions into a single
 * URL string through fixed fallback chains, returning an empty string when nothing usable is
 * present, so callers never handle null.
 */
package com.belsalio.app.domain.model.dataModel.dinningDetail

import com.google.gson.annotations.SerializedName
import com.belsalio.app.domain.model.dataModel.common.TextValue
import java.io.Serializable

data class Gallery(
    @SerializedName("id")
    val id: String?,
    @SerializedName("fields")
    val fields: Fields? = null,
) : Serializable {
    data class Fields(
        @SerializedName("video")
        val video: ValueWihName?,
        @SerializedName("location")
        val location: TextValue?,
        @SerializedName("isFeatured")
        val isFeatured: TextValue?,
        @SerializedName("title")
        val title: TextValue?,
        @SerializedName("image")
        val image: ImagesWithValue?,
        @SerializedName("thumbnailImage")
        val thumbnailImage: ImagesWithValue?,
        @SerializedName("mobileImage")
        val mobileImage: ImagesWithValue?,
        @SerializedName("fallbackImage")
        val fallbackImage: ImagesWithValue?,
    ) : Serializable{
        // Prefers the thumbnail's 3x large rendition, then its plain source; empty if neither is set.
        fun galleryThumbImage(): String {
            // The 3x check only rejects null or empty, while the src checks below also reject the
            // literal text "null".
            return if (!thumbnailImage?.value?.threex?.mlarge.isNullOrEmpty()) {
                thumbnailImage?.value?.threex?.mlarge!!
            } else if ((!thumbnailImage?.value?.src.isNullOrEmpty() && (thumbnailImage?.value?.src != "null"
                        && thumbnailImage?.value?.src != ""
                        && thumbnailImage?.value?.src?.isNotEmpty() == true))
            ) {
                // Reached only when src is non-empty and not "null", so these non-null assertions
                // cannot throw.
                thumbnailImage!!.value!!.src!!
            } else ""
        }

        // Falls back from the mobile image to the main image, 3x rendition before plain source.
        fun galleryImage(): String {
            // This chain reads the mlarge1 rendition, unlike the thumbnail chain, which reads
            // mlarge.
            return if (!mobileImage?.value?.threex?.mlarge1.isNullOrEmpty()) {
                mobileImage?.value?.threex?.mlarge1!!
            } else if ((!mobileImage?.value?.src.isNullOrEmpty() && (mobileImage?.value?.src != "null"
                        && mobileImage?.value?.src != ""
                        && mobileImage?.value?.src?.isNotEmpty() == true))
            ) {
                mobileImage!!.value!!.src!!
            } else if ((!image?.value?.threex?.mlarge1.isNullOrEmpty() && (image?.value?.threex?.mlarge1 != "null"
                        && image?.value?.threex?.mlarge1 != ""
                        && image?.value?.threex?.mlarge1?.isNotEmpty() == true))
            ) {
                // Example: with no mobile image and image holding a mlarge1 URL, that URL is
                // returned and image src is never read.
                image!!.value?.threex?.mlarge1!!
            } else if ((!image?.value?.src.isNullOrEmpty() && (image?.value?.src != "null"
                        && image?.value?.src != ""
                        && image?.value?.src?.isNotEmpty() == true))
            ) {
                image!!.value!!.src!!
            } else ""
        }
    }
}
