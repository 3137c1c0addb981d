/*
 * Describes one request as an action string, JSON parameters and a numeric id, and toString turns
 * it into a compact JSON object. The short constructor stamps a fresh id from generateRequestId,
 * which draws on a static counter shared by every instance. The long constructor restores every
 * field, including the tracking code, the initial timeout and a stored error response. The action
 * is read as dot-separated parts: the first part names a class looked up by reflection in a model
 * subpackage, and the second part names the action.
 */
package com.drarotor.pasaj.messaging.request;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

@Keep
public class WebSocketRequestOld {
    /**
     * Holds the last id handed out, in milliseconds since the epoch. It is static, so all requests
     * in the process share one increasing sequence.
     */
    private final static AtomicLong LAST_TIME_MS = new AtomicLong();
    private long mId, mTrackingCode;
    private String mAction;
    private JSONObject mParameters;
    private int mInitialTimeout;
    private JSONObject mErrorResponse;

    public WebSocketRequestOld(String action, JSONObject params) {
        // The id comes from generateRequestId(), so requests built in the same millisecond still
        // get distinct ids.
        mId = generateRequestId();
        mAction = action;
        mParameters = params;
    }

    public WebSocketRequestOld(long id, long trackingCode, String action, JSONObject params, int initialTimeout, JSONObject errorResponse) {
        mId = id;
        mTrackingCode = trackingCode;
        mAction = action;
        mParameters = params;
        mInitialTimeout = initialTimeout;
        mErrorResponse = errorResponse;
    }

    public static long generateRequestId() {
        long now = System.currentTimeMillis();
        // Loops until compareAndSet wins. If the clock has not moved past the last id, the
        // candidate becomes last + 1, so ids strictly increase. Example: last 1000 and clock 1000
        // give 1001, and a second call still at 1000 gives 1002. If another thread moves the
        // counter first, compareAndSet fails and the check repeats against the new value.
        while (true) {
            long lastTime = LAST_TIME_MS.get();
            if (lastTime >= now)
                now = lastTime + 1;
            if (LAST_TIME_MS.compareAndSet(lastTime, now))
                return now;
        }
    }

    public String getAction() {
        return mAction;
    }

    public Class getActionClass() {
        try {
            // getClass() is the runtime class, so a subclass resolves against its own package.
            // Example: action Chat.send here resolves to
            // com.drarotor.pasaj.messaging.request.model.Chat. Any failure, including a missing
            // class or a null action, is printed and turned into a null return.
            return Class.forName(getClass().getPackage().getName() + ".model." + getActionClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getActionClassName() {
        // split takes a regex, hence the escaped dot; an action with no dot returns the whole
        // string.
        return mAction.split("\\.")[0];
    }

    public String getActionName() {
        // Needs at least one dot in the action, otherwise index 1 is out of range and
        // ArrayIndexOutOfBoundsException is thrown; for a.b.c it returns b.
        return mAction.split("\\.")[1];
    }

    public JSONObject getErrorResponse() {
        return mErrorResponse;
    }

    public long getId() {
        return mId;
    }

    public int getInitialTimeout() {
        return mInitialTimeout;
    }

    public JSONObject getParameters() {
        return mParameters;
    }

    public long getTrackingCode() {
        return mTrackingCode;
    }

    public boolean hasErrorResponse() {
        return mErrorResponse != null;
    }

    public boolean hasTrackingCode() {
        // Zero means no tracking code; the short constructor never sets one, so requests built
        // with it return false.
        return mTrackingCode != 0L;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    public void setInitialTimeout(int initialTimeout) {
        mInitialTimeout = initialTimeout;
    }

    public void setParameters(JSONObject params) {
        this.mParameters = params;
    }

    @Override
    public String toString() {
        // Single-letter keys keep the JSON short; the id is left out when 0 and the parameters
        // when null. Example: action Chat.send with id 1001 and no parameters gives
        // {"a":"Chat.send","i":1001}, and key order is not fixed because a HashMap is used.
        HashMap<String, Object> map = new HashMap<>();
        map.put("a", mAction);
        if (mId != 0)
            map.put("i", mId);
        if (mParameters != null)
            map.put("p", mParameters);
        return new JSONObject(map).toString();
    }
}
