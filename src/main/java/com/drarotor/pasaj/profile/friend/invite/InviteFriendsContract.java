/*
 * Pairs the presenter and view sides of the invite-friends screen. The presenter declares request
 * steps for the first and later pages of referred users, plus display methods whose names match
 * several on the View.
 */
package com.drarotor.pasaj.profile.friend.invite;

import com.drarotor.pasaj.model.profile.invite.ReferredUsers;

import org.json.JSONObject;

public interface InviteFriendsContract
{
	interface Presenter
	{
		void getReferredUsers();

		/**
		 * The load methods take request parameters as a JSONObject, while getReferredUsers and
		 * getMoreReferredUser take none.
		 */
		void loadReferredUsers(JSONObject parameters);

		void loadMoreReferredUser(JSONObject parameters);

		void getMoreReferredUser();

		void failedLoadMoreReferredUsers();

		void isEndedReferredUsers(boolean success);

		void endedReferredUsers();

		void showProgress();

		void hideProgress();

		void showMainRequestFailed();

		void showErrorMessage(Object errorMessage);

		void showUnauthorized();

		void showNetworkFailed();
	}

	interface View
	{
		void showProgressBar();

		void hideProgress();

		void showReferredUsers(ReferredUsers referredUsers);

		void showReferredUsersLoadMoreProgress();

		void showFailedLoadMoreReferredUsers();

		void showEndedReferredUsers();

		void showMoreReferredUser(ReferredUsers referredUsers);

		void showErrorMessage(Object errorMessage);

		void showUnauthorized();

		void showMainRequestFailed();

		boolean isAdded();
	}
}
