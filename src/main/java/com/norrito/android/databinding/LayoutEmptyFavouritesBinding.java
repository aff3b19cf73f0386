/*
 * Declares the typed view handles and the nullable Boolean show variable for the empty-favourites
 * layout, plus static factories that inflate or bind it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_empty_favourites. Both bind overloads pass
 * the same layout id to ViewDataBinding.bind. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The concrete subclass implements setShow and performs the
 * view updates.
 */
package com.norrito.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.norrito.android.R;

public abstract class LayoutEmptyFavouritesBinding extends ViewDataBinding {
  /**
   * The layout root, which the subclass uses as the target of the show visibility binding.
   */
  @NonNull
  public final ConstraintLayout emptyFavLayour;

  @NonNull
  public final AppCompatImageView ivNoFavourite;

  @NonNull
  public final AppCompatTextView tvNothingInFav;

  @NonNull
  public final AppCompatTextView tvSaveNReview;

  @NonNull
  public final AppCompatButton tvSeeNDo;

  /**
   * Last value given to setShow, returned by getShow; it may be null.
   */
  @Bindable
  protected Boolean mShow;

  /**
   * The view arguments arrive already cast from the mapped bindings array; the superclass receives
   * the component, the root and the number of observed local fields.
   */
  protected LayoutEmptyFavouritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout emptyFavLayour, AppCompatImageView ivNoFavourite,
      AppCompatTextView tvNothingInFav, AppCompatTextView tvSaveNReview,
      AppCompatButton tvSeeNDo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyFavLayour = emptyFavLayour;
    this.ivNoFavourite = ivNoFavourite;
    this.tvNothingInFav = tvNothingInFav;
    this.tvSaveNReview = tvSaveNReview;
    this.tvSeeNDo = tvSeeNDo;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setShow(@Nullable Boolean show);

  @Nullable
  public Boolean getShow() {
    return mShow;
  }

  @NonNull
  public static LayoutEmptyFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component; with attachToRoot true the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static LayoutEmptyFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return androidx.databinding.ViewDataBinding.<LayoutEmptyFavouritesBinding>inflateInternal(inflater, R.layout.layout_empty_favourites, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutEmptyFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static LayoutEmptyFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the returned tree is not attached and gets no parent
    // layout parameters.
    return androidx.databinding.ViewDataBinding.<LayoutEmptyFavouritesBinding>inflateInternal(inflater, R.layout.layout_empty_favourites, null, false, bindingComponent);
  }

  public static LayoutEmptyFavouritesBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}.
   */
  @Deprecated
  public static LayoutEmptyFavouritesBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Resolves the binding by the layout id and casts the result to this type.
    return (LayoutEmptyFavouritesBinding)bind(bindingComponent, view, R.layout.layout_empty_favourites);
  }
}
