/*
 * Binds one CarouselItems value, held as the event variable, to a ConstraintLayout whose only
 * mapped child is a card view. setEvent or setVariable stores the value, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings then takes and clears the
 * bits under the object's lock and walks event.fields.carouselImage.value.src with a null check at
 * every step. It passes the resulting string, which may be null, to BindingAdapterKt.setImageUrl
 * for the card view.
 */
package com.norrito.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutMoreGridDetailsItemBindingImpl extends LayoutMoreGridDetailsItemBinding  {

    /**
     * Both maps are null, so the layout has no included layouts and no views that are found only
     * by ID.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutMoreGridDetailsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 2 views: index 0 is the root ConstraintLayout and index 1
        // is the card view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutMoreGridDetailsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing is observed here, along with the card
        // view from slot 1.
        super(bindingComponent, root, 0
            , (com.belsalio.app.corePlatform.customViews.cardview.CarousalCardView) bindings[1]
            );
        // The tag is cleared on each view that receives a bound value, once that view is held in a
        // field.
        this.cardView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This is the last step, so every view field is assigned before a binding pass can read
        // it. It also replaces the all-ones starting value of the dirty bits with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing, because 0x2 alone passes the 0x3 mask in executeBindings, so
        // dropping a pending 0x1 bit changes nothing.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A nonzero value means a rebind was requested but its binding pass has not yet taken the
        // bits.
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
        // Only variable ID 7 is accepted, the same ID that setEvent passes to
        // notifyPropertyChanged. Any other ID returns false and leaves the binding untouched.
        if (7 == variableId) {
            setEvent((com.belsalio.app.domain.model.dataModel.home.CarouselItems) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored before bit 0x1 is set under the lock, so a pass that sees the bit also
     * reads this value. A null value is allowed and leads to a null URL.
     */
    public void setEvent(@Nullable com.belsalio.app.domain.model.dataModel.home.CarouselItems Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases and the method returns false for every ID, since the constructor
        // registers zero local fields.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits in one locked step means a setEvent arriving after this
        // point sets a fresh bit and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belsalio.app.domain.model.dataModel.home.CarouselItems event = mEvent;
        java.lang.String eventFieldsCarouselImageValueSrc = null;
        com.belsalio.app.domain.model.dataModel.common.CarouselImage eventFieldsCarouselImage = null;
        com.belsalio.app.domain.model.dataModel.common.CarouselImage.ImageValue eventFieldsCarouselImageValue = null;
        com.belsalio.app.domain.model.dataModel.home.CarouselItems.CarouselItemsFields eventFields = null;

        // The 0x3 mask covers both bits. After setEvent alone the flags are 0x1, after
        // invalidateAll they are 0x2, and either value gives a nonzero result.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each read runs only if the previous level was non-null. For example, an event
                // whose fields has no carouselImage leaves the src string null without throwing.
                if (event != null) {
                    // read event.fields
                    eventFields = event.getFields();
                }


                if (eventFields != null) {
                    // read event.fields.carouselImage
                    eventFieldsCarouselImage = eventFields.getCarouselImage();
                }


                if (eventFieldsCarouselImage != null) {
                    // read event.fields.carouselImage.value
                    eventFieldsCarouselImageValue = eventFieldsCarouselImage.getValue();
                }


                if (eventFieldsCarouselImageValue != null) {
                    // read event.fields.carouselImage.value.src
                    eventFieldsCarouselImageValueSrc = eventFieldsCarouselImageValue.getSrc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs under the same mask as the reads, so it receives null whenever any link in the
            // chain was null.
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setImageUrl(this.cardView, eventFieldsCarouselImageValueSrc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
    flag mapping end*/
}
