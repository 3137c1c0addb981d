package com.drarotor.pasaj.profile.edit.dialog;

import android.view.LayoutInflater;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.time.JalaliCalendar;

import java.util.Calendar;
import java.util.Locale;

/**
 * One instance drives one wheel (day, month or year, chosen by a Calendar field constant); all
 * three wheels of a dialog share the same JalaliCalendar, so a change made through one adapter is
 * seen by the others.
 */
public class BirthDatePickerAdapter extends BaseRecyclerAdapter<BirthDatePickerAdapter.Listener, BaseViewHolder<?>> {
    private static final int TYPE_TIME = 0;

    static final JalaliCalendar MIN_SELECTABLE_TIME = new JalaliCalendar(); // 100 years ago
    static final JalaliCalendar MAX_SELECTABLE_TIME = new JalaliCalendar(); // 9+ years ago
    private static final int MIN_AGE = 10;
    private static final int MAX_AGE = 100;

    private int mTimeType;
    private JalaliCalendar mDataProvider;

    static {
        // Counting back MAX_AGE years and snapping to the first day of that year gives the
        // earliest selectable date, 1/1 of the year 100 years ago.
        MIN_SELECTABLE_TIME.add(Calendar.YEAR, -1 * MAX_AGE);
        MIN_SELECTABLE_TIME.set(Calendar.MONTH, 0);
        MIN_SELECTABLE_TIME.set(Calendar.DAY_OF_MONTH, 1);

        // Counting back MIN_AGE - 1 = 9 years, snapping to 1/1 and then stepping back one day
        // gives the last day of the year 10 years ago as the latest selectable date.
        MAX_SELECTABLE_TIME.add(Calendar.YEAR, -1 * (MIN_AGE - 1));
        MAX_SELECTABLE_TIME.set(Calendar.MONTH, 0);
        MAX_SELECTABLE_TIME.set(Calendar.DAY_OF_MONTH, 1);
        MAX_SELECTABLE_TIME.add(Calendar.DATE, -1);
    }

    public BirthDatePickerAdapter(BirthDatePickerAdapter.Listener listener, int timeType, JalaliCalendar dataProvider) {
        super(listener);
        mTimeType = timeType;
        mDataProvider = dataProvider;
    }

    public int updateTimeToPosition(int position) {
        return updateTimeTo(position, null);
    }

    public int getValidatedTimePosition(@NonNull JalaliCalendar time) {
        return updateTimeTo(0, time);
    }

    public void onTimeChanged(int timeType, @NonNull JalaliCalendar time) {
        // Only the day wheel resizes, and only when the month or year changed; the day count can
        // differ between months and, for the last month, between leap and common years.
        if (mTimeType == Calendar.DATE && timeType != Calendar.DATE) {
            int oldDaysOfMonth = getDaysInMonth();
            int newDaysOfMonth = getDaysInMonth(time);
            // Positions from the smaller count onward are removed or added, e.g. going from 31 days to
            // 30 removes the single item at position 30.
            if (newDaysOfMonth < oldDaysOfMonth)
                notifyItemRangeRemoved(newDaysOfMonth, oldDaysOfMonth - newDaysOfMonth);
            else if (newDaysOfMonth > oldDaysOfMonth)
                notifyItemRangeInserted(oldDaysOfMonth, newDaysOfMonth - oldDaysOfMonth);
        }
    }

    public static int getMinSelectableYear() { // the min year by now for selectable time as the max age limit
        return MIN_SELECTABLE_TIME.get(Calendar.YEAR);
    }

    private int getAdapterPosition(int time) { // converts the time into the adapter item position (subtracts 1 for days and the min selectable year for years)
        switch (mTimeType) {
            case Calendar.DATE: return time - 1;
            case Calendar.YEAR: return time - getMinSelectableYear();
            default: return  time;
        }
    }

    private int getTime(int position) { // converts the adapter item position into the corresponding time (adds 1 to days position and min selectable year to the years position)
        switch (mTimeType) {
            case Calendar.DATE: return position + 1;
            case Calendar.YEAR: return getMinSelectableYear() + position;
            default: return  position;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_TIME;
    }

    @Override
    public int getItemCount() {
        switch (mTimeType) {
            // MAX_AGE - MIN_AGE + 1 = 91 items; position 0 is getMinSelectableYear(), so the last
            // position lies one year past MAX_SELECTABLE_TIME's year and is pulled back by the
            // clamp in updateTimeTo.
            case Calendar.YEAR: return MAX_AGE - MIN_AGE + 1; // years from the min selectable year up to the max selectable year
            // Months are 0-based, so the position equals the MONTH field with no offset.
            case Calendar.MONTH: return 12;
            default: return getDaysInMonth();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        ((TimeViewHolder) holder).bindView(mTimeType, position, listener);
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.time_picker_item, parent, false), listener);
    }

    private int getDaysInMonth() { // get the number of days in a month (29, 30 or 31) according to the current month
        return getDaysInMonth(mDataProvider);
    }

    private int getDaysInMonth(@NonNull JalaliCalendar calendar) {
        // First six months have 31 days, months 6 to 10 have 30, and the last month (11) has 30 in
        // a leap year and 29 otherwise.
        switch (calendar.get(Calendar.MONTH)) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5: return 31;

            case 11: return JalaliCalendar.isLeapYear(calendar.get(Calendar.YEAR)) ? 30 : 29;

            default: return 30;
        }
    }

    /**
     * With validatedTime null, this applies the wheel's position to a copy of the shared date,
     * clamps it, stores it and returns the clamped position; with validatedTime given, it only
     * clamps that date in place and returns the matching position, without touching the shared
     * date or the listener.
     */
    private int updateTimeTo(int currentPosition, JalaliCalendar validatedTime) { // updates the current time to the given position and returns back a validated to range time picker item position
        // NO_POSITION comes back unchanged, so callers can pass it through without special
        // handling.
        if (currentPosition == RecyclerView.NO_POSITION) return currentPosition;

        boolean validatedTimeProvided = validatedTime != null;
        int position = currentPosition;
        if (validatedTime == null) { // if the time is not provided, create a new one from the current time with the selected item time applied
            int selected = getTime(currentPosition);
            // Returning early when nothing changed keeps a settled scroll from re-notifying the
            // listener and re-scrolling the other wheels.
            if (selected == mDataProvider.get(mTimeType)) return currentPosition;
            // A fresh calendar is built so the shared date is not changed until the clamped value
            // is known.
            validatedTime = new JalaliCalendar(mDataProvider.get(Calendar.YEAR), mDataProvider.get(Calendar.MONTH), mDataProvider.get(Calendar.DATE));
            validatedTime.set(mTimeType, selected);
        } else
            position = getAdapterPosition(validatedTime.get(mTimeType)); // if the time was provided, simply use the given time to find the adapter position for it

        // Only this wheel's field is reset to the bound's value; the others keep theirs, so the
        // result may still fall past the bound when those fields differ.
        if (validatedTime.after(MAX_SELECTABLE_TIME)) { // 9+ years ago for min age limit
            position = getAdapterPosition(MAX_SELECTABLE_TIME.get(mTimeType));
            validatedTime.set(mTimeType, MAX_SELECTABLE_TIME.get(mTimeType));
        } else if (validatedTime.before(MIN_SELECTABLE_TIME)) { // 100 years ago for max age limit
            position = getAdapterPosition(MIN_SELECTABLE_TIME.get(mTimeType));
            validatedTime.set(mTimeType, MIN_SELECTABLE_TIME.get(mTimeType));
        }

        if (validatedTimeProvided) return position; // if the time is provided, just return the corresponding position

        // The day wheel does not notify, because a new day never changes the month length or the
        // other wheels.
        if (mTimeType != Calendar.DATE) listener.onTimeChanged(mTimeType, validatedTime); // notify the listener about the new time unless this is the day picker
        // The listener fires before the shared date is stored, so during onTimeChanged the day
        // adapter still reports the old month length, which it needs to work out the size change.
        mDataProvider.set(validatedTime.get(Calendar.YEAR), validatedTime.get(Calendar.MONTH), validatedTime.get(Calendar.DATE)); // store the new time in the shared data provider

        Logger.log(BirthDatePickerAdapter.class, String.format(Locale.ENGLISH, "Time changed to: %04d/%02d/%02d", mDataProvider.get(Calendar.YEAR), mDataProvider.get(Calendar.MONTH) + 1, mDataProvider.get(Calendar.DATE)));
        return position;
    }

    public static class TimeViewHolder extends BaseViewHolder<Listener> {
        private TextView mTitle;

        public TimeViewHolder(View v, Listener listener) {
            super(v, listener);

            mTitle = v.findViewById(R.id.title);
        }

        public void bindView(int timeType, int position, Listener listener) {
            super.bindView();

            // Ellipsizing from the start keeps the end of long text visible.
            mTitle.setEllipsize(TextUtils.TruncateAt.START);

            switch (timeType) {
                case Calendar.DATE:
                    mTitle.setText(String.format(Locale.getDefault(), "%d", position + 1));
                    break;

                case Calendar.MONTH:
                    mTitle.setText(getContext().getResources().getStringArray(R.array.months)[position]);
                    break;

                case Calendar.YEAR:
                    mTitle.setText(String.format(Locale.getDefault(), "%d", BirthDatePickerAdapter.getMinSelectableYear() + position));
                    break;
            }

            // The position is read when clicked, not captured at bind, so it still holds after
            // items are inserted or removed.
            itemView.setOnClickListener(view -> listener.onTimeClicked(timeType, getAdapterPosition()));
        }
    }

    public interface Listener extends BaseRecyclerAdapterListener {
        void onTimeClicked(int timeType, int position);
        void onTimeChanged(int timeType, JalaliCalendar validatedTime);
    }
}
