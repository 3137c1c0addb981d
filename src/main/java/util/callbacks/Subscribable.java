/*
 * Subscribers get a ValueSupplier through onValue, not the bare value.
 */
package util.callbacks;

public interface Subscribable<T> {

    interface Subscriber<T> {
        void onValue(ValueSupplier<T> supplier);
    }

    void subscribe(Subscriber<T> subscriber);

}
