/*
 * Passes a remote IBinder, an interface descriptor and a code unchanged to its base constructor.
 */
package app.signin.rpc;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.f0_2;

public final class SignInBinderProxy extends f0_2 {
   public SignInBinderProxy(IBinder iBinder, String descriptor, int code) {
      super(iBinder, descriptor, code);
   }
}
