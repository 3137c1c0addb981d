/*
 * Pairs a presenter and a view for the screen that matches the phone's contacts and sends
 * invitations to them. The presenter takes load and send requests plus their outcomes, such as the
 * JSON response, awarded coins or failures, and turns them into View calls for progress, the
 * contact list, errors and the contacts permission prompt.
 */
package com.drarotor.pasaj.profile.friend.invite.contacts.phone;

import android.app.Activity;

import com.drarotor.pasaj.model.profile.invite.contacts.phone.PhoneContact;

import java.util.List;

import org.json.JSONObject;

public interface InvitePhoneContactsContract
{
	interface Presenter
	{
		void start();
		/**
		 * The shown fragment passes reinitiated as true only after the contacts permission is
		 * denied.
		 */
		void getMatchingContacts(Activity activity, boolean reinitiated);
		void sendInvitations(List<PhoneContact> contacts, String inviteMessage);
		void showMatchingContacts(final JSONObject response, List<PhoneContact> contacts);
		void onSendInvitationsSuccess(List<PhoneContact> contacts, int awardedCoins);
		void showNetworkFailed();
		void showSendInvitationsProgress();
		void failedLoadingMatchingContacts();
		void failedToSendInvitations();
		void hideSendInvitationsProgress();
		void showUnauthorized();
		void showMainRequestFailed();
		void showErrorMessage(Object error);
		void hideProgress();
		void cancelRequest();
	}

	interface View
	{
		void showMainRequestFailed();
		boolean isAdded();
		void showProgressBar();
		void hideProgress();
		void hideSendInvitationsProgress();
		void showSendingInvitationsProgress();
		void showMatchingContacts(List<PhoneContact> contacts, String inviteText, int coinAward);
		void showSendInvitationsSuccess(List<PhoneContact> contacts, int awardedCoins);
		void showUnauthorized();
		void showErrorMessage(Object error);
		void requestContactsPermission();
		void showContactsPermissionDenied();
		void showContactsPermissionGranted();
	}
}
