/*
 * Binds the bingo guide dialog layout. A static table gives each view with an ID a slot in the
 * array that mapBindings fills from the inflated tree, and the constructor passes those slots,
 * cast to their widget types, up to the parent binding class. The layout has no variables or
 * observed fields, so the dirty-flag cycle is the only state: invalidateAll sets it, requestRebind
 * schedules a pass, and executeBindings clears it without touching any view. Every access to
 * mDirtyFlags synchronizes on the binding itself.
 */
package com.drarotor.pasaj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;

public class FragmentBingoGuideDialogBindingImpl extends FragmentBingoGuideDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root ConstraintLayout, so the numbering here runs from 1 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.message_1, 3);
        sViewsWithIds.put(R.id.guid_icon_2, 4);
        sViewsWithIds.put(R.id.message_2, 5);
        sViewsWithIds.put(R.id.guid_icon_3, 6);
        sViewsWithIds.put(R.id.message_3, 7);
        sViewsWithIds.put(R.id.message_4, 8);
        sViewsWithIds.put(R.id.icon_guide_4, 9);
        sViewsWithIds.put(R.id.row, 10);
        sViewsWithIds.put(R.id.icon_guide_5, 11);
        sViewsWithIds.put(R.id.column, 12);
        sViewsWithIds.put(R.id.icon_guide_6, 13);
        sViewsWithIds.put(R.id.diagonal, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBingoGuideDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 is the length of the bindings array: 14 mapped slots plus the root at index 0. A
        // view added to the table needs this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentBingoGuideDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local observed-field count. Each cast picks a slot from the static table,
        // so bindings[12] is the column TextView and bindings[14] the diagonal one, in the
        // parent's parameter order rather than in table order.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup from that view finds the same
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because no variable needs a flag of its own.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing in this layout is tied to data, so a rebind pass only marks the binding
            // clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
