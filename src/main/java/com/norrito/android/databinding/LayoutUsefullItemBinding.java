/*
 * Exposes the icon, title, description and download text of one useful app entry. The binding is
 * created either by inflating layout_usefull_item or by binding a view already inflated from it.
 * Overloads without a component pass DataBindingUtil's default component to the component-taking
 * ones, which call into ViewDataBinding. Nothing is bound from data, so callers set the icon and
 * texts through the four view fields.
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrito.android.R;

/**
 * Binding for layout_usefull_item: one useful app (icon, name, description, download link).
 */
public abstract class LayoutUsefullItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUsefulItem;

  @NonNull
  public final TextView tvUsefulItemDescription;

  @NonNull
  public final TextView tvUsefulItemDescriptionDownload;

  @NonNull
  public final TextView tvUsefulItemTitle;

  /**
   * The subclass passes views already found, in the order icon, description, download text, title.
   */
  protected LayoutUsefullItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivUsefulItem, TextView tvUsefulItemDescription, TextView tvUsefulItemDescriptionDownload, TextView tvUsefulItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUsefulItem = ivUsefulItem;
    this.tvUsefulItemDescription = tvUsefulItemDescription;
    this.tvUsefulItemDescriptionDownload = tvUsefulItemDescriptionDownload;
    this.tvUsefulItemTitle = tvUsefulItemTitle;
  }

  @NonNull
  public static LayoutUsefullItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUsefullItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches only when attachToRoot is true.
    return ViewDataBinding.<LayoutUsefullItemBinding>inflateInternal(inflater, R.layout.layout_usefull_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutUsefullItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUsefullItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller adds the returned root view itself.
    return ViewDataBinding.<LayoutUsefullItemBinding>inflateInternal(inflater, R.layout.layout_usefull_item, null, false, component);
  }

  public static LayoutUsefullItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUsefullItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding for an already inflated view of this layout to this type.
    return (LayoutUsefullItemBinding)bind(component, view, R.layout.layout_usefull_item);
  }
}
