/*
 * Binds the favourites screen to a FavouritesViewModel by observing its favourites LiveData. It
 * shows either the empty-state include or the list, its header and a container, plus the
 * remove-all text when there is more than one item. Changes from setViewModel, the LiveData and
 * the nested binding each set a bit in mDirtyFlags. executeBindings takes those bits under the
 * lock, adds branch bits based on whether the list is null, reads the size once and applies
 * visibility, then runs the nested binding.
 */
package com.norrito.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrito.android.R;

public class LayoutFragmentFavouritesBindingImpl extends LayoutFragmentFavouritesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots. The empty-state layout is included inside the view at slot 0, and
        // its binding lands in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_empty_favourites"},
            new int[] {6},
            new int[] {R.layout.layout_empty_favourites});
        // These two views are located by id rather than by a binding tag, and the constructor
        // clears no tag on slots 5 and 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 5);
        sViewsWithIds.put(R.id.tv_items_favourite_count, 7);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView3;

    /**
     * 0x1 means the empty-state binding changed, 0x2 the favourites value changed, 0x4 the view
     * model was set and 0x8 a full invalidation. Bits 0x10 to 0x200 are only ever set on the local
     * copy inside executeBindings.
     */
    private long mDirtyFlags = -1;

    public LayoutFragmentFavouritesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutFragmentFavouritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 is the empty-state binding and field 1 the favourites
        // LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (LayoutEmptyFavouritesBinding) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.view.View) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.containerFavourites.setTag(null);
        this.favouritesTotalItemsHeader.setTag(null);
        mboundView3 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3];
        mboundView3.setTag(null);
        this.rvFavourites.setTag(null);
        this.tvRemoveAll.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        emptyFav.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the empty-state binding has unapplied changes, even if this
        // binding has none.
        if (emptyFav.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((com.belsalio.app.presentation.favourites.viewModel.FavouritesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.belsalio.app.presentation.favourites.viewModel.FavouritesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData registered through updateLiveDataRegistration is observed only once a
        // LifecycleOwner is set, so list changes reach onFieldChange only after this call. The
        // nested binding gets the same owner.
        emptyFav.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyFav((LayoutEmptyFavouritesBinding) object, fieldId);
            case 1 :
                return onChangeViewModelFavourites((androidx.lifecycle.LiveData<java.util.List<com.belsalio.app.domain.model.entities.event.CarousalItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyFav(LayoutEmptyFavouritesBinding EmptyFav, int fieldId) {
        // fieldId 0 sets bit 0x1 and returns true so a rebind follows. Any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFavourites(androidx.lifecycle.LiveData<java.util.List<com.belsalio.app.domain.model.entities.event.CarousalItem>> ViewModelFavourites, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.belsalio.app.domain.model.entities.event.CarousalItem>> viewModelFavourites = null;
        com.belsalio.app.presentation.favourites.viewModel.FavouritesViewModel viewModel = mViewModel;
        java.util.List<com.belsalio.app.domain.model.entities.event.CarousalItem> viewModelFavouritesGetValue = null;
        boolean viewModelFavouritesGetValueNotNull = false;
        int viewModelFavouritesGetValueSize = 0;
        boolean viewModelFavouritesGetValueSizeInt0 = false;
        boolean viewModelFavouritesGetValueSizeGreaterInt0 = false;
        boolean viewModelFavouritesGetValueSizeGreaterInt1 = false;
        boolean emptyFavShow = false;

        // 0xe covers the LiveData, view model and invalidation bits but not 0x1. A change in the
        // empty-state binding alone therefore skips straight to executing that binding.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.favourites
                    viewModelFavourites = viewModel.getFavourites();
                }
            // Re-points field 1 at the current LiveData. If the view model or its favourites is
            // null, any earlier observation is dropped.
            updateLiveDataRegistration(1, viewModelFavourites);


                if (viewModelFavourites != null) {
                    // read viewModel.favourites.getValue()
                    viewModelFavouritesGetValue = viewModelFavourites.getValue();
                }


                // read viewModel.favourites.getValue() != null
                viewModelFavouritesGetValueNotNull = viewModelFavouritesGetValue != null;


            if((dirtyFlags & 0xeL) != 0) {
                // Branch bits record which side of the null check applies. A present list sets
                // 0x20, 0x80 and 0x200 so the size tests below run, while a null list sets the
                // other three and the size block is skipped.
                if(viewModelFavouritesGetValueNotNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // 0x2a0 is 0x20, 0x80 and 0x200 together, so the size is read only after a non-null list
        // was seen.
        if ((dirtyFlags & 0x2a0L) != 0) {



                if (viewModelFavouritesGetValue != null) {
                    // read viewModel.favourites.getValue().size()
                    viewModelFavouritesGetValueSize = viewModelFavouritesGetValue.size();
                }


                // read viewModel.favourites.getValue().size() > 0
                viewModelFavouritesGetValueSizeGreaterInt0 = ((dirtyFlags & 0x80L) != 0) && viewModelFavouritesGetValueSize > 0;
                // read viewModel.favourites.getValue().size() > 1
                viewModelFavouritesGetValueSizeGreaterInt1 = ((dirtyFlags & 0x20L) != 0) && viewModelFavouritesGetValueSize > 1;
                // read viewModel.favourites.getValue().size() == 0
                viewModelFavouritesGetValueSizeInt0 = ((dirtyFlags & 0x200L) != 0) && viewModelFavouritesGetValueSize == 0;
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // neither the empty state nor the list is shown while favourites are still null
            emptyFavShow = (viewModelFavouritesGetValueNotNull) ? (viewModelFavouritesGetValueSizeInt0) : (false);
            viewModelFavouritesGetValueSizeGreaterInt0 = (viewModelFavouritesGetValueNotNull) ? (viewModelFavouritesGetValueSizeGreaterInt0) : (false);
            viewModelFavouritesGetValueSizeGreaterInt1 = (viewModelFavouritesGetValueNotNull) ? (viewModelFavouritesGetValueSizeGreaterInt1) : (false);

                // With one item, size > 0 is true while size > 1 and size == 0 are false. The
                // empty state is hidden, the header, mboundView3 and the list get true, and
                // tvRemoveAll gets false. An empty list shows only the empty state, and a null
                // value passes false to all five.
                emptyFav.setShow(emptyFavShow);
                com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setVisible(this.favouritesTotalItemsHeader, viewModelFavouritesGetValueSizeGreaterInt0);
                com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setVisible(this.mboundView3, viewModelFavouritesGetValueSizeGreaterInt0);
                com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setVisible(this.rvFavourites, viewModelFavouritesGetValueSizeGreaterInt0);
                com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setVisible(this.tvRemoveAll, viewModelFavouritesGetValueSizeGreaterInt1);
        }
        // Runs the nested binding after setShow, so the new show value is applied in this same
        // pass.
        executeBindingsOn(emptyFav);
    }
}
