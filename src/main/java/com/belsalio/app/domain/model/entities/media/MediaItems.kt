/*
 * Describes one media entry. mediaType defaults to "image", and imageInfo and videoInfo default to
 * empty objects, so a missing key gives non-null values, though an explicit JSON null still
 * overrides them.
 */
package com.belsalio.app.domain.model.entities.media

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MediaItems(
    @SerializedName("imageTitle") private val imageTitle: String? = null,
    @SerializedName("bodyCopy") private val bodyCopy: String? = null,
    @SerializedName("actionLink") private val actionLink: String? = null,
    @SerializedName("mediaType") val mediaType: String? = "image",
    @SerializedName("imageInfo") val imageInfo: ImageInfo? = ImageInfo(),
    @SerializedName("videoInfo") val videoInfo: VideoInfo? = VideoInfo()
) : Serializable
