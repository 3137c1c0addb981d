/*
 * Declares an IInterface subtype with no members, restricted to library use.
 */
package support.os;

import android.os.IInterface;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface ResultReceiverBase extends IInterface {
}
