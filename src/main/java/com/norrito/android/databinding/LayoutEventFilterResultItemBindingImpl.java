/*
 * Binds a SmartListItems event onto one filtered-event card: name as title, banner image and like
 * state. The constructor maps four views, the tagged root and card plus two views found by id,
 * then calls invalidateAll so a first pass runs. setEvent, or setVariable with id 7, stores the
 * item, sets a dirty bit under the lock and requests a rebind. executeBindings takes and clears
 * the bits, reads the three values only when the event is non-null, and then writes them to the
 * card.
 */
package com.norrito.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belsalio.app.domain.model.dataModel.home.SmartListItems;
import com.norrito.android.R;

public class LayoutEventFilterResultItemBindingImpl extends LayoutEventFilterResultItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The margin and divider are found by id in slots 2 and 3; slots 0 and 1 come from tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_first_margin, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }

    /**
     * Root from slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // bit 0x1: event changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public LayoutEventFilterResultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                  @NonNull View root) {
        // Array size 4 matches slots 0 to 3 used below.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutEventFilterResultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                   View root,
                                                   Object[] bindings) {
        // The slot order differs from the parameter order: divider is slot 3, card slot 1 and
        // margin slot 2, as set in sViewsWithIds.
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (com.belsalio.app.corePlatform.customViews.cardview.FilteredEventCardView) bindings[1]
                , (View) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and the card carry tags to reset; the other two views were found by id.
        this.resultCardView.setTag(null);
        setRootTag(root);
        // Bit 0x2 forces the first pass, which with no event writes a null title, null image and
        // false like.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1 bit, which is harmless because the pass masks with 0x3.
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
        // Any id other than 7 returns false.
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
            // Set under the lock so it cannot fall between executeBindings reading and clearing
            // the flags. Example: 0x2 after construction becomes 0x3, and the pass resets it to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing it together means a later setEvent always leaves a
            // new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String eventBannerImg = null;
        SmartListItems event = mEvent;
        boolean eventIsLike = false;
        String eventName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null event all three stay at their defaults, so the card is cleared
                // instead of keeping the previous row's values.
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

            // All three setters run whenever either bit is set.
            this.resultCardView.setTitle(eventName);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setImageUrl(this.resultCardView, eventBannerImg);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setLikeButton(this.resultCardView, eventIsLike);
        }
    }
}
