/*
 * Implements two unrelated callbacks over the same three stored objects, and each callback
 * reinterprets them. a treats them as q1_2, Context and Long and adds the incoming o1_2; get
 * treats them as JSONObject, AdiveryCallback and n1_2.
 */
package lambda;

import android.content.Context;

import com.adivery.sdk.AdiveryCallback;
import com.adivery.sdk.h3_2;
import com.adivery.sdk.k3_2;
import com.adivery.sdk.n1_2;
import com.adivery.sdk.o1_2;
import com.adivery.sdk.q1_2;
import com.adivery.sdk.q1_2$d;

import org.json.JSONObject;

public final class JsonResultHandler implements k3_2, h3_2 {
    public final Object json;
    public final Object context;
    public final Object timeout;

    /**
     * An instance built for one method cannot serve the other, because the casts there would throw
     * ClassCastException.
     */
    public JsonResultHandler(Object obj, Object obj2, Object obj3) {
        this.json = obj;
        this.context = obj2;
        this.timeout = obj3;
    }

    @Override // com.adivery.sdk.h3_2
    public void a(Object obj) {
        q1_2$d.a((q1_2) this.json, (Context) this.context, (Long) this.timeout, (o1_2) obj);
    }

    @Override // com.adivery.sdk.k3_2
    public Object get() {
        return o1_2.a_2.a((JSONObject) this.json, (AdiveryCallback) this.context, (n1_2) this.timeout);
    }
}
