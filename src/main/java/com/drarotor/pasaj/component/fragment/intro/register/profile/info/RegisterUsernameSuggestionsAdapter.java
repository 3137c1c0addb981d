/*
 * Shows username suggestions as a list whose row 0 is a fixed "suggested" title and whose other
 * rows are the suggestions. With no suggestions the list has no rows at all, title included.
 * Clicking a suggestion passes its text to the Listener.
 */
package com.drarotor.pasaj.component.fragment.intro.register.profile.info;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RegisterUsernameSuggestionsAdapter extends BaseRecyclerAdapter<RegisterUsernameSuggestionsAdapter.Listener, BaseViewHolder<?>> {

    private static final int VIEW_TYPE_TITLE = 0;
    private static final int VIEW_TYPE_SUGGESTION = 1;

    /**
     * Replaced wholesale by updateSuggestions; the list passed in is kept as the same object, not
     * copied.
     */
    private List<String> mDataProvider;

    public RegisterUsernameSuggestionsAdapter(Listener listener) {
        super(listener);
        mDataProvider = new ArrayList<>();
    }

    /**
     * The shift accounts for the one title row that sits ahead of the suggestion rows.
     */
    @Override
    public int getIndexedItemsPositionShift() {
        return 1;
    }

    @Override
    public int getItemCount() {
        // Example: three suggestions give four rows (the title plus three); an empty list gives
        // zero, so the title never shows alone.
        return mDataProvider.isEmpty() ? 0 : getIndexedItemsPositionShift() + mDataProvider.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the title, which matches getItemCount, since any non-empty list
        // starts with it.
        return position == 0 ? VIEW_TYPE_TITLE : VIEW_TYPE_SUGGESTION;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        // The view type picks the cast, and onCreateViewHolder builds the holder from the same
        // type, so the cast matches the holder.
        if (holder.getItemViewType() == VIEW_TYPE_TITLE)
            ((TitleViewHolder) holder).bindView();
        else
            ((SuggestionViewHolder) holder).bindView(mDataProvider.get(getIndex(position)));
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TITLE)
            return new TitleViewHolder(n1_2.inflate(parent, R.layout.register_username_suggestion_title_item, parent, false), listener);
        else
            return new SuggestionViewHolder(n1_2.inflate(parent, R.layout.register_username_suggestion_item, parent, false), listener);
    }

    /**
     * Every call redraws the whole list with notifyDataSetChanged, with no diffing between the old
     * and new suggestions.
     */
    public void updateSuggestions(ArrayList<String> suggestions) {
        mDataProvider = suggestions;
        notifyDataSetChanged();
    }

    public interface Listener extends BaseRecyclerAdapterListener {
        void onUsernameSuggestionSelected(String username);
    }

    public static class TitleViewHolder extends BaseViewHolder<RegisterUsernameSuggestionsAdapter.Listener> {

        private TextView mTitle;

        public TitleViewHolder(View itemView, RegisterUsernameSuggestionsAdapter.Listener listener) {
            super(itemView, listener);
            mTitle = itemView.findViewById(R.id.title);
        }

        @Override
        public void bindView() {
            super.bindView();
            mTitle.setText(R.string.suggested);
        }
    }

    public static class SuggestionViewHolder extends BaseViewHolder<RegisterUsernameSuggestionsAdapter.Listener> {

        private TextView mSuggestionText;

        public SuggestionViewHolder(View itemView, RegisterUsernameSuggestionsAdapter.Listener listener) {
            super(itemView, listener);
            mSuggestionText = itemView.findViewById(R.id.suggestion);
        }

        public void bindView(String suggestion) {
            super.bindView();
            mSuggestionText.setText(suggestion);
            // The click listener is set on every bind, so a recycled row reports the suggestion it
            // shows now.
            mSuggestionText.setOnClickListener(v -> listener.onUsernameSuggestionSelected(suggestion));
        }
    }
}
