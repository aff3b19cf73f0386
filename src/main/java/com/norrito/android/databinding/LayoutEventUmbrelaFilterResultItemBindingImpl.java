/*
 * Binds a SmartListItems event onto one umbrella result card: name as title, banner image and like
 * state. Both mapped views come from tags alone, the root in slot 0 and the card in slot 1.
 * setEvent, or setVariable with id 7, stores the item, sets a dirty bit under the lock and
 * requests a rebind. executeBindings takes and clears the bits, reads the values when the event is
 * non-null, and writes all three to the card. invalidateAll in the constructor ensures a first
 * pass runs.
 */
package com.norrito.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsalio.app.domain.model.dataModel.home.SmartListItems;

public class LayoutEventUmbrelaFilterResultItemBindingImpl extends LayoutEventUmbrelaFilterResultItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Null because no view is looked up by id; tags locate both views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds =
            null;
    /**
     * Root from slot 0, held so its mapping tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // bit 0x1: event changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public LayoutEventUmbrelaFilterResultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                         @NonNull View root) {
        // Array size 2 covers just the root and the card.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutEventUmbrelaFilterResultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                          View root,
                                                          Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.belsalio.app.corePlatform.customViews.cardview.UmbrellaFilteredEventCardView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Resets the tags that located the root and the card during mapping.
        this.resultCardView.setTag(null);
        setRootTag(root);
        // Bit 0x2 forces a first pass; with no event the card gets null image, false like and a
        // null title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any 0x1 bit, with no effect on the outcome since the pass masks with 0x3.
            mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is accepted; other ids return false.
        if (7 == variableId) {
            setEvent((com.belsalio.app.domain.model.dataModel.home.SmartListItems) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEvent(@Nullable SmartListItems Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Set under the lock that executeBindings uses, so the bit cannot be lost. Example:
            // 0x2 after construction becomes 0x3, and the pass then resets it to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, since the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen together, so a setEvent made during the view
            // writes still triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String eventBannerImg = null;
        com.belsalio.app.domain.model.dataModel.home.SmartListItems event = mEvent;
        boolean eventIsLike = false;
        String eventName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null event leaves the null and false defaults, clearing the card.
                if (event != null) {
                    // read event.bannerImg()
                    eventBannerImg = event.bannerImg();
                    // read event.like
                    eventIsLike = event.isLike();
                    // read event.name
                    eventName = event.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Unlike the plain filter row, the image and like state are written before the title
            // here; each value still goes through the same call.
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setImageUrl(this.resultCardView, eventBannerImg);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setLikeButton(this.resultCardView, eventIsLike);
            this.resultCardView.setTitle(eventName);
        }
    }
}
