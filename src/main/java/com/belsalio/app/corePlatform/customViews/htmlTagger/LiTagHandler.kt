package com.belsalio.app.corePlatform.customViews.htmlTagger

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Html.fromHtml before Android N drops list tags: each <li> starts on a new line with a bullet.
 */
class LiTagHandler : Html.TagHandler {

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (tag.equals("li", ignoreCase = true)) {
            if (opening) {
                if (output.isNotEmpty() && output[output.length - 1] != '\n') output.append("\n")
                output.append("\u2022 ")
            } else {
                output.append("\n")
            }
        }
    }
}
