/*
 * Holds typed references to the seven views of the no-data layout and offers static factories that
 * either inflate that layout or attach to a view already inflated from it. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.layout_nodatafound, and each bind overload
 * ends in the inherited bind with the same layout id. That layout id is what selects the concrete
 * class that fills the fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrito.android.R;

public abstract class LayoutNodatafoundBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnNodata;

  @NonNull
  public final LinearLayout cardImage;

  @NonNull
  public final ImageView imageError;

  @NonNull
  public final RelativeLayout noDataBack;

  @NonNull
  public final AppCompatImageView nodataBack;

  @NonNull
  public final TextView subTitleErrorData;

  @NonNull
  public final TextView titleErrorData;

  /**
   * The view parameters come in a fixed order that differs from the views' indexes in the binding
   * array. A subclass must pass them in exactly this order, because the two TextViews share a type
   * and swapping them would still compile.
   */
  protected LayoutNodatafoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnNodata, LinearLayout cardImage, ImageView imageError,
      RelativeLayout noDataBack, AppCompatImageView nodataBack, TextView subTitleErrorData,
      TextView titleErrorData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNodata = btnNodata;
    this.cardImage = cardImage;
    this.imageError = imageError;
    this.noDataBack = noDataBack;
    this.nodataBack = nodataBack;
    this.subTitleErrorData = subTitleErrorData;
    this.titleErrorData = titleErrorData;
  }

  @NonNull
  public static LayoutNodatafoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNodatafoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, the inflated tree comes back unattached whatever attachToRoot says. A
    // non-null root also supplies the layout params for the inflated root.
    return ViewDataBinding.<LayoutNodatafoundBinding>inflateInternal(inflater, R.layout.layout_nodatafound, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNodatafoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNodatafoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is always detached, so the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<LayoutNodatafoundBinding>inflateInternal(inflater, R.layout.layout_nodatafound, null, false, component);
  }

  public static LayoutNodatafoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNodatafoundBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this layout, since the layout id here decides which binding
    // class comes back for the cast.
    return (LayoutNodatafoundBinding)bind(component, view, R.layout.layout_nodatafound);
  }
}
