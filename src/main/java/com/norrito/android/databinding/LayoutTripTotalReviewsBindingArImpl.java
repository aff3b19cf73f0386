package com.norrito.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for layout-ar/layout_trip_total_reviews. That variant holds the same views, ids and binding tags
 * as layout/layout_trip_total_reviews, so it binds the same way.
 */
public class LayoutTripTotalReviewsBindingArImpl extends LayoutTripTotalReviewsBindingImpl {

    public LayoutTripTotalReviewsBindingArImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
