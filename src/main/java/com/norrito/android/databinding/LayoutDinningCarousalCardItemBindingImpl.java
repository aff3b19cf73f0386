/*
 * Binds a CarouselItems value onto one carousel card view inside a ConstraintLayout root. The
 * constructor maps the inflated tree into a four-slot array, keeps the card and two margin views,
 * and calls invalidateAll so a first pass always runs. setEvent, or setVariable with id 7, stores
 * the item, sets a dirty bit under the lock and requests a rebind. executeBindings then takes and
 * clears the bits, reads image, like state, title and location through null checks, and pushes
 * them onto the card.
 */
package com.norrito.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrito.android.R;

public class LayoutDinningCarousalCardItemBindingImpl extends LayoutDinningCarousalCardItemBinding  {

    /**
     * With no included layouts, mapBindings only collects views that belong to this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These two views are found by resource id, not by tag; each value is its slot in the
        // bindings array, after the root at 0 and the card at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_margin_first_view, 2);
        sViewsWithIds.put(R.id.v_margin_last_view, 3);
    }

    /**
     * Taken from slot 0 and kept so its mapping tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // bit 0x1: event changed, bit 0x2: full rebind requested
    private long dirtyFlags = -1L;

    public LayoutDinningCarousalCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                    @NonNull View root) {
        // mapBindings walks root and returns a 4-slot array filled from view tags and the
        // sViewsWithIds slots; the private constructor casts each slot to its field type.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutDinningCarousalCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                     View root,
                                                     Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.belsalio.app.corePlatform.customViews.cardview.CarousalCardView) bindings[1]
                , (View) bindings[2]
                , (View) bindings[3]
        );
        // Resets the tag that located the card during mapping.
        this.cardView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass writes to the card even if setEvent is never called; with
        // mEvent null the card gets null image, title and text and false for like.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, dropping any 0x1 bit; executeBindings masks with 0x3, so
            // either bit causes the same full update.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until an executeBindings pass takes the flags, and again
            // after any later setEvent.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is accepted; any other id returns false and leaves the binding untouched.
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
        // The flag is set under the same lock that executeBindings uses to read and clear it, so
        // no update is lost. Example: after construction the flags are 0x2, setEvent makes them
        // 0x3, and the next pass takes 0x3 and resets them to 0.
        this.mEvent = Event;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners on id 7, the same id setVariable routes here.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes a local field count of 0, so no observed fields exist and none can
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setEvent made during the view
            // updates leaves a fresh bit and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String eventFieldsTitleValue = null;
        com.belsalio.app.domain.model.dataModel.home.CarouselItems event = mEvent;
        boolean eventIsLike = false;
        java.lang.String eventFieldsLocationValue = null;
        com.belsalio.app.domain.model.dataModel.common.TextValue eventFieldsTitle = null;
        java.lang.String eventFieldsImageSmartCard = null;
        com.belsalio.app.domain.model.dataModel.common.TextValue eventFieldsLocation = null;
        com.belsalio.app.domain.model.dataModel.home.CarouselItems.CarouselItemsFields eventFields = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Each level is read only when the level above is non-null, so a null event or
                // null fields leaves the defaults: null strings and false for like.
                if (event != null) {
                    // read event.fields
                    eventFields = event.getFields();
                    // read event.like
                    eventIsLike = event.isLike();
                }
                if (eventFields != null) {
                    // read event.fields.title
                    eventFieldsTitle = eventFields.getTitle();
                    // read event.fields.location
                    eventFieldsLocation = eventFields.getLocation();
                    // read event.fields.imageSmartCard()
                    eventFieldsImageSmartCard = eventFields.imageSmartCard();
                }


                if (eventFieldsTitle != null) {
                    // read event.fields.title.value
                    eventFieldsTitleValue = eventFieldsTitle.getValue();
                }
                if (eventFieldsLocation != null) {
                    // read event.fields.location.value
                    eventFieldsLocationValue = eventFieldsLocation.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All four card setters run on every pass, because both dirty bits fall under the one
            // 0x3 mask.
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setImageUrl(this.cardView, eventFieldsImageSmartCard);
            com.belsalio.app.corePlatform.globals.common.base.BindingAdapterKt.setLikeButton(this.cardView, eventIsLike);
            this.cardView.setBottomText(eventFieldsLocationValue);
            this.cardView.setTitle(eventFieldsTitleValue);
        }
    }
}
