/*
 * Exposes the title text view and the recycler view of one useful apps group. The binding is
 * created either by inflating layout_useful_apps_info or by binding a view already inflated from
 * it. Overloads without a component pass DataBindingUtil's default component to their
 * component-taking twins, which call into ViewDataBinding. The binding carries no variables, so
 * callers fill the title and the list through the two view fields themselves.
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norrito.android.R;

/**
 * Binding for layout_useful_apps_info: one group of useful apps, a title over its list.
 */
public abstract class LayoutUsefulAppsInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvUsefullAppsInfo;

  @NonNull
  public final TextView tvUsefulItemTitle;

  /**
   * Both views arrive already found by the subclass, recycler view first, then title.
   */
  protected LayoutUsefulAppsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvUsefullAppsInfo, TextView tvUsefulItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvUsefullAppsInfo = rvUsefullAppsInfo;
    this.tvUsefulItemTitle = tvUsefulItemTitle;
  }

  @NonNull
  public static LayoutUsefulAppsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUsefulAppsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches only when attachToRoot is true.
    return ViewDataBinding.<LayoutUsefulAppsInfoBinding>inflateInternal(inflater, R.layout.layout_useful_apps_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUsefulAppsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUsefulAppsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller adds the returned root view itself.
    return ViewDataBinding.<LayoutUsefulAppsInfoBinding>inflateInternal(inflater, R.layout.layout_useful_apps_info, null, false, component);
  }

  public static LayoutUsefulAppsInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUsefulAppsInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding for an already inflated view of this layout to this type.
    return (LayoutUsefulAppsInfoBinding)bind(component, view, R.layout.layout_useful_apps_info);
  }
}
