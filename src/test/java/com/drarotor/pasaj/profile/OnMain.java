package com.drarotor.pasaj.profile;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.activity.splash.SignIn;
import com.drarotor.pasaj.util.Config;
import com.google.android.material.tabs.TabLayout;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The main screen as the program hosts its screens in it, and the screen it shows on top. */
public final class OnMain {
    private OnMain() {}

    /** Logs an account SocialStandIn registered in through the intro of a run begun behind the check; the main screen it lands on. */
    public static MainActivity logIn(AppRun run, String phone) {
        return (MainActivity) SignIn.logInThroughIntro(run, phone, "pw-" + phone);
    }

    /** Taps a bottom tab of the main screen. */
    public static void tab(MainActivity main, int index) {
        AppRun.tap(((TabLayout) main.findViewById(R.id.bottom_tabs)).getTabAt(index).view);
        AppRun.idle();
    }

    /**
     * The list's row at the position, scrolled to the top of the list laid out 1080x4000 (rows fill their parent); null
     * where the list, updated while the main thread idled, no longer holds the position.
     */
    public static View row(RecyclerView list, int position) {
        AppRun.idle();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * The list's row at the position as the screen shows it (to tap): scrolled to the list's top where it can go, laid out
     * anew in its window (a list that row() laid out by hand keeps that frame otherwise), and scrolled into its scroll
     * view's frame.
     */
    public static View shownRow(RecyclerView list, int position) {
        AppRun.idle();
        if (list.getLayoutManager() instanceof LinearLayoutManager)
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        else list.scrollToPosition(position);
        for (View v = list; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) v.forceLayout();
        list.getRootView().requestLayout();
        AppRun.await(() -> list.findViewHolderForAdapterPosition(position) != null && !list.isLayoutRequested(), 20000);
        return inView(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The view of the list's row at the position, scrolled (as a finger drags the list) until it shows whole, to tap. */
    public static View shownIn(RecyclerView list, int position, int id) {
        View view = shownRow(list, position).findViewById(id);
        int[] at = new int[2], top = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(top);
        int below = at[1] + view.getHeight() - (top[1] + list.getHeight());
        if (below > 0) list.scrollBy(0, Math.min(below, at[1] - top[1]));
        AppRun.idle();
        return view;
    }

    /** The view, scrolled into its list's or scroll view's frame as a finger scrolls it there (to tap). */
    public static <T extends View> T inView(T view) {
        AppRun.idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        AppRun.idle();
        return view;
    }

    /** Waits for the profile tab's header to show the balance, and again after the tab is left and opened anew. */
    public static void showsCoins(MainActivity main, int coins) {
        for (int tab : new int[] {MainActivity.TAB_PROFILE, MainActivity.TAB_HOME, MainActivity.TAB_PROFILE}) {
            tab(main, tab);
            if (tab == MainActivity.TAB_HOME) continue;
            RecyclerView profile = shown(main, ProfileFragment.class).requireView().findViewById(R.id.recycler);
            AppRun.await(() -> {
                RecyclerView.ViewHolder header = profile.findViewHolderForAdapterPosition(0);
                TextView shown = header == null ? null : header.itemView.findViewById(R.id.coins);
                return shown != null && shown.isShown() && Config.separateCurrencyByThreeDigits(coins).equals(shown.getText().toString());
            }, 20000);
        }
    }

    /** The texts a view shows, in view order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /**
     * Whether the view's words stand out from what lies under them, as its window draws them (graphics mode NATIVE): the
     * colour drawn in the view that is farthest from the one most of it shows (what lies under the words) differs clearly
     * (white words on a 25% black veil over white, 64 in each channel, do not).
     */
    public static boolean readable(View view) {
        Map<Integer, Integer> counts = drawnColours(view, new Rect(0, 0, view.getWidth(), view.getHeight()));
        if (counts.isEmpty()) return false;
        int under = under(counts), farthest = 0;
        for (int c : counts.keySet())
            farthest = Math.max(farthest, Math.abs(Color.red(c) - Color.red(under)) + Math.abs(Color.green(c) - Color.green(under)) + Math.abs(Color.blue(c) - Color.blue(under)));
        return farthest > 250;
    }

    /** Fails unless each view's words (or icon) read on what lies under them (readable), naming the first that does not. */
    public static void reads(View... views) {
        for (View view : views)
            if (!readable(view))
                throw new AssertionError((view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId())) + " does not read on its ground");
    }

    /**
     * Whether a button's words stand out from its fill (which readable's look at the whole view can miss, past the button's
     * insets): their colour, laid over the fill drawn at the button's start, differs from it in luminance by more than 0.4.
     */
    public static boolean standsOut(TextView words) {
        Bitmap drawn = AppRun.drawn(words);
        int fill = drawn.getPixel(drawn.getWidth() / 20, drawn.getHeight() / 2);
        return Math.abs(Color.luminance(ColorUtils.compositeColors(words.getCurrentTextColor(), fill)) - Color.luminance(fill)) > 0.4f;
    }

    /**
     * Whether the words' own colour, laid over the colour most of their box shows (what lies under them, inside the view's
     * padding and drawables), differs clearly from it in lightness (CIE L*, more than 40 of 100: black words on the
     * indigo #3F51B5, 38 apart, do not).
     */
    public static boolean wordsRead(TextView view) {
        Map<Integer, Integer> counts = drawnColours(view, new Rect(view.getCompoundPaddingLeft(), view.getExtendedPaddingTop(),
                view.getWidth() - view.getCompoundPaddingRight(), view.getHeight() - view.getExtendedPaddingBottom()));
        if (counts.isEmpty()) return false;
        double[] words = new double[3], under = new double[3];
        ColorUtils.colorToLAB(ColorUtils.compositeColors(view.getCurrentTextColor(), under(counts)), words);
        ColorUtils.colorToLAB(under(counts), under);
        return Math.abs(words[0] - under[0]) > 40;
    }

    /** How often each colour is drawn where the window shows the part of the view (in its own coordinates), as the window draws them. */
    private static Map<Integer, Integer> drawnColours(View view, Rect part) {
        Bitmap picture = AppRun.drawn(view.getRootView());
        Rect shown = new Rect();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        part.offset(at[0], at[1]);
        Map<Integer, Integer> counts = new HashMap<>();
        if (!view.getGlobalVisibleRect(shown) || !shown.intersect(part) || !shown.intersect(0, 0, picture.getWidth(), picture.getHeight())) return counts;
        for (int x = shown.left; x < shown.right; x++)
            for (int y = shown.top; y < shown.bottom; y++) counts.merge(picture.getPixel(x, y), 1, Integer::sum);
        return counts;
    }

    private static int under(Map<Integer, Integer> counts) {
        return Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey();
    }

    /**
     * Whether the image's icon stands out from what lies under it: the window drawn with the icon and without it, compared
     * where the icon draws, by lightness (CIE L*), as a word cut out of the icon shows the ground (readable() takes the
     * colour most of the view shows for the ground, which on a button is the button's own shape around the icon).
     */
    public static boolean iconReads(ImageView view) {
        Bitmap with = AppRun.drawn(view.getRootView());
        int alpha = view.getImageAlpha();
        view.setImageAlpha(0);
        Bitmap under = AppRun.drawn(view.getRootView());
        view.setImageAlpha(alpha);
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown) || !shown.intersect(0, 0, with.getWidth(), with.getHeight())) return false;
        double farthest = 0;
        double[] drawn = new double[3], ground = new double[3];
        for (int x = shown.left; x < shown.right; x++)
            for (int y = shown.top; y < shown.bottom; y++) {
                ColorUtils.colorToLAB(with.getPixel(x, y), drawn);
                ColorUtils.colorToLAB(under.getPixel(x, y), ground);
                farthest = Math.max(farthest, Math.abs(drawn[0] - ground[0]));
            }
        return farthest > 40;
    }

    /** The newest screen of this type that the main screen holds, or null. */
    public static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        return find(main.getSupportFragmentManager(), type);
    }

    /** Screens, and the dialogs they open as their children. */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        T found = null;
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) found = type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) found = child;
        }
        return found;
    }
}
