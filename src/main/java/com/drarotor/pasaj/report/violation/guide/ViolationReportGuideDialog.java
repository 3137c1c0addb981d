/*
 * Shows a red-accented confirmation dialog with a guide for reporting a message, a comment, or a
 * post or story. The violation type stored in the arguments picks the title, message and hero
 * image, and the cancel button shows the OK string.
 */
package com.drarotor.pasaj.report.violation.guide;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextHeroConfirmationDialog;
import com.drarotor.pasaj.model.UsernameTypes;
import com.drarotor.pasaj.util.Config;

public class ViolationReportGuideDialog extends BaseTextHeroConfirmationDialog<ViolationReportGuideDialog.Listener> {
    private UsernameTypes mViolationType;

    /**
     * The type is kept in the arguments Bundle so it survives re-creation; ViolationReportDialog
     * passes MESSAGE, COMMENT or POST.
     */
    public static ViolationReportGuideDialog newInstance(String tag, UsernameTypes violationType) {
        ViolationReportGuideDialog dialog = new ViolationReportGuideDialog();
        Bundle bundle = init(tag);
        bundle.putParcelable("violationType", violationType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The resource getters below read mViolationType, so this must run before they are called.
        mViolationType = getArguments().getParcelable("violationType");
    }

    @Override
    public int getTitleResId() {
        // POST and STORY share one title; any other type falls back to the base class title.
        return mViolationType.is(UsernameTypes.MESSAGE) ? R.string.report_message_violation : mViolationType.is(UsernameTypes.COMMENT) ? R.string.report_comment_violation : mViolationType.is(UsernameTypes.POST, UsernameTypes.STORY) ? R.string.report_post_or_story_violation : super.getTitleResId();
    }

    @Override
    public int getMessageResId() {
        return mViolationType.is(UsernameTypes.MESSAGE) ? R.string.message_report_guide : mViolationType.is(UsernameTypes.COMMENT) ? R.string.comment_report_guide : mViolationType.is(UsernameTypes.POST, UsernameTypes.STORY) ? R.string.post_story_report_guide : super.getMessageResId();
    }

    @Override
    public int getIconResId() {
        return R.drawable.report_icon;
    }

    @Override
    public int getHeroImageResId() {
        // Other types fall back to the value of the base class's getIconResId.
        return mViolationType.is(UsernameTypes.MESSAGE) ? R.drawable.report_message_hero : mViolationType.is(UsernameTypes.COMMENT) ? R.drawable.report_comment_hero : mViolationType.is(UsernameTypes.POST, UsernameTypes.STORY) ? R.drawable.report_post_hero : super.getIconResId();
    }

    @Override
    public int getCancelButtonResId() {
        return R.string.ok;
    }

    @Override
    public int getAccentColor() {
        // Resolves the red color through Config with this dialog's context.
        return Config.getColor(getContext(), R.color.red);
    }

    /**
     * Has no callbacks; it only fills the listener type parameter of the base dialog.
     */
    public interface Listener {
    }
}
