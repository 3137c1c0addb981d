/*
 * Forwards both callbacks it implements to static AboutRequest methods with the stored request: b
 * casts its Object argument to JSONObject for handleResponse, and e passes the VolleyError to
 * handleError.
 */
package app.profile.about;

import com.android.volley.VolleyError;
import com.android.volley.y_2;
import com.android.volley.z_2;
import com.drarotor.pasaj.profile.options.setting.about.AboutRequest;

import org.json.JSONObject;

public final class AboutRequestCallback implements z_2, y_2 {
    public final AboutRequest request;

    public AboutRequestCallback(AboutRequest aboutRequest) {
        this.request = aboutRequest;
    }

    @Override
    public void b(Object response) {
        AboutRequest.handleResponse(this.request, (JSONObject) response);
    }

    @Override
    public void e(VolleyError error) {
        AboutRequest.handleError(this.request, error);
    }
}
