/*
 * Typed handle for the filter result row layout: it exposes the row's card view as resultCardView,
 * keeps the bound SmartListItems item in mEvent and offers static inflate and bind factories.
 * Every factory ends in inflateInternal or bind with R.layout.layout_filter_result_item. The
 * overloads without a component pass DataBindingUtil's default one.
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsalio.app.domain.model.dataModel.home.SmartListItems;
import com.norrito.android.R;

public abstract class LayoutFilterResultItemBinding extends ViewDataBinding {

    @NonNull
    public final com.belsalio.app.corePlatform.customViews.cardview.CarousalCardViewTwoAttributes resultCardView;

    /**
     * Set by setEvent in the subclass. getEvent returns the last item set, or null before any
     * call.
     */
    @Bindable
    protected SmartListItems mEvent;

    protected LayoutFilterResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.belsalio.app.corePlatform.customViews.cardview.CarousalCardViewTwoAttributes resultCardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultCardView = resultCardView;
    }
    /**
     * The shown implementation stores the item, flags it dirty and requests a rebind, so the card
     * changes on the next binding pass rather than at once.
     */
    public abstract void setEvent(@Nullable SmartListItems Event);

    @Nullable
    public SmartListItems getEvent() {
        return mEvent;
    }

    @NonNull
    public static LayoutFilterResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFilterResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutFilterResultItemBinding)inflateInternal(inflater, R.layout.layout_filter_result_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutFilterResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root comes back unattached and without layout
        // parameters derived from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFilterResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutFilterResultItemBinding)inflateInternal(inflater, R.layout.layout_filter_result_item, null, false, component);
    }
    @NonNull
    public static LayoutFilterResultItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFilterResultItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (LayoutFilterResultItemBinding)bind(component, view, R.layout.layout_filter_result_item);
    }
}
