/*
 * Declares the typed view handles and the SmartListItems event variable for one filtered-event
 * result row, plus static factories that inflate or bind it. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.layout_event_filter_result_item. The overloads
 * without a component fill in the default one. setEvent is abstract, so the concrete subclass
 * decides how the event reaches the card.
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belsalio.app.corePlatform.customViews.cardview.FilteredEventCardView;
import com.belsalio.app.domain.model.dataModel.home.SmartListItems;
import com.norrito.android.R;

public abstract class LayoutEventFilterResultItemBinding extends ViewDataBinding {
  /**
   * Found by id, and no bound value is ever written to it.
   */
  @NonNull
  public final View divider;

  /**
   * Target of the title, image and like bindings.
   */
  @NonNull
  public final FilteredEventCardView resultCardView;

  @NonNull
  public final View vFirstMargin;

  /**
   * Last event given to setEvent, returned by getEvent; it may be null.
   */
  @Bindable
  protected SmartListItems mEvent;

  /**
   * Receives views that the subclass has already cast from the mapped array, in divider, card,
   * margin order.
   */
  protected LayoutEventFilterResultItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, FilteredEventCardView resultCardView,
      View vFirstMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.resultCardView = resultCardView;
    this.vFirstMargin = vFirstMargin;
  }

  public abstract void setEvent(@Nullable SmartListItems event);

  @Nullable
  public SmartListItems getEvent() {
    return mEvent;
  }

  @NonNull
  public static LayoutEventFilterResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the tree is added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static LayoutEventFilterResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return androidx.databinding.ViewDataBinding.<LayoutEventFilterResultItemBinding>inflateInternal(inflater, R.layout.layout_event_filter_result_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutEventFilterResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static LayoutEventFilterResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with false returns a detached tree without parent layout parameters.
    return androidx.databinding.ViewDataBinding.<LayoutEventFilterResultItemBinding>inflateInternal(inflater, R.layout.layout_event_filter_result_item, null, false, bindingComponent);
  }

  public static LayoutEventFilterResultItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}.
   */
  @Deprecated
  public static LayoutEventFilterResultItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Looks the binding up by the layout id and casts it to this type.
    return (LayoutEventFilterResultItemBinding)bind(bindingComponent, view, R.layout.layout_event_filter_result_item);
  }
}
