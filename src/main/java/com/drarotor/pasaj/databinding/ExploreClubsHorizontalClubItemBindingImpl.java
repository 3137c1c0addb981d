/*
 * Keeps a club row's name text and root click listener in step with two variables, a Club and a
 * ClubViewHolder. Each setter ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * takes and clears those bits under the lock, then updates only the views whose inputs are marked.
 * Clicks on the root layout go through mCallback1 into _internalCallbackOnClick, which hands the
 * current item to the current holder. The constructor ends with invalidateAll, so the first
 * binding pass attaches the listener.
 */
package com.drarotor.pasaj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;

public class ExploreClubsHorizontalClubItemBindingImpl extends ExploreClubsHorizontalClubItemBinding implements com.drarotor.pasaj.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the avatar is located by its id, landing in binding slot 2; the name and root are
        // filled into slots 1 and 0 by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ExploreClubsHorizontalClubItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 3 must cover the highest index used: 0 root layout, 1 name, 2 avatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ExploreClubsHorizontalClubItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.drarotor.pasaj.view.image.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root and name once the views have been collected into the
        // bindings array.
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back as sourceId on every click, and `this` is the listener that
        // receives it.
        mCallback1 = new com.drarotor.pasaj.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: it replaces the all-ones start value and any
                // pending bits with bit 0x4 alone, and that bit satisfies both the 0x5 and 0x4
                // masks in executeBindings.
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
        // Ids 3 and 2 match the ones the setters pass to notifyPropertyChanged; any other id
        // returns false so the caller knows this binding has no such variable.
        if (3 == variableId) {
            setItem((com.drarotor.pasaj.model.im.club.category.Club) variable);
        }
        else if (2 == variableId) {
            setHolder((com.drarotor.pasaj.explore.clubs.ExploreHorizontalClubsAdapter.ClubViewHolder) variable);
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
            // Bit 0x1 falls inside mask 0x5 but not mask 0x4, so a new item refreshes the name
            // text without re-attaching the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.drarotor.pasaj.explore.clubs.ExploreHorizontalClubsAdapter.ClubViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Bit 0x2 is in neither mask, so a holder change triggers a pass that updates no view;
            // clicks read mHolder when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (local field count 0), so field changes never cause a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot-and-clear under the lock means a setter called during this pass sets fresh
            // bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.drarotor.pasaj.model.im.club.category.Club item = mItem;
        java.lang.String itemName = null;

        // Example: after only setItem, dirtyFlags is 0x1, and 0x1 & 0x5 = 1, so the name is read;
        // a null item leaves itemName null and the text is set to null.
        if ((dirtyFlags & 0x5L) != 0) {

            if (item != null) {
                // read item.name
                itemName = item.getName();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object never changes, so it is set only on a full rebind (0x4).
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both values are read at click time, so the holder gets the latest item; the item may be
        // null and is passed on unchanged.
        com.drarotor.pasaj.model.im.club.category.Club item = mItem;
        com.drarotor.pasaj.explore.clubs.ExploreHorizontalClubsAdapter.ClubViewHolder holder = mHolder;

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
