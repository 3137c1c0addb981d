/*
 * Kotlin one-argument function that maps a UsersListItem to the result of
 * UserViewHolder.isInFollowProgress for that item. Any other argument type throws
 * ClassCastException.
 */
package com.drarotor.pasaj.user.list;

import com.drarotor.pasaj.model.user.list.UsersListItem;

import kotlin.jvm.functions.Function1;

public final class UsersListItemMapper implements Function1 {
    @Override
    public final Object invoke(Object item) {
        return UsersListAdapter.UserViewHolder.isInFollowProgress((UsersListItem) item);
    }
}
