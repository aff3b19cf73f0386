/*
 * Exposes the two views of the layout_itinerary_smart_list_card_item layout and a SmartListItems
 * variable named event. Calling inflate, or calling bind on a view already inflated from this
 * layout, yields a concrete subclass that fills the view fields through the protected constructor.
 * That subclass implements setEvent to store mEvent and push its data into cardView, and getEvent
 * returns the stored value.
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

import com.belsalio.app.corePlatform.customViews.cardview.CarousalCardViewTwoAttributes;
import com.belsalio.app.domain.model.dataModel.home.SmartListItems;
import com.norrito.android.R;

public abstract class LayoutItinerarySmartListCardItemBinding extends ViewDataBinding {
  @NonNull
  public final CarousalCardViewTwoAttributes cardView;

  @NonNull
  public final View vShadow;

  @Bindable
  protected SmartListItems mEvent;

  protected LayoutItinerarySmartListCardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CarousalCardViewTwoAttributes cardView, View vShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.vShadow = vShadow;
  }

  public abstract void setEvent(@Nullable SmartListItems event);

  @Nullable
  public SmartListItems getEvent() {
    return mEvent;
  }

  @NonNull
  public static LayoutItinerarySmartListCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItinerarySmartListCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<LayoutItinerarySmartListCardItemBinding>inflateInternal(inflater, R.layout.layout_itinerary_smart_list_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItinerarySmartListCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItinerarySmartListCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a container.
    return ViewDataBinding.<LayoutItinerarySmartListCardItemBinding>inflateInternal(inflater, R.layout.layout_itinerary_smart_list_card_item, null, false, component);
  }

  public static LayoutItinerarySmartListCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItinerarySmartListCardItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from layout_itinerary_smart_list_card_item.
    return (LayoutItinerarySmartListCardItemBinding)bind(component, view, R.layout.layout_itinerary_smart_list_card_item);
  }
}
