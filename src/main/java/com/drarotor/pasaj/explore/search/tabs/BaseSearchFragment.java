/*
 * Lets a parent hand any search tab a keyword, with a flag that forces the search to run again.
 */
package com.drarotor.pasaj.explore.search.tabs;

import com.drarotor.pasaj.component.fragment.BaseFragment;

public abstract class BaseSearchFragment<Listener> extends BaseFragment<Listener> {
    public abstract void searchKeyWord(String keyWord, boolean isRetry);
}
