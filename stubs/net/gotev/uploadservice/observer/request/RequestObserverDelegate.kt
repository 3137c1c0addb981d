// Stand-in for net.gotev:uploadservice 4.x (the registry serves only 3.3, whose API the code does not use).
// Receives the events of the uploads a GlobalRequestObserver accepts.
package net.gotev.uploadservice.observer.request

import android.content.Context
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse

interface RequestObserverDelegate {
    fun onProgress(context: Context, uploadInfo: UploadInfo)
    fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse)
    fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable)
    fun onCompleted(context: Context, uploadInfo: UploadInfo)
    fun onCompletedWhileNotObserving()
}
