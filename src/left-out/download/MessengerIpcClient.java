/*
 * Keeps two untyped fields, messenger and messengerCompat, whose types depend on which constructor
 * or factory filled them, and each method casts them to what it needs. Depending on the setup, the
 * object holds a binder messenger, a singleton map and counter, two weak maps of pending results
 * for failPending, AES-SIV key settings for build, a quoted-name option table, or a delegate and a
 * list for the playlist methods. A method used with fields of other types fails with
 * ClassCastException.
 */
package download;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import callbacks.FailureHandler;

import com.google.android.exoplayer2.source.hls.playlist.m_2;
import com.google.android.exoplayer2.source.hls.playlist.p;
import com.google.android.exoplayer2.upstream.s0_2;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.i_2;

import crypto.SivParameters;
import crypto.SivVariant;

import ir.tapsell.plus.j_2;

import j$.util.DesugarCollections;
import j$.util.Objects;
import j$.util.concurrent.ConcurrentHashMap;

import listeners.FailureListener;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

public final class MessengerIpcClient implements p, FailureHandler {

    public static volatile MessengerIpcClient instance;
    public Object messenger;
    public Object messengerCompat;

    public MessengerIpcClient(Object messenger, Object messengerCompat) {
        this.messenger = messenger;
        this.messengerCompat = messengerCompat;
    }

    /**
     * Double-checked creation with kind 0, which takes the default branch: a ConcurrentHashMap and
     * an AtomicInteger.
     */
    public static MessengerIpcClient getInstance() {
        if (instance == null) {
            synchronized (MessengerIpcClient.class) {
                if (instance == null) {
                    instance = new MessengerIpcClient(0);
                }
            }
        }
        return instance;
    }

    /**
     * For each name, writes a quoted, escaped UTF-8 form into one shared buffer, then reads it
     * back without the opening quote, leaving the buffer empty for the next name. For example, a
     * name with no characters needing replacement, such as id, is stored as id followed by the
     * closing quote.
     */
    public static MessengerIpcClient of(String... names) {
        try {
            ByteString[] strings = new ByteString[names.length];
            Buffer buffer = new Buffer();
            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                String[] replacements = com.airbnb.lottie.parser.moshi.d.e;
                // write the name as a quoted JSON string
                buffer.writeByte(34);
                int length = name.length();
                int last = 0;
                for (int index = 0; index < length; index++) {
                    char charAt = name.charAt(index);
                    String replacement;
                    // ASCII characters take their replacement from the table, where null means
                    // copy unchanged; U+2028 and U+2029 are escaped, and other non-ASCII
                    // characters are copied as is.
                    if (charAt < '\u0080') {
                        replacement = replacements[charAt];
                        if (replacement == null) {
                            continue;
                        }
                    } else if (charAt == '\u2028') {
                        replacement = "\\u2028";
                    } else {
                        if (charAt != '\u2029') {
                            continue;
                        }
                        replacement = "\\u2029";
                    }
                    // Unchanged runs are copied in a single write from last up to the escaped
                    // character, not one character at a time.
                    if (last < index) {
                        buffer.writeUtf8(name, last, index);
                    }
                    buffer.writeUtf8(replacement);
                    last = index + 1;
                }
                if (last < length) {
                    buffer.writeUtf8(name, last, length);
                }
                buffer.writeByte(34);
                // drop the leading quote
                buffer.readByte();
                strings[i] = buffer.readByteString();
            }
            // The names array is cloned so later changes by the caller do not alter the stored
            // names; an IOException from the in-memory buffer becomes an AssertionError.
            return new MessengerIpcClient((String[]) names.clone(), Options.of(strings));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Expects messenger to hold a boxed key size and messengerCompat a SivVariant; if either is
     * missing, it throws GeneralSecurityException rather than building partial parameters.
     */
    public SivParameters build() throws GeneralSecurityException {
        Integer keySize = (Integer) messenger;
        if (keySize == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        if ((SivVariant) messengerCompat == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        return new SivParameters(keySize, (SivVariant) messengerCompat);
    }

    public void notifyFailure(String message) {
        ((FailureListener) messengerCompat).onFailed(message);
    }

    /**
     * Only 32, 48 and 64 are accepted; for example, 16 throws with a message naming the size and
     * leaves the stored size unchanged.
     */
    public void setKeySize(int size) throws InvalidAlgorithmParameterException {
        if (size != 32 && size != 48 && size != 64) {
            String s = String.format("Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported",
                    Integer.valueOf(size));
            throw new InvalidAlgorithmParameterException(s);
        }
        messenger = size;
    }

    // fails tracked results; unless force is set, only those flagged true
    public void failPending(boolean force, Status status) {
        HashMap map;
        // Each map is copied under its own lock and then iterated unlocked, so changes to the maps
        // during the loops do not disturb iteration.
        synchronized ((Map) messenger) {
            map = new HashMap<>((Map) messenger);
        }
        HashMap map1;
        synchronized ((Map) messengerCompat) {
            map1 = new HashMap<>((Map) messengerCompat);
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Without force, entries mapped to false are skipped; for example, with r1 mapped to
            // true and r2 to false, only r1 is failed.
            if (!force && !(Boolean) entry.getValue()) {
                continue;
            }
            ((BasePendingResult) entry.getKey()).w(status);
        }
        // The second map's entries are failed with an ApiException wrapping the same status.
        for (Map.Entry entry : (Set<Map.Entry>) map1.entrySet()) {
            if (!force && !(Boolean) entry.getValue()) {
                continue;
            }
            ((i_2) entry.getKey()).c(new ApiException(status));
        }
    }

    /**
     * Delegates to the parser held in messenger and passes its result, together with the list held
     * in messengerCompat, to j_2.
     */
    @Override
    public s0_2 g() {
        return new j_2(((p) messenger).g(), (List) messengerCompat);
    }

    @Override
    public s0_2 l(m_2 playlist, com.google.android.exoplayer2.source.hls.playlist.j_2 mediaPlaylist) {
        return new j_2(((p) messenger).l(playlist, mediaPlaylist), (List) messengerCompat);
    }

    /**
     * Chooses the field by the binder's interface descriptor, so exactly one of the two is
     * non-null. Any other descriptor is logged and rejected with RemoteException.
     */
    public MessengerIpcClient(IBinder target) throws android.os.RemoteException {
        String interfaceDescriptor = target.getInterfaceDescriptor();
        if (j$.util.Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            messenger = new Messenger(target);
            messengerCompat = null;
        } else if (j$.util.Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            messengerCompat = new zzd(target);
            messenger = null;
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: "
                    .concat(String.valueOf(interfaceDescriptor)));
            throw new android.os.RemoteException();
        }
    }

    /**
     * Kind 8 creates two synchronized weak-keyed maps, the layout failPending expects; any other
     * kind gives a concurrent map and an atomic counter.
     */
    public MessengerIpcClient(int kind) {
        switch (kind) {
            case 8:
                messenger = DesugarCollections.synchronizedMap(new WeakHashMap<>());
                messengerCompat = DesugarCollections.synchronizedMap(new WeakHashMap<>());
                return;
            default:
                messenger = new ConcurrentHashMap<>();
                messengerCompat = new AtomicInteger();
                return;
        }
    }

    public MessengerIpcClient() {}

}
