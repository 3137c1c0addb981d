/*
 * Sits between the dialog and the network request. Calls from the view are forwarded to
 * StoryViewsRequest. JSON responses coming back are parsed into StoryViews with Gson and passed on
 * to the view, but only while isViewAvailable holds. A custom deserializer reads every
 * List<String> field from a colon-separated string. Both links are weak, the view held by the
 * presenter and the presenter held by the request, so no part of this chain keeps a dismissed
 * dialog alive.
 */
package com.drarotor.pasaj.content.view.story.set.dialog.views;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.model.content.story.StoryViews;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class StoryViewsPresenter implements StoryViewsContract.Presenter
{
    private WeakReference<StoryViewsContract.View> mViewWeakReference;
    private StoryViewsRequest mRequest;

    public StoryViewsPresenter(StoryViewsContract.View mViewView)
    {
        mViewWeakReference = new WeakReference<>(mViewView);
        mRequest = new StoryViewsRequest(this);
    }

    private StoryViews parseStoryViews(JSONObject response)
    {
        // A new Gson is built on each call. Every List<String> field in StoryViews goes through
        // StringListDeserializer instead of being read as a JSON array.
        return new GsonBuilder().registerTypeAdapter(TypeToken.getParameterized(List.class, String.class).getType(), new StringListDeserializer()).create().fromJson(response.toString(), StoryViews.class);
    }

    /**
     * Public so that StringListDeserializer, which lives in another class, can reach the private
     * conversion.
     */
    public static List<String> parseStringList(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        return toStringList(json, typeOfT, context);
    }

    private static List<String> toStringList(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException
    {
        if (json != null) //needed to prevent crash by line `json.getAsString()` if it's null
        {
            String str = json.getAsString();
            // The string is split on ':', so "a:b" becomes [a, b] and "a:b:" also becomes [a, b]
            // because split drops trailing empty parts. The array is copied into an ArrayList
            // because Arrays.asList returns a fixed-size list.
            return new ArrayList<>(Arrays.asList(str.split(":")));
        }
        return null;
    }

    @Override
    public void loadViews(JSONObject jsonObject)
    {
        if (isViewAvailable()) mViewWeakReference.get().loadViews(parseStoryViews(jsonObject));
    }

    @Override
    public void loadMoreStoryViewers(JSONObject jsonObject)
    {
        if (isViewAvailable()) mViewWeakReference.get().loadMoreViewers(parseStoryViews(jsonObject));
    }

    @Override
    public void failedToLoadViews(Object errorMessage)
    {
        if (isViewAvailable()) mViewWeakReference.get().failedToLoadViews(errorMessage);
    }

    @Override
    public void failedToLoadMoreViewers()
    {
        if (isViewAvailable()) mViewWeakReference.get().failedToLoadMoreViewers();
    }

    @Override
    public void getStoryViews(Story story)
    {
        // Forwards without checking isViewAvailable. The check happens only when the result comes
        // back.
        mRequest.getViews(story);
    }

    @Override
    public void getMoreStoryViewers(String nextViewers)
    {
        mRequest.getMoreViewers(nextViewers);
    }

    @Override
    public void showErrorMessage(Object message)
    {
        if (isViewAvailable())
            mViewWeakReference.get().showErrorMessage(message);
    }

    @Override
    public void showUnauthorized()
    {
        if (isViewAvailable())
            mViewWeakReference.get().showUnauthorized();
    }

    /**
     * Both conditions are needed. The reference can still be alive after the fragment is detached,
     * and isAdded() is false in that case.
     */
    public boolean isViewAvailable()
    {
        return mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }
}
