/*
 * Handles the SMS Retriever broadcast from Google Play services. It pulls the first four-digit run
 * from a successfully retrieved message and hands it to one static listener. Callers register with
 * setListener and remove it with clearListener. If no listener is set, a parsed code is dropped.
 */
package com.drarotor.pasaj.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.google.android.gms.common.api.Status;
import com.drarotor.pasaj.logger.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class SmsRetrieverReceiver extends BroadcastReceiver {
    /**
     * The field is static, so any receiver instance reaches the one registered listener. Setting a
     * new listener replaces the old one.
     */
    private static Listener sListener;

    public static void clearListener() {
        sListener = null;
    }

    public static void setListener(Listener listener) {
        sListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(SmsRetrieverReceiver.class, "Received broadcast!");
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            BaseBundle extras = intent.getExtras();
            Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
            // Status code 0 means success. Any other status ends handling without a callback.
            if (status.getStatusCode() == 0) {
                String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                Logger.dLog(SmsRetrieverReceiver.class, "Received text.");
                if (message != null && !message.isEmpty()) {
                    // Takes the first four consecutive digits anywhere in the text. For "Code
                    // 123456" this yields "1234", because longer runs are not rejected.
                    Matcher regexMatch = Pattern.compile("(\\d{4})").matcher(message);
                    if (regexMatch.find()) {
                        String code = regexMatch.group(1);
                        Logger.log(SmsRetrieverReceiver.class, "Parsed verification code.");
                        Listener listener = sListener;
                        if (listener != null) {
                            listener.onVerificationCodeParsed(code);
                        }
                    }
                }
            }
        }
    }

    public interface Listener {
        void onVerificationCodeParsed(String code);
    }
}
