/*
 * Shows a dialog's actions in a list, leaving out those the listener marks hidden. The constructor
 * counts the hidden actions and maps each shown row to the number of hidden actions before it.
 * getItemCount subtracts that count, and onBindViewHolder adds the mapped offset, so icons, titles
 * and clicks all use the listener's own positions. Hidden flags are read only at construction, so
 * a change in isHidden takes effect only in a new adapter.
 */
package com.drarotor.pasaj.component.fragment.dialog.actions;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.graphics.ColorUtils;

import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Config;

public class BaseActionsDialogAdapter extends BaseRecyclerAdapter<BaseActionsDialogAdapter.Listener, BaseViewHolder<?>>
{
    public BaseActionsDialogAdapter(Listener listener)
    {
        super(listener);

        int totalSize = listener.getItemCount();
        int hiddenActionsCount = 0;
        for (int i = 0; i < totalSize; i++)
            if (listener.isHidden(i))
                hiddenActionsCount++;
        mHiddenActionsCount = hiddenActionsCount;
        // index starts at the last shown row. Walking backward, hiddenActionsCount drops to the
        // number of hidden actions before i, and that number is stored for the row. Example: 5
        // actions with 1 and 3 hidden gives count 2 and index 2, and the map becomes 2→2, 1→1,
        // 0→0, so rows 0, 1 and 2 bind actions 0, 2 and 4.
        int index = totalSize - mHiddenActionsCount - 1;
        for (int i = totalSize - 1; i >= 0; i--)
            if (listener.isHidden(i))
                hiddenActionsCount--;
            else mActionsIndexShifterMapper.put(index--, hiddenActionsCount);
    }

    protected SparseIntArray mActionsIndexShifterMapper = new SparseIntArray();
    private final int mHiddenActionsCount;

    @Override
    public int getItemCount()
    {
        // Relies on listener.getItemCount still returning the total the constructor saw; otherwise
        // rows and the offset map no longer line up.
        return listener.getItemCount() - mHiddenActionsCount;
    }

    /**
     * index is a shown row position, not the listener's action position.
     */
    public void updatePosition(int index)
    {
        notifyItemChanged(index);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position)
    {
        ActionViewHolder actionHolder = (ActionViewHolder)holder;
        // Every shown row has a key in the map, so this turns the row into the listener's
        // position, and that position is also what the click callback reports.
        position += mActionsIndexShifterMapper.get(position);
        actionHolder.bindView(listener.getIcon(position), listener.getTitleRes(position), position);
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new ActionViewHolder(n1_2.inflate(parent, R.layout.base_actions_dialog_action_item, parent, false), listener);
    }

    public static class ActionViewHolder extends BaseViewHolder<Listener>
    {
        ImageView mImage;
        TextView mTitle;

        public ActionViewHolder(View itemView, Listener listener)
        {
            super(itemView, listener);
            mImage = itemView.findViewById(R.id.icon);
            mTitle = itemView.findViewById(R.id.text);
        }

        public void bindView(@DrawableRes int icon, @StringRes int title, int position)
        {
            super.bindView();
            // A resource id of 0 hides the icon, and the title below, instead of showing an empty
            // view.
            if (icon != 0)
            {
                ClubProperties clubProperties = listener.getThemeProvider();
                // When the theme color differs from the default dialog color, the icon is blended
                // 30% toward that color's contrast color; otherwise the fixed actions-dialog icon
                // color is used.
                @ColorInt int backgroundColor = Config.getColor(getContext(), R.color.colorDialog);
                backgroundColor = clubProperties != null ? clubProperties.getThemeColor((byte)4, getContext(), R.color.colorDialog) : backgroundColor;
                @ColorInt int iconColor = backgroundColor != Config.getColor(getContext(), R.color.colorDialog) ?
                        ColorUtils.blendARGB(backgroundColor, Config.getContrastColor(backgroundColor), .3f) :
                        Config.getColor(getContext(), R.color.colorIconOnActionsDialog);
                getImageRequestManager().load(Config.tintDrawable(getContext(), icon, iconColor)).into(mImage);
                mImage.setVisibility(View.VISIBLE);
            } else mImage.setVisibility(View.GONE);

            if (title != 0)
            {
                mTitle.setText(title);
                mTitle.setVisibility(View.VISIBLE);
            } else mTitle.setVisibility(View.GONE);

            // The listener is set again on each bind, so a recycled row reports the action it now
            // shows.
            itemView.setOnClickListener(v -> listener.onActionSelected(position));
        }
    }

    public interface Listener extends BaseRecyclerAdapterListener
    {
        void onActionSelected(int position);
        boolean isHidden(int position);
        int getItemCount();

        @DrawableRes
        int getIcon(int position);
        int getTitleRes(int position);

        /**
         * A method to return the {@link ClubProperties instance} of this adapter.
         *
         * @return A {@link ClubProperties} instance to control theme color capabilities,
         * or {@code null} if no capabilities is needed.
         */
        @Nullable
        ClubProperties getThemeProvider();
    }
}
