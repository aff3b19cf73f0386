package com.belsalio.app.corePlatform.customViews.scrollView

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * The detail screens' scroll container; a NestedScrollView so it scrolls with the collapsing
 * app bar.
 */
class CustomScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr)
