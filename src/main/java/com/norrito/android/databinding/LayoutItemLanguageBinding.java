/*
 * Declares the language row binding: a bindable Language slot, a getter, and static factories that
 * inflate or attach R.layout.layout_item_language. The factory overloads without a component pass
 * DataBindingUtil's default component, and the component overloads hand the layout id to
 * ViewDataBinding, which returns the concrete subclass that implements setLanguage.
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

import com.belsalio.app.domain.model.entities.language.Language;
import com.norrito.android.R;

/**
 * Binding for layout_item_language: one row of the language picker, driven by a language
 * variable of type Language.
 */
public abstract class LayoutItemLanguageBinding extends ViewDataBinding {
  /**
   * Holds the value from the last setLanguage call, null until one is made.
   */
  @Bindable
  protected Language mLanguage;

  /**
   * The layout exposes no view fields, so only the component, the root and the watched-field count
   * are passed up.
   */
  protected LayoutItemLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the language, marks it dirty and schedules a rebind, so the row
   * changes on the next pass.
   */
  public abstract void setLanguage(@Nullable Language language);

  @Nullable
  public Language getLanguage() {
    return mLanguage;
  }

  @NonNull
  public static LayoutItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the row is added to root; otherwise root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemLanguageBinding>inflateInternal(inflater, R.layout.layout_item_language, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no parent layout params until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemLanguageBinding>inflateInternal(inflater, R.layout.layout_item_language, null, false, component);
  }

  public static LayoutItemLanguageBinding bind(@NonNull View view) {
    // The view must be the root of an inflated layout_item_language tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemLanguageBinding)bind(component, view, R.layout.layout_item_language);
  }
}
