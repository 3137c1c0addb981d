/*
 * RecyclerView adapter for the suspension time picker. It shows one row per ChatSuspensionOption,
 * each with its localized title colored against the club's background color. Row taps are reported
 * to the listener by adapter position. The listener also supplies the theme, which is read again
 * on every bind, so updateAdapter is enough to repaint rows after a theme change.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.picker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.club.settings.ChatSuspensionOption;
import com.drarotor.pasaj.util.Config;

import java.util.ArrayList;

public class ChatSuspensionTimePickerAdapter extends BaseRecyclerAdapter<ChatSuspensionTimePickerAdapter.Listener, BaseViewHolder<?>>
{
    /**
     * There is a single row type, so getItemViewType returns this for every position.
     */
    private final static int TYPE_OPTION = 0;

    public interface Listener extends BaseRecyclerAdapterListener
    {
        ClubProperties getThemeProvider();
        void onOptionClicked(int position);
    }

    /**
     * The list is kept by reference as given, so the owner and this adapter index the same items.
     */
    private ArrayList<ChatSuspensionOption> mDataProvider;

    public ChatSuspensionTimePickerAdapter(Listener listener, ArrayList<ChatSuspensionOption> options)
    {
        super(listener);
        mDataProvider = options;
    }

    @Override public int getItemCount()
    {
        return mDataProvider.size();
    }

    @Override public int getItemViewType(int position)
    {
        return TYPE_OPTION;
    }

    /**
     * The cast holds because onCreateViewHolder creates only OptionViewHolder instances.
     */
    @Override public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position)
    {
        ((OptionViewHolder) holder).bindView(mDataProvider.get(position));
    }

    @NonNull @Override public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new OptionViewHolder(n1_2.inflate(parent, R.layout.time_picker_item, parent, false), listener);
    }

    public void updateAdapter()
    {
        notifyDataSetChanged();
    }

    public class OptionViewHolder extends BaseViewHolder<Listener>
    {
        private TextView mTitle;

        public OptionViewHolder(View itemView, Listener listener)
        {
            super(itemView, listener);

            mTitle = itemView.findViewById(R.id.title);

            // The position is read at click time, so it can be RecyclerView.NO_POSITION during a
            // layout change, and the listener has to handle that.
            itemView.setOnClickListener(v -> listener.onOptionClicked(getAdapterPosition()));
        }

        public void bindView(ChatSuspensionOption item)
        {
            super.bindView();
            ClubProperties themeProvider = listener.getThemeProvider();
            mTitle.setText(Config.localizeString(item.getTitle()));
            // The text color comes from Config.getContrastColor on the theme's background color,
            // so it follows whatever club theme the listener returns.
            mTitle.setTextColor(Config.getContrastColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext())));
        }
    }
}
