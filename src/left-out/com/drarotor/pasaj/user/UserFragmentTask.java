/*
 * Wraps one of eight UserFragment UI actions as a Runnable, so it can be handed to any code that
 * takes one. Kind picks the action: the posts failure message, the invader update, an accepted
 * call request, header and posts state, or a progress bar.
 */
package com.drarotor.pasaj.user;

public final class UserFragmentTask implements Runnable
{
	public final int kind;
	public final UserFragment fragment;
	public UserFragmentTask(final int kind, final UserFragment fragment)
	{
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final void run()
	{
		switch (kind)
		{
			case 0:
				UserFragment.showPostsFailedMessageAction(fragment);
				break;
			case 1:
				UserFragment.updateInvaderAction(fragment);
				break;
			case 2:
				UserFragment.onCallRequestAcceptedAction(fragment);
				break;
			case 3:
				UserFragment.hideFailedNetworkHeaderAction(fragment);
				break;
			case 4:
				UserFragment.hidePostsFailedMessageAction(fragment);
				break;
			case 5:
				UserFragment.showHeaderProgressBarAction(fragment);
				break;
			case 6:
				UserFragment.showPostsProgressBarAction(fragment);
				break;
			// Kind 7, and any value outside 0 to 6, hides the posts progress bar.
			default:
				UserFragment.hidePostsProgressBarAction(fragment);
		}
	}
}
