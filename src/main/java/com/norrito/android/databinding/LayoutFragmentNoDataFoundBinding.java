/*
 * Gives typed access to the no-data screen's button and back icon, with no variables to bind.
 * Callers either build the view tree with an inflate overload or wrap an existing root with bind;
 * the overloads without a component argument supply the library's default component and delegate
 * to the deprecated variant.
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrito.android.R;

/**
 * Binding for layout_fragment_no_data_found: the no-data screen with its back icon and button.
 */
public abstract class LayoutFragmentNoDataFoundBinding extends ViewDataBinding {
  /**
   * Both fields are final and come from the views the subclass found by id, so they stay fixed for
   * the binding's life.
   */
  @NonNull
  public final AppCompatButton btnNoData;

  @NonNull
  public final AppCompatImageView icnBack;

  protected LayoutFragmentNoDataFoundBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnNoData, AppCompatImageView icnBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNoData = btnNoData;
    this.icnBack = icnBack;
  }

  @NonNull
  public static LayoutFragmentNoDataFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentNoDataFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root lends layout parameters, but the caller still has to add the
    // returned root view.
    return ViewDataBinding.<LayoutFragmentNoDataFoundBinding>inflateInternal(inflater, R.layout.layout_fragment_no_data_found, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFragmentNoDataFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentNoDataFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is unattached and has no parent-derived layout
    // parameters.
    return ViewDataBinding.<LayoutFragmentNoDataFoundBinding>inflateInternal(inflater, R.layout.layout_fragment_no_data_found, null, false, component);
  }

  public static LayoutFragmentNoDataFoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFragmentNoDataFoundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of layout_fragment_no_data_found, which is the layout
    // id passed for the lookup.
    return (LayoutFragmentNoDataFoundBinding)bind(component, view, R.layout.layout_fragment_no_data_found);
  }
}
