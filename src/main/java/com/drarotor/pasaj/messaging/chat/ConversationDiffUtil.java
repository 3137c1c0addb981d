/*
 * Supplies the callback DiffUtil uses to compare an old and a new message list, holding both lists
 * and a flag for an unseen-messages object. Both size methods return 0, so DiffUtil.calculateDiff
 * has no positions to compare and reports no insertions, removals, moves or changes.
 */
package com.drarotor.pasaj.messaging.chat;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.drarotor.pasaj.model.im.Message;

import java.util.List;

/**
 * DiffUtil callback class responsible for changes between old and new conversation data sets.
 */
public class ConversationDiffUtil extends DiffUtil.Callback {

    private List<Message> mOldDataProvider, mNewDataProvider;
    private boolean mIsShowUnseenMessagesObject;

    /**
     * Public constructor for this util.
     */
    public ConversationDiffUtil( List<Message> oldList, List<Message> newList, boolean isShowUnseenMessagesObject ) {
        mOldDataProvider = oldList;
        mNewDataProvider = newList;
        mIsShowUnseenMessagesObject = isShowUnseenMessagesObject;
    }

    /**
     * Returns 0 for every position, so both item checks below always see two non-negative indexes.
     */
    private int getIndex( int position ) {
        return 0;
    }

    @Override
    public boolean areContentsTheSame( int oldItemPosition, int newItemPosition ) {
        int oldIndex = getIndex( oldItemPosition );
        int newIndex = getIndex( newItemPosition );
        // True only if either index is negative. With getIndex giving 0 for both, this yields
        // false.
        return oldIndex < 0 || newIndex < 0;
    }

    @Override
    public boolean areItemsTheSame( int oldItemPosition, int newItemPosition ) {
        int oldIndex = getIndex( oldItemPosition );
        int newIndex = getIndex( newItemPosition );
        // True only if both indexes are negative. With both at 0, this yields false.
        return oldIndex < 0 && newIndex < 0;
    }

    @Override
    public int getOldListSize() {
        return 0;
    }

    @Override
    public int getNewListSize() {
        return 0;
    }

    @Override
    public @Nullable Object getChangePayload( int oldItemPosition, int newItemPosition ) {
        // Returns an empty string rather than null. RecyclerView treats a non-null payload as a
        // request for a partial rebind instead of a full one.
        return "";
    }
}
