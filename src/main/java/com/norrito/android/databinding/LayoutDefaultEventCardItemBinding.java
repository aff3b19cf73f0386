/*
 * Exposes the card view and shadow view of the layout_default_event_card_item layout together with
 * a bindable SmartListItems, plus static factories that inflate that layout or bind one already
 * inflated. Every factory routes to ViewDataBinding.inflateInternal or bind with the layout id.
 * The concrete subclass implements setEvent to mark the binding dirty, and getEvent returns mEvent
 * as stored.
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

import com.belsalio.app.corePlatform.customViews.cardview.EventCardViewItem;
import com.belsalio.app.domain.model.dataModel.home.SmartListItems;
import com.norrito.android.R;

public abstract class LayoutDefaultEventCardItemBinding extends ViewDataBinding {
  @NonNull
  public final EventCardViewItem cardView;

  @NonNull
  public final View vShadow;

  /**
   * Null until setEvent is called; a null event makes the next pass hand null or false for every
   * card property.
   */
  @Bindable
  protected SmartListItems mEvent;

  /**
   * The subclass passes 0 for _localFieldCount, since no observable fields are watched.
   */
  protected LayoutDefaultEventCardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EventCardViewItem cardView, View vShadow) {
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
  public static LayoutDefaultEventCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so binding adapters registered for the whole app are found.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutDefaultEventCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation, view lookup and construction of the subclass all happen inside inflateInternal
    // for this layout id.
    return ViewDataBinding.<LayoutDefaultEventCardItemBinding>inflateInternal(inflater, R.layout.layout_default_event_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDefaultEventCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets layout parameters only when a container later adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutDefaultEventCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDefaultEventCardItemBinding>inflateInternal(inflater, R.layout.layout_default_event_card_item, null, false, component);
  }

  public static LayoutDefaultEventCardItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutDefaultEventCardItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base result to this type.
    return (LayoutDefaultEventCardItemBinding)bind(component, view, R.layout.layout_default_event_card_item);
  }
}
