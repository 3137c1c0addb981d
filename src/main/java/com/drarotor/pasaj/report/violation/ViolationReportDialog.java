/*
 * Shows the reasons for reporting an item as rows in an action dialog and passes the chosen reason
 * to its Listener. For a USER report, three fixed rows (message, comment, and post or story) come
 * before the reasons and open ViolationReportGuideDialog instead of reporting. newInstance stores
 * the values in the fragment arguments and onCreate reads them back.
 */
package com.drarotor.pasaj.report.violation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog;
import com.drarotor.pasaj.model.UsernameTypes;
import com.drarotor.pasaj.model.violation.ViolationExtras;
import com.drarotor.pasaj.model.violation.ViolationReason;
import com.drarotor.pasaj.report.violation.guide.ViolationReportGuideDialog;

import java.util.Arrays;

public class ViolationReportDialog extends BaseActionsDialog<ViolationReportDialog.Listener> {
    /**
     * Decides whether the three fixed guide rows appear and how INAPPROPRIATE is labeled.
     */
    private UsernameTypes mViolationType;
    private String mId;
    private ViolationExtras mExtras;
    private ViolationReason[] mViolationReasons;

    /**
     * Extras may be null and are passed along with the report unchanged; the order of
     * violationReasons sets the order of the reason rows.
     */
    public static ViolationReportDialog newInstance(String tag, UsernameTypes violationType, String id, @Nullable ViolationExtras extras, ViolationReason... violationReasons) {
        ViolationReportDialog dialog = new ViolationReportDialog();
        Bundle bundle = init(tag);
        bundle.putParcelable("violationType", violationType);
        bundle.putString("id", id);
        bundle.putParcelable("extras", extras);
        bundle.putParcelableArray("violationReasons", violationReasons);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViolationType = getArguments().getParcelable("violationType");
        mId = getArguments().getString("id");
        mExtras = getArguments().getParcelable("extras");
        // After restoring from a saved state the platform may hand back a plain Parcelable[], so
        // the elements are copied into a ViolationReason[].
        Parcelable[] reasons = getArguments().getParcelableArray("violationReasons");
        // Arrays.copyOf throws ArrayStoreException if any element is not a ViolationReason.
        mViolationReasons = reasons == null ? null : Arrays.copyOf(reasons, reasons.length, ViolationReason[].class);
    }

    @Override
    public int getToolbarTitleRes() {
        return R.string.report_violation;
    }

    @Override
    public int getItemCount() {
        // Example: a USER report with 4 reasons shows 7 rows, while any other type shows only the
        // 4 reasons.
        return mViolationType.is(UsernameTypes.USER) ? mViolationReasons.length + 3 : mViolationReasons.length;
    }

    @Override
    public int getTitleRes(int position) {
        int index = position;

        if (mViolationType.is(UsernameTypes.USER)) {
            // Rows 0 to 2 are the fixed guide rows; from row 3 on, subtracting 3 maps a row to its
            // reason, so row 5 shows mViolationReasons[2].
            if (index < 3) {
                switch (index) {
                    case 0: return R.string.message;
                    case 1: return R.string.comment;
                    case 2: return R.string.post_or_story;
                }
            } else {
                index -= 3;
            }
        }

        ViolationReason reason = mViolationReasons[index];
        // The same INAPPROPRIATE reason reads as profile info in a user report and as
        // inappropriate content otherwise.
        if (reason.is(ViolationReason.INAPPROPRIATE)) return mViolationType.is(UsernameTypes.USER) ? R.string.profile_info : R.string.inappropriate;
        if (reason.is(ViolationReason.SPAM)) return R.string.spam;
        if (reason.is(ViolationReason.VILIFICATION)) return R.string.vilification;
        if (reason.is(ViolationReason.VIOLENCE)) return R.string.violence;
        if (reason.is(ViolationReason.PORNOGRAPHY)) return R.string.pornography;
        if (reason.is(ViolationReason.FILTERING_VIOLATION)) return R.string.filtering_violation;
        // A reason outside these six goes to the base class with the shifted index, not the row
        // position.
        return super.getTitleRes(index);
    }

    @Override
    public int getIcon(int position) {
        int index = position;

        if (mViolationType.is(UsernameTypes.USER)) {
            if (index < 3) {
                switch (index) {
                    case 0: return R.drawable.message_icon;
                    case 1: return R.drawable.comment_icon;
                    case 2: return R.drawable.post_icon;
                }
            } else {
                index -= 3;
            }
        }

        ViolationReason reason = mViolationReasons[index];
        // Follows the same row mapping as getTitleRes, so the two methods must change together to
        // keep each row's title and icon matching.
        if (reason.is(ViolationReason.INAPPROPRIATE)) return mViolationType.is(UsernameTypes.USER) ? R.drawable.profile_circular_icon : R.drawable.inappropriate_content_icon;
        if (reason.is(ViolationReason.SPAM)) return R.drawable.spam_icon;
        if (reason.is(ViolationReason.VILIFICATION)) return R.drawable.vilification_icon;
        if (reason.is(ViolationReason.VIOLENCE)) return R.drawable.violence_icon;
        if (reason.is(ViolationReason.PORNOGRAPHY)) return R.drawable.pornography_icon;
        if (reason.is(ViolationReason.FILTERING_VIOLATION)) return R.drawable.block_icon;
        return super.getIcon(index);
    }

    @Override
    public void onActionSelected(int position) {
        super.onActionSelected(position);

        if (mViolationType.is(UsernameTypes.USER)) {
            if (position < 3) {
                // Rows 0, 1 and 2 open the guide for MESSAGE, COMMENT and POST and return without
                // calling the listener.
                openDialog(ViolationReportGuideDialog.newInstance("ViolationReportGuideDialog", position == 0 ? UsernameTypes.MESSAGE : position == 1 ? UsernameTypes.COMMENT : UsernameTypes.POST));
                return;
            }

            position -= 3;
        }

        // In a USER report, choosing row 3 passes mViolationReasons[0] together with the stored
        // type, id and extras.
        mListener.onViolationReasonSelected(mViolationType, mId, mViolationReasons[position], mExtras);
    }

    /**
     * Receives the chosen reason; mListener comes from the base dialog.
     */
    public interface Listener {
        void onViolationReasonSelected(UsernameTypes violationType, String id, ViolationReason violationReason, @Nullable ViolationExtras extras);
    }
}
