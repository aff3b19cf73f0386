/*
 * Declares the typed binding for the ticket row layout: it exposes the buy button and the current
 * carousel item, and offers static factories that inflate the layout or wrap a view already
 * inflated from it. Each factory ends in the library's inflateInternal or bind with this layout's
 * resource id.
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsalio.app.domain.model.entities.event.CarousalItem;
import com.norrito.android.R;

/**
 * Binding for layout_buy_tickets: one ticket row with its buy button, driven by an event
 * variable of type CarousalItem.
 */
public abstract class LayoutBuyTicketsBinding extends ViewDataBinding {
  /**
   * Buy button found by its view id; set once in the constructor.
   */
  @NonNull
  public final AppCompatButton btnBuy;

  /**
   * Current item, null until setEvent; read by getEvent and by each binding pass.
   */
  @Bindable
  protected CarousalItem mEvent;

  protected LayoutBuyTicketsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnBuy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
  }

  /**
   * The subclass stores the item, marks it dirty and schedules a rebind.
   */
  public abstract void setEvent(@Nullable CarousalItem event);

  @Nullable
  public CarousalItem getEvent() {
    return mEvent;
  }

  @NonNull
  public static LayoutBuyTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component; attachToRoot true adds the inflated root to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBuyTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBuyTicketsBinding>inflateInternal(inflater, R.layout.layout_buy_tickets, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBuyTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBuyTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached and no parent layout params apply.
    return ViewDataBinding.<LayoutBuyTicketsBinding>inflateInternal(inflater, R.layout.layout_buy_tickets, null, false, component);
  }

  public static LayoutBuyTicketsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBuyTicketsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout and returns its binding.
    return (LayoutBuyTicketsBinding)bind(component, view, R.layout.layout_buy_tickets);
  }
}
