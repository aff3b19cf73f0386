/*
 * Holds the info variable for the pager section layout; unlike the list sections, it exposes no
 * typed view fields. Inflate and bind overloads all resolve to layout_common_view_pager, and the
 * overloads without a component argument add the library's default component before delegating.
 * The subclass reads the stored info when it writes the header texts.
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

import com.belsalio.app.domain.model.dataModel.common.ComponentData;
import com.norrito.android.R;

/**
 * Binding for layout_common_view_pager: a home section header over a ViewPager2
 * (view_pager_2) and its line indicator (pager_indicator), with one bindable variable, info.
 */
public abstract class LayoutCommonViewPagerBinding extends ViewDataBinding {
  /**
   * Stays null until setInfo stores a value; getInfo simply returns it.
   */
  @Bindable
  protected ComponentData mInfo;

  /**
   * No views are passed in, since this layout exposes none as fields.
   */
  protected LayoutCommonViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setInfo(@Nullable ComponentData info);

  @Nullable
  public ComponentData getInfo() {
    return mInfo;
  }

  @NonNull
  public static LayoutCommonViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false keeps the inflated tree out of root, which then only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutCommonViewPagerBinding>inflateInternal(inflater, R.layout.layout_common_view_pager, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommonViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the returned root is not attached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<LayoutCommonViewPagerBinding>inflateInternal(inflater, R.layout.layout_common_view_pager, null, false, component);
  }

  public static LayoutCommonViewPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonViewPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of layout_common_view_pager, whose layout id is passed to
    // the lookup.
    return (LayoutCommonViewPagerBinding)bind(component, view, R.layout.layout_common_view_pager);
  }
}
