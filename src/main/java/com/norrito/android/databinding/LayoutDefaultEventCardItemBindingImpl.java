/*
 * Copies a SmartListItems onto an EventCardViewItem: the featured state, like state and banner
 * image go through binding adapters, and the name is set directly as the card title. setEvent and
 * invalidateAll set bits in mDirtyFlags under synchronized(this) and request a rebind.
 * executeBindings takes and clears those bits, reads the event once and pushes all four values
 * together. The constructor calls invalidateAll last, so a first pass runs with a null event and
 * hands null or false to the card.
 */
package com.norrito.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrito.android.R;

public class LayoutDefaultEventCardItemBindingImpl extends LayoutDefaultEventCardItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the shadow is found by id. The card in slot 1 is found by its binding tag, and the root
     * sits in slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_shadow, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutDefaultEventCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the card view and the shadow view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutDefaultEventCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belsalio.app.corePlatform.customViews.cardview.EventCardViewItem) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Clears the tag used to locate the card, which is the only non-root view bound to data.
        this.cardView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the 0x2 bit and requests the first pass. It comes after the fields are assigned
        // because executeBindings reads cardView.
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
        // Id 7 maps to event. Any other id returns false, and a value of another type passed with
        // id 7 throws ClassCastException.
        boolean variableSet = true;
        // 7 is the variable id of "event"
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
            // Bit 0x1 marks event dirty; it is ORed in so a pending invalidate-all bit survives.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 7 are told before the card itself is updated.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setEvent during this pass starts a new cycle
            // instead of being lost.
            mDirtyFlags = 0;
        }
        com.belsalio.app.domain.model.dataModel.home.SmartListItems event = mEvent;
        java.lang.Boolean eventFeatured = null;
        java.lang.String eventImageValue = null;
        // Primitive false is the fallback like state, while featured stays a nullable Boolean, so
        // setFeatured may receive null.
        boolean eventIsLike = false;
        java.lang.String eventName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // One null check covers all four reads; whatever the getters return, including a
                // null name or image, passes through unchanged.
                if (event != null) {
                    // read event.featured
                    eventFeatured = event.isFeatured();
                    // read event.isLike
                    eventIsLike = event.isLike();
                    // read event.bannerImg
                    eventImageValue = event.bannerImg();
                    // read event.name
                    eventName = event.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setFeatured(this.cardView, eventFeatured);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setLikeButton(this.cardView, eventIsLike);
            // Unlike the other three values, the name needs no adapter because the card has its
            // own setTitle.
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
