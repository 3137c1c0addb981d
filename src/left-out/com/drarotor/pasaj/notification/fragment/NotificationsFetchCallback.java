/*
 * Serves several unrelated callback interfaces from one class. Each method reads the same five
 * constructor slots, casts them to its own types and forwards them, with its argument, to a single
 * call. An instance therefore works only through the method whose casts match what the constructor
 * received, and any other method throws ClassCastException. The longest path, z, checks two
 * earlier tasks, fetches with their results and chains storage steps.
 */
package com.drarotor.pasaj.notification.fragment;

import android.content.Context;
import android.os.Handler;

import com.adivery.sdk.AdiveryBannerCallback;
import com.adivery.sdk.AdiveryCallback;
import com.adivery.sdk.BannerSize;
import com.adivery.sdk.f$a;
import com.adivery.sdk.h3_2;
import com.adivery.sdk.k3_2;
import com.adivery.sdk.o1_2;
import com.adivery.sdk.q1_2;
import com.adivery.sdk.q1_2$b;
import com.android.volley.z_2;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.h0_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.drarotor.pasaj.data.PatoghDB;
import com.drarotor.pasaj.games.battleship.game.MultiActionCallback;
import com.drarotor.pasaj.model.notification.Notifications;
import com.drarotor.pasaj.profile.change.password.verify.ChangePasswordVerificationRequest;
import com.drarotor.pasaj.util.FragmentExecutorHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import v5.e_2;

public final class NotificationsFetchCallback implements FragmentExecutorHelper.WorkerThreadCallback, z_2, k3_2, h3_2, com.google.android.gms.tasks.b_2
{
	public final Object first;
	public final Object second;
	public final Object third;
	public final Object fourth;
	/**
	 * Typed Serializable while the other slots are Object; every method casts it to Long, String,
	 * ArrayList or HashMap, and each of these meets that type.
	 */
	public final Serializable fifth;

	public NotificationsFetchCallback(Object first, Object second, Object third, Object fourth, Serializable fifth)
	{
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
	}

	@Override
	public void a(Object o)
	{
		q1_2$b.a((Context) first, (q1_2) second, (BannerSize) third, (AdiveryBannerCallback) fourth, (Long) fifth, (o1_2) o);
	}

	@Override
	public void b(Object o)
	{
		((ChangePasswordVerificationRequest) first).onVerificationResponse((String) second, (String) third, (String) fourth, (String) fifth, (JSONObject) o);
	}

	@Override
	public Object get() throws JSONException
	{
		return f$a.a((com.adivery.sdk.f) first, (AdiveryCallback) second, (f$a) third, (Context) fourth, (String) fifth);
	}

	@Override
	public void run(Handler mainHandler)
	{
		NotificationsPresenter.postStoreAndPresentNotifications((PatoghDB) first, (Notifications) second, (NotificationsPresenter) third, (ArrayList) fourth, (ArrayList) fifth, mainHandler);
	}

	// Fetches configs using the installation ID and auth token, then caches the fetched configs.
	@Override
	public Object z(Task task)
	{
		v5.k_2 fetchHandler = (v5.k_2) first;
		Task firebaseInstallationsTask = (Task) second;
		Task tokenTask = (Task) third;
		Date creationTime = (Date) fourth;
		HashMap customSignals = (HashMap) fifth;

		// The installation-ID task is checked before the token task, so if both failed, only the
		// installation error is reported, with that task's g() as its cause.
		if (!firebaseInstallationsTask.k()) {
			return h0_2.l(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.", firebaseInstallationsTask.g()));
		}

		if (!tokenTask.k()) {
			return h0_2.l(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.", tokenTask.g()));
		}

		com.google.android.gms.tasks.u_2 task1;
		// Reached only after both tasks pass their k() checks; the ID is the first task's h()
		// result, and the token is the a field of the second task's result.
		String instanceId = (String) firebaseInstallationsTask.h();
		String authToken = ((com.google.firebase.installations.a_2) tokenTask.h()).a;
		try {
			v5.i_2 fetchResponse = fetchHandler.a(instanceId, authToken, creationTime, customSignals);
			// A nonzero a skips storage and hands the response straight to h0_2.m; only a zero
			// value goes through the put, get and final steps.
			if (fetchResponse.a != 0) {
				task1 = h0_2.m(fetchResponse);
			} else {
				e_2 storageClient = fetchHandler.e;
				v5.g fetchedConfigs = fetchResponse.b;
				Executor executor = storageClient.a;
				// Both storage steps run on the storage client's executor a, while the last step,
				// built from the whole fetch response, runs on fetchHandler.c.
				com.google.android.gms.tasks.u_2 puttingConfigs = h0_2.h(executor, new com.google.firebase.messaging.k_2(2, storageClient, fetchedConfigs));
				com.google.android.gms.tasks.u_2 gettingConfigs = puttingConfigs.l(executor, new MultiActionCallback(22, storageClient, fetchedConfigs));
				task1 = gettingConfigs.l(fetchHandler.c, new f1.g(fetchResponse, 9));
			}
		} catch (FirebaseRemoteConfigException ex) {
			task1 = h0_2.l(ex);
		}
		return task1;
	}
}
