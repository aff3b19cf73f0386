/*
 * Declares the typed binding for the banner event card layout: it exposes the event card view and
 * the current event item, and offers static factories that either inflate the layout or wrap a
 * view already inflated from it. Every factory ends in the library's inflateInternal or bind with
 * this layout's resource id, and the concrete subclass copies the item's values into the card.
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

/**
 * Binding for layout_banner_event_card_item: one banner-style event card, driven by an
 * event variable of type SmartListItems.
 */
public abstract class LayoutBannerEventCardItemBinding extends ViewDataBinding {
  /**
   * Event card taken from the layout when the binding is built; final, so it stays the same view
   * for the life of the binding.
   */
  @NonNull
  public final EventCardViewItem cardView;

  /**
   * Current event item, null until setEvent is called; read back by getEvent and by each binding
   * pass.
   */
  @Bindable
  protected SmartListItems mEvent;

  protected LayoutBannerEventCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, EventCardViewItem cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  /**
   * The subclass stores the item, sets a dirty bit and asks for a rebind, so the card is updated
   * on the next pass rather than at once.
   */
  public abstract void setEvent(@Nullable SmartListItems event);

  @Nullable
  public SmartListItems getEvent() {
    return mEvent;
  }

  @NonNull
  public static LayoutBannerEventCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default binding component; with attachToRoot true the inflated root is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBannerEventCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns the binding that matches it, cast to this type.
    return ViewDataBinding.<LayoutBannerEventCardItemBinding>inflateInternal(inflater, R.layout.layout_banner_event_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBannerEventCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBannerEventCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is not attached and no parent layout params apply.
    return ViewDataBinding.<LayoutBannerEventCardItemBinding>inflateInternal(inflater, R.layout.layout_banner_event_card_item, null, false, component);
  }

  public static LayoutBannerEventCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBannerEventCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the layout id selects which binding class is
    // built.
    return (LayoutBannerEventCardItemBinding)bind(component, view, R.layout.layout_banner_event_card_item);
  }
}
