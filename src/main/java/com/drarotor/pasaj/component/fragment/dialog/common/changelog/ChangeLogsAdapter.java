/*
 * Lists one version's change-log lines, read from a string-array resource, with each line
 * formatted through R.string.change_log_description. setLogs replaces the whole array and
 * refreshes every row; until it is first called the list is empty and holds no items.
 */
package com.drarotor.pasaj.component.fragment.dialog.common.changelog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;

public class ChangeLogsAdapter extends BaseRecyclerAdapter<ChangeLogsAdapter.Listener, BaseViewHolder<?>> {
    public interface Listener extends BaseRecyclerAdapterListener {
    }

    private String[] mDataProvider = new String[0];

    public ChangeLogsAdapter(ChangeLogsAdapter.Listener listener) {
        super(listener);
    }

    /**
     * The array is reloaded on every call and a full data change is signalled, so a reused parent
     * row can swap in another version's lines.
     */
    public void setLogs(Context context, @ArrayRes int logs) {
        mDataProvider = context.getResources().getStringArray(logs);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataProvider.length;
    }

    @NonNull
    @Override
    public LogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.change_log_item, parent, false), listener);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates LogViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        ((LogViewHolder)holder).bindView(mDataProvider[position]);
    }

    public static class LogViewHolder extends BaseViewHolder<Listener> {
        private final TextView mText;

        public LogViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mText = itemView.findViewById(R.id.text);
        }

        public void bindView(String log) {
            super.bindView();

            mText.setText(string(R.string.change_log_description, log));
        }
    }
}
