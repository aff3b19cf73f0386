/*
 * Binds a TripReview into a review row by writing title and text into two text views through the
 * text adapter. setReview stores the value, sets bit 0x1 and requests a rebind. executeBindings
 * copies and clears the flags under the lock and reads both fields with a single null guard. The
 * Ar, Zh and ZhRCN subclasses reuse this class unchanged through its public constructor, so their
 * layouts must keep the same tags and ids.
 */
package com.norrito.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrito.android.R;

/**
 * Binds review.title and review.text; the adaptor fills the star image, date and read-more link.
 */
public class LayoutTripReviewsItemBindingImpl extends LayoutTripReviewsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The star, date and read-more views have no expressions and are found by id at indexes 3
        // to 5. Indexes 0 to 2 are the tagged views.
        sViewsWithIds.put(R.id.iv_review_star, 3);
        sViewsWithIds.put(R.id.tv_review_date, 4);
        sViewsWithIds.put(R.id.tv_review_read_more, 5);
    }
    // views

    public LayoutTripReviewsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots, and the locale subclasses reach this same call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutTripReviewsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass constructor order differs from the index order, so each index must keep
        // matching its parameter's view type.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Only the three tagged views have binding markers to clear.
        this.consParent.setTag(null);
        this.tvReviewDescription.setTag(null);
        this.tvReviewTitle.setTag(null);
        setRootTag(root);
        // The first pass is scheduled with the invalidate bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: after this call only the invalidate bit is set, and it still
                // passes the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only id this binding accepts, and any other id returns false.
        if (3 == variableId) {
            setReview((com.belsalio.app.domain.model.dataModel.tripadviser.TripReview) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReview(@Nullable com.belsalio.app.domain.model.dataModel.tripadviser.TripReview Review) {
        this.mReview = Review;
        synchronized(this) {
            // The OR keeps a pending invalidate intact.
            mDirtyFlags |= 0x1L;
        }
        // Property id 3 is reported to this binding's listeners.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are watched, so a change inside the TripReview object needs another setReview
        // to show.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together, so a setReview made mid-pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belsalio.app.domain.model.dataModel.tripadviser.TripReview review = mReview;
        java.lang.String reviewTitle = null;
        java.lang.String reviewText = null;

        // A new review or a full invalidate both lead to the read.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null review sends null to both text views.
                if (review != null) {
                    // read review.title
                    reviewTitle = review.getTitle();
                    // read review.text
                    reviewText = review.getText();
                }
        }
        // Same condition as the read block, so the writes pair with the reads.
        if ((dirtyFlags & 0x3L) != 0) {

            // The description view takes review.text and the title view takes review.title.
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setValue(this.tvReviewDescription, reviewText);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setValue(this.tvReviewTitle, reviewTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): review
        flag 1 (0x2L): null
    flag mapping end*/
}
