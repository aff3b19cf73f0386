/*
 * Gives typed access to the section layout's card list and view-all text, and holds the info
 * variable that LayoutCommonRecyclerViewBindingImpl writes into the header. A caller either builds
 * the view tree with an inflate overload or wraps an already inflated root with bind, then passes
 * a ComponentData to setInfo. Each overload without a component argument only adds the library's
 * default binding component and delegates to its deprecated twin.
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belsalio.app.domain.model.dataModel.common.ComponentData;
import com.norrito.android.R;

/**
 * Binding for layout_common_recycler_view: a home section header (title, subtitle, view all) over
 * a horizontally scrolling list of cards, with one bindable variable, info.
 */
public abstract class LayoutCommonRecyclerViewBinding extends ViewDataBinding {
  /**
   * Both view fields are final and set once from the views the subclass found during mapping, so
   * they point at the same widgets for the binding's whole life.
   */
  @NonNull
  public final RecyclerView rvCarousalCard;

  @NonNull
  public final TextView tvViewAll;

  /**
   * Holds whatever setInfo last stored. It stays null until a caller sets it, and getInfo returns
   * it unchanged.
   */
  @Bindable
  protected ComponentData mInfo;

  protected LayoutCommonRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvCarousalCard, TextView tvViewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCarousalCard = rvCarousalCard;
    this.tvViewAll = tvViewAll;
  }

  public abstract void setInfo(@Nullable ComponentData info);

  @Nullable
  public ComponentData getInfo() {
    return mInfo;
  }

  @NonNull
  public static LayoutCommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<LayoutCommonRecyclerViewBinding>inflateInternal(inflater, R.layout.layout_common_recycler_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new root is attached nowhere and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<LayoutCommonRecyclerViewBinding>inflateInternal(inflater, R.layout.layout_common_recycler_view, null, false, component);
  }

  public static LayoutCommonRecyclerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonRecyclerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for view; the cast assumes view
    // is the root of this same layout.
    return (LayoutCommonRecyclerViewBinding)bind(component, view, R.layout.layout_common_recycler_view);
  }
}
