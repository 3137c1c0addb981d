/*
 * Acts both as the swipe-to-refresh callback of UserFragment and as a Volley success listener for
 * UserRequest, so owner and argument change type with the role the instance plays.
 */
package com.drarotor.pasaj.user;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.drarotor.pasaj.databinding.FragmentUserBinding;
import com.drarotor.pasaj.model.user.UserInfo;

import org.json.JSONObject;

public final class UserRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Response.Listener
{
	public final int kind;
	public final Object owner;
	public final Object argument;
	public UserRefreshListener(final int kind, final Object owner, final Object argument)
	{
		this.kind = kind;
		this.owner = owner;
		this.argument = argument;
	}

	@Override
	public void onRefresh()
	{
		// Ignores kind: owner must be a UserFragment and argument its FragmentUserBinding.
		UserFragment.onRetryRefresh((UserFragment) owner, (FragmentUserBinding) argument);
	}

	@Override
	public void onResponse(final Object response)
	{
		switch (kind)
		{
			case 1:
				((UserRequest) owner).getMorePostsResponse((UserInfo) argument, (JSONObject) response);
				break;
			// Any kind other than 1 treats argument as a String and hands the JSON reply to
			// loadStoryResponse.
			default:
				((UserRequest) owner).loadStoryResponse((String) argument, (JSONObject) response);
		}
	}
}
