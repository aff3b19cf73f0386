/*
 * Serializable Gson model of one page component, carrying rendering metadata, placeholder names,
 * and nested contents and attributes, with every field nullable.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only componentName has no default, so code that builds a Components itself must pass at least
 * that one argument.
 */
data class Components(
    @SerializedName("componentName")
    val componentName: String?,
	@SerializedName("renderingName")
    val renderingName: String?=null,
	@SerializedName("renderingParams")
    val renderingParams: RenderingParams? = null,
	@SerializedName("uid")
    val uid: String? = null,
	@SerializedName("dataSource")
    val dataSource: String? = null,
	@SerializedName("placeholders")
    val placeholders:List<String>? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("contents")
    val contents: ComponentData? = null,
    @SerializedName("attributes")
    val attributes: Attributes? = null,


) : Serializable
