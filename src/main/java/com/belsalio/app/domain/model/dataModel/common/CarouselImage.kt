/*
 * Serializable Gson models for one carousel image: the wrapper's value holds the source URL, its
 * size and optional scaled variants under three aspect keys.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CarouselImage (
    @SerializedName("value")
	val value: ImageValue
) : Serializable {
    /**
     * Width and height arrive as strings, not numbers; "1x1", "3x2" and "3x" each map to one
     * ScaledImage.
     */
    class ImageValue (
        @SerializedName("src")
        val src: String? = null,

        @SerializedName("width")
        val width: String? = null,

        @SerializedName("height")
        val height: String? = null,

        @SerializedName("1x1")
        val scaledImage_1x1: ScaledImage? = null,

        @SerializedName("3x2")
        val scaledImage_3x2: ScaledImage? = null,

        @SerializedName("3x")
        val scaledImage_3x: ScaledImage? = null
    ): Serializable{
        /**
         * Three size variants of one image, each of which may be null.
         */
        class ScaledImage (
            @SerializedName("mlarge1")
            val mlarge1: String? = null,

            @SerializedName("mlarge2")
            val mlarge2: String? = null,

            @SerializedName("small")
            val small: String? = null
        ): Serializable
    }
}
