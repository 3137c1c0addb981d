/*
 * Bottom sheet that lets the user pick a chat suspension duration from a snapping list and confirm
 * it with a button. The options and club theme arrive as fragment arguments. onCreate reads them
 * and builds the adapter before createView attaches it to the list. Tapping a row scrolls toward
 * it, and the button takes the snapped row, passes its seconds to the listener and closes the
 * sheet. Every color is derived from the theme's background or accent color.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.picker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.club.settings.ChatSuspensionOption;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;

import java.util.ArrayList;

public class ChatSuspensionTimePickerBSDialog extends BaseBSDialog<ChatSuspensionTimePickerBSDialog.Listener> implements ChatSuspensionTimePickerAdapter.Listener
{
    public interface Listener
    {
        void suspendChat(int seconds);
    }

    private ArrayList<ChatSuspensionOption> mOptions;
    private ClubProperties mThemeProvider;
    private View mContainer;
    private TextView mTitle;
    private TextView mDescription;
    private RecyclerView mPicker;
    private View mPickerOverlay;
    private View mButtonContainer;
    private TextView mButton;
    private ChatSuspensionTimePickerAdapter mAdapter;

    public static ChatSuspensionTimePickerBSDialog newInstance(String title, ArrayList<ChatSuspensionOption> options, ClubProperties themeProvider)
    {
        ChatSuspensionTimePickerBSDialog dialog = new ChatSuspensionTimePickerBSDialog();
        Bundle args = BaseDialog.init(title);
        args.putParcelableArrayList("options", options);
        args.putParcelable("themeProvider", themeProvider);
        dialog.setArguments(args);
        return dialog;
    }

    @Override public int getMainLayoutId()
    {
        return R.layout.chat_suspension_time_picker_dialog_layout;
    }

    @Px @Override public int getDialogPeekHeight()
    {
        // The peek height is the full screen height, so the sheet does not stop at a shorter
        // partial height.
        return Config.getScreenHeight(getContext());
    }

    @Nullable @Override public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View content = super.createView(inflater, container, savedInstanceState);

        mContainer = content.findViewById(R.id.container);
        mTitle = content.findViewById(R.id.title);
        mDescription = content.findViewById(R.id.description);
        mPicker = content.findViewById(R.id.picker);
        mPickerOverlay = content.findViewById(R.id.picker_overlay);
        mButtonContainer = content.findViewById(R.id.button_container);
        mButton = content.findViewById(R.id.button);

        // mAdapter already exists here because onCreate runs before the view is created in the
        // fragment lifecycle.
        mPicker.setAdapter(mAdapter);
        // LinearSnapHelper settles each scroll on the row nearest the list's centre, and that row
        // is what the button reads as the choice.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(mPicker);

        mButton.setOnClickListener(v ->
        {
            RecyclerView.LayoutManager layoutManager = mPicker.getLayoutManager();
            // findSnapView returns null when the list has no children, and the click then does
            // nothing.
            View snappedView = snapHelper.findSnapView(layoutManager);
            if (snappedView != null)
            {
                int position = layoutManager.getPosition(snappedView);
                // Only positions inside the options list are used; with 5 options, only 0 to 4
                // pass.
                if (position >= 0 && position < mOptions.size())
                {
                    ChatSuspensionOption option = mOptions.get(position);
                    mListener.suspendChat(option.getSeconds());
                    // The sheet closes only after a valid choice has been sent to the listener.
                    dismissDialog();
                }
            }
        });

        updateTheme();

        return content;
    }

    private void updateTheme()
    {
        Context context = getContext();
        ClubProperties themeProvider = getThemeProvider();
        // This background color is the base for every color below except the button's.
        int theme = themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, context);

        mContainer.setBackground(DrawableBuilder.gradient().topCornersRes(context, R.dimen.bottom_sheet_top_corners_radius).color(theme).build());

        mTitle.setTextColor(Config.getContrastColor(theme));

        // Blending halfway between the background and its surface contrast color gives the
        // description a color between the two.
        mDescription.setTextColor(ColorUtils.blendARGB(theme, Config.getSurfaceContrastColor(theme), 0.5f));

        //recycler view
        mAdapter.updateAdapter();

        // The overlay color comes from the contrast color with 0.15. Both edge colors pass 0 to
        // getARGBColor and serve as the outer stops of the gradients below.
        int overlayColor = Config.getARGBColor(Config.getContrastColor(theme), 0.15f);
        int transparentEdgeOverlay = Config.getARGBColor(overlayColor, 0);

        int transparentEdge = Config.getARGBColor(theme, 0);

        // Four layers are stacked. The first two are the same left-to-right gradient faded at both
        // sides, with their 52 and 105 dp top and bottom insets swapped. The last two fade from
        // the background color at the top and bottom edges, each inset 106 dp from the opposite
        // edge.
        mPickerOverlay.setBackground(DrawableBuilder.layer()
                .add(DrawableBuilder.gradient().leftToRight(transparentEdgeOverlay, overlayColor, transparentEdgeOverlay))
                .horizontalInsetsDp(12f)
                .topInsetDp(52f)
                .bottomInsetDp(105f)
                .build()
                .add(DrawableBuilder.gradient().leftToRight(transparentEdgeOverlay, overlayColor, transparentEdgeOverlay))
                .horizontalInsetsDp(12f)
                .topInsetDp(105f)
                .bottomInsetDp(52f)
                .build()
                .add(DrawableBuilder.gradient().topToBottom(theme, transparentEdge))
                .bottomInsetDp(106f)
                .build()
                .add(DrawableBuilder.gradient().bottomToTop(theme, transparentEdge))
                .topInsetDp(106f)
                .build()
                .build());

        // The button uses the accent color, and its text uses the contrast color of that same
        // accent.
        mButtonContainer.setBackground(DrawableBuilder.gradient().cornersDp(24f).color(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, context)).build());
        mButton.setTextColor(Config.getContrastColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, context)));
    }

    @Override public ClubProperties getThemeProvider()
    {
        // The adapter reads this through its Listener, so the rows use the same theme as the
        // sheet.
        return mThemeProvider;
    }

    @Override public boolean hideTopDivider() {
        return true;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mOptions = getArguments().getParcelableArrayList("options");
        mThemeProvider = getArguments().getParcelable("themeProvider");

        // The adapter gets the same options list object, so the row positions the button reads map
        // directly into mOptions.
        mAdapter = new ChatSuspensionTimePickerAdapter(this, mOptions);
    }

    @Override public void onOptionClicked(int position)
    {
        // Taps reported during a layout change arrive as NO_POSITION and are ignored.
        if (position == RecyclerView.NO_POSITION)
            return;

        // A tap only scrolls. The choice is made by the button, which reads whichever row the snap
        // helper settles on.
        mPicker.smoothScrollToPosition(position);
    }
}
