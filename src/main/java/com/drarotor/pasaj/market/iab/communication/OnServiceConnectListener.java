/*
 * Listener for a service connection attempt, with one callback for success and one for failure.
 */
package com.drarotor.pasaj.market.iab.communication;

public interface OnServiceConnectListener
{
	void connected();

	void couldNotConnect();
}
