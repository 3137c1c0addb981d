/*
 * Lists version histories under a single header row. Position 0 is the header, and each later
 * position shows one VersionHistory: a localized version title and a nested list of its change
 * lines drawn by that row's own ChangeLogsAdapter. All nested lists take views from one shared
 * pool, so log rows can be reused across versions.
 */
package com.drarotor.pasaj.component.fragment.dialog.common.changelog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.common.changelog.VersionHistory;
import com.drarotor.pasaj.util.Config;

import java.util.ArrayList;

public class VersionHistoriesAdapter extends BaseRecyclerAdapter<VersionHistoriesAdapter.Listener, BaseViewHolder<?>> {
    public interface Listener extends BaseRecyclerAdapterListener {
    }

    /**
     * There is one pool per adapter, and it is handed to every nested logs recycler so their row
     * views can pass between version rows.
     */
    private RecyclerView.RecycledViewPool mChangeLogsSharedPool = new RecyclerView.RecycledViewPool();

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_VERSION_HISTORY = VIEW_TYPE_HEADER + 1;
    private ArrayList<VersionHistory> mDataProvider;

    public VersionHistoriesAdapter(VersionHistoriesAdapter.Listener listener, ArrayList<VersionHistory> dataProvider) {
        super(listener);
        mDataProvider = dataProvider;
    }

    /**
     * A shift of 1 reserves position 0 for the header, and getItemCount adds it. For example, 3
     * versions give 4 items: the header at 0 and the versions at 1 to 3.
     */
    @Override
    public int getIndexedItemsPositionShift() {
        return 1;
    }

    @Override
    public int getItemCount() {
        return getIndexedItemsPositionShift() + mDataProvider.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_VERSION_HISTORY;
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.change_log_header_item, parent, false), listener);
            case VIEW_TYPE_VERSION_HISTORY:
            // Any view type other than the header falls back to a version row.
            default:
                return new VersionHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.change_log_version_history_item, parent, false), listener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_HEADER:
                ((HeaderViewHolder)holder).bindView();
                break;
            case VIEW_TYPE_VERSION_HISTORY:
                ((VersionHistoryViewHolder)holder).bindView(getVersionHistoryUsingAdapterPosition(position));
                break;
        }
    }

    /**
     * getIndex from the base adapter turns the adapter position into a list index, and any index
     * outside the list gives null.
     */
    @Nullable
    private VersionHistory getVersionHistoryUsingAdapterPosition(int position) {
        int dataPosition = getIndex(position);
        return dataPosition < 0 || dataPosition >= mDataProvider.size() ? null : mDataProvider.get(dataPosition);
    }

    /**
     * This holder is an inner class, not a static one, because it uses the outer adapter's shared
     * pool. Each holder keeps one ChangeLogsAdapter for its whole life and reloads it on every
     * bind.
     */
    public class VersionHistoryViewHolder extends BaseViewHolder<Listener> implements ChangeLogsAdapter.Listener {
        private TextView mTitle;
        private RecyclerView mLogsRecycler;
        private ChangeLogsAdapter mAdapter;

        public VersionHistoryViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mTitle = itemView.findViewById(R.id.title);
            mLogsRecycler = itemView.findViewById(R.id.logs);

            mAdapter = new ChangeLogsAdapter(this);

            mLogsRecycler.setNestedScrollingEnabled(false);
            mLogsRecycler.setRecycledViewPool(mChangeLogsSharedPool);
            mLogsRecycler.setAdapter(mAdapter);
        }

        public void bindView(VersionHistory versionHistory) {
            super.bindView();

            mTitle.setText(string(R.string.version_name_changes, Config.localizeString(versionHistory.getVersionName())));
            // setLogs replaces the nested adapter's lines, so a recycled row shows only the newly
            // bound version's changes.
            mAdapter.setLogs(getContext(), versionHistory.getChangeLogsArrayResId());
        }
    }

    /**
     * The header has nothing to bind, so it uses the base bindView and shows whatever
     * change_log_header_item contains.
     */
    public static class HeaderViewHolder extends BaseViewHolder<Listener> {
        public HeaderViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
        }
    }
}
