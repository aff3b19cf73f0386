/*
 * Binds one filter result row: a SmartListItems set through setEvent or setVariable becomes an
 * image URL, a liked flag and a name. These go to resultCardView through setImageUrl,
 * setLikeButton and setTitle. Setters mark bits in mDirtyFlags and request a rebind, and
 * executeBindings takes and clears the bits under the lock before applying all three values
 * together.
 */
package com.norrito.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutFilterResultItemBindingImpl extends LayoutFilterResultItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 tracks a new item and bit 0x2 a full invalidation. executeBindings acts when either
     * is set, which is mask 0x3.
     */
    private long mDirtyFlags = -1;

    public LayoutFilterResultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutFilterResultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.belsalio.app.corePlatform.customViews.cardview.CarousalCardViewTwoAttributes) bindings[1]
        );
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.resultCardView.setTag(null);

        setRootTag(root);
        // Forces an initial pass, so a row with no item still receives defined card values: a null
        // URL, false for like and a null title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only id 7, the same id setEvent passes to notifyPropertyChanged. Other ids
        // return false.
        if (7 == variableId) {
            setEvent((com.belsalio.app.domain.model.dataModel.home.SmartListItems) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEvent(@Nullable com.belsalio.app.domain.model.dataModel.home.SmartListItems Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock before binding means an item set mid-pass keeps
            // its own bit and its own rebind request, so it is not dropped.
            mDirtyFlags = 0;
        }
        java.lang.String resultItemUrl = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxEventIsLike = false;
        com.belsalio.app.domain.model.dataModel.home.SmartListItems event = mEvent;
        java.lang.String resultItemTitle = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all three locals keep their defaults, so the card is still
                // handed null, false and null rather than being skipped.
                if (event != null) {
                    // read event.smartImageForListing
                    resultItemUrl = event.smartImageForListing();
                    // read event.isLike
                    androidxDatabindingViewDataBindingSafeUnboxEventIsLike = event.isLike();
                    // read event.name
                    resultItemTitle = event.getName();
                }


            if ((dirtyFlags & 0x3L) != 0) {

                com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setImageUrl(this.resultCardView, resultItemUrl);
                com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setLikeButton(this.resultCardView, androidxDatabindingViewDataBindingSafeUnboxEventIsLike);
                this.resultCardView.setTitle(resultItemTitle);
            }
        }
    }
}
