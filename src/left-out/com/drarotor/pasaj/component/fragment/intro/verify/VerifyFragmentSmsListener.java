/*
 * Forwards two asynchronous callbacks to static VerifyFragment handlers: the Play services success
 * callback, sent on to handleSmsReceiverRegistered, and the verification code parsed from an
 * incoming SMS.
 */
package com.drarotor.pasaj.component.fragment.intro.verify;

import com.google.android.gms.tasks.OnSuccessListener;
import com.drarotor.pasaj.component.receiver.SmsRetrieverReceiver;

public final class VerifyFragmentSmsListener implements SmsRetrieverReceiver.Listener, OnSuccessListener {
    public final VerifyFragment fragment;

    public VerifyFragmentSmsListener(VerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // The success result carries no value, so it is cast to Void before being passed on.
        VerifyFragment.handleSmsReceiverRegistered(fragment, (Void) result);
    }

    @Override
    public void onVerificationCodeParsed(String code) {
        VerifyFragment.handleSmsReceived(fragment, code);
    }
}
