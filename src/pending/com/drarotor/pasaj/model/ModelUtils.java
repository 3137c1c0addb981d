package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.perf.util.Timer;

import gd.a0_2;
import gd.c_2;
import gd.o_2;
import gd.p;

import hd.i_2;

import id.s_2;

import ir.tapsell.sdk.nativeads.n_2;

import java.util.ArrayList;

import jd.v;

import l5.e_2;

import o5.g;

import okio.Path;

import wb.j_2;

public abstract class ModelUtils
{
    /**
     * Tries to send the element without suspending. Returns true when sent, false when not sent,
     * and rethrows the failure's cause if it carries one.
     */
    public static boolean offer(a0_2 channel, Object element) {
        Object result = channel.trySend_JP2dKIU(element);
        if (!(result instanceof p)) {
            return true;
        }
        // A failed result that is not a closed one carries no cause, so it ends up returning
        // false.
        boolean isClosed = result instanceof o_2;
        Throwable cause = null;
        o_2 closed;
        if (isClosed) {
            closed = (o_2) result;
        } else {
            closed = null;
        }
        if (closed != null) {
            cause = closed.a;
        }
        // A closed channel with a cause rethrows that cause unchanged, even if it is checked.
        if (cause != null) {
            int ignored = v.a_5;
            throw sneakyThrow(cause);
        }
        return false;
    }

    // Bits of defaultsMask select the default value for the matching argument.
    public static i_2 fuseWithDefaults(s_2 flow, wb.i_2 context, int capacity, c_2 onBufferOverflow, int defaultsMask) {
        // Bit 1 uses j_2.a for context, bit 2 uses -3 for capacity, bit 4 uses SUSPEND; for
        // example mask 5 keeps only the given capacity.
        return flow.b((defaultsMask & 1) != 0 ? j_2.a : context, (defaultsMask & 2) != 0 ? -3 : capacity, (defaultsMask & 4) != 0 ? c_2.SUSPEND : onBufferOverflow);
    }

    public static float resolveDimension(n_2 view, float value) {
        return q1.c_2.b(view.getContext().getResources(), value);
    }

    public static int combineFloatHash(float value, int hash, int multiplier) {
        // Mixes the float's bit pattern into the running hash; for example 0f, hash 1, multiplier
        // 31 gives 31.
        return (Float.floatToIntBits(value) + hash) * multiplier;
    }

    public static int writeIntAndListSize(Parcel parcel, int value, ArrayList list) {
        parcel.writeInt(value);
        // Returns the list size so the caller can loop over the written items.
        parcel.writeInt(list.size());
        return list.size();
    }

    public static int readIntegerIntoList(Parcel parcel, ArrayList list, int index, int step) {
        list.add(Integer.valueOf(parcel.readInt()));
        // Returns the next loop index so readers can advance by any step.
        return index + step;
    }

    public static int readCreatedIntoList(Parcelable.Creator creator, Parcel parcel, ArrayList list, int index, int step) {
        list.add(creator.createFromParcel(parcel));
        return index + step;
    }

    public static int readParcelableIntoList(Class type, Parcel parcel, ArrayList list, int index, int step) {
        // Uses the class's own loader so the parcelable's class can be found while reading.
        list.add(parcel.readParcelable(type.getClassLoader()));
        return index + step;
    }

    public static int combineListHash(ArrayList list, int hash, int multiplier) {
        return (list.hashCode() + hash) * multiplier;
    }

    public static String appendPath(Path path, String prefix) {
        return new StringBuilder(prefix).append(path).toString();
    }

    public static void writeIntPair(Parcel parcel, int first, Integer second) {
        parcel.writeInt(first);
        // Unboxes second; a null second throws NullPointerException after first has already been
        // written.
        parcel.writeInt(second);
    }

    public static void finishMetric(Timer timer, e_2 metric, e_2 loggedMetric) {
        // Stamps the metric with the timer's reading before it is handed to g.c.
        metric.i(timer.a());
        g.c(loggedMetric);
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable pass out with no throws clause; the return
        // type only lets callers write "throw".
        throw (T) thrown;
    }
}
