/*
 * Holds a language code and display name plus a selection flag that setIsSelected changes;
 * isSelected returns a nullable Boolean, though its backing flag is never null.
 */
package com.belsalio.app.domain.model.entities.language

class Language {
    var code: String?
    var displayName: String?
    private var mIsSelected: Boolean

    constructor(code: String?, displayName: String?, mIsSelected: Boolean) {
        this.code = code
        this.displayName = displayName
        this.mIsSelected = mIsSelected
    }

    fun isSelected(): Boolean? = mIsSelected

    fun setIsSelected(userDefault: Boolean) {
        mIsSelected = userDefault
    }
}
