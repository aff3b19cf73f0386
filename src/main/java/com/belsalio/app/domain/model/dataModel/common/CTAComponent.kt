/*
 * Serializable Gson models for a call-to-action: a wrapper whose optional value nests link fields
 * and an optional set of scaled image URLs, so the whole tree can pass through Java serialization.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CTAComponent(

	@SerializedName("value")
	@Expose
	val value: CTAValue? = null

) : Serializable {

	class CTAValue(

		@SerializedName("src")
		val src: String? = null,

		@SerializedName("id")
		val id: String? = null,

		@SerializedName("title")
		val title: String? = null,

		@SerializedName("href")
		val href: String? = null,

		@SerializedName("text")
		val text: String? = null,

		@SerializedName("linktype")
		val linktype: String? = null,

		@SerializedName("url")
		val url: String? = null,

		@SerializedName("querystring")
		val querystring: String? = null,

		@SerializedName("3x")
		val scaledImage_3x: ScaleImage? = null
	) : Serializable {
		/**
		 * Two image URL variants read from the mlarge1 and mlarge2 keys under the "3x" object.
		 */
		class ScaleImage(

			@SerializedName("mlarge1")
			val mlarge1: String,

			@SerializedName("mlarge2")
			val mlarge2: String
		) : Serializable
	}
}
