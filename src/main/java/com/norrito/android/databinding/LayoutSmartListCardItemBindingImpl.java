/*
 * Pushes one SmartListItems value into the card view. setEvent stores the value, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears
 * the flags under the lock. If either bit is set, it reads the image, like state and name and
 * applies them to the card through binding adapters and setTitle.
 */
package com.norrito.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrito.android.R;

public class LayoutSmartListCardItemBindingImpl extends LayoutSmartListCardItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the shadow view is looked up by id. Index 0 is the root and index 1 is the card,
        // and mapBindings fills both without an entry here.
        sViewsWithIds.put(R.id.v_shadow, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll then narrows this to 0x2.
     */
    private long mDirtyFlags = -1L;
    public LayoutSmartListCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutSmartListCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belsalio.app.corePlatform.customViews.cardview.CarousalCardViewTwoAttributes) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.cardView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh. executeBindings tests the mask 0x3, so a full refresh
                // triggers the same updates as an event change.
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
        // Only id 7 is accepted, the same id that setEvent reports. Any other id returns false,
        // and a value of another type sent with id 7 fails the cast.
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
            // OR keeps a pending 0x2 from invalidateAll, so a full refresh is not lost. For
            // example, 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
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
            mDirtyFlags = 0;
        }
        // With a null event these defaults reach the card: a null image and title, and a like
        // state of false.
        java.lang.String eventSmartImage = null;
        com.belsalio.app.domain.model.dataModel.home.SmartListItems event = mEvent;
        boolean eventIsLike = false;
        java.lang.String eventName = null;

        // Mask 0x3 covers both bits. For example, after setEvent the flags are 0x1, and 0x1 & 0x3
        // = 1, so the item's values are read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (event != null) {
                    eventSmartImage = event.smartImage();
                    eventIsLike = event.isLike();
                    eventName = event.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setImageUrl(this.cardView, eventSmartImage);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setLikeButton(this.cardView, eventIsLike);
            this.cardView.setTitle(eventName);
        }
    }
}
