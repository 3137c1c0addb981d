/*
 * Keeps a vertical club row's name text and root click listener in step with a Club and a
 * VerticalItemViewHolder. Each setter ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits under the lock and updates only the views whose inputs
 * are marked. A click on the root layout goes through mCallback2 into _internalCallbackOnClick,
 * which passes the current item to the current holder. The constructor ends with invalidateAll so
 * the first pass attaches the listener and writes the name.
 */
package com.drarotor.pasaj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;

public class ExploreClubsVerticalClubItemBindingImpl extends ExploreClubsVerticalClubItemBinding implements com.drarotor.pasaj.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The avatar and divider are found by id into slots 2 and 3; mapBindings places the root
        // and name into slots 0 and 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ExploreClubsVerticalClubItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 4 covers indices 0 to 3: root layout, name, avatar and divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ExploreClubsVerticalClubItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.drarotor.pasaj.view.image.CircleImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root and name after mapBindings has collected them.
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back as sourceId on each click; `this` is the listener.
        mCallback2 = new com.drarotor.pasaj.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: it overwrites the all-ones start value and any pending bits
                // with 0x4, which matches both masks in executeBindings and so redoes every view
                // update.
                mDirtyFlags = 0x4L;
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
        // Ids 3 and 2 are the ones the setters pass to notifyPropertyChanged; an unknown id
        // returns false and changes nothing.
        if (3 == variableId) {
            setItem((com.drarotor.pasaj.model.im.club.category.Club) variable);
        }
        else if (2 == variableId) {
            setHolder((com.drarotor.pasaj.explore.clubs.ExploreClubsAdapter.VerticalItemViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.drarotor.pasaj.model.im.club.category.Club Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 & 0x5 is nonzero and 0x1 & 0x4 is zero, so a new item refreshes only the name
            // text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.drarotor.pasaj.explore.clubs.ExploreClubsAdapter.VerticalItemViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // 0x2 matches neither mask, so changing the holder updates no view; the click path
            // reads mHolder when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable field can report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the same lock lets setters called during this pass queue
            // another pass instead of losing their bits.
            mDirtyFlags = 0;
        }
        com.drarotor.pasaj.model.im.club.category.Club item = mItem;
        java.lang.String itemName = null;

        // Example: flags 0x5 after invalidateAll then setItem give 0x5 & 0x5 = 5, so the name is
        // read; a null item yields null text.
        if ((dirtyFlags & 0x5L) != 0) {

            if (item != null) {
                // read item.name
                itemName = item.getName();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The same listener instance is reused, so it is attached only on a full rebind.
            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads both fields at click time; a null item is still passed to a non-null holder.
        com.drarotor.pasaj.model.im.club.category.Club item = mItem;
        com.drarotor.pasaj.explore.clubs.ExploreClubsAdapter.VerticalItemViewHolder holder = mHolder;

        boolean holderJavaLangObjectNull = false;
        // holder != null
        holderJavaLangObjectNull = (holder) != (null);
        if (holderJavaLangObjectNull) {



            holder.onItemClicked(item);
        }
    }
    // dirty flags: 0x1L item, 0x2L holder, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
