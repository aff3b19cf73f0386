/*
 * Keeps one pager slide card in step with its item. setEvent or invalidateAll sets a dirty bit and
 * requests a rebind; executeBindings takes and clears the bits under the lock, reads the fields
 * title, display image and like state with a null check at each level, and writes those three to
 * the card. The card's bottom text is never written here, so a binding pass leaves whatever was
 * set there before.
 */
package com.norrito.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the item's title, large image and like state onto the card; the holder sets the
 * distance and location line itself.
 */
public class LayoutCarouselPagerSliderBindingImpl extends LayoutCarouselPagerSliderBinding  {

    /**
     * No includes and no views found by id; both views are located by binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutCarouselPagerSliderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the root constraint layout, 1 the card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutCarouselPagerSliderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belsalio.app.corePlatform.customViews.cardview.CarousalCardViewTwoAttributes) bindings[1]
            );
        // Clears the tag once mapped.
        this.cardView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root for later lookup from the view.
        setRootTag(root);
        // Forces a first pass even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the all bit remains, replacing the all-ones start value.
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
        // Only this id routes to setEvent; other ids return false, and a wrong-typed value throws
        // from the cast.
        if (7 == variableId) {
            setEvent((com.belsalio.app.domain.model.dataModel.home.CarouselItems) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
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
        // Nothing observable is tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setEvent racing the pass keeps its own bit for
        // the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belsalio.app.domain.model.dataModel.home.CarouselItems event = mEvent;
        com.belsalio.app.domain.model.dataModel.home.CarouselItems.CarouselItemsFields eventFields = null;
        com.belsalio.app.domain.model.dataModel.common.TextValue eventFieldsTitle = null;
        java.lang.String eventFieldsTitleValue = null;
        java.lang.String eventFieldsImage = null;
        boolean eventIsLike = false;

        // Mask 0x3 covers both bits, so any dirty pass recomputes all three values.
        if ((dirtyFlags & 0x3L) != 0) {
                if (event != null) {
                    // read event.fields
                    eventFields = event.getFields();
                    // read event.isLike
                    eventIsLike = event.isLike();
                }
                // Skipped when the item or its fields are null; e.g. an item with null fields
                // still yields its like state, with title and image null.
                if (eventFields != null) {
                    // read event.fields.title
                    eventFieldsTitle = eventFields.getTitle();
                    // read event.fields.imageDisplay()
                    eventFieldsImage = eventFields.imageDisplay();
                }
                // The title string is read only when its TextValue holder exists, otherwise it
                // stays null.
                if (eventFieldsTitle != null) {
                    // read event.fields.title.value
                    eventFieldsTitleValue = eventFieldsTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The title goes directly to the card; the image uses the display variant rather than
            // the multi-card one, and it and the like state go through shared adapter functions.
            this.cardView.setTitle(eventFieldsTitleValue);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setImageUrl(this.cardView, eventFieldsImage);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setLikeButton(this.cardView, eventIsLike);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): null
    flag mapping end*/
}
