/*
 * Lists Language entries for selection. Each row is inflated through data binding, cast to
 * LayoutItemLanguageBinding and passed with the shared listener into LanguageViewHolder. The
 * holder receives the full list plus its position when bound, and reports a chosen Language back
 * through LanguageSelectedListener.
 */
package com.belsalio.app.presentation.more.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.domain.model.entities.language.Language
import com.belsalio.app.presentation.more.viewHolder.LanguageViewHolder
import com.norrito.android.R
import com.norrito.android.databinding.LayoutItemLanguageBinding

class LanguageSelectionAdapter(
    private val mLanguages: List<Language>,
    private val mListener: LanguageSelectedListener

) : RecyclerView.Adapter<LanguageViewHolder?>() {
    /**
     * Callback that receives the Language the user chose.
     */
    interface LanguageSelectedListener {
        fun onLanguageSelected(lang: Language)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_language, parent, false
        )
        // The cast holds only while layout_item_language generates LayoutItemLanguageBinding; any
        // other binding type throws ClassCastException.
        return LanguageViewHolder(
            binding as LayoutItemLanguageBinding,
            mListener
        )
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bindData(mLanguages, position)
    }

    override fun getItemCount(): Int {
        return mLanguages.size
    }
}
