/*
 * Models a highlight entry that Gson fills from JSON, where each level keeps its data under a
 * "fields" or "value" key. Every nested type is also Serializable. HighLightFields chooses which
 * image source to show for the highlight.
 */
package com.belsalio.app.domain.model.dataModel.dinningDetail

import com.google.gson.annotations.SerializedName
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.dataModel.common.TextValue
import java.io.Serializable

data class Highlights(
    @SerializedName("id")
    val id: String,
    @SerializedName("fields")
    val fields: Value
) : Serializable {
    data class Value(
        @SerializedName("highlightType")
        var highlightType: HighlightType? = null,

        @SerializedName("text")
        var text: TextValue? = null,
    ): Serializable
    /**
     * The JSON key "fields" maps to highLightFields, so any rename must keep this annotation.
     */
    data class HighlightType(
        @SerializedName("id")
        val id: String,
        @SerializedName("url")
        val url: String,
        @SerializedName("fields")
        val highLightFields: HighLightFields,
    ): Serializable {
        data class HighLightFields(
            @SerializedName("label")
            var label: TextValue? = null,
            @SerializedName("icon")
            var icon: Icon? = null,
            @SerializedName("mobileImage")
            val mobileImage: ImagesWithValue? = null,
        ): Serializable{
            // Prefers the mobile image, then the icon, else an empty string
            fun iconHighLight(): String? {
                // A null anywhere in the chain, or an empty src, counts as missing, so a mobile
                // image with an empty src falls through to the icon.
                return if(mobileImage?.value?.src.isNullOrEmpty().not()){
                    mobileImage?.value?.src
                } else if(icon?.value?.src.isNullOrEmpty().not()){
                    icon?.value?.src
                } else {
                    // Reached only when neither image has a non-empty src, so callers get
                    // AppConstants.EMPTY_STRING instead of null despite the nullable return type.
                    AppConstants.EMPTY_STRING
                }
            }
        }
    }

    data class Icon(
        @SerializedName("value")
        val value: Images? = null
    ): Serializable
}
