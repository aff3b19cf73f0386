/*
 * Mirrors the nested JSON path fields → icon → value so Gson can reach an icon's image source.
 * Each level is a Serializable class whose JSON key matches the @SerializedName on its field.
 */
package com.belsalio.app.domain.model.dataModel.flexi

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VisualIcon(
    @field:SerializedName("fields")
    val fields: FieldsValue? = null
) : Serializable {
    class FieldsValue(
        @field:SerializedName("icon")
        val icon: FieldsIcon
    ) : Serializable {
        class FieldsIcon(
            @field:SerializedName("value")
            val value: VisualIconValue
        ) : Serializable {
            class VisualIconValue(
                @field:SerializedName("src")
                val src: String,
                @field:SerializedName("3x")
                val scaledImage_3x: ScaleImage? = null
            ) : Serializable {
                class ScaleImage(
                    @field:SerializedName("mlarge1")
                    val mlarge1: String,
                    @field:SerializedName("mlarge2")
                    val mlarge2: String
                ) : Serializable
            }
        }
    }

}
