/*
 * ArrayAdapter for the comment sort-order spinner. It tracks the chosen position itself and uses
 * it to colour drop-down rows, the current row in the accent colour and others in the normal text
 * colour. updateData refills the same list object the adapter was built with, then notifies so the
 * spinner redraws.
 */
package com.drarotor.pasaj.comment;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.Config;

import java.util.List;

public class SortCommentsSpinnerAdapter extends ArrayAdapter<String>
{
    public static final int SORT_ORDER_NEWEST = 1, SORT_ORDER_HIGHER_UPVOTES = 2;

    /**
     * The same list object given to the superclass, so changing it changes what the adapter shows;
     * it must be mutable for updateData.
     */
    private List<String> mDataProvider;

    private Context mContext;
    /**
     * Starts at 0, so the first row is highlighted until setSelected is called.
     */
    private int mCurrent = 0;

    public SortCommentsSpinnerAdapter(@NonNull Context context, int resource, @NonNull List<String> objects) {
        super(context, resource, objects);

        mContext = context;
        mDataProvider = objects;
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent)
    {
        return super.getView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        // Assumes the row layout's root is a TextView, since the cast throws otherwise.
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);

        if(mCurrent != position) view.setTextColor(Config.getColor(view.getContext(), R.color.colorOnBackground)); // unselected item in the list
        else view.setTextColor(Config.getAccentColor(view.getContext())); // current selected item in the drop-down

        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);

        // Fixes each drop-down row at 52dp, converted to pixels for the device.
        view.getLayoutParams().height = Config.convertDpToPx(getContext(), 52);

        return view;
    }

    public void setSelected(int position)
    {
        // No range check; a position outside the list leaves every row in the normal colour.
        mCurrent = position;
        notifyDataSetChanged();
    }

    public int getCurrent()
    {
        return mCurrent;
    }

    public void updateData(String[] newData)
    {
        // Cleared and refilled in place rather than replaced, because the superclass still reads
        // this list.
        mDataProvider.clear();
        for (int i = 0; i < newData.length; i++) mDataProvider.add(newData[i]);
        notifyDataSetChanged();
    }
}
