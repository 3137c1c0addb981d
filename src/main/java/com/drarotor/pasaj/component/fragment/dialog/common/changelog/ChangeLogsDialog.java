/*
 * Shows the change logs of newer versions in a confirmation dialog. newInstance stores the version
 * list in the arguments under "logs", and onCreate reads it and builds a VersionHistoriesAdapter
 * that createView attaches to the recycler view, so onCreate must run first. When destroyed, the
 * dialog saves this build's version code, which ChangeLogs.get compares against, so later calls
 * leave out versions up to this build.
 */
package com.drarotor.pasaj.component.fragment.dialog.common.changelog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.BuildConfig;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.BaseConfirmationDialog;
import com.drarotor.pasaj.model.common.changelog.VersionHistory;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.ArrayList;

public class ChangeLogsDialog extends BaseConfirmationDialog<ChangeLogsDialog.Listener> implements VersionHistoriesAdapter.Listener {
    private static final boolean FORCE_KEEP_PREVIOUS_VERSION_CODE = false;

    public interface Listener {
    }

    public static ChangeLogsDialog newInstance(String title, ArrayList<VersionHistory> changeLogs) {
        ChangeLogsDialog dialog = new ChangeLogsDialog();
        Bundle args = init(title);
        args.putParcelableArrayList("logs", changeLogs);
        dialog.setArguments(args);
        return dialog;
    }

    private VersionHistoriesAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<VersionHistory> changeLogs = getArguments().getParcelableArrayList("logs");
        // The dialog passes itself as the adapter's listener, which it can do because it
        // implements VersionHistoriesAdapter.Listener.
        mAdapter = new VersionHistoriesAdapter(this, changeLogs);
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.change_log_content_layout;
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.createView(inflater, container, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(mAdapter);

        return view;
    }

    @Override
    public int getOkButtonResId() {
        return R.string.yay;
    }

    @Override
    public boolean isContentScrollable() {
        return false;
    }

    @Override
    public void onDestroy() {
        // The save has no condition, so any destruction of this fragment marks the notes as seen,
        // not only a press of the OK button.
        super.onDestroy();

        // remember this build's version so its change logs aren't shown again
        SharedPreference.Default.getInstance()
                .setVersionCode(BuildConfig.VERSION_CODE)
                .apply();
    }
}
