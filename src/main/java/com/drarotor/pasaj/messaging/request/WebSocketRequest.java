/*
 * Models one message sent over the socket, built either by constructors or by a Builder that
 * starts from a fresh id or parses a received JSON string with keys "a", "i", "t", "p" and "er".
 * The action has the form "Class.name": its first part locates a class in the model sub-package
 * and its second names the operation. Generated ids come from a process-wide counter tied to the
 * clock, so each one is unique and larger than the last. toString turns the org.json parameters
 * into a Gson tree and emits the compact JSON that getPayload hands to the sender.
 */
package com.drarotor.pasaj.messaging.request;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.reflect.KClass;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class WebSocketRequest {
    /**
     * Last id handed out, shared by every thread and by both id methods so ids never repeat or go
     * backwards.
     */
    private static final AtomicLong LAST_TIME_MS = new AtomicLong();

    private long mId;
    private long mTrackingCode;
    private String mAction;
    private JSONObject mParameters;
    private int mInitialTimeout;
    private JSONObject mErrorResponse;

    public WebSocketRequest(String action, JSONObject parameters) {
        // Like the Builder, this constructor takes a strictly increasing id, so requests made in
        // the same millisecond still get distinct ids.
        mId = generateRequestId();
        mAction = action;
        mParameters = parameters;
    }

    /**
     * Uses the same counter as generateRequestId, so values from the two methods never collide.
     */
    public static long generateExtendedRequestId() {
        return generateRequestId();
    }

    /**
     * Returns the current time in milliseconds unless that is not above the last id, in which case
     * it returns last plus one; the compare-and-set loop retries if another thread moved the
     * counter first. Example: last 1000 and clock 1000 gives 1001, and a second call in that
     * millisecond gives 1002.
     */
    public static long generateRequestId() {
        long now = System.currentTimeMillis();
        while (true) {
            long lastTime = LAST_TIME_MS.get();
            if (lastTime >= now)
                now = lastTime + 1;
            if (LAST_TIME_MS.compareAndSet(lastTime, now))
                return now;
        }
    }

    /**
     * Recursively copies an org.json value into Gson, walking nested arrays and objects element by
     * element; any other type, including null and the JSONObject.NULL marker, becomes JsonNull
     * rather than failing.
     */
    private JsonElement getGsonJsonProperty(Object value) {
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof String) {
            return new JsonPrimitive((String) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        } else if (value instanceof Character) {
            return new JsonPrimitive((Character) value);
        } else if (value instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) value;
            final int length = jsonArray.length();
            JsonArray newArray = new JsonArray(length);
            for (int i = 0; i < length; i++) {
                newArray.add(getGsonJsonProperty(jsonArray.opt(i)));
            }
            return newArray;
        } else if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Iterator<String> iterator = object.keys();
            JsonObject newObject = new JsonObject();
            while (iterator.hasNext()) {
                String key = iterator.next();
                newObject.add(key, getGsonJsonProperty(object.opt(key)));
            }
            return newObject;
        } else {
            return JsonNull.INSTANCE;
        }
    }

    public String getAction() {
        return mAction;
    }

    /**
     * Looks up the first action segment in the "model" package beside this class, so "Chat.send"
     * resolves ...request.model.Chat; prints the error and returns null when no such class exists.
     */
    public Class getActionClass() {
        Class c = null;
        try {
            c = Class.forName(getClass().getPackage().getName() + ".model." + getActionClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    public String getActionClassName() {
        // Splits on literal dots: "Chat.send" gives "Chat", and an action without a dot returns
        // the whole string.
        String[] strings = mAction.split("\\.");
        return strings[0];
    }

    public String getActionName() {
        // "Chat.send" gives "send"; an action without a dot throws ArrayIndexOutOfBoundsException,
        // and "a.b.c" gives only "b".
        String[] strings = mAction.split("\\.");
        return strings[1];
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

    public String getPayload() {
        return toString();
    }

    public long getTrackingCode() {
        return mTrackingCode;
    }

    public boolean hasErrorResponse() {
        return mErrorResponse != null;
    }

    public boolean hasId() {
        // Zero is the "no id" marker, used by Builder.withNoId and by parsed messages lacking "i".
        return mId != 0L;
    }

    public boolean hasTrackingCode() {
        return mTrackingCode != 0L;
    }

    public void setAction(String action) {
        mAction = action;
    }

    public void setInitialTimeout(int initialTimeout) {
        mInitialTimeout = initialTimeout;
    }

    public void setParameters(JSONObject parameters) {
        mParameters = parameters;
    }

    @Override
    public String toString() {
        JsonObject object = new JsonObject();
        object.addProperty("a", mAction);
        if (mId != 0)
            object.addProperty("i", mId);
        if (mParameters != null)
            object.add("p", getGsonJsonProperty(mParameters));
        return object.toString();
    }

    /**
     * Stores every value as given without generating an id; Builder.build uses this, so a zero id
     * stays zero.
     */
    public WebSocketRequest(long id, long trackingCode, String action, JSONObject parameters,
                             int initialTimeout, JSONObject errorResponse) {

        mId = id;
        mTrackingCode = trackingCode;
        mAction = action;
        mParameters = parameters;
        mInitialTimeout = initialTimeout;
        mErrorResponse = errorResponse;
    }

    public static class Builder {
        private long mId;
        private long mTrackingCode;
        private String mAction;
        private JSONObject mParameters;
        private int mInitialTimeout;
        private JSONObject mErrorResponse;

        public Builder(long id) {
            mId = id;
            // Action starts empty rather than null, so setErrorResponse can append to it.
            mAction = "";
            mParameters = null;
        }

        public Builder() {
            this(WebSocketRequest.generateRequestId());
        }

        /**
         * Absent keys default to zero ids, an empty action and null parameters and error response;
         * malformed JSON throws JSONException.
         */
        public Builder(String json) throws JSONException {
            JSONObject object = new JSONObject(json);
            mId = object.optLong("i", 0);
            mTrackingCode = object.optLong("t", 0);
            mAction = object.optString("a");
            mParameters = object.optJSONObject("p");
            mErrorResponse = object.optJSONObject("er");
        }

        public static Builder create() {
            return new Builder();
        }

        public static Builder from(String json) throws JSONException {
            return new Builder(json);
        }

        public static Builder with(long id) {
            return new Builder(id);
        }

        public static Builder withNoId() {
            return new Builder(0);
        }

        /**
         * Created lazily so addParameter works after withNoId or setParameters(null); an object
         * given to setParameters is modified in place.
         */
        private void checkParametersNonNull() {
            if (mParameters == null)
                mParameters = new JSONObject();
        }

        /**
         * In this and each overload below, a failing put is printed and skipped, leaving the
         * builder usable without that key.
         */
        public Builder addParameter(String key, String value) {
            checkParametersNonNull();
            try {
                // Goes through put(String, Object), so a null string removes the key instead of
                // storing it.
                mParameters.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public Builder addParameter(String key, int value) {
            checkParametersNonNull();
            try {
                mParameters.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public Builder addParameter(String key, long value) {
            checkParametersNonNull();
            try {
                mParameters.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public Builder addParameter(String key, double value) {
            checkParametersNonNull();
            // NaN or infinite values make put throw, so such a parameter is dropped.
            try {
                mParameters.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public Builder addParameter(String key, boolean value) {
            checkParametersNonNull();
            try {
                mParameters.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public Builder addParameter(String key, Object value) {
            checkParametersNonNull();
            try {
                mParameters.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public Builder addParameter(String key, JSONObject value) {
            checkParametersNonNull();
            try {
                mParameters.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public Builder addParameter(String key, JSONArray value) {
            checkParametersNonNull();
            try {
                mParameters.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        @NonNull
        public WebSocketRequest build() {
            // Parameters are shared, not copied, so later addParameter calls on this builder also
            // change the built request.
            return new WebSocketRequest(mId, mTrackingCode, mAction, mParameters, mInitialTimeout, mErrorResponse);
        }

        public Builder setAction(String action) {
            mAction = action;
            return this;
        }

        public Builder setAction(String actionClass, String actionName) {
            mAction = actionClass + "." + actionName;
            return this;
        }

        public Builder setAction(Class clazz, String actionName) {
            // Uses the simple class name, so a class named Chat with "send" yields "Chat.send",
            // which getActionClass looks up in the model package.
            mAction = clazz.getSimpleName() + "." + actionName;
            return this;
        }

        public Builder setAction(KClass clazz, String actionName) {
            mAction = clazz.getSimpleName() + "." + actionName;
            return this;
        }

        public Builder setErrorResponse(JSONObject errorResponse) {
            // Appends to the current action, so setAction must come first: a later setAction drops
            // the suffix, and two calls give "sendFailedFailed". A null argument changes nothing.
            if (errorResponse != null) {
                mAction += "Failed";
                mErrorResponse = errorResponse;
            }
            return this;
        }

        public Builder setInitialTimeout(int initialTimeout) {
            mInitialTimeout = initialTimeout;
            return this;
        }

        public Builder setParameters(JSONObject parameters) {
            mParameters = parameters;
            return this;
        }
    }
}
