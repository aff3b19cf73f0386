/*
 * Binds one favourites list row: an event item set through setEvent or setVariable is pushed onto
 * favouriteCardView as its title and image URL. The setters only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * then applies the values, so several sets before a pass collapse into one update.
 */
package com.norrito.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutFavouritesItemBindingImpl extends LayoutFavouritesItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 means the event was replaced and bit 0x2 means invalidateAll ran. The constructor's
     * invalidateAll overwrites the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1;

    public LayoutFavouritesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutFavouritesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.belsalio.app.corePlatform.customViews.cardview.CarousalCardViewTwoAttributes) bindings[1]
        );
        this.favouriteCardView.setTag(null);
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);

        setRootTag(root);
        // Marks everything dirty so a first pass runs even if no event is ever set, which leaves
        // the card with a null title and a null image.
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
        // Only id 7, the same id setEvent announces through notifyPropertyChanged, is accepted.
        // Any other id returns false, so the caller knows the variable does not belong here.
        if (7 == variableId) {
            setEvent((com.belsalio.app.domain.model.entities.event.CarousalItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEvent(@Nullable com.belsalio.app.domain.model.entities.event.CarousalItem Event) {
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
            // Flags are cleared inside the lock before the views are touched. A setEvent arriving
            // during the pass therefore sets a fresh bit and schedules another pass instead of
            // being lost.
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingNullsafeMbindingTemp0 = null;
        java.lang.String clubTitle = null;
        com.belsalio.app.domain.model.entities.event.CarousalItem event = mEvent;
        if ((dirtyFlags & 0x3L) != 0) {



                if (event != null) {
                    // read event.title
                    androidxDatabindingViewDataBindingNullsafeMbindingTemp0 = event.getTitle();
                    // read event.image
                    clubTitle = event.getImage();
                }


            if ((dirtyFlags & 0x3L) != 0) {

                    this.favouriteCardView.setTitle(androidxDatabindingViewDataBindingNullsafeMbindingTemp0);
                com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setImageUrl(this.favouriteCardView, clubTitle);
            }
        }
    }
}
