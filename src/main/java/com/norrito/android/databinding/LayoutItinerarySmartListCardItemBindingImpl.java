/*
 * Binds a SmartListItems value to a carousel card. setEvent stores the item, sets dirty bit 0x1
 * and requests a rebind, and executeBindings later copies the item's image, like state and name
 * into cardView. Construction fills a 3-slot view array with mapBindings, stores the views and
 * calls invalidateAll, so the first pass runs even before any event is set. Every read and write
 * of mDirtyFlags is synchronized on the binding.
 */
package com.norrito.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrito.android.R;

public class LayoutItinerarySmartListCardItemBindingImpl extends LayoutItinerarySmartListCardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only v_shadow has an id entry, in slot 2. cardView is not listed, yet the constructor
        // reads it from slot 1, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_shadow, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutItinerarySmartListCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutItinerarySmartListCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belsalio.app.corePlatform.customViews.cardview.CarousalCardViewTwoAttributes) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Clears the tags on cardView and the root before setRootTag links this binding to the
        // root view.
        this.cardView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is routed to setEvent and is also the id setEvent reports through
        // notifyPropertyChanged; any other id returns false.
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
            // ORs in bit 0x1, so a pending full-invalidation bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 7 changed, then schedules executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belsalio.app.domain.model.dataModel.home.SmartListItems event = mEvent;
        boolean eventLike = false;
        java.lang.String eventSmartImage = null;
        java.lang.String eventName = null;
        boolean eventLikeBoolean = false;

        // Mask 0x3 covers both the event bit and the invalidation bit. Example: after
        // invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the card is rebound; with flags
        // of 0 nothing is read or set.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null event the image and name stay null and like stays false, and those
                // defaults are still pushed to the card below.
                if (event != null) {
                    // read event.smartImage()
                    eventSmartImage = event.smartImage();
                    // read event.like
                    eventLike = event.isLike();
                    // read event.name
                    eventName = event.getName();
                }
                // Gives the same truth value as eventLike.
                eventLikeBoolean = (eventLike) ? (java.lang.Boolean.valueOf((boolean) true)) : (java.lang.Boolean.valueOf((boolean) false));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the same mask test as the reading step, so values are applied in exactly the
            // passes in which they were read.
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setImageUrl(this.cardView, eventSmartImage);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setLikeButton(this.cardView, eventLikeBoolean);
            this.cardView.setTitle(eventName);
        }
    }
    // bit 0x1: event changed, bit 0x2: full invalidation; -1 means everything is pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
