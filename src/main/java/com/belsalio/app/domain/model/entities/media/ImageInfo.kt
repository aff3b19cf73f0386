/*
 * Groups per-device image variants, alt text and an expand-icon flag; only mobileImage is public,
 * and it defaults to an empty ImageMedia instead of null.
 */
package com.belsalio.app.domain.model.entities.media

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ImageInfo(
    @SerializedName("desktopImage") private val desktopImage: ImageMedia? = null,
    @SerializedName("mobileImage") val mobileImage: ImageMedia? = ImageMedia(),
    @SerializedName("tabletImage") private val tabletImage: ImageMedia? = null,
    @SerializedName("imageAltText") private val imageAltText: String? = null,
    @SerializedName("showExpandIcon") private val showExpandIcon: Boolean = false
) : Serializable
