/*
 * Declares the two sides of suggestion search: the presenter starts tag and username searches and
 * receives loaded results, and the view, while still added, shows them.
 */
package com.drarotor.pasaj.user.suggestion;

import com.drarotor.pasaj.model.SearchResult;

import java.util.ArrayList;

public interface SuggestionsContract
{
    interface View
    {
        boolean isAdded();
        void showLoadedTags(ArrayList<SearchResult> results);
        void showLoadedUsers(ArrayList<SearchResult> results);
    }

    interface Presenter
    {
        void loadedTags(ArrayList<SearchResult> results);
        void loadedUsers(ArrayList<SearchResult> results);
        void clearSearch();
        void searchTags(String token);
        void searchUserNames(String token);
    }
}
