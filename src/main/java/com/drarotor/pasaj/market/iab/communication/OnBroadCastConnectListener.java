/*
 * Single-callback listener that is notified once a broadcast connection is established.
 */
package com.drarotor.pasaj.market.iab.communication;

public interface OnBroadCastConnectListener
{
	void connected();
}
