/*
 * Builds the content of an action-list dialog: createView, which BaseDialog's onCreateDialog
 * calls, inflates a layout with an optional toolbar and a recycler. The recycler's adapter reads
 * each row back from this dialog through the BaseActionsDialogAdapter.Listener methods. Subclasses
 * supply the action count and may override the defaults here for icons, titles, hidden flags and
 * the toolbar title. With the defaults, every action shows with neither icon nor title, there is
 * no toolbar, and a tap closes the dialog.
 */
package com.drarotor.pasaj.component.fragment.dialog.actions;

import app.action.ClickHandler;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.graphics.ColorUtils;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public abstract class BaseActionsDialog<Listener> extends BaseDialog<Listener> implements BaseActionsDialogAdapter.Listener
{
    private BaseListener mBaseListener;

    public static void handleBackButtonClick(BaseActionsDialog dialog, View view)
    {
        dialog.onBackButtonClick(view);
    }

    public static Bundle init(String name)
    {
        return BaseDialog.init(name);
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View dialog = inflater.inflate(R.layout.base_actions_dialog_layout, container, false);
        ViewGroup toolbar = dialog.findViewById(R.id.toolbar);
        ImageButton backButton = dialog.findViewById(R.id.back_button);
        TextView title = dialog.findViewById(R.id.toolbar_title);
        View separator = dialog.findViewById(R.id.toolbar_separator);
        SingleTouchRecyclerView recycler = dialog.findViewById(R.id.recycler);

        // The toolbar and its separator show only when getToolbarTitle returns non-null, which
        // never happens with the default title resource of 0.
        if (getToolbarTitle() != null)
        {
            backButton.setOnClickListener(new ClickHandler(this, 8));
            title.setText(getToolbarTitle());
            toolbar.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
        }
        else
        {
            toolbar.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        }

        // The adapter counts hidden actions once, here in its constructor, so the set of hidden
        // actions is fixed for the life of this view.
        recycler.setAdapter(new BaseActionsDialogAdapter(this));

        ClubProperties clubProperties = getThemeProvider();
        if (clubProperties != null)
        {
            // With club theming, the divider is tinted 10% of the way from the theme background
            // toward its contrast color, so it stays faintly visible on light or dark backgrounds.
            int backgroundColor = clubProperties.getThemeColor((byte) 4, getContext());
            Config.tintDrawable(recycler.getDividerDecoration().getDrawable(),
                    ColorUtils.blendARGB(backgroundColor, Config.getContrastColor(backgroundColor), .1f));
        }

        return dialog;
    }

    private void onBackButtonClick(View v)
    {
        onBackButtonClicked();
    }

    /**
     * Closing goes through dismissDialog, so the host's navigation handler performs the close when
     * a host listener is attached.
     */
    private void onBackButtonClicked()
    {
        dismissDialog();
    }

    /**
     * A resource id of 0 means no title; any other id resolves through string(), which falls back
     * to the application context once the dialog is detached.
     */
    public String getToolbarTitle()
    {
        @StringRes int res = getToolbarTitleRes();
        return res != 0 ? string(res) : null;
    }

    @StringRes
    public int getToolbarTitleRes() { return 0; }

    /**
     * By default any selected action just closes the dialog; the position is the listener's own
     * index, hidden actions included.
     */
    @Override
    public void onActionSelected(int position)
    {
        dismissDialog();
    }

    @Override
    public boolean isHidden(int position)
    {
        return false;
    }

    @Override
    public int getIcon(int position)
    {
        return 0;
    }

    @Override
    @StringRes
    public int getTitleRes(int position)
    {
        return 0;
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        if (context instanceof BaseListener)
            mBaseListener = (BaseListener) context;
    }

    /**
     * Redeclared abstract so each subclass must give the total number of actions, hidden ones
     * included; every other callback receives positions from 0 to this count minus one.
     */
    @Override
    public abstract int getItemCount();

    public interface BaseListener {}
}
