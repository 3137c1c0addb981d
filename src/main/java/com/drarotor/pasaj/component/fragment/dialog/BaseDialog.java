package com.drarotor.pasaj.component.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.AccentManager;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.ThemeManager;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.group.autoclick.TouchDetector;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base for dialogs shown at the bottom of the screen, typed by the listener they report to. The
 * listener is resolved by reflection from the type argument, so a subclass must extend this with a
 * concrete Listener type for mListener to be set.
 */
public abstract class BaseDialog<Listener> extends AppCompatDialogFragment implements BaseRecyclerAdapterListener
{
    protected RequestManager mImageRequestManager;
    protected boolean mFirstViewCreated;
    private boolean mIsDismissedThroughFragmentNavigationController = false;
    private BaseListener mBaseListener;
    /**
     * Builds the arguments bundle; getName reads the same "name" key, so a dialog created without
     * these arguments throws there.
     */
    @NonNull
    public static Bundle init(String name)
    {
        Bundle args = new Bundle();
        args.putString("name", name);
        return args;
    }

    protected Listener mListener;

    @Override
    public RequestManager getImageRequestManager()
    {
        return mImageRequestManager;
    }

    public String getName()
    {
        return getArguments().getString("name");
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // The host activity is told the dialog became visible here and hidden again in onDetach
        // (or earlier, in dismissDialog, when the dialog closes itself).
        if (context instanceof BaseListener)
        {
            mBaseListener = (BaseListener) context;
            mBaseListener.onDialogVisibilityHintUpdated(BaseDialog.this, true);
        }
        Class<?> listenerClass = listenerClass(getClass());
        if (listenerClass != null)
        {
            // The parent fragment is preferred over the activity, so a dialog opened from a
            // fragment reports to that fragment even when the activity also implements the
            // listener.
            if (listenerClass.isInstance(getParentFragment()))
                mListener = (Listener) getParentFragment();
            else if (listenerClass.isInstance(context))
                mListener = (Listener) context;
            else if (!MainApplication.isOnTestingEnvironment)
            {
                Logger.log(Logger.Level.W, getClass(), "No listener attached, dismissing dialog...");
                dismissDialog();
            }
        }

        // Image loads are tied to this fragment's lifecycle.
        mImageRequestManager = Glide.with(this);
    }

    /** The listener type that the dialog class names as its superclass's type argument, or null when it names none. */
    public static Class<?> listenerClass(Class<?> dialogClass)
    {
        Type type = dialogClass.getGenericSuperclass();
        if (!(type instanceof ParameterizedType))
            return null;
        Type actualType = ((ParameterizedType) type).getActualTypeArguments()[0];
        // For a generic listener such as Foo<Bar>, the raw class Foo is used, since only a
        // Class can be tested with isInstance.
        return actualType instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) actualType).getRawType() : (Class<?>) actualType;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        Activity activity = getActivity();
        // Any configuration change rebuilds the whole activity instead of letting the dialog adapt
        // in place.
        if (activity instanceof BaseActivity)
            ((BaseActivity) activity).recreateForConfigChange();
        else activity.recreate();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Retained, so the fields and the first-view flag survive activity recreation;
        // onDestroyView relies on this.
        setRetainInstance(true);
        touchDetector = new TouchDetector(requireContext());
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        /* When the app's dark mode doesn't match the dialog's own light/dark theme,
         * inflate the content with resources of the dialog's theme and reset the accent color. */
        FragmentActivity activity = getActivity();
        // Equality means a mismatch: dark mode is on while the dialog wants a light theme, or the
        // reverse.
        if (Config.isOnDarkMode(activity) == hasLightTheme())
        {
            // 1 selects light resources and 2 dark ones, following hasLightTheme.
            Context context = ThemeManager.updateResources(activity, hasLightTheme() ? 1 : 2);
            inflater = inflater.cloneInContext(context);
            AccentManager.setAccentColor(context);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getTheme());
        /* Inflate and set the layout for the dialog. Pass null as the parent view because it's going in the dialog layout */
        View view = createView(inflater, null, savedInstanceState);
        builder.setView(view);

        // Runs before the dialog is created, so subclasses set up views without a window yet;
        // onViewCreated is the later hook.
        viewCreated(view, savedInstanceState);

        AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        ClubProperties clubProperties = getThemeProvider();
        if (clubProperties != null)
        {
            Drawable drawable = DrawableBuilder.ofResource(getContext(), R.drawable.dialog_background);
            if (drawable instanceof LayerDrawable)
            {
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                // The first layer is tinted only when it is a gradient; otherwise the default
                // window background stays.
                if (layerDrawable.getDrawable(0) instanceof GradientDrawable)
                {
                    Config.tintDrawable(layerDrawable.getDrawable(0), clubProperties.getThemeColor((byte)4, getContext(), R.color.colorDialog));
                    dialog.getWindow().setBackgroundDrawable(drawable);
                }
            }
        }

        return dialog;
    }

    @Override
    public int getTheme()
    {
        return hasLightTheme() ? R.style.AppTheme_DialogStyle_Light : R.style.AppTheme_DialogStyle;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Reset here and not in onDestroyView, so firstViewCreated runs once per instance even
        // when the view is rebuilt.
        mFirstViewCreated = false;
    }

    @Override
    public void onDestroyView()
    {
        // Clears the dismiss message of a retained dialog.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);

        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        if (mBaseListener != null)
            mBaseListener.onDialogVisibilityHintUpdated(BaseDialog.this, false);
        mBaseListener = null;
        mListener = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog)
    {
        // Skipped during configuration changes and when dismissDialog already started the close,
        // which keeps the navigation handler from being told twice.
        if (!getActivity().isChangingConfigurations() && !mIsDismissedThroughFragmentNavigationController)
            dismissDialog();

        super.onDismiss(dialog);
    }

    /**
     * Falls back to the application context, so these helpers still work after detach, when
     * getContext returns null.
     */
    @NonNull
    public String string(@StringRes int res)
    {
        Context context = getContext();
        if (context == null)
            context = MainApplication.getAppContext();
        return context.getResources().getString(res);
    }

    @NonNull
    public String string(@StringRes int res, Object... args)
    {
        Context context = getContext();
        if (context == null)
            context = MainApplication.getAppContext();
        return context.getResources().getString(res, args);
    }

    @NonNull
    public final String getQuantityString(@PluralsRes int res, int size)
    {
        Context context = getContext();
        if (context == null)
            context = MainApplication.getAppContext();
        return context.getResources().getQuantityString(res, size);
    }

    @NonNull
    public final String getQuantityString(@PluralsRes int res, int size, Object... args)
    {
        Context context = getContext();
        if (context == null)
            context = MainApplication.getAppContext();
        return context.getResources().getQuantityString(res, size, args);
    }

    /**
     * Shows the given error message on the dialog.
     *
     * @param object The error message, either a string resource id or a string
     */
    public static void handleErrorMessage(BaseDialog dialog, Object object)
    {
        // Posted from showErrorMessage.
        dialog.showErrorToast(object);
    }

    public void showErrorMessage(@Nullable Object object)
    {
        // Posted to the UI thread so callers on background threads can report errors; dropped when
        // detached.
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> handleErrorMessage(this, object));
    }

    /**
     * A helper method that determines the type of object passed to toast and shows a toast with that object.
     *
     * @param object The object which needs to be passed to a toast.
     */
    private void showErrorToast(Object object)
    {
        // Other types are ignored and show nothing.
        if (object instanceof Integer)
            CustomToast.error(getActivity(), (Integer) object);
        else if (object instanceof String)
            CustomToast.error(getActivity(), (String) object);
    }

    public void showUnauthorized()
    {
        if (mBaseListener != null)
            mBaseListener.showUnauthorized();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Touches on the root view are handled by the touch detector.
        getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return touchDetector.analyzeTouch(event);
            }
        });
    }

    /**
     * Called from onCreateDialog on every view creation; firstViewCreated runs only the first time
     * per instance.
     */
    public void viewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        if (!mFirstViewCreated)
        {
            mFirstViewCreated = true;
            firstViewCreated(view, savedInstanceState);
        }

        if (getImageRequestManager() != null)
            getImageRequestManager().resumeRequests();
    }

    public boolean isAvailable()
    {
        return mFirstViewCreated;
    }

    /**
     * Returns null by default, and a dialog then has no content view; subclasses supply the
     * layout.
     */
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return null;
    }

    public void firstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {

    }

    public boolean openDialog(DialogFragment dialog)
    {
        return mBaseListener != null && mBaseListener.openDialog(dialog);
    }

    /**
     * The flag is set first so the resulting onDismiss does not call back into here.
     */
    public void dismissDialog()
    {
        mIsDismissedThroughFragmentNavigationController = true;
        // Without a host listener, or when a subclass opts out, the dialog closes itself (and
        // leaves the host's shown dialogs now, so the host's next close reaches the one under it);
        // otherwise the host's navigation handler closes it.
        if (shouldSkipReportingDismissToNavigationHandler() || mBaseListener == null)
        {
            if (mBaseListener != null)
                mBaseListener.onDialogVisibilityHintUpdated(BaseDialog.this, false);
            mBaseListener = null;
            dismiss();
        }
        else mBaseListener.dismissDialog();
    }

    /**
     * Dismisses through the regular {@link DialogFragment#dismiss()}, without allowing state loss.
     */
    public void dismissDisallowingStateLoss()
    {
        super.dismiss();
    }

    TouchDetector touchDetector;

    /**
     * Override to return true when the host navigation should not handle this dialog's dismissal.
     */
    public boolean shouldSkipReportingDismissToNavigationHandler()
    {
        return false;
    }

    /**
     * Override the regular {@link #dismiss()} method and instead call the
     * {@link #dismissAllowingStateLoss()} method.
     */
    @Override
    public void dismiss()
    {
        dismissAllowingStateLoss();
    }

    public interface BaseListener
    {
        void dismissDialog();
        boolean openDialog(DialogFragment dialog);
        void showUnauthorized();
        void onDialogVisibilityHintUpdated(BaseDialog dialog, boolean shown);
    }

    /**
     * Override this method to return the {@link ClubProperties instance} of this fragment.
     *
     * @return A {@link ClubProperties} instance to control theme color capabilities,
     *         or {@code null} if no capabilities is needed.
     */
    @Nullable
    public ClubProperties getThemeProvider() { return null; }
    public boolean hasLightTheme()
    {
        ClubProperties properties = getThemeProvider();
        // A club theme decides by its dialog color's lightness; otherwise the dialog follows the
        // system dark mode.
        return properties != null ? Config.isLight(properties.getThemeColor((byte)4, getContext(), R.color.colorDialog)) : !Config.isOnDarkMode(getContext());
    }
}
