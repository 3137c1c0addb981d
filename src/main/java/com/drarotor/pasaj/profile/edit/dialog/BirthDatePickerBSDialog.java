/*
 * Shows a bottom-sheet birth date picker with three snapping lists (day, month and year) in the
 * Jalali calendar. Each list uses a BirthDatePickerAdapter, and all three share one
 * JalaliCalendar, mSelectedDate. onCreate converts and clamps the incoming Gregorian value and
 * then builds the adapters. createView wires each list to a snap helper and a scroll listener,
 * which pass every settled position through that adapter's updateTimeToPosition. When the month or
 * year changes, the adapter calls onTimeChanged, which resizes the day list and re-scrolls the
 * other lists to validated positions. Confirming converts the shared date back to Gregorian for
 * the listener.
 */
package com.drarotor.pasaj.profile.edit.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog;
import com.drarotor.pasaj.games.snakes.game.friendly.ViewClickDispatcher;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.time.JalaliCalendar;

import java.util.Calendar;

public class BirthDatePickerBSDialog extends BaseBSDialog<BirthDatePickerBSDialog.Listener> implements BirthDatePickerAdapter.Listener {
    private BirthDatePickerAdapter mDayAdapter;
    private BirthDatePickerAdapter mMonthAdapter;
    private BirthDatePickerAdapter mYearAdapter;
    /**
     * The one calendar that every adapter writes through mDataProvider.set, so at confirm time it
     * holds the latest settled day, month and year together.
     */
    private JalaliCalendar mSelectedDate;
    private RecyclerView mDayPicker;
    private RecyclerView mMonthPicker;
    private RecyclerView mYearPicker;

    public static void confirmSelection(BirthDatePickerBSDialog context, View v) { context.onConfirmClicked(v); }
    private void onConfirmClicked(View v) {
        // The pickers work in Jalali fields, so the value is converted back to Gregorian before it
        // leaves the dialog.
        mListener.onBirthDateSelected(JalaliCalendar.jalaliToGregorian(mSelectedDate));
        dismissDialog();
    }

    /**
     * A currentDate of 0 is treated as "no date" by onCreate, which then falls back to a default
     * inside the selectable range.
     */
    public static BirthDatePickerBSDialog newInstance(String title, long currentDate) {
        BirthDatePickerBSDialog dialog = new BirthDatePickerBSDialog();
        Bundle args = BaseDialog.init(title);
        args.putLong("selectedDate", currentDate);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public boolean hideTopDivider() {
        return true;
    }

    @Override
    @Nullable
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.createView(inflater, container, savedInstanceState);

        mDayPicker = v.findViewById(R.id.day_picker);
        mMonthPicker = v.findViewById(R.id.month_picker);
        mYearPicker = v.findViewById(R.id.year_picker);

        TextView confirmButton = v.findViewById(R.id.button);

        // All three lists inflate the same item layout with the single view type TYPE_TIME, so
        // holders can be recycled across columns.
        RecyclerView.RecycledViewPool sharedRecycledViewPool = new RecyclerView.RecycledViewPool();
        mDayPicker.setAdapter(mDayAdapter);
        mDayPicker.setRecycledViewPool(sharedRecycledViewPool);
        // Each column has its own snap helper and scroll listener bound to its own adapter. This
        // way both fling targets and plain drag stops are validated against that column's field.
        ControlledLinearSnapHelper dayHelper = new ControlledLinearSnapHelper(mDayAdapter);
        dayHelper.attachToRecyclerView(mDayPicker);
        mDayPicker.addOnScrollListener(new ControlledScrollListener(dayHelper, mDayAdapter));

        mMonthPicker.setAdapter(mMonthAdapter);
        mMonthPicker.setRecycledViewPool(sharedRecycledViewPool);
        ControlledLinearSnapHelper monthHelper = new ControlledLinearSnapHelper(mMonthAdapter);
        monthHelper.attachToRecyclerView(mMonthPicker);
        mMonthPicker.addOnScrollListener(new ControlledScrollListener(monthHelper, mMonthAdapter));

        mYearPicker.setAdapter(mYearAdapter);
        mYearPicker.setRecycledViewPool(sharedRecycledViewPool);
        ControlledLinearSnapHelper yearHelper = new ControlledLinearSnapHelper(mYearAdapter);
        yearHelper.attachToRecyclerView(mYearPicker);
        mYearPicker.addOnScrollListener(new ControlledScrollListener(yearHelper, mYearAdapter));

        confirmButton.setOnClickListener(new ViewClickDispatcher(this, 19));

        return v;
    }

    @Override
    public void firstViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.firstViewCreated(v, savedInstanceState);

        // Positions use the adapter's mapping: the day minus 1, the 0-based month as is, and the
        // year minus the minimum selectable year. For example, with a minimum year of 1303, year
        // 1380 lands at position 77.
        mDayPicker.scrollToPosition(mSelectedDate.get(Calendar.DATE) - 1);
        mMonthPicker.scrollToPosition(mSelectedDate.get(Calendar.MONTH));
        mYearPicker.scrollToPosition(mSelectedDate.get(Calendar.YEAR) - BirthDatePickerAdapter.getMinSelectableYear());
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.birth_date_picker_dialog_layout;
    }

    @Override
    @Px
    public int getDialogPeekHeight() {
        return Config.getScreenHeight(getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        long selectedDate = arguments.getLong("selectedDate");
        // If the current Jalali year were 1403, MAX_SELECTABLE_TIME would be the last day of 1393,
        // so the default is month 0, day 1 of 1393.
        if (selectedDate != 0)
            mSelectedDate = JalaliCalendar.gregorianToJalali(selectedDate);
        else
            mSelectedDate = new JalaliCalendar(BirthDatePickerAdapter.MAX_SELECTABLE_TIME.get(Calendar.YEAR), 0, 1);
        // Clamping keeps the initial positions inside the item counts. For example, the year list
        // has 91 items (100 - 10 + 1), covering 1303..1393 in the example above, so an unclamped
        // 1400 would map to position 97.
        if (mSelectedDate.after(BirthDatePickerAdapter.MAX_SELECTABLE_TIME))
            mSelectedDate.set(BirthDatePickerAdapter.MAX_SELECTABLE_TIME.get(Calendar.YEAR), BirthDatePickerAdapter.MAX_SELECTABLE_TIME.get(Calendar.MONTH), BirthDatePickerAdapter.MAX_SELECTABLE_TIME.get(Calendar.DATE));
        else if (mSelectedDate.before(BirthDatePickerAdapter.MIN_SELECTABLE_TIME))
            mSelectedDate.set(BirthDatePickerAdapter.MIN_SELECTABLE_TIME.get(Calendar.YEAR), BirthDatePickerAdapter.MIN_SELECTABLE_TIME.get(Calendar.MONTH), BirthDatePickerAdapter.MIN_SELECTABLE_TIME.get(Calendar.DATE));

        // All three adapters receive the same mSelectedDate instance. They must exist before
        // createView, which attaches them.
        mDayAdapter = new BirthDatePickerAdapter(this, Calendar.DATE, mSelectedDate);
        mMonthAdapter = new BirthDatePickerAdapter(this, Calendar.MONTH, mSelectedDate);
        mYearAdapter = new BirthDatePickerAdapter(this, Calendar.YEAR, mSelectedDate);
    }

    @Override
    public void onTimeChanged(int timeType, JalaliCalendar time) {
        // updateTimeTo calls this listener before it stores the new date. The day adapter
        // therefore still reads the old month's day count and compares it with the new month's
        // count to insert or remove the difference.
        mDayAdapter.onTimeChanged(timeType, time); // update the day count for the new month

        switch (timeType) {
            case Calendar.MONTH:
                // getValidatedTimePosition clamps the field on time in place when it leaves the
                // range. Because updateTimeTo stores from this same object afterwards, these
                // clamps end up in the saved date.
                mDayPicker.smoothScrollToPosition(mDayAdapter.getValidatedTimePosition(time));
                break;

            case Calendar.YEAR:
                // Reaching the minimum or maximum year can bound the month and the day too, so
                // both are validated and re-scrolled.
                mMonthPicker.smoothScrollToPosition(mMonthAdapter.getValidatedTimePosition(time));
                mDayPicker.smoothScrollToPosition(mDayAdapter.getValidatedTimePosition(time));
        }

        // This runs for every change type, so the year list also follows any clamp applied to the
        // year field.
        mYearPicker.smoothScrollToPosition(mYearAdapter.getValidatedTimePosition(time));
    }

    @Override
    public void onTimeClicked(int timeType, int position) {
        // The holder can report NO_POSITION when it is no longer bound. A tap only scrolls; the
        // value is committed when the scroll settles.
        if (position == RecyclerView.NO_POSITION) return;

        switch (timeType) {
            case Calendar.DATE:
                mDayPicker.smoothScrollToPosition(position);
                break;

            case Calendar.MONTH:
                mMonthPicker.smoothScrollToPosition(position);
                break;

            case Calendar.YEAR:
                mYearPicker.smoothScrollToPosition(position);
        }
    }

    /**
     * A fling's target position goes through updateTimeToPosition, which stores the new field in
     * the shared date and returns a clamped position if the date would leave the range.
     * NO_POSITION passes through unchanged.
     */
    public static class ControlledLinearSnapHelper extends LinearSnapHelper { // to control the scroller with not letting the item to cross its time bounds
        private final BirthDatePickerAdapter mAdapter;

        private ControlledLinearSnapHelper(BirthDatePickerAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        @Nullable
        public RecyclerView.SmoothScroller createScroller(@NonNull RecyclerView.LayoutManager layoutManager) {
            return super.createScroller(layoutManager);
        }

        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            int targetPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            int adjustedTargetPosition = mAdapter.updateTimeToPosition(targetPosition);
            Logger.log(ControlledLinearSnapHelper.class, "Flinging detected: " + (targetPosition != adjustedTargetPosition ? targetPosition + " -> " + adjustedTargetPosition : targetPosition));
            return adjustedTargetPosition;
        }
    }

    /**
     * Covers drags that stop without a fling. Once the list goes idle after movement, it finds the
     * snapped view, validates its position and smooth-scrolls to the adjusted one.
     */
    public static class ControlledScrollListener extends RecyclerView.OnScrollListener {
        private final ControlledLinearSnapHelper mSnapHelper;
        private final BirthDatePickerAdapter mAdapter;
        private boolean mScrolled;

        private ControlledScrollListener(ControlledLinearSnapHelper snapHelper, BirthDatePickerAdapter adapter) {
            mSnapHelper = snapHelper;
            mAdapter = adapter;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // mScrolled ignores idle states that had no movement before them. The corrective
            // scroll triggers another idle state, but the position then matches the stored value,
            // so updateTimeToPosition returns it unchanged and the loop ends.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                mScrolled = false;

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The snap helper's scroller needs a layout manager that can supply a scroll
                // direction.
                if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
                    RecyclerView.SmoothScroller smoothScroller = mSnapHelper.createScroller(layoutManager);
                    if (smoothScroller == null)
                        return;

                    View snapView = mSnapHelper.findSnapView(layoutManager);
                    if (snapView == null)
                        return;

                    int targetPosition = recyclerView.getChildAdapterPosition(snapView);
                    if (targetPosition == RecyclerView.NO_POSITION)
                        return;

                    int adjustedTargetPosition = mAdapter.updateTimeToPosition(targetPosition);
                    Logger.log(ControlledScrollListener.class, "Scroll detected: " + (targetPosition != adjustedTargetPosition ? targetPosition + " -> " + adjustedTargetPosition : targetPosition));
                    smoothScroller.setTargetPosition(adjustedTargetPosition);
                    layoutManager.startSmoothScroll(smoothScroller);
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            mScrolled = true;
        }
    }

    public interface Listener {
        void onBirthDateSelected(long selectedDate);
    }
}
