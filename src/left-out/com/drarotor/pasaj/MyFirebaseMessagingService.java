/*
 * Receives Firebase data messages, picks a handler from the "type" data key on the main thread,
 * and parses each JSON payload with Gson. Personal items, follow requests and business items go
 * into local databases. Each database holds one JSON document that a background task reads, merges
 * and writes back. Each message is then posted to the default EventBus, and a text line is added
 * to static line lists and counters. When the app is not in the foreground, one summary system
 * notification per category is built from those lists, or a picture notification for special
 * offers. The static clear methods reset the lists and counters between summaries.
 */
package com.drarotor.pasaj;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.data.local.notification.BusinessNotificationDatabase;
import com.drarotor.pasaj.data.local.notification.PersonalNotificationDatabase;
import com.drarotor.pasaj.messaging.push.MessageRouter;
import com.drarotor.pasaj.model.FollowRequest;
import com.drarotor.pasaj.model.Notification;
import com.drarotor.pasaj.model.NotificationEvent;
import com.drarotor.pasaj.model.Notifications;
import com.drarotor.pasaj.model.SpecialOfferNotification;

import org.greenrobot.eventbus.EventBus;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Personal message lines, newest at index 0, added by showNotification for type_2. The whole
     * list becomes the inbox lines, and its size drives the count text and the badge number.
     */
    public static List<String> personalLines = new ArrayList<>();
    /**
     * Raised by handleNotification for both type_2 and type_3, even when the app is in the
     * foreground or the user's preference suppresses the system notification.
     * hasPendingNotifications reads it.
     */
    public static int personalNotificationCount = 0;
    /**
     * Business message lines, newest first, added for type_6 and shown the same way as
     * personalLines.
     */
    public static List<String> businessLines = new ArrayList<>();
    public static int businessNotificationCount = 0;
    /**
     * Holds lines for both new requests (type_3) and cancelled ones (type_4) in one list.
     * cancelledRequestCount lets the summary count only the new ones.
     */
    public static List<String> followRequestLines = new ArrayList<>();
    /**
     * Counts type_4 lines in followRequestLines. With 4 lines of which 1 is a cancellation, the
     * summary text reports 3.
     */
    public static int cancelledRequestCount = 0;
    /**
     * Only the most recently started background thread is kept here, since each save or remove
     * call replaces it.
     */
    private Thread worker;
    private FollowRequest pendingFollowRequest;
    private Notifications pendingBusinessNotifications;
    private FollowRequest cancelledFollowRequest;
    private Notifications pendingNotifications;
    /**
     * Reassigned by every personal task run, which is one reason those runs are serialized on the
     * service lock.
     */
    private PersonalNotificationDatabase personalDatabase;
    private BusinessNotificationDatabase businessDatabase;
    /**
     * Each save task reads its pending field when its thread runs, and the personalDatabase field
     * is shared by the personal tasks. The personal tasks set their pending field and run while
     * holding the service lock, so each run sees its own value.
     */
    Runnable savePersonalNotificationTask = new Runnable() {
        public void run() {
            try {
                // A fresh database object is opened on every run. An open failure is only logged,
                // so any later call on the database fails into the catch block further down, which
                // closes it and logs.
                personalDatabase = new PersonalNotificationDatabase(getApplicationContext());
                personalDatabase.open();
            } catch (Exception e) {
                Log.e("OpenNoridficationDB", e + "");
            }
            Gson gson = new GsonBuilder().create();
            // The timestamp is stored in seconds. For example, 1700000000123 ms becomes
            // 1700000000.
            pendingNotifications.setTimestamp(System.currentTimeMillis() / 1000L);
            Notification prevNotifications = null;
            try {
                // The store holds a single JSON row that deserializes into one Notification with
                // two lists. A missing or unparsable row leaves prevNotifications null, and the
                // branch below then starts a new document.
                prevNotifications = gson.fromJson(personalDatabase.getData(), Notification.class);
            } catch (Exception e) {
                Log.e("it's OK", e + "");
            }
            try {
                // For a new document, the follow-request list is null and the notification list
                // holds only the pending item.
                if (prevNotifications == null) {
                    List<Notifications> new_Notifications = new ArrayList<>();
                    new_Notifications.add(pendingNotifications);
                    prevNotifications = new Notification().setData(null, new_Notifications);
                } else {
                    // A stored document with only follow requests gets an empty notification list
                    // here. The requests are kept, and there is a list to prepend to.
                    if (prevNotifications.getNotifications() == null)
                        prevNotifications = prevNotifications.setData(prevNotifications.getFollowRequests(), new ArrayList<Notifications>());
                    // Inserting at index 0 keeps the stored list newest first.
                    prevNotifications.getNotifications().add(0, pendingNotifications);
                }
                String str = gson.toJson(prevNotifications, Notification.class);
                // When update reports 0 rows, no row exists yet, so the JSON is inserted instead.
                // The first save therefore creates the row, and later saves overwrite it.
                if (personalDatabase.update(str) == 0)
                    personalDatabase.insert(str);
                personalDatabase.close();
            } catch (Exception e) {
                // The database is closed on failure as well, so a failed merge does not leave the
                // connection open.
                personalDatabase.close();
                Log.e("ThreadNotification", e + "");
            }
        }
    };
    /**
     * Prepends pendingFollowRequest to the stored follow-request list, or starts a new document
     * holding only that request. Unlike the personal task, it stamps no timestamp.
     */
    Runnable saveFollowRequestTask = new Runnable() {
        public void run() {
            try {
                personalDatabase = new PersonalNotificationDatabase(getApplicationContext());
                personalDatabase.open();
            } catch (Exception e) {
                Log.e("OpenNoridficationDB", e + "");
            }
            Gson gson = new GsonBuilder().create();
            Notification prevNotifications = null;
            try {
                prevNotifications = gson.fromJson(personalDatabase.getData(), Notification.class);
            } catch (Exception e) {
                Log.e("it's OK", e + "");
            }
            try {
                // A new document has a null notification list and one follow request.
                if (prevNotifications == null) {
                    List<FollowRequest> new_follows = new ArrayList<FollowRequest>();
                    new_follows.add(pendingFollowRequest);
                    prevNotifications = new Notification().setData(new_follows, null);
                } else {
                    // Gives a document that has only notifications an empty request list while
                    // keeping its notifications.
                    if (prevNotifications.getFollowRequests() == null)
                        prevNotifications = prevNotifications.setData(new ArrayList<FollowRequest>(), prevNotifications.getNotifications());
                    // If a request with the same id is already stored, the task closes the
                    // database and returns without writing. A repeated push for one request is
                    // therefore stored once.
                    for (FollowRequest followRequest : prevNotifications.getFollowRequests()) {
                        if (followRequest.getId().equals(pendingFollowRequest.getId())) {
                            personalDatabase.close();
                            return;
                        }
                    }
                    prevNotifications.getFollowRequests().add(0, pendingFollowRequest);
                }
                String str = gson.toJson(prevNotifications, Notification.class);
                if (personalDatabase.update(str) == 0)
                    personalDatabase.insert(str);
                personalDatabase.close();
            } catch (Exception e) {
                personalDatabase.close();
                Log.e("ThreadNotification", e + "");
            }
        }
    };
    /**
     * Deletes the stored follow request whose id matches cancelledFollowRequest, then writes the
     * document back. It leaves without writing when nothing is stored or the list is empty.
     */
    private Runnable removeFollowRequestTask = new Runnable() {
        public void run() {
            try {
                personalDatabase = new PersonalNotificationDatabase(getApplicationContext());
                personalDatabase.open();
            } catch (Exception e) {
                Log.e("delete_OpenNotifDB", e + "");
            }
            Gson gson = new GsonBuilder().create();
            Notification prevNotifications = null;
            try {
                prevNotifications = gson.fromJson(personalDatabase.getData(), Notification.class);
            } catch (Exception e) {
                Log.e("it's OK", e + "");
            }
            // Nothing stored means nothing to remove, so the database is closed and the task ends.
            if (prevNotifications == null) {
                personalDatabase.close();
                return;
            }
            try {
                if (prevNotifications.getFollowRequests() == null || prevNotifications.getFollowRequests().size() == 0) {
                    personalDatabase.close();
                    return;
                }

                // Only the first match by id is removed. The break right after remove stops the
                // for-each loop before it steps over the changed list, which would otherwise throw
                // ConcurrentModificationException.
                for (FollowRequest followRequest : prevNotifications.getFollowRequests()) {
                    if (followRequest.getId().equals(cancelledFollowRequest.getId())) {
                        prevNotifications.getFollowRequests().remove(followRequest);
                        break;
                    }
                }
                String str;
                // When the last request is removed, the list is written as null rather than empty.
                // Gson omits null fields by default, so the document takes the same shape as one
                // that never had requests.
                if (prevNotifications.getFollowRequests().size() == 0) {
                    str = gson.toJson(prevNotifications.setData(null, prevNotifications.getNotifications()), Notification.class);
                } else
                    str = gson.toJson(prevNotifications, Notification.class);

                // This uses the same update-then-insert write as the save tasks.
                if (personalDatabase.update(str) == 0)
                    personalDatabase.insert(str);
                personalDatabase.close();
            } catch (Exception e) {
                personalDatabase.close();
                Log.e("ThreadNotification", e + "");
            }
        }
    };
    /**
     * Same merge as the personal task, but against the business database. It is started directly
     * on a new thread by saveBusinessNotifications, not under the service lock.
     */
    Runnable saveBusinessNotificationTask = new Runnable() {
        public void run() {
            try {
                businessDatabase = new BusinessNotificationDatabase(getApplicationContext());
                businessDatabase.open();
            } catch (Exception e) {
                Log.e("OpenNoridficationDB", e + "");
            }
            Gson gson = new GsonBuilder().create();
            // Stamped in seconds before storing, as in the personal task.
            pendingBusinessNotifications.setTimestamp(System.currentTimeMillis() / 1000L);
            Notification prevNotifications = null;
            try {
                prevNotifications = gson.fromJson(businessDatabase.getData(), Notification.class);
            } catch (Exception e) {
                Log.e("it's OK", e + "");
            }
            try {
                if (prevNotifications == null) {
                    List<Notifications> new_Notifications = new ArrayList<>();
                    new_Notifications.add(pendingBusinessNotifications);
                    prevNotifications = new Notification().setData(null, new_Notifications);
                } else {
                    // Newest first, as in the personal store.
                    prevNotifications.getNotifications().add(0, pendingBusinessNotifications);
                }
                String str = gson.toJson(prevNotifications, Notification.class);
                if (businessDatabase.update(str) == 0)
                    businessDatabase.insert(str);
                businessDatabase.close();
            } catch (Exception e) {
                businessDatabase.close();
                Log.e("ThreadNotification", e + "");
            }
        }
    };

    private Notification cachedNotification = null;
    /**
     * Written by the image-loading thread in loadOfferImage, and read by showNotification for
     * type_5 as both the big picture and the big large icon.
     */
    Bitmap bigPicture = null;

    /**
     * Resets all three line lists and all counters, so the next summary of each kind starts again
     * from a single line.
     */
    public static void clearAll() {
        personalLines.clear();
        businessLines.clear();
        followRequestLines.clear();
        personalNotificationCount = businessNotificationCount = cancelledRequestCount = 0;
    }

    /**
     * After this, the next personal push shows its own text instead of a count, because
     * personalLines is back to empty.
     */
    public static void clearPersonalNotifications() {
        personalNotificationCount = 0;
        personalLines.clear();
    }

    public static void clearBusinessNotifications() {
        businessLines.clear();
        businessNotificationCount = 0;
    }

    /**
     * Also zeroes personalNotificationCount, because handleNotification counts type_3 follow
     * requests in that counter.
     */
    public static void clearFollowRequests() {
        personalNotificationCount = 0;
        followRequestLines.clear();
        cancelledRequestCount = 0;
    }

    /**
     * True when a personal (type_2 or type_3) or business (type_6) push was counted since the last
     * clear. Cancellations (type_4) and special offers (type_5) are not counted.
     */
    public static boolean hasPendingNotifications() {
        return personalNotificationCount != 0 || businessNotificationCount != 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e("firebaseMessage", "Message  : ");
        // Work is posted to the main looper because Toast, used for type "1", needs a thread with
        // a Looper. Parsing, starting the saves, the EventBus post and notification building all
        // run on the main thread. Messages with no "type" key, or an unknown value, are ignored.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.e("firebaseMessage", "handler  : ");
                if (remoteMessage.getData() != null) {
                    if (remoteMessage.getData().get("type") != null) {
                        if (remoteMessage.getData().get("type").equals("1")) {
                            Toast.makeText(getBaseContext(), "1/ " + remoteMessage.getData(), Toast.LENGTH_LONG).show();
                            showTestNotification(remoteMessage);
                        } else if (remoteMessage.getData().get("type").equals("2")) {
                            Log.e("pushNotification", "type_2");
                            // The payload is the JSON string under the "notification" key. The
                            // save runs on its own thread, so subscribers of the event posted next
                            // may read the store before the new item is written.
                            Notifications notification = new GsonBuilder().create().fromJson(remoteMessage.getData().get("notification"), Notifications.class);
                            savePersonalNotifications(notification);
                            handleNotification(remoteMessage.getData().get("notification"), notification, "type_2");
                        } else if (remoteMessage.getData().get("type").equals("3")) {
                            Log.e("pushNotification", "type_3");
                            // Follow-request types "3" and "4" both carry their JSON under
                            // "followRequest". Type 3 stores it, and type 4 removes the stored one
                            // with the same id.
                            FollowRequest followRequest = new GsonBuilder().create().fromJson(remoteMessage.getData().get("followRequest"), FollowRequest.class);
                            saveFollowRequest(followRequest);
                            handleNotification(remoteMessage.getData().get("followRequest"), followRequest, "type_3");
                        } else if (remoteMessage.getData().get("type").equals("4")) {
                            Log.e("pushNotification", "type_4");
                            FollowRequest followRequest = new GsonBuilder().create().fromJson(remoteMessage.getData().get("followRequest"), FollowRequest.class);
                            removeFollowRequest(followRequest);
                            handleNotification(remoteMessage.getData().get("followRequest"), followRequest, "type_4");
                        } else if (remoteMessage.getData().get("type").equals("5")) {
                            Log.e("pushNotification", "type_5");
                            final SpecialOfferNotification specialOffer = new GsonBuilder().create().fromJson(remoteMessage.getData().get("specialOffer"), SpecialOfferNotification.class);
                            // For a special offer, nothing is stored. The system notification
                            // comes from the image callback once the picture has loaded, and
                            // handleNotification only posts the event for type_5.
                            loadOfferImage(specialOffer);
                            handleNotification(remoteMessage.getData().get("specialOffer"), specialOffer, "type_5");
                        } else if (remoteMessage.getData().get("type").equals("6")) {
                            Log.e("pushNotification", "type_6");
                            Notifications notification = new GsonBuilder().create().fromJson(remoteMessage.getData().get("notification"), Notifications.class);
                            saveBusinessNotifications(notification);
                            handleNotification(remoteMessage.getData().get("notification"), notification, "type_6");
                        } else if (remoteMessage.getData().get("type").equals("7")) {
                            Log.e("pushNotification", "type_7");
                            // Type 7 goes, as the whole RemoteMessage, to the MessageRouter
                            // singleton, with no event or line handling here.
                            MessageRouter.getInstance().handleMessage(remoteMessage);
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs on its own thread because get() blocks until the image request finishes, and that must
     * not happen on the main thread where onMessageReceived posts its work.
     */
    private void loadOfferImage(final SpecialOfferNotification specialOffer) {
        final Context context = this;
        new Thread(new Runnable() {
            public void run() {
                try {
                    // The image URL is the fixed host followed by the offer's image path.
                    bigPicture = Glide.with(context).asBitmap().load("https://shop.example" + specialOffer.getImagePath()).apply(new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE).diskCacheStrategy(DiskCacheStrategy.d).i()).a(new RequestListener<Bitmap>() {
                        // Returning false leaves failure handling to Glide. No offer notification
                        // is shown when the image fails to load.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        // The bitmap is stored before showNotification runs, because the type_5
                        // builder reads it from bigPicture.
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            bigPicture = resource;
                            showNotification(specialOffer, "type_5");
                            return false;
                        }
                    }).a(-1, -1).get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Holding the service lock serializes this with the other personal-store tasks. The read,
     * merge and write of the single stored document cannot interleave, and cancelledFollowRequest
     * is not replaced before the task reads it.
     */
    private void removeFollowRequest(final FollowRequest followRequest) {
        worker = new Thread(new Runnable() {
            public void run() {
                synchronized (MyFirebaseMessagingService.this) {
                    cancelledFollowRequest = followRequest;
                    removeFollowRequestTask.run();
                }
            }
        });
        worker.start();
    }

    /**
     * Same locking as removeFollowRequest. The pending field is set inside the lock, right before
     * the task reads it.
     */
    private void saveFollowRequest(final FollowRequest followRequest) {
        worker = new Thread(new Runnable() {
            public void run() {
                synchronized (MyFirebaseMessagingService.this) {
                    pendingFollowRequest = followRequest;
                    saveFollowRequestTask.run();
                }
            }
        });
        worker.start();
    }

    /**
     * Same locking pattern for personal notifications, so this task and the follow-request tasks
     * never write the shared personal document at the same time.
     */
    private void savePersonalNotifications(final Notifications notification) {
        worker = new Thread(new Runnable() {
            public void run() {
                synchronized (MyFirebaseMessagingService.this) {
                    pendingNotifications = notification;
                    savePersonalNotificationTask.run();
                }
            }
        });
        worker.start();
    }

    /**
     * The pending field is set on the calling thread before the new thread starts, and the task
     * runs without the service lock.
     */
    private void saveBusinessNotifications(Notifications notification) {
        this.pendingBusinessNotifications = notification;
        worker = new Thread(saveBusinessNotificationTask);
        worker.start();
    }

    /**
     * Builds a platform notification with fixed title and text. The fixed id 435345 means each
     * later test message replaces the previous one.
     */
    private void showTestNotification(RemoteMessage remoteMessage) {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Context context = getBaseContext();
        android.app.Notification.Builder notificationBuilder = new android.app.Notification.Builder(context)
                .setSmallIcon(R.drawable.push_notif_icon)
                .setContentTitle("dwfwse")
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.push_notif_icon))
                .setContentText("\u200f\u062a\u0646\u062a\u0646\u0632\u0637\u0632\u0637\u0646")
                .setSound(defaultSoundUri);
        NotificationManager notificationManager =
                (android.app.NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

        notificationManager.notify((int) (435345), notificationBuilder.build());
    }

    /**
     * Every type posts its event first. type_5 stops there because its notification comes from the
     * image callback. type_4 is posted and shown but increments no counter. A system notification
     * is built only when MainApplication reports the app as not in the foreground.
     */
    public void handleNotification(String json, Object parsedData, String type) {
        postEvent(type, json);
        if (type.equals("type_5")) {
            return;
        } else {
            Log.e("IsAppInForeground", "" + MainApplication.isAppInForeground());
            if (type.equals("type_6"))
                ++businessNotificationCount;
            else if (type.equals("type_2") || type.equals("type_3"))
                ++personalNotificationCount;
            if (!MainApplication.isAppInForeground())
                showNotification(parsedData, type);
        }

    }

    /**
     * Wraps the raw JSON and the type tag in a NotificationEvent and hands it to the default
     * EventBus instance.
     */
    private void postEvent(String type, String json) {
        EventBus.getDefault().d(new NotificationEvent(json, type));
    }

    /**
     * Works in three steps. First it builds the message line for the type and prepends it to that
     * type's static list. Then it prepares the shared intents. Then it configures a builder per
     * type and sends it under an id. A disabled preference returns before any line is stored, so
     * suppressed pushes leave the lists unchanged.
     */
    protected void showNotification(Object parsedData, String type) {
        Context context = MainApplication.getAppContext();
        NotificationCompat.Builder notificationBuilder = null;
        String message = null;
        if (type.equals("type_2")) {
            Notifications notification = (Notifications) parsedData;
            // The preference key is the notification's numeric type as a string, and a missing key
            // counts as enabled. For example, type 2 reads the key "2".
            if (!context.getSharedPreferences("personal_notification_settings_prefs", android.content.Context.MODE_PRIVATE).getBoolean(String.valueOf(notification.getType()), true))
                return;

            String user = notification.getSubjectName();
            String comment = notification.getText();
            message = getNotificationText(false, notification.getType());
            // For type 26 the resource text is a format string filled with the comment. Other
            // types append the comment after a colon, so <user> plus <text> plus ": " plus
            // <comment> forms the line.
            if (notification.getType() == 26)
                message = String.format(Locale.getDefault(), message, comment);
            else if (comment != null)
                message += ": " + comment;
            if (user != null)
                message = user + " " + message;
            personalLines.add(0, message);
        } else if (type.equals("type_3")) {
            FollowRequest request = (FollowRequest) parsedData;
            // All follow-request pushes share the preference key "0".
            if (!context.getSharedPreferences("personal_notification_settings_prefs", android.content.Context.MODE_PRIVATE).getBoolean(String.valueOf(0), true))
                return;

            String user = request.getSenderName();
            message = getString(R.string.wannaFollowYou);

            if (user != null)
                message = user + " " + message;

            followRequestLines.add(0, message);
        } else if (type.equals("type_4")) {
            // Cancellations are not gated by a preference. Each one adds a line and raises
            // cancelledRequestCount so the summary count can subtract it.
            FollowRequest request = (FollowRequest) parsedData;

            String user = request.getSenderName();
            message = getString(R.string.cnacelFollowReq);

            if (user != null)
                message = user + " " + message;

            followRequestLines.add(0, message);
            ++cancelledRequestCount;
        } else if (type.equals("type_6")) {
            Notifications notification = (Notifications) parsedData;
            if (!context.getSharedPreferences("business_notification_settings_prefs", android.content.Context.MODE_PRIVATE).getBoolean(String.valueOf(notification.getType()), true))
                return;

            String user = notification.getSubjectName();
            String comment = notification.getText();
            message = getNotificationText(true, notification.getType());
            // Business texts are format strings filled with the recipient business name. The
            // sender is then prefixed and the comment appended.
            message = String.format(Locale.getDefault(), message, notification.getRecipientBusinessName());

            if (user != null)
                message = user + " " + message;
            if (comment != null)
                message += ": " + comment;

            businessLines.add(0, message);
        }
        // The prefix applies to every type. For type_5, message is rebuilt below anyway, and for
        // the list types it is replaced when the list holds more than one line.
        message = "\u200f" + message;

        // The extras tell MainActivity to open its notification tab and whether the business view
        // applies. CLEAR_TOP with SINGLE_TOP delivers the intent to an existing instance instead
        // of stacking a new one.
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtra("OPEN_NOTIFICATION_TAB", "PUSH_NOTIF");
        notificationIntent.putExtra("IS_BUSINESS", type.equals("type_6"));
        notificationIntent.setAction("com.drarotor.pasaj.PUSH_NOTIFICATION");
        Intent notificationoffer = new Intent(this, MainActivity.class);
        notificationoffer.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationoffer.setAction(Intent.ACTION_VIEW);

        // PendingIntents with the same request code and an equal intent are the same object, and
        // extras take no part in that equality. The two request codes keep the business
        // IS_BUSINESS extra from being overwritten by a personal push under FLAG_UPDATE_CURRENT.
        PendingIntent contentIntent = PendingIntent.getActivity(this, (type.equals("type_6") ? 436364 : 435345), notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle("\u200f\u067e\u0627\u0633\u0627\u0698");
        // Seconds since the epoch, taken modulo Integer.MAX_VALUE to fit an int. Every type except
        // type_5 later overwrites it with a fixed id.
        int mNotificationId = (int) ((new Date().getTime()) / 1000 % Integer.MAX_VALUE);
        if (type.equals("type_2")) {
            for (int i = 0; i < personalLines.size(); i++)
                inboxStyle.addLine(personalLines.get(i));
            // With one line, the content text is that line. With more, it becomes a localized
            // count such as "3" followed by the new-notification text, and the inbox style lists
            // all lines.
            if (personalLines.size() > 1) {
                NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
                message = "\u200f" + nf.format(personalLines.size()) + " " + getString(R.string.HaveNewNotification);
            }
            SharedPreferences sharedPref = context.getSharedPreferences("personal_notification_settings_prefs", android.content.Context.MODE_PRIVATE);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = null;
            // Channels exist only on API 26 and later. On older devices channelId stays null, and
            // the builder takes its sound, vibration and lights from the calls below.
            if (notificationManager != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                channelId = "personal";
                NotificationChannelGroup notificationChannelGroup = null;
                // Looks for an existing "personal" channel group by id. The group is recreated
                // when it is missing or when its name differs from the current localized string,
                // such as after a locale change.
                for (NotificationChannelGroup group : notificationManager.getNotificationChannelGroups()) {
                    if (channelId.equals(group.getId())) {
                        notificationChannelGroup = group;
                        break;
                    }
                }
                String groupName = context.getString(R.string.notifications);
                if (notificationChannelGroup == null || !groupName.equals(notificationChannelGroup.getName())) {
                    notificationChannelGroup = new NotificationChannelGroup(channelId, groupName);
                    notificationManager.createNotificationChannelGroup(notificationChannelGroup);
                }

                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
                String channelName = context.getString(R.string.profile);
                // Vibration and light settings are applied only when the channel is first created
                // or renamed. Android keeps the user-facing behaviour of an existing channel, so
                // later preference changes do not reach a channel that already exists under the
                // same name.
                if (notificationChannel == null || !notificationChannel.getName().equals(channelName)) {
                    notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.setGroup(channelId);
                    if (sharedPref.getBoolean("vibration", true)) {
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(sharedPref.getBoolean("vibration", true) ? new long[]{0, 500} : null);
                    } else {
                        notificationChannel.enableVibration(false);
                    }
                    if (sharedPref.getBoolean("led", true)) {
                        notificationChannel.enableLights(true);
                        notificationChannel.setLightColor(ContextCompat.getColor(context, R.color.colorAccent));
                    }
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            // On API 26 and later, the sound, vibration and lights set on this builder yield to
            // the channel. They act on older versions.
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                    .setSmallIcon(R.drawable.push_notif_icon)
                    .setContentTitle("\u200f\u067e\u0627\u0633\u0627\u0698")
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(false)
                    .setColor(Color.RED)
                    .setNumber(personalLines.size())
                    .setGroup(type);
            // The pattern means no delay, then 500 ms of vibration. null sets no vibration
            // pattern.
            notificationBuilder.setVibrate(sharedPref.getBoolean("vibration", true) ? new long[]{0, 500} : null);
            // LED flashes 1000 ms on and 1000 ms off in the accent colour.
            if (sharedPref.getBoolean("led", true))
                notificationBuilder.setLights(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent), 1000, 1000);
            // The "sound" preference holds a comma-separated pair with the URI in the second
            // field. The default starts with a comma so the default ringtone lands at index 1.
            // Because split drops trailing empty strings, a stored value like "name," gives one
            // element and the notification is silent.
            String[] values = sharedPref.getString("sound", "," + RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()).split(",");
            if (values.length > 1 && values[1] != null && !values[1].isEmpty())
                notificationBuilder.setSound(Uri.parse(values[1]));
            else
                notificationBuilder.setSound(null);
            if (personalLines.size() > 1)
                notificationBuilder.setStyle(inboxStyle);
            // A fixed id makes each new personal push replace the previous summary rather than add
            // another notification.
            mNotificationId = 24101373;
        } else if (type.equals("type_3") || type.equals("type_4")) {
            for (int i = 0; i < followRequestLines.size(); i++)
                inboxStyle.addLine(followRequestLines.get(i));
            if (followRequestLines.size() > 1) {
                NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
                // The count leaves out cancellations. For example, 5 lines with 2 cancelled gives
                // "3".
                message = "\u200f" + nf.format(followRequestLines.size() - cancelledRequestCount) + " " + getString(R.string.HaveNewRequests);
            }
            SharedPreferences sharedPref = context.getSharedPreferences("personal_notification_settings_prefs", android.content.Context.MODE_PRIVATE);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = null;
            if (notificationManager != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Follow requests get their own channel, placed in the same "personal" group as
                // personal notifications, and the group is checked and recreated the same way.
                channelId = "follow_request";
                NotificationChannelGroup notificationChannelGroup = null;
                for (NotificationChannelGroup group : notificationManager.getNotificationChannelGroups()) {
                    if ("personal".equals(group.getId())) {
                        notificationChannelGroup = group;
                        break;
                    }
                }
                String groupName = context.getString(R.string.notifications);
                if (notificationChannelGroup == null || !groupName.equals(notificationChannelGroup.getName())) {
                    notificationChannelGroup = new NotificationChannelGroup("personal", groupName);
                    notificationManager.createNotificationChannelGroup(notificationChannelGroup);
                }

                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
                String channelName = context.getString(R.string.follow_request);
                if (notificationChannel == null || !notificationChannel.getName().equals(channelName)) {
                    notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.setGroup("personal");
                    if (sharedPref.getBoolean("vibration", true)) {
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(sharedPref.getBoolean("vibration", true) ? new long[]{0, 500} : null);
                    } else {
                        notificationChannel.enableVibration(false);
                    }
                    if (sharedPref.getBoolean("led", true)) {
                        notificationChannel.enableLights(true);
                        notificationChannel.setLightColor(ContextCompat.getColor(context, R.color.colorAccent));
                    }
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
            // Same builder settings as the personal branch, but the badge number counts all
            // follow-request lines, cancellations included.
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                    .setSmallIcon(R.drawable.push_notif_icon)
                    .setContentTitle("\u200f\u067e\u0627\u0633\u0627\u0698")
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(false)
                    .setContentText(message)
                    .setColor(Color.RED)
                    .setNumber(followRequestLines.size())
                    .setGroup(type);
            notificationBuilder.setVibrate(sharedPref.getBoolean("vibration", true) ? new long[]{0, 500} : null);
            if (sharedPref.getBoolean("led", true))
                notificationBuilder.setLights(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent), 1000, 1000);
            String[] values = sharedPref.getString("sound", "," + RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()).split(",");
            if (values.length > 1 && values[1] != null && !values[1].isEmpty())
                notificationBuilder.setSound(Uri.parse(values[1]));
            else
                notificationBuilder.setSound(null);
            if (followRequestLines.size() > 1)
                notificationBuilder.setStyle(inboxStyle);
            // A fixed id, separate from the personal one, so follow-request summaries replace each
            // other without touching personal notifications.
            mNotificationId = 13731024;
        } else if (type.equals("type_5")) {
            SpecialOfferNotification specialOffer = (SpecialOfferNotification) parsedData;
            // The text is the price, the score label, the "in" label and the distance. When
            // MainApplication has no last location, getDistanceText returns the nearby text
            // instead of a number.
            message = "\u200f" + specialOffer.getPrice() + " " + getString(R.string.score) + " " + getString(R.string.in) + " " + getDistanceText(MainApplication.getLastLocation(), specialOffer.getLatitude(), specialOffer.getLongitude());
            // No channel id is given here, and the picture is whatever bigPicture holds when this
            // runs. Grouping by the time-based id puts each offer in its own group.
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                    .setSmallIcon(R.drawable.push_notif_icon)
                    .setContentTitle("\u200f" + getString(R.string.special_offer))
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(false)
                    .setLights(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent), 1000, 1000)
                    .setContentText(message)
                    .setColor(Color.RED)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setGroup("" + mNotificationId)
                    .setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(bigPicture)
                            .setBigContentTitle(message)
                            .setSummaryText(getString(R.string.special_offer))
                            .bigLargeIcon(bigPicture));
            // The view intent points at the offer's page, built from the fixed host and the offer
            // id.
            notificationoffer.setData(Uri.parse("https://shop.example/pr/" + specialOffer.getOfferId()));
        } else if (type.equals("type_6")) {
            for (int i = 0; i < businessLines.size(); i++)
                inboxStyle.addLine(businessLines.get(i));
            // The format string takes the line count as an integer, and the style is applied only
            // when there is more than one line.
            if (businessLines.size() > 1)
                message = "\u200f" + String.format(Locale.getDefault(), getString(R.string.HaveNewBusinessNotification), businessLines.size());

            // Sound, vibration and lights come from the business preferences file. No channel id
            // is passed for business notifications.
            SharedPreferences sharedPref = context.getSharedPreferences("business_notification_settings_prefs", android.content.Context.MODE_PRIVATE);
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                    .setSmallIcon(R.drawable.push_notif_icon)
                    .setContentTitle("\u200f\u067e\u0627\u0633\u0627\u0698")
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(false)
                    .setColor(Color.RED)
                    .setNumber(businessLines.size())
                    .setGroup(type);
            notificationBuilder.setVibrate(sharedPref.getBoolean("vibration", true) ? new long[]{0, 500} : null);
            if (sharedPref.getBoolean("led", true))
                notificationBuilder.setLights(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent), 1000, 1000);
            String[] values = sharedPref.getString("sound", "," + RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()).split(",");
            if (values.length > 1 && values[1] != null && !values[1].isEmpty())
                notificationBuilder.setSound(Uri.parse(values[1]));
            else
                notificationBuilder.setSound(null);
            if (businessLines.size() > 1)
                notificationBuilder.setStyle(inboxStyle);
            // A fixed business summary id, so new business pushes replace the previous summary.
            mNotificationId = 24164183;
        }

        // Special offers keep the time-based id; the other types use their fixed summary id
        if (type.equals("type_5")) {
            // The request code is the time-based id, so each offer notification keeps its own
            // PendingIntent and its own link.
            notificationBuilder.setContentIntent(PendingIntent.getActivity(this, mNotificationId, notificationoffer, PendingIntent.FLAG_UPDATE_CURRENT));
        } else
            notificationBuilder.setContentIntent(contentIntent);
        // The receiver gets the id of the notification that was swiped away. The broadcast request
        // code is that same id, so each summary id has its own delete intent.
        Intent dismissIntent = new Intent(this, NotificationDismissedReceiver.class);
        dismissIntent.putExtra("notificationId", mNotificationId);

        PendingIntent piDismiss = PendingIntent.getBroadcast(getApplicationContext(), mNotificationId, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setDeleteIntent(piDismiss);

        // On KitKat the notification goes through NotificationManagerCompat. Other versions use
        // the platform NotificationManager.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)
            NotificationManagerCompat.from(getApplicationContext()).notify(mNotificationId, notificationBuilder.build());
        else {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(mNotificationId, notificationBuilder.build());
        }
    }

    /**
     * Maps the server's numeric notification type to a localized string, taking the business
     * wording for some codes when isBusiness is true. Unmatched codes, such as 9, return an empty
     * string, so the line holds only the sender and comment parts.
     */
    private String getNotificationText(boolean isBusiness, int type) {
        switch (type) {
            // Post Related
            case 1:
                return getString(isBusiness ? R.string.like_your_business_post : R.string.like_your_post);
            case 2:
                return getString(isBusiness ? R.string.comment_on_your_business_post : R.string.comment_on_your_post);
            case 4:
                return getString(isBusiness ? R.string.unlike_your_business_post : R.string.unlike_your_post);
            // Comment Related
            case 5:
                return getString(isBusiness ? R.string.like_your_business_comment : R.string.like_your_comment);
            case 7:
                return getString(isBusiness ? R.string.unlike_your_business_comment : R.string.unlike_your_comment);
            case 8:
                return getString(isBusiness ? R.string.reply_your_business_comment : R.string.reply_your_comment);
            // User Follow Related
            case 10:
                return getString(isBusiness ? R.string.followed_your_business : R.string.followed_you);
            case 11:
                return getString(isBusiness ? R.string.unfollowed_your_business : R.string.unfollowed_you);
            case 12:
                return getString(R.string.accept_your_request);
            case 13:
                return getString(R.string.declined_your_request);
            // Mention
            case 14:
                return getString(isBusiness ? R.string.mentioned_your_business : R.string.mentioned_you);
            case 15:
                return getString(isBusiness ? R.string.mentioned_your_business : R.string.mentioned_you);
            case 16:
                return getString(R.string.levelUp);
            case 23:
                return getString(R.string.levelDown);
            case 24:
                return getString(R.string.challenge);
            case 17:
                return getString(R.string.submit_purchase);
            case 18:
                return getString(R.string.get_rewards);
            case 22:
                return getString(R.string.pasaj);
            case 25:
                return getString(R.string.jackpot);
            case 21:
                return getString(R.string.first_purchased);
            case 19:
                return getString(R.string.welcome_to_pasaj);
            case 20:
                return getString(R.string.joined_pasaj);
            case 26:
                // This resource is used as a format string by the type_2 branch of
                // showNotification, which fills it with the comment.
                return getString(R.string.invited_you_to_club_name);
            case 3:
                return getString(isBusiness ? R.string.your_business_confirmed_spam : R.string.you_have_confirmed_spam);
            case 51:
                return getString(R.string.like_your_product);
            case 56:
                return getString(R.string.commented_on_your_business);
            case 55:
                return getString(R.string.rated_your_business);
            case 52:
                return getString(R.string.comment_on_your_product);
            case 54:
                return getString(R.string.unlike_your_product);
            case 6:
                return getString(R.string.removed_his_commentUpVote);
            default:
                return "";
        }
    }

    /**
     * At 1000 m and above, the distance shows in km with one decimal, formatted in English so the
     * decimal mark is a point whatever the device locale. For example, 1234.5 gives "1.2" plus the
     * km label. Below 1000 m, meters are truncated, so 999.9 gives "999" plus the m label.
     */
    private String formatDistance(double distance) {
        if (distance >= 1000) {
            return String.format(new Locale("en"), "%.1f", distance / 1000) + " " + getString(R.string.km);
        } else
            return (int) distance + " " + getString(R.string.m);
    }

    /**
     * distanceTo gives the straight-line distance in meters as a float, which formatDistance then
     * scales and labels. The provider name of the temporary Location is not used.
     */
    public String getDistanceText(Location location, double offerLat, double offerLng) {
        if (location != null) {
            Location priceLocation = new Location("");
            priceLocation.setLatitude(offerLat);
            priceLocation.setLongitude(offerLng);
            return formatDistance(priceLocation.distanceTo(location));
        } else
            return getString(R.string.in_near);
    }


}
