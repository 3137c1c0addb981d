/*
 * Receives both outcomes of a Volley request for the held CompeteRequest: a success goes to
 * onCompetitionInfoResponse and a failure to onCompetitionInfoError.
 */
package com.drarotor.pasaj.compete;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class CompeteRequestCallback implements Response.Listener, Response.ErrorListener
{
	public final CompeteRequest request;

	public CompeteRequestCallback( CompeteRequest request )
	{
		this.request = request;
	}

	@Override
	public void onResponse( Object responseObj )
	{
		// The listener is raw-typed, so a response that is not a JSONObject fails here with
		// ClassCastException.
		JSONObject response = ( JSONObject )responseObj;
		CompeteRequest.onCompetitionInfoResponse( request, response );
	}

	@Override
	public void onErrorResponse( VolleyError error )
	{
		CompeteRequest.onCompetitionInfoError( request, error );
	}
}
