/*
 * Exposes the card and shadow views of the smart-list card layout, plus one bindable
 * SmartListItems value, event, which a subclass copies into the card. Callers set the value
 * through the abstract setEvent and read it back with getEvent. The static inflate and bind
 * overloads create or attach a binding for R.layout.layout_smart_list_card_item, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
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

public abstract class LayoutSmartListCardItemBinding extends ViewDataBinding {
  @NonNull
  public final CarousalCardViewTwoAttributes cardView;

  @NonNull
  public final View vShadow;

  /**
   * May be null. The subclass writes it only in setEvent and reads it when bindings execute, so
   * the views can lag behind this field.
   */
  @Bindable
  protected SmartListItems mEvent;

  protected LayoutSmartListCardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CarousalCardViewTwoAttributes cardView, View vShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.vShadow = vShadow;
  }

  /**
   * Abstract so the concrete binding can record the change in its dirty flags at the same time as
   * it stores the value.
   */
  public abstract void setEvent(@Nullable SmartListItems event);

  @Nullable
  public SmartListItems getEvent() {
    return mEvent;
  }

  @NonNull
  public static LayoutSmartListCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSmartListCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSmartListCardItemBinding>inflateInternal(inflater, R.layout.layout_smart_list_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSmartListCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSmartListCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<LayoutSmartListCardItemBinding>inflateInternal(inflater, R.layout.layout_smart_list_card_item, null, false, component);
  }

  public static LayoutSmartListCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSmartListCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides the binding class, so the view should be the root of this layout.
    return (LayoutSmartListCardItemBinding)bind(component, view, R.layout.layout_smart_list_card_item);
  }
}
