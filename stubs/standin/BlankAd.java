// Shared part of the ad network stand-ins in stubs/ (Tapsell, Tapsell Plus, Adivery, AdMob, Facebook
// Audience Network, Vungle, Chartboost, Mintegral, AdColony, ...), which the registry does not serve.
// An ad "loads" on the next main-loop turn and "shows" as a blank full-screen dialog over the activity
// with a close button; its callbacks are reported as the real networks report them. A banner is a blank
// view of the banner's size.
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public final class BlankAd {
    private BlankAd() {
    }

    /** Runs on the main thread after the current turn, as a network answer would. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Shows a blank full-screen ad over the activity: onShown when it is up, onClosed when the close
     * button or back dismisses it. Without a live activity the ad counts as shown and closed at once.
     */
    public static void show(Context context, Runnable onShown, Runnable onClosed) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            post(() -> {
                if (onShown != null) onShown.run();
                if (onClosed != null) onClosed.run();
            });
            return;
        }
        Activity activity = (Activity) context;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.rgb(0x30, 0x30, 0x30));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnShowListener(d -> {
            if (onShown != null) onShown.run();
        });
        dialog.setOnDismissListener(d -> {
            if (onClosed != null) onClosed.run();
        });
        dialog.show();
    }

    /** A blank banner of the given size in dp. */
    public static View banner(Context context, int widthDp, int heightDp) {
        View view = new View(context);
        view.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(widthDp * density), Math.round(heightDp * density)));
        return view;
    }
}
