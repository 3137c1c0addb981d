/*
 * Receives sign-in callback transactions over Binder and unpacks the parcelable arguments of each.
 * onTransact hands codes above 0xFFFFFF to Binder first and checks the interface descriptor for
 * all other codes, then switches on the code. Code 8 forwards the sign-in response to
 * SignInResultHandler.handleResult, and codes 3, 4, 6, 7 and 9 read their arguments and
 * acknowledge. Unknown codes return false, while handled codes write a no-exception reply.
 */
package app.signin.rpc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import client.SignInResultHandler;
import parcel.ParcelHelper;

public abstract class SignInServiceStub extends Binder implements SignInCallbacks, IInterface {
   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
      // Codes above the last user transaction are handled by Binder itself
      if (code > 16777215) {
         if (super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         // Parcel.enforceInterface throws SecurityException when the caller's interface token does
         // not match this descriptor.
         data.enforceInterface(this.getInterfaceDescriptor());
      }
      // A high code that Binder declined reaches this switch without the descriptor check, matches
      // no case, and returns false.
      switch (code) {
         default: {
            return false;
         }
         case 9: {
            final zag recordResponse = (zag)ParcelHelper.readParcelable(data, zag.CREATOR);

            ParcelHelper.finish(data);

            break;
         }
         case 8: {
            final zak signInResponse = (zak)ParcelHelper.readParcelable(data, zak.CREATOR);

            ParcelHelper.finish(data);
            ((SignInResultHandler) this).handleResult(signInResponse);
            break;
         }
         case 7: {
            final Status status = (Status)ParcelHelper.readParcelable(data, Status.CREATOR);
            // Arguments are read in the order the caller wrote them, status first and account
            // second, and ParcelHelper.finish runs only after every read in the case.
            final GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount)ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR);

            ParcelHelper.finish(data);

            break;
         }
         case 6: {
            final Status status = (Status)ParcelHelper.readParcelable(data, Status.CREATOR);

            ParcelHelper.finish(data);

            break;
         }
         case 4: {
            final Status status = (Status)ParcelHelper.readParcelable(data, Status.CREATOR);

            ParcelHelper.finish(data);

            break;
         }
         case 3: {
            final ConnectionResult connectionResult = (ConnectionResult)ParcelHelper.readParcelable(data, ConnectionResult.CREATOR);
            final zaa accountResult = (zaa)ParcelHelper.readParcelable(data, zaa.CREATOR);

            ParcelHelper.finish(data);

            break;
         }
      }
      // Only handled codes reach this point through break, so the caller's exception check sees
      // success.
      reply.writeNoException();
      return true;
   }
}
