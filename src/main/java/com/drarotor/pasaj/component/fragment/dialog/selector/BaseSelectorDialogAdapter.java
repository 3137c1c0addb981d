/*
 * Binds selector rows in a dialog grid on top of BaseActionsDialogAdapter. The base adapter
 * receives a ListenerDelegate, which answers its action queries (count, hidden flag, icon, title,
 * selection, image manager and theme) by forwarding them to a selector listener. This class also
 * keeps that selector listener itself for binding. onBindViewHolder turns the adapter position
 * into a selector index through the base's mActionsIndexShifterMapper and hands the icon, title
 * and index to a SelectorViewHolder, whose click reports that same index to onSelected.
 */
package com.drarotor.pasaj.component.fragment.dialog.selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.bumptech.glide.RequestManager;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialogAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.im.club.ClubProperties;

public class BaseSelectorDialogAdapter extends BaseActionsDialogAdapter {
    public interface Listener extends BaseRecyclerAdapterListener {
        int getSelectorsCount();

        boolean isSelectorHidden(int selectorPosition);

        @DrawableRes
        int getSelectorIcon(int selectorPosition);

        @StringRes
        int getSelectorTitleRes(int selectorPosition);

        void onSelected(int selectorPosition);

        @Nullable ClubProperties getThemeProvider();
    }

    @NonNull
    private final BaseSelectorDialogAdapter.Listener mListener;

    public BaseSelectorDialogAdapter(@NonNull BaseActionsDialogAdapter.Listener actionsDialogListener, @NonNull BaseSelectorDialogAdapter.Listener listener) {
        super(actionsDialogListener);
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        final SelectorViewHolder selectorHolder = (SelectorViewHolder)holder;
        // Adds the offset stored for this adapter position, so the listener is asked about the
        // selector index rather than the row. For example, if the mapper holds 1 at position 2,
        // row 2 shows selector 3.
        final int pos = position + mActionsIndexShifterMapper.get(position);
        selectorHolder.bindView(mListener.getSelectorIcon(pos), mListener.getSelectorTitleRes(pos), pos);
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same item layout; viewType is not consulted.
        return new SelectorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_selectors_dialog_selector_item, parent, false), mListener);
    }

    public static class ListenerDelegate implements BaseActionsDialogAdapter.Listener {
        private BaseSelectorDialogAdapter.Listener mListener;

        public ListenerDelegate(BaseSelectorDialogAdapter.Listener listener) {
            mListener = listener;
        }

        @Override
        public int getItemCount() {
            return mListener.getSelectorsCount();
        }

        @Override
        public boolean isHidden(int actionPosition) {
            // isSelectorHidden is called once for the log line and once more for the returned
            // value.
            final boolean hidden = mListener.isSelectorHidden(actionPosition);
            Logger.log(BaseSelectorDialogAdapter.class, actionPosition + ": " + hidden);
            return mListener.isSelectorHidden(actionPosition);
        }

        @Override
        public int getIcon(int actionPosition) {
            return mListener.getSelectorIcon(actionPosition);
        }

        @Override
        public int getTitleRes(int actionPosition) {
            return mListener.getSelectorTitleRes(actionPosition);
        }

        @Override
        public void onActionSelected(int actionPosition) {
            mListener.onSelected(actionPosition);
        }

        @Override
        public RequestManager getImageRequestManager() {
            // getImageRequestManager comes from BaseRecyclerAdapterListener, which Listener
            // extends.
            return mListener.getImageRequestManager();
        }

        @Override
        public @Nullable ClubProperties getThemeProvider() {
            return mListener.getThemeProvider();
        }
    }

    public static class SelectorViewHolder extends BaseViewHolder<BaseSelectorDialogAdapter.Listener> {
        ImageView mImage;
        TextView mTitle;

        public SelectorViewHolder(@NonNull View itemView, @NonNull BaseSelectorDialogAdapter.Listener listener) {
            super(itemView, listener);
            mImage = itemView.findViewById(R.id.icon);
            mTitle = itemView.findViewById(R.id.text);
        }

        public void bindView(@DrawableRes int icon, @StringRes int title, int position) {
            // A zero icon or title resource hides that view, so a recycled row keeps no stale
            // content.
            if (icon != 0) {
                mImage.setImageResource(icon);
                mImage.setVisibility(View.VISIBLE);
            }
            else
                mImage.setVisibility(View.GONE);
            if (title != 0) {
                mTitle.setText(title);
                mTitle.setVisibility(View.VISIBLE);
            }
            else
                mTitle.setVisibility(View.GONE);
            // The listener is reset on every bind because holders are reused; the captured
            // position is the selector index computed in onBindViewHolder.
            itemView.setOnClickListener(v -> listener.onSelected(position));
        }
    }
}
