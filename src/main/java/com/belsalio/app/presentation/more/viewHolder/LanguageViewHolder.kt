/*
 * Binds a Language to a data-bound row and reports taps on that row to the selection listener,
 * passing the row's language.
 */
package com.belsalio.app.presentation.more.viewHolder

import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.domain.model.entities.language.Language
import com.belsalio.app.presentation.more.views.adapter.LanguageSelectionAdapter
import com.norrito.android.databinding.LayoutItemLanguageBinding

class LanguageViewHolder(internal var binding : LayoutItemLanguageBinding, private var mListener: LanguageSelectionAdapter.LanguageSelectedListener?) : RecyclerView.ViewHolder(binding.root){
    fun bindData(mLanaguages: List<Language>, position: Int) {
        val language = mLanaguages[position]
        binding.language = language
        // The listener is set again on each bind so the click captures the language now shown;
        // with a null listener, taps do nothing.
        binding.root.setOnClickListener { mListener?.onLanguageSelected(language) }

    }
}
