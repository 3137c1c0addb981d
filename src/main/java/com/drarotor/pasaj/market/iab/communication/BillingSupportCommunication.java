/*
 * Callback contract that receives a billing-support response code, or an IabResult when a remote
 * exception occurs.
 */
package com.drarotor.pasaj.market.iab.communication;

import com.drarotor.pasaj.market.iab.IabResult;

public interface BillingSupportCommunication
{
	void onBillingSupportResult(int responseCode);

	void remoteExceptionHappened(IabResult result);
}
