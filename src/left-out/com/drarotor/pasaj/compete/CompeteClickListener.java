/*
 * Routes a click to one of three static handlers by an integer code, casting the untyped data and
 * listener to the types that handler needs.
 */
package com.drarotor.pasaj.compete;

import android.view.View;

import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.databinding.FragmentCompeteBinding;
import com.drarotor.pasaj.model.Challenges;

public final class CompeteClickListener implements View.OnClickListener
{
	public final int type;
	public final Object data;
	public final BaseRecyclerAdapterListener listener;

	public CompeteClickListener( Object data, BaseRecyclerAdapterListener listener, int type )
	{
		this.type = type;
		this.data = data;
		this.listener = listener;
	}

	@Override
	public final void onClick( View view )
	{
		switch( type )
		{
			// Codes 0 and 1 expect data to be a Challenges.Jackpot and listener a
			// CompeteAdapter.ButtonsViewHolder. A mismatch throws ClassCastException at click
			// time, not at construction.
			case 0:
				CompeteAdapter.ButtonsViewHolder.onJackpotLottieClick( ( Challenges.Jackpot )data, ( CompeteAdapter.ButtonsViewHolder )listener, view );
				break;
			case 1:
				CompeteAdapter.ButtonsViewHolder.onJackpotClick( ( Challenges.Jackpot )data, ( CompeteAdapter.ButtonsViewHolder )listener, view );
				break;
			// Any other code expects a FragmentCompeteBinding and a CompeteFragment instead.
			default:
				CompeteFragment.scrollToLastItem( ( FragmentCompeteBinding )data, ( CompeteFragment )listener, view );
		}
	}
}
