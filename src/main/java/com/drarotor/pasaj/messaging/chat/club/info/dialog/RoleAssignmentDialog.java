/*
 * Lets the user edit a club member's role title and admin flag, then reports both values with the
 * member's id through Listener.setRole. createView fills the text field with the member's current
 * title and sets the checkbox from the member's state. It then swaps the OK click handler, so the
 * trimmed text and the checkbox value reach onOkClicked(String, boolean). getCheckBoxTitleResId
 * works as a switch: returning 0 hides the checkbox, and OK then only closes the dialog without
 * calling setRole. The member and the theme come from the arguments read in onCreate.
 */
package com.drarotor.pasaj.messaging.chat.club.info.dialog;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.CompoundButtonCompat;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.BaseConfirmationDialog;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.club.members.ClubMember;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

public class RoleAssignmentDialog extends BaseConfirmationDialog<RoleAssignmentDialog.Listener> {
    public interface Listener {
        void setRole(String id, String roleName, boolean admin);
    }

    private ClubMember mMember;
    private ClubProperties mThemeProvider;

    public static RoleAssignmentDialog newInstance(String tag, ClubMember member, ClubProperties clubProperties) {
        RoleAssignmentDialog dialog = new RoleAssignmentDialog();
        Bundle arguments = BaseConfirmationDialog.init(tag);
        arguments.putParcelable("member", member);
        arguments.putParcelable("themeProvider", clubProperties);
        dialog.setArguments(arguments);
        return dialog;
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.createView(inflater, container, savedInstanceState);
        ThemedEditText editText = v.findViewById(R.id.edit);
        CheckBox checkBox = v.findViewById(R.id.check);
        TextView description = v.findViewById(R.id.description);

        editText.setCustomThemeProvider(getThemeProvider());
        // A null title turns into an empty string, so the field is never filled with null.
        editText.setText(mMember.getTitle() != null ? mMember.getTitle() : "");
        // The cursor is placed at the start of any existing title.
        editText.setSelection(0);
        editText.requestFocus();
        // In this class the method returns R.string.admin, which is non-zero, so this branch is
        // always taken; a subclass returning 0 would take the else branch.
        if (getCheckBoxTitleResId() != 0) {
            checkBox.setText(getCheckBoxTitleResId());
            // The box starts checked for any member state other than 0. It is disabled for state
            // 2, so that member's flag cannot be changed here.
            checkBox.setChecked(!mMember.is((byte) 0));
            checkBox.setEnabled(!mMember.is((byte) 2));
            // ColorStateList uses the first row whose states all match. The four rows cover every
            // checked and enabled combination exactly once.
            CompoundButtonCompat.setButtonTintList(checkBox, new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, //Color.checked is the main color
                            new int[]{android.R.attr.state_checked, -android.R.attr.state_enabled},
                            new int[]{-android.R.attr.state_checked, android.R.attr.state_enabled},
                            new int[]{-android.R.attr.state_checked, -android.R.attr.state_enabled}
                    },
                    new int[]{getAccentColor(), // Color.checked
                            Config.getARGBColor(getAccentColor(), .25f), // Color.checked, but less opacity.
                            Config.getARGBColor(Config.getColor(getContext(), R.color.colorOnDialog), .5f), // Unchecked and enabled
                            Config.getARGBColor(Config.getColor(getContext(), R.color.colorOnDialog), .25f)} // Unchecked and disabled
            ));
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        int roleColor = getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext());
        // blendARGB at 0.5 gives the midpoint between the club background color and its contrast
        // color, so the description looks softer than full-contrast text.
        description.setTextColor(ColorUtils.blendARGB(roleColor, Config.getContrastColor(roleColor), .5f));

        // setOnClickListener replaces any listener already on mOkText, so OK always goes through
        // onOkButtonClicked and its field values.
        mOkText.setOnClickListener(view -> onOkButtonClicked(editText, checkBox, view));

        return v;
    }

    @StringRes
    public int getCheckBoxTitleResId() {
        // Returning 0 from an override hides the checkbox and makes OK skip setRole.
        return R.string.admin;
    }

    @Override
    public int getIconResId() {
        return R.drawable.assign_role_icon;
    }

    @Override
    public int getTitleResId() {
        return R.string.assign_role;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.role_assignment_content_layout;
    }

    @Override
    public int getOkButtonResId() {
        return R.string.save;
    }

    @Override
    public int getCancelButtonResId() {
        return R.string.cancel;
    }

    @Nullable
    @Override
    public ClubProperties getThemeProvider() {
        return mThemeProvider;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMember = getArguments().getParcelable("member");
        // Both fields are null until onCreate runs, and createView depends on both of them.
        mThemeProvider = getArguments().getParcelable("themeProvider");
    }

    private void onOkButtonClicked(ThemedEditText editText, CheckBox checkBox, View view) {
        if (getCheckBoxTitleResId() == 0) {
            onOkClicked();
        } else {
            // The title is trimmed, so "  Mod " is sent as "Mod"; the flag is read at click time.
            onOkClicked(editText.getText().toString().trim(), checkBox.isChecked());
        }
    }

    public void onOkClicked(String roleName, boolean admin) {
        // The base OK handling runs before the listener receives the member id, the title and the
        // flag.
        onOkClicked();
        mListener.setRole(mMember.getId(), roleName, admin);
    }
}
