/*
 * Models a global-search block with an optional title and a list of items. Each item pairs an id
 * with a CTA component, reached through the JSON path "fields" → "cta".
 */
package com.belsalio.app.domain.model.dataModel.globalSearch

import com.google.gson.annotations.SerializedName
import com.belsalio.app.domain.model.dataModel.common.CTAComponent
import com.belsalio.app.domain.model.dataModel.common.TextValue
import java.io.Serializable

data class Fields(
    @field:SerializedName("title") var title: TextValue? = null,
    @field:SerializedName("listItems") val listItems: List<ListFields>? = null
) :
    Serializable {

    data class ListFields(
        @field:SerializedName("id") val id: String? = null,
        @field:SerializedName("fields") val ctaFields: CTA? = null
    ) : Serializable {
        data class CTA(
            @field:SerializedName("cta") val cta: CTAComponent? = null
        ) : Serializable
    }

}
