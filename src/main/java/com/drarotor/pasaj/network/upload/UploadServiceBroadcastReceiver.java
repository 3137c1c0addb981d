/*
 * Empty class with no fields or methods of its own.
 */
package com.drarotor.pasaj.network.upload;

public class UploadServiceBroadcastReceiver {
}
