/*
 * Holds the card view and the event for one umbrella event card item, and builds that binding in
 * one of two ways: by inflating layout_umbrela_event_card_item, or by binding a view already
 * inflated from it. Each inflate and bind overload without a component passes DataBindingUtil's
 * default component to its component-taking twin, which does the work through ViewDataBinding. The
 * event is stored only through the abstract setEvent, so the runtime class decides how and when it
 * reaches the card.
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

import com.belsalio.app.corePlatform.customViews.cardview.UmbrelaEventCardView;
import com.belsalio.app.domain.model.dataModel.home.SmartListItems;
import com.norrito.android.R;

/**
 * Binding for layout_umbrela_event_card_item: one umbrella event card (an event grouping
 * several events), driven by an event variable of type SmartListItems.
 */
public abstract class LayoutUmbrelaEventCardItemBinding extends ViewDataBinding {
  @NonNull
  public final UmbrelaEventCardView cardView;

  /**
   * Written by the subclass's setEvent and returned unchanged by getEvent; null until an event is
   * set.
   */
  @Bindable
  protected SmartListItems mEvent;

  /**
   * The card view arrives already found by the subclass; the local field count goes straight to
   * ViewDataBinding.
   */
  protected LayoutUmbrelaEventCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, UmbrelaEventCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  public abstract void setEvent(@Nullable SmartListItems event);

  @Nullable
  public SmartListItems getEvent() {
    return mEvent;
  }

  @NonNull
  public static LayoutUmbrelaEventCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUmbrelaEventCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding typed as this class.
    return ViewDataBinding.<LayoutUmbrelaEventCardItemBinding>inflateInternal(inflater, R.layout.layout_umbrela_event_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUmbrelaEventCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUmbrelaEventCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller adds the returned root view itself.
    return ViewDataBinding.<LayoutUmbrelaEventCardItemBinding>inflateInternal(inflater, R.layout.layout_umbrela_event_card_item, null, false, component);
  }

  public static LayoutUmbrelaEventCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUmbrelaEventCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from this layout, then narrows it to
    // this type.
    return (LayoutUmbrelaEventCardItemBinding)bind(component, view, R.layout.layout_umbrela_event_card_item);
  }
}
