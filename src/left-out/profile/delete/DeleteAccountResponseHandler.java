/*
 * Passes a delete-account request's outcome on to static callbacks of DeleteAccountVerifyRequest,
 * so one object receives both the result in b and the VolleyError in e.
 */
package profile.delete;

import com.android.volley.VolleyError;
import com.android.volley.y_2;
import com.android.volley.z_2;
import com.drarotor.pasaj.profile.delete.confirm.DeleteAccountVerifyRequest;

import org.json.JSONObject;

public final class DeleteAccountResponseHandler implements z_2, y_2 {
    public final DeleteAccountVerifyRequest request;

    public DeleteAccountResponseHandler(DeleteAccountVerifyRequest deleteAccountVerifyRequest) {
        this.request = deleteAccountVerifyRequest;
    }

    @Override // com.android.volley.z_2
    public void b(Object obj) {
        // The result is cast to JSONObject, so a response of any other type throws
        // ClassCastException here.
        DeleteAccountVerifyRequest.onDeleteAccountResponse(this.request, (JSONObject) obj);
    }

    @Override // com.android.volley.y_2
    public void e(VolleyError volleyError) {
        DeleteAccountVerifyRequest.onDeleteAccountError(this.request, volleyError);
    }
}
