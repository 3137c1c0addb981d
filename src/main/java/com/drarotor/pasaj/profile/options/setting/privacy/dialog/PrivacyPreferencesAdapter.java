/*
 * Shows four fixed checkbox rows over one PrivacySetting, and each row stands for one flag value
 * derived from its position. The first row ("all") is indented less, and while its flag is set the
 * other three rows are dimmed and disabled. Every toggle edits the PrivacySetting given to
 * resetAdapter in place, so the owner reads the result from that same object. A touch flag lets
 * only real user actions change the setting, not the setChecked calls made while a row is bound.
 */
package com.drarotor.pasaj.profile.options.setting.privacy.dialog;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.im.preferences.PrivacySetting;
import com.drarotor.pasaj.util.Config;

public class PrivacyPreferencesAdapter extends BaseRecyclerAdapter<PrivacyPreferencesAdapter.Listener, BaseViewHolder<?>>
{
    /**
     * Shared object that all rows read and write. It must be set through resetAdapter before any
     * row binds, because bindView dereferences it.
     */
    private PrivacySetting mDataProvider;

    /**
     * The only view type; every position reports it.
     */
    private static final int VIEW_TYPE_VALUE = 1;

    /*
    ==================================================================================================================
    OVERRIDDEN METHODS
    ==================================================================================================================
    */

    public PrivacyPreferencesAdapter(Listener listener)
    {
        super(listener);
    }

    @Override
    public int getItemCount()
    {
        // Positions 0 to 3, which bindView maps to flag values 1, 2, 4 and 8.
        return 4;
    }

    @Override
    public int getItemViewType(int position)
    {
        return VIEW_TYPE_VALUE;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> baseViewHolder, int position)
    {
        if(baseViewHolder.getItemViewType() == VIEW_TYPE_VALUE)
            ((ValueItemViewHolder) baseViewHolder).bindView(mDataProvider, position);
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType)
    {
        // Each holder receives the adapter's listener and inflates privacy_preference_item.
        if(viewType == VIEW_TYPE_VALUE)
            return new ValueItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.privacy_preference_item, viewGroup, false), listener);
        else
            return null;
    }

    /*
    ==================================================================================================================
    PUBLIC METHODS
    ==================================================================================================================
    */

    public void resetAdapter(PrivacySetting dataProvider)
    {
        // Swaps in the setting and redraws every row, since each row's enabled state depends on
        // the "all" flag.
        this.mDataProvider = dataProvider;
        notifyDataSetChanged();
    }

    public void notifyValueChangedAtPosition(int position)
    {
        notifyItemChanged(position);
    }

    /**
     * Only forwards the range notification. No data or count changes here.
     */
    public void addCategoriesAtPositions(int from, int count)
    {
        notifyItemRangeInserted(from, count);
    }

    public void removeCategoriesAtPositions(int from, int count)
    {
        notifyItemRangeRemoved(from, count);
    }

    /*
    ==================================================================================================================
    PUBLIC INTERFACES
    ==================================================================================================================
    */

    public interface Listener extends BaseRecyclerAdapterListener
    {

    }

    /*
    ==================================================================================================================
    PUBLIC CLASSES
    ==================================================================================================================
    */

    public class ValueItemViewHolder extends BaseViewHolder<Listener>
    {
        private CheckBox mCheckBox;
        private TextView mTitleText;
        /**
         * Set by a touch on the checkbox or a click on the row, and cleared by the change
         * listener. It tells user changes apart from the setChecked call made during binding.
         */
        private boolean mIsTouched;

        public ValueItemViewHolder(View itemView, Listener listener)
        {
            super(itemView, listener);

            mCheckBox = itemView.findViewById(R.id.check_box);
            mTitleText = itemView.findViewById(R.id.title_text);
        }

        public void bindView(PrivacySetting setting, int position)
        {
            super.bindView();

            // Position to flag: 2 to the power of the position, so 0 gives 1, 1 gives 2, 2 gives 4
            // and 3 gives 8.
            byte value = (byte) Math.pow(2, position);
            // These defaults (8dp margin, "all" title) are kept only for flag 1. The other cases
            // indent by 40dp.
            int horizontalMargin = 8, titleId = R.string.all;
            switch(value)
            {
                case 1:
                    break;
                case 2:
                    horizontalMargin = 40;
                    titleId = R.string.phone_contacts;
                    break;
                case 4:
                    horizontalMargin = 40;
                    titleId = R.string.followings;
                    break;
                case 8:
                    horizontalMargin = 40;
                    titleId = R.string.followers;
                    break;
                default:
                    horizontalMargin = 40;
                    break;
            }

            ((RelativeLayout.LayoutParams) mCheckBox.getLayoutParams()).setMarginStart(Config.convertDpToPx(getContext(), horizontalMargin));
            mTitleText.setText(titleId);

            // Only the sub-rows depend on the "all" flag. When it is set they get alpha 0.5 and
            // neither the row nor the checkbox is enabled.
            if (value != 1)
            {
                boolean allEnabled = setting.hasValue((byte) 1);
                itemView.setEnabled(!allEnabled);
                mTitleText.setAlpha(allEnabled ? 0.5f : 1);
                mCheckBox.setEnabled(!allEnabled);
            }

            // Runs while the change listener from an earlier bind may still be attached. That
            // listener returns early because mIsTouched is false.
            mCheckBox.setChecked(setting.hasValue(value));
            // Returning false lets the checkbox still handle the touch and toggle itself. The flag
            // marks the change that follows as user-made.
            mCheckBox.setOnTouchListener((view, motionEvent) ->
            {
                mIsTouched = true;
                return false;
            });
            mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->
            {
                if (!mIsTouched) return;
                mIsTouched = false;
                // Flips the flag from its stored state rather than from isChecked.
                boolean hasValue = setting.hasValue(value);
                setting.setValue(value, !hasValue);
                // Checking "all" also sets flags 2, 4 and 8, while unchecking it leaves them as
                // they are. Rows 1 to 3 (getItemCount() - 1 = 3 rows from position 1) are then
                // rebound to refresh their enabled state.
                if (value == 1)
                {
                    if (!hasValue) setting.setValues(true, (byte) 2, (byte) 4, (byte) 8);
                    notifyItemRangeChanged(1, getItemCount() - 1);
                }
            });
            // A row click drives the checkbox, so the change goes through the same listener as a
            // direct tap.
            itemView.setOnClickListener(view ->
            {
                mIsTouched = true;
                boolean addValue = !setting.hasValue(value);
                mCheckBox.setChecked(addValue);
            });
        }
    }
}
