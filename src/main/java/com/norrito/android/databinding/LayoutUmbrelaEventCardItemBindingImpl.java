/*
 * Keeps the umbrella card in step with its event through one dirty-flag word. setEvent and
 * invalidateAll set bits under the object lock and ask for a rebind. executeBindings later takes
 * and clears those bits, reads the event's featured flag, like state, name and banner image, and
 * hands them to the card. Bit 0x1 marks a new event and bit 0x2 a full refresh, and either one
 * runs the same full set of card updates. The event is the only variable, and no observable fields
 * are watched.
 */
package com.norrito.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Copies the featured flag, like state, banner image and name from the event into the
 * umbrella card on each dirty pass.
 */
public class LayoutUmbrelaEventCardItemBindingImpl extends LayoutUmbrelaEventCardItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-to-slot table: the two bound views are mapped without
        // them.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutUmbrelaEventCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2: slot 0 is the root ConstraintLayout and slot 1 the card
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutUmbrelaEventCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belsalio.app.corePlatform.customViews.cardview.UmbrelaEventCardView) bindings[1]
            );
        this.cardView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit, so the first pass fills the card even if no event is
        // ever set.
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
            // True while any bit set by setEvent or invalidateAll has not yet been taken by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7, the same id setEvent reports to listeners, is accepted; any other id returns
        // false and changes nothing. The cast throws if the object is not a SmartListItems.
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
            // OR rather than assignment keeps a pending refresh bit: 0x2 with 0x1 added gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is ever reacted to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setEvent arriving during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belsalio.app.domain.model.dataModel.home.SmartListItems event = mEvent;
        java.lang.Boolean eventFeatured = null;
        boolean eventIsLike = false;
        java.lang.String eventName = null;
        java.lang.String eventImageValue = null;

        // 0x3 covers both bits. After construction the flags are 0x2, and after setEvent they
        // include 0x1, so either way the test is true.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null event leaves the locals at null, false, null and null, so the card gets
                // empty values rather than keeping the last event's.
                if (event != null) {
                    // read event.featured
                    eventFeatured = event.isFeatured();
                    // read event.isLike
                    eventIsLike = event.isLike();
                    // read event.name
                    eventName = event.getName();
                    // read event.bannerImg
                    eventImageValue = event.bannerImg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Three values go through BindingAdapterKt helpers and the name goes to setTitle. Both
            // tests use the same mask, so reads and writes happen on the same passes.
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setFeatured(this.cardView, eventFeatured);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setLikeButton(this.cardView, eventIsLike);
            this.cardView.setTitle(eventName);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setImageUrl(this.cardView, eventImageValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
    flag mapping end*/
}
