/*
 * Gson model of app configuration: required and recommended version strings, store and
 * privacy-policy links, and the titles and messages for forced and recommended upgrade prompts.
 */
package com.belsalio.app.domain.model.dataModel.config

import com.google.gson.annotations.SerializedName

/**
 * Every property is a non-null String with no default, so Kotlin code must supply all eight values
 * to construct it.
 */
data class ConfigDataModel(
    @SerializedName("requiredAppVersion") val requiredAppVersion: String,
    @SerializedName("recommendedAppVersion") val recommendedAppVersion: String,
    @SerializedName("playStoreURL") val playStoreURL: String,
    @SerializedName("forceUpgradeTitle") val forceUpgradeTitle: String,
    @SerializedName("forceUpgradeMessage") val forceUpgradeMessage: String,
    @SerializedName("recommendedUpgradeTitle") val recommendedUpgradeTitle: String,
    @SerializedName("recommendedUpgradeMessage") val recommendedUpgradeMessage: String,
    @SerializedName("privacyPolicyURL") val privacyPolicyURL: String
)
