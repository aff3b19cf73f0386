/*
 * Typed handle for the favourites screen layout: it exposes seven views, among them the list, the
 * item count and remove-all texts, and an included empty-state binding. It also holds the
 * FavouritesViewModel that the subclass binds from. The constructor stores the views as the
 * subclass passes them and links the empty-state binding as a child. All inflate and bind
 * factories end in inflateInternal or bind with R.layout.layout_fragment_favourites, and the
 * component-less ones use DataBindingUtil's default component.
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

import com.belsalio.app.presentation.favourites.viewModel.FavouritesViewModel;
import com.norrito.android.R;

public abstract class LayoutFragmentFavouritesBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerFavourites;

    @NonNull
    public final LayoutEmptyFavouritesBinding emptyFav;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout favouritesTotalItemsHeader;

    /**
     * Typed only as View, so anything beyond View methods needs a cast.
     */
    @NonNull
    public final View layoutHeader;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFavourites;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvItemsFavouriteCount;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRemoveAll;

    /**
     * Set through setViewModel. The implementation reads its favourites LiveData to decide which
     * parts of the screen are visible.
     */
    @Bindable
    protected FavouritesViewModel mViewModel;

    protected LayoutFragmentFavouritesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout containerFavourites
        , LayoutEmptyFavouritesBinding emptyFav
        , androidx.constraintlayout.widget.ConstraintLayout favouritesTotalItemsHeader
        , View layoutHeader
        , androidx.recyclerview.widget.RecyclerView rvFavourites
        , androidx.appcompat.widget.AppCompatTextView tvItemsFavouriteCount
        , androidx.appcompat.widget.AppCompatTextView tvRemoveAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFavourites = containerFavourites;
        this.emptyFav = emptyFav;
        // Registering emptyFav as contained makes its rebind requests run through this binding
        // instead of being scheduled on their own.
        setContainedBinding(this.emptyFav);
        this.favouritesTotalItemsHeader = favouritesTotalItemsHeader;
        this.layoutHeader = layoutHeader;
        this.rvFavourites = rvFavourites;
        this.tvItemsFavouriteCount = tvItemsFavouriteCount;
        this.tvRemoveAll = tvRemoveAll;
    }
    public abstract void setViewModel(@Nullable FavouritesViewModel ViewModel);

    @Nullable
    public FavouritesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutFragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutFragmentFavouritesBinding)inflateInternal(inflater, R.layout.layout_fragment_favourites, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutFragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root comes back unattached and without layout parameters
        // derived from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutFragmentFavouritesBinding)inflateInternal(inflater, R.layout.layout_fragment_favourites, null, false, component);
    }
    @NonNull
    public static LayoutFragmentFavouritesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutFragmentFavouritesBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout rather than inflating a new one.
        return (LayoutFragmentFavouritesBinding)bind(component, view, R.layout.layout_fragment_favourites);
    }
}
