package com.norrito.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for layout-zh-rCN/layout_trip_reviews_item. That variant holds the same views, ids and binding tags
 * as layout/layout_trip_reviews_item, so it binds the same way.
 */
public class LayoutTripReviewsItemBindingZhRCNImpl extends LayoutTripReviewsItemBindingImpl {

    public LayoutTripReviewsItemBindingZhRCNImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
