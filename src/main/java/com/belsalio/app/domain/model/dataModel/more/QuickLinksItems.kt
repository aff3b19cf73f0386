/*
 * Holds a quick link target as six strings, each mapped by SerializedName to a JSON key. All six
 * are typed non-null in Kotlin.
 */
package com.belsalio.app.domain.model.dataModel.more

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QuickLinksItems(
    @SerializedName("src")
    val src: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("href")
    val href: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("linktype")
    val linktype: String
): Serializable
