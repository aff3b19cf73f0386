package com.belsalio.app.corePlatform.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal list layout, e.g. the gallery's thumbnail strip.
 */
class HorizontalItemLayoutManager(context: Context) :
    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
