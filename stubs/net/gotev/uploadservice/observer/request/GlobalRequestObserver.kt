// Stand-in for net.gotev:uploadservice 4.x (the registry serves only 3.3, whose API the code does not use).
// Observes every upload of the app from its creation on, handing to the delegate the events of the
// uploads that shouldAcceptEventsFrom accepts.
package net.gotev.uploadservice.observer.request

import android.app.Application
import net.gotev.uploadservice.data.UploadInfo
import java.util.concurrent.CopyOnWriteArrayList

class GlobalRequestObserver @JvmOverloads constructor(
    internal val context: Application,
    internal val delegate: RequestObserverDelegate,
    private val shouldAcceptEventsFrom: (UploadInfo) -> Boolean = { true }
) {
    init {
        observers.add(this)
    }

    fun unregister() {
        observers.remove(this)
    }

    companion object {
        private val observers = CopyOnWriteArrayList<GlobalRequestObserver>()

        internal fun dispatch(info: UploadInfo, event: (GlobalRequestObserver) -> Unit) {
            observers.filter { it.shouldAcceptEventsFrom(info) }.forEach(event)
        }
    }
}
