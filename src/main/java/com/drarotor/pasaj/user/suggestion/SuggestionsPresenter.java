/*
 * Sits between the suggestion view and SuggestionsRequest: search calls start network requests,
 * and the loaded callbacks forward the parsed results to the view. A weak view reference and the
 * mDeliverResult flag gate delivery, so results are dropped once the view is gone or after
 * clearSearch.
 */
package com.drarotor.pasaj.user.suggestion;

import android.util.Log;

import com.drarotor.pasaj.model.SearchResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SuggestionsPresenter implements SuggestionsContract.Presenter
{
    public static final int POST_TOKEN_CHAR_THRESHOLD = 1;

    private WeakReference<SuggestionsContract.View> mViewWeakReference;
    private SuggestionsRequest mRequest;

    /**
     * Set by each search that sends a request, cleared by clearSearch; a response arriving after
     * clearing is ignored.
     */
    private boolean mDeliverResult;

    public SuggestionsPresenter(SuggestionsContract.View view)
    {
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new SuggestionsRequest(this);
    }

    /**
     * True only while the view is still referenced and reports itself added.
     */
    private boolean isViewAvailable()
    {
        if(mViewWeakReference.get() == null)
            return false;
        return mViewWeakReference.get().isAdded();
    }

    public void clearSearch()
    {
        this.mDeliverResult = false;
    }
    public void searchTags(String word)
    {
        Log.e("TAG", "keyword");
        this.mDeliverResult = true;
        mRequest.searchTags(word);
    }
    public void searchUserNames(String word)
    {
        Log.e("TAG", "keyword");
        // Needs at least two characters and no leading underscore: "a" and "_ab" start nothing,
        // while "ab" sends a request.
        if(word.length() >= POST_TOKEN_CHAR_THRESHOLD + 1 && !word.startsWith("_"))
        {
            this.mDeliverResult = true;
            mRequest.searchUsers(word);
        }
    }

    public void loadedTags(ArrayList<SearchResult> results)
    {
        Log.e("TAG", "loadedTags");
        if(isViewAvailable() && mDeliverResult)
            mViewWeakReference.get().showLoadedTags(results);
    }
    public void loadedUsers(ArrayList<SearchResult> results)
    {
        Log.e("TAG", "loadedUsers");
        if(isViewAvailable() && mDeliverResult)
            mViewWeakReference.get().showLoadedUsers(results);
    }
}
