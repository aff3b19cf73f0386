/*
 * Opens the read-more screen for a dining item, passing its description, name, id, image, article
 * list and data through Intent extras.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import android.content.Intent
import android.view.View
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.presentation.common.activities.ReadMoreActivity
import java.io.Serializable

internal class ReadMoreClickListener(private val fragment: DinningDetailFragment) : View.OnClickListener {
  override fun onClick(view: View) {
    val intent = Intent(fragment.requireContext(), ReadMoreActivity::class.java)
    intent.putExtra(AppConstants.DESCRIPTION, fragment.getDescription())
    intent.putExtra(AppConstants.PAGE_TITLE, fragment.getItemName())
    intent.putExtra(AppConstants.KEY_ITEM_ID, fragment.getItemId())
    // This key is a literal, not a constant, so the receiver must read the same string; the cast
    // throws if the list is not Serializable.
    intent.putExtra("KEY_ARTICLE", fragment.articleDataList as Serializable?)
    intent.putExtra(AppConstants.IMAGE_URL, fragment.getImageUrl())
    intent.putExtra(AppConstants.CALLPAGE, AppConstants.DINING_QUERYPAGE)
    intent.putExtra(AppConstants.CONSTANT_DATA, fragment.data as Serializable?)
    fragment.startActivity(intent)
  }
}
