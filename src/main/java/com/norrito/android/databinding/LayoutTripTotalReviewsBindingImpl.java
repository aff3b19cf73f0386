/*
 * Binds a TripAdviserDetail into the review summary header, writing only the rating into the one
 * tagged text view. setTripDetail stores the value, sets bit 0x1 and requests a rebind.
 * executeBindings copies and clears the flags under the lock, then reads the rating with a null
 * guard. The four id-mapped views go to the superclass fields and are never touched here. The Ar
 * subclass reuses this class through its public constructor.
 */
package com.norrito.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norrito.android.R;

/**
 * Shows tripDetail.rating; the fragment fills the star image, count and links.
 */
public class LayoutTripTotalReviewsBindingImpl extends LayoutTripTotalReviewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four views without expressions are found by id at indexes 2 to 5. Index 0 is the
        // root and index 1 is the rating text.
        sViewsWithIds.put(R.id.iv_total_review_star, 2);
        sViewsWithIds.put(R.id.tv_total_reviews, 3);
        sViewsWithIds.put(R.id.tv_review_read_reviews, 4);
        sViewsWithIds.put(R.id.tv_review_write_a_review, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public LayoutTripTotalReviewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the two tagged views plus the four found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutTripTotalReviewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters, in the order star, read link,
        // write link, count, so the indexes run 2, 4, 5, 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the tagged root and the rating view have markers to clear.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which writes a null rating if no detail has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lone invalidate bit passes the 0x3 mask, so the rating view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until the scheduled pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only id this binding accepts, and any other id returns false.
        if (2 == variableId) {
            setTripDetail((com.belsalio.app.domain.model.dataModel.tripadviser.TripAdviserDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTripDetail(@Nullable com.belsalio.app.domain.model.dataModel.tripadviser.TripAdviserDetail TripDetail) {
        this.mTripDetail = TripDetail;
        synchronized(this) {
            // The OR keeps a pending invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 is reported to listeners on this binding.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The copy and reset happen together, so a set made during the pass schedules the next
            // one.
            mDirtyFlags = 0;
        }
        com.belsalio.app.domain.model.dataModel.tripadviser.TripAdviserDetail tripDetail = mTripDetail;
        java.lang.String tripDetailRating = null;

        // Either bit leads to the single trip detail input.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null detail leaves the rating null. A detail whose rating is "4.5" passes
                // "4.5" on to the text adapter.
                if (tripDetail != null) {
                    // read tripDetail.rating
                    tripDetailRating = tripDetail.getRating();
                }
        }
        // The write is gated the same way as the read, so it happens only when the rating was
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the rating view is bound here; the star, count and link views stay as the
            // caller sets them.
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setValue(this.mboundView1, tripDetailRating);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tripDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
