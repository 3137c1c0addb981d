/*
 * Binds the auto_lock_period_picker_dialog_layout tree, whose root is a RoundedConstraintLayout,
 * to typed fields for a button, a title and description, a picker list and a plain overlay view.
 * Either inflate overload builds the tree and calls bind. bind finds the five children by id and
 * throws on the first one absent; the root doubles as the container field.
 */
package com.drarotor.pasaj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.view.group.RoundedConstraintLayout;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public final class AutoLockPeriodPickerDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final RoundedConstraintLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final RoundedConstraintLayout container;

    @NonNull
    public final TextView description;

    /**
     * SingleTouchRecyclerView is the project's own list class; a view of any other type under this
     * id makes bind throw ClassCastException.
     */
    @NonNull
    public final SingleTouchRecyclerView picker;

    /**
     * Typed as plain View, so any widget class under this id is accepted without a cast failure.
     */
    @NonNull
    public final View pickerOverlay;

    @NonNull
    public final TextView title;

    /**
     * container and rootView receive the same object from bind.
     */
    private AutoLockPeriodPickerDialogLayoutBinding(@NonNull RoundedConstraintLayout rootView,
            @NonNull MaterialButton button, @NonNull RoundedConstraintLayout container,
            @NonNull TextView description, @NonNull SingleTouchRecyclerView picker,
            @NonNull View pickerOverlay, @NonNull TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.description = description;
        this.picker = picker;
        this.pickerOverlay = pickerOverlay;
        this.title = title;
    }

    @Override
    @NonNull
    public RoundedConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutoLockPeriodPickerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutoLockPeriodPickerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the dialog root itself; attachToParent
        // true requires a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.auto_lock_period_picker_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutoLockPeriodPickerDialogLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block before the return, leaving id at the missing
        // child's id. For example, a layout without picker_overlay leaves id equal to
        // R.id.picker_overlay for the message below.
        missingId: {
            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The root is cast here, before the remaining lookups, so a root of the wrong type
            // throws ClassCastException even if later children are missing.
            RoundedConstraintLayout container = (RoundedConstraintLayout) rootView;

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.picker;
            SingleTouchRecyclerView picker = ViewBindings.findChildViewById(rootView, id);
            if (picker == null) {
                break missingId;
            }

            id = R.id.picker_overlay;
            View pickerOverlay = ViewBindings.findChildViewById(rootView, id);
            if (pickerOverlay == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new AutoLockPeriodPickerDialogLayoutBinding((RoundedConstraintLayout) rootView,
                    button, container, description, picker, pickerOverlay, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
