/*
 * Routes the app's log calls through one static class. Each family of overloads turns a Class, a
 * Kotlin KClass or nothing into a tag string, using "Log" when none is given, fills in a default
 * level, and ends in printLog, which writes to android.util.Log and splits entries that are too
 * long. The families differ in their gates: log and dLog print only while the LOG or DETAILED_LOG
 * constants are true, fLog prints unconditionally, and the server-bound families also hand a
 * report to one of the logToServer overloads. Stack traces come from getStackTrace, which drops
 * the leading frames of the VM, Thread and this class, so the output starts at the caller. The
 * only shared collection is the set of skipped class names, filled once in the static block.
 */
package com.drarotor.pasaj.logger;

import android.text.TextUtils;
import android.util.Log;

import kotlin.jvm.JvmClassMappingKt;

import java.util.Arrays;
import java.util.HashSet;

import kotlin.reflect.KClass;

/** Logging related data, functions and objects */
@SuppressWarnings("SpellCheckingInspection")
public class Logger
{
    /**
     * Setting this flag to true will enable logging.
     */
    public static final boolean LOG = false;
    /** Setting this flag to true will enabled showing more details in logs */
    public static final boolean DETAILED_LOG = false;
    /**
     * Setting this flag to true will enable logging of occurances which its state has to be judged
     * upon scanning the logs
     */
    public static final boolean LOG_PERFORMANCE = false;

    /**
     * Setting this flag to true will enable logging of auto clicker detection occurances
     */
    public static final boolean LOG_AUTO_CLICKER_DETECTION = true;
    /**
     * Setting this flag to true will enable logging of image edit errors
     */
    public static final boolean LOG_IMAGE_EDIT_ERRORS = true;
    /**
     * Setting this flag to true will enable logging of incoming call procedure status
     */
    public static final boolean LOG_INCOMING_CALL_PROCEDURE = true;
    /**
     * Setting this flag to true will enable logging of failures while clearing content type
     * directories
     */
    public static final boolean LOG_CLEARING_CONTENT_TYPE_DIRECTORIES = true;

    /**
     * Setting this flag to true will enable logging of {@link android.os.Parcelable} methods of
     * conversations
     */
    public static final boolean LOG_CONVERSATION_PARCELABLE = true;
    /**
     * Setting this flag to true will enable logging of database queries that remove old data
     */
    public static final boolean LOG_DATABASE_OLD_DATA_REMOVAL_QUERIES = true;
    /**
     * Setting this flag to true will enable logging of google login failures
     */
    public static final boolean LOG_GOOGLE_LOGIN_FAILURES = false;
    /**
     * Setting this flag to true will enable logging of chat background saving failures
     */
    public static final boolean LOG_CHAT_BACKGROUND_SAVING_FAILED = true;
    /**
     * Setting this flag to true will enable logging of foreground service calls
     */
    public static final boolean LOG_FOREGROUND_SERVICE_CALLS = true;
    /**
     * Setting this flag to true will enable logging of invalid load more object ranges
     */
    public static final boolean LOG_INVALID_LOAD_MORE_OBJECT_RANGES = false;
    /**
     * Setting this flag to true will enable logging of media selection procedures
     */
    public static final boolean LOG_MEDIA_SELECTION = true;
    /**
     * Setting this flag to true will enable logging of radar process
     */
    public static final boolean LOG_RADAR_PROCESS = false;
    /**
     * Setting this flag to true will enable logging of image size sent to upload
     */
    public static final boolean LOG_IMAGE_SIZE = false;
    /**
     * Setting this flag to true will enable logging of video size sent to upload
     */
    public static final boolean LOG_VIDEO_SIZE = false;
    /**
     * Setting this flag to true will enable logging of web-socket presenter failed calls
     */
    public static final boolean LOG_WEB_SOCKET_PRESENTER_FAILED_CALLS = true;
    /**
     * Setting this flag to true will enable logging of video ad errors
     */
    public static final boolean LOG_VIDEO_AD_ERRORS = true;
    /**
     * Setting this flag to be true will enable logging of video compose process
     */
    public static final boolean LOG_VIDEO_COMPOSE_PROCESS = true;
    /**
     * Setting this flag to be true will enable logging of upload service
     */
    public static final boolean LOG_UPLOAD_SERVICE = true;
    /**
     * Setting this flag to be true will enable logging of shared preference creation exceptions
     */
    public static final boolean LOG_SHARED_PREF_CREATION_EXCEPTIONS = true;

    /**
     * Setting this flag to false will disable performance logs
     */
    private static final boolean PERFORMANCE_LOGS_ENABLED = true;
    /** Log entry length limit */
    private static final int MAXIMUM_LOG_LENGTH = 3750;

    /** Enum of log modes */
    public enum Level {V, D, I, W, E}

    /** Logs only if detailed logging is enabled
     * @param level The log mode
     * @param tag The log tag
     * @param message The message to log
     */
    public static void dLog(final Level level, final String tag, final String message)
    {
        // With DETAILED_LOG false as it stands, this branch is never taken. When it is taken, the
        // call still goes through log, so LOG must also be true for anything to print.
        if(DETAILED_LOG)
            log(level, tag, message);
    }
    /** Logs only if detailed logging is enabled
     * @param level The log mode
     * @param tag The log tag
     * @param message The message to log
     * @param throwable The exception caught that triggered the log event
     */
    public static void dLog(final Level level, final String tag, final String message,
                             final Throwable throwable)
    {
        // The throwable's stack trace is appended after a newline, and the combined text goes to
        // the three-argument dLog. That overload tests DETAILED_LOG again and then LOG inside log.
        if(DETAILED_LOG)
            dLog(level, tag, message + '\n' + Log.getStackTraceString(throwable));
    }
    /** Logs the stack trace only if detailed logging is enabled */
    public static void dLogStackTrace(final Level level, final String tag, final String message)
    {
        // Goes through logStackTrace, so, like dLog, this needs both DETAILED_LOG and LOG to
        // print. The extra frame it adds belongs to this class and is stripped by getStackTrace.
        if(DETAILED_LOG)
            logStackTrace(level, tag, message);
    }

    /** Logs only if logging is enabled
     * @param level The log mode
     * @param tag The log tag
     * @param message The message to log
     */
    public static void log(final Level level, final String tag, final String message)
    {
        // This is the only LOG test for plain logs. Every other log and dLog overload, including
        // the stack trace forms, reaches printLog through here.
        if(LOG)
            printLog(level, tag, message);
    }
    /** Logs only if logging is enabled
     * @param level The log mode
     * @param tag The log tag
     * @param message The message to log
     * @param throwable The exception caught that triggered the log event
     */
    public static void log(final Level level, final String tag, final String message,
                           final Throwable throwable)
    {
        // The throwable's trace is appended on its own line, so the whole text, trace included, is
        // split by printLog when it exceeds the length limit.
        if(LOG)
            log(level, tag, message + '\n' + Log.getStackTraceString(throwable));
    }
    /** Logs the stack trace only if logging is enabled
     * @param level The log mode
     * @param tag The log tag
     * @param message The message to log
     */
    public static void logStackTrace(final Level level, final String tag, final String message)
    {
        // The header is followed by the caller's stack trace. A null or empty message gives a
        // header of just "Stack trace ".
        if(LOG)
            log(level, tag, "Stack trace " + (message == null || message.isEmpty() ? "" : "for " + message) + "\n" + getStringStackTrace());
    }

    /** Logs with {@link Level#W} locally and on server when requested
     * @param includeServerLogging True to log locally and send the log to server
     * @param tag The log tag
     * @param message The message to log
     */
    public static void sLog(boolean includeServerLogging, String tag, String message)
    {
        // Defaults to level W. With PERFORMANCE_LOGS_ENABLED true, nothing is printed or sent
        // unless includeServerLogging is true.
        sLog(includeServerLogging, Level.W, tag, message);
    }
    /** Logs with {@link Level#E} locally and on server when requested
     * @param includeServerLogging True to log locally and send the log to server
     * @param tag The log tag
     * @param message The message to log
     * @param throwable The exception caught that triggered the log event
     */
    public static void sLog(boolean includeServerLogging, String tag, String message,
                            Throwable throwable)
    {
        // Defaults to level E when a throwable is given, while the message-only form above uses W.
        sLog(includeServerLogging, Level.E, tag, message, throwable);
    }

    /** Sends a log on server
     * @param level The log mode
     * @param tag The log tag
     * @param message The exception message
     */
    private static void logToServer(Level level, String tag, String message) {}
    /** Sends a log on server wrapping the given exception
     * @param level The log mode
     * @param tag The log tag
     * @param message The exception message
     * @param throwable The exception caught that triggered the log event
     */
    private static void logToServer(Level level, String tag, String message, Throwable throwable)
    {
        // The server exception's message is the formatted "level/tag: message" line, and the
        // caught throwable becomes its cause, so the context text and the original failure travel
        // together.
        final Throwable serverException = new RuntimeException(getLogMessage(level, tag, message),
                throwable);
        // Replacing the trace with the trimmed current stack makes the report point at the code
        // that called the logger rather than at this method.
        serverException.setStackTrace(getStackTrace());
        // Hands the assembled exception to the single-argument overload, the shared exit for
        // server reports built from a throwable.
        logToServer(serverException);
    }
    /** Sends an exception on server
     * @param exception The exception to be logged on server
     */
    private static void logToServer(final Throwable exception) {}

    /** Prints the log at the given level, splitting it into chunks if it is too long
     * @param level The log mode
     * @param tag The log tag
     * @param message The message to log
     */
    private static void printLog(Level level, String tag, String message)
    {
        // tag and message must not be null, because both lengths are read here.
        int extraLength = tag.length() + 2; // Tag length plus the separator
        int messageTotalLength = extraLength + message.length();
        // Entries that fit are written in one call and the method returns; only longer ones fall
        // through to the splitting loop.
        if(messageTotalLength <= MAXIMUM_LOG_LENGTH)
        {
            // Each Level constant maps to the android.util.Log method with the same letter, and
            // the switch covers all five constants, so every level is written.
            switch(level)
            {
                case V: android.util.Log.v(tag, message);
                    break;
                case D: android.util.Log.d(tag, message);
                    break;
                case I: android.util.Log.i(tag, message);
                    break;
                case W: android.util.Log.w(tag, message);
                    break;
                case E: android.util.Log.e(tag, message);
                    break;
            }
            // Without this return, a short non-empty message would also enter the loop and be
            // printed a second time.
            return;
        }

        // Worked example: an 8000-character message with tag "Cache" gives extraLength 7 and
        // logMessageLength 3743, so the loop runs three times, until the whole message is
        // printed. The chunks take 3723, 3703 and then the remaining 574 characters.
        int logMessageLength = MAXIMUM_LOG_LENGTH - extraLength;
        // position marks the first character not yet printed; it is advanced inside the substring
        // call itself.
        int position = 0;
        // i counts chunks only to tell the first chunk from later ones. The loop ends once
        // position reaches or passes the message length.
        for(int i = 0; position < message.length(); i++)
        {
            // Every chunk after the first is prefixed with the indicator, so a reader can see that
            // it continues an earlier entry.
            int hasPrevious = i > 0 ? 1 : 0;
            // A chunk is marked as having a successor when the remaining text exceeds
            // logMessageLength minus 20. In the worked example, 8000 - 0 is over 3723, so the
            // first chunk gets a trailing indicator.
            int hasNext = message.length() - position > logMessageLength - 20 ? 1 : 0;

            // Each indicator is 20 characters long, so 20 or 40 characters are reserved for them.
            // With both indicators present, the text part shrinks to logMessageLength minus 40.
            int extras = 20 * ((hasPrevious + hasNext) > 1 ? 2 : 1);
            // The assignment inside Math.min advances position by the chunk size before the min is
            // taken, and the min clips the last chunk at the message end. So position can end
            // beyond the length, which simply stops the loop.
            String messageInfo = (hasPrevious == 1 ? LOG_CHUNK_INDICATOR : "") + message.substring(position, Math.min(position = (logMessageLength - extras) + position, message.length())) + (hasNext == 1 ? LOG_CHUNK_INDICATOR : "");
            // Each chunk plus its indicators is at most logMessageLength characters, so the
            // recursive call prints it in one entry. For tag "Cache", a middle chunk is 20 + 3703
            // + 20 = 3743, and 3743 + 7 equals the 3750 limit.
            printLog(level, tag, messageInfo);
        }
    }
    /**
     * Appends the throwable's stack trace under the message and prints the result with the same
     * splitting rules. Unlike log, it tests no flag.
     */
    private static void printLog(Level level, String tag, String message, Throwable throwable)
    {
        printLog(level, tag, message + "\n" + Log.getStackTraceString(throwable));
    }

    /**
     * Builds the text used as a server exception message, with the level's enum name as the
     * prefix. Level W, tag "Cache" and message "miss" give "W/Cache: miss".
     */
    private static String getLogMessage(Level level, String tag, String message)
    {
        // String concatenation turns a null message into the text "null" rather than throwing.
        return level + "/" + tag + ": " + message;
    }

    /** The log chunk inidicator to indicate a log is sent in multiple chunks */
    private static final String LOG_CHUNK_INDICATOR = "--------------------";
    /** Default log tag */
    private static final String EMPTY_TAG = "Log";

    /**
     * Class names whose frames are dropped from the top of a captured stack trace. Only a match on
     * the whole class name counts.
     */
    private static final HashSet<String> LOG_IGNORING_CLASSES = new HashSet<>();

    /**
     * Filled during class initialization, which finishes before any static method of this class
     * runs, so getStackTrace sees all three names.
     */
    static
    {
        // These two entries cover the frames that the capture call itself places at the top of the
        // array on Android.
        LOG_IGNORING_CLASSES.add("dalvik.system.VMStack");
        LOG_IGNORING_CLASSES.add(Thread.class.getName());
        // Removing this class keeps the logger's own chain of overloads out of every printed or
        // reported trace.
        LOG_IGNORING_CLASSES.add(Logger.class.getName());
    }

    /**
     * Returns the current thread's stack with the leading ignored frames removed, so element 0 is
     * the first frame outside the logger.
     */
    public static StackTraceElement[] getStackTrace()
    {
        // The live stack is captured with the most recent frames first, including the frames of
        // this class that led here.
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        // index counts how many frames to drop from the front. The scan stops at the first frame
        // whose class is not ignored, so ignored classes further down are kept.
        int index = 0;
        for(final StackTraceElement element : stackTrace)
        {
            final String className = element.getClassName();
            if(LOG_IGNORING_CLASSES.contains(className))
                ++index;
            else
                break;
        }

        // Copies from index to the end. If every frame were ignored, index equals the length and
        // an empty array is returned.
        return Arrays.copyOfRange(stackTrace, index, stackTrace.length);
    }

    /**
     * Renders the trimmed stack as one line per frame, using each StackTraceElement's toString, so
     * it can be embedded in log text.
     */
    public static String getStringStackTrace()
    {
        return TextUtils.join("\n", getStackTrace());
    }


    /**
     * Simple class names not longer than this are likely obfuscated, so the full class name is
     * used for the log tag instead.
     */
    private static final int APPROXIMATE_OBFUSCATED_CLASS_NAME_MAX_LENGTH = 3;
    /**
     * Chooses the tag for a Class. Simple names of at most three characters are replaced by the
     * fully qualified name, so class "a" in package "com.x" gives "com.x.a", while
     * "UserRepository" stays as it is.
     */
    public static String getClassName(Class<?> clazz)
    {
        String name = clazz.getSimpleName();
        // An anonymous class has an empty simple name, of length 0, so it gets the fully qualified
        // name, such as "com.x.Outer$1".
        return (name.length() <= APPROXIMATE_OBFUSCATED_CLASS_NAME_MAX_LENGTH ? clazz.getName() : name);
    }
    /**
     * Converts the Kotlin class to its Java class and applies the same length rule, so Class and
     * KClass callers get identical tags.
     */
    public static String getClassName(KClass<?> kClass)
    {
        return getClassName(JvmClassMappingKt.getJavaClass(kClass));
    }

    /**
     * Shared tag strings for callers to pass as the tag argument.
     */
    public static final String CACHE = "Cache";
    public static final String REST_API = "RestApi";
    public static final String WEB_SOCKET = "WebSocket";
    public static final String WEB_SOCKET_CACHE = "WebSocketCache";
    public static final String WEB_SOCKET_UPLOAD = "WebSocketUpload";
    public static final String WEB_SOCKET_UI = "WebSocketUI";


    // dLog
    public static void dLog(String message, Throwable throwable)
    {
        // With only a message and a throwable, the tag falls back to "Log", and the (String,
        // String, Throwable) overload then picks level E.
        dLog(EMPTY_TAG, message, throwable);
    }
    public static void dLog(String message)
    {
        // Message-only calls use tag "Log" and, through the (String, String) overload, level I.
        dLog(EMPTY_TAG, message);
    }
    public static void dLog(Level level, Class<?> clazz,
                            String message, Throwable throwable)
    {
        dLog(level, getClassName(clazz), message, throwable);
    }
    public static void dLog(Level level, Class<?> clazz,
                            String message)
    {
        dLog(level, getClassName(clazz), message);
    }
    public static void dLog(Level level, KClass<?> kClass,
                            String message, Throwable throwable)
    {
        dLog(level, getClassName(kClass), message, throwable);
    }
    public static void dLog(Level level, KClass<?> kClass,
                            String message)
    {
        dLog(level, getClassName(kClass), message);
    }
    public static void dLog(String tag,
                            String message, Throwable throwable)
    {
        // Tag-only calls with a throwable default to level E, matching the defaults of log.
        dLog(Level.E, tag, message, throwable);
    }
    public static void dLog(String tag,
                            String message)
    {
        // Without a throwable, the default level is I.
        dLog(Level.I, tag, message);
    }
    public static void dLog(Class<?> clazz,
                            String message, Throwable throwable)
    {
        // The tag is resolved from the Class, then the tag-only defaults apply, so level E is used
        // because a throwable is present.
        dLog(getClassName(clazz), message, throwable);
    }
    public static void dLog(Class<?> clazz,
                            String message)
    {
        dLog(getClassName(clazz), message);
    }
    public static void dLog(KClass<?> kClass,
                            String message, Throwable throwable)
    {
        dLog(getClassName(kClass), message, throwable);
    }
    public static void dLog(KClass<?> kClass,
                            String message)
    {
        dLog(getClassName(kClass), message);
    }


    // dLogStackTrace
    public static void dLogStackTrace()
    {
        // A null message gives the bare "Stack trace " header in logStackTrace.
        dLogStackTrace(EMPTY_TAG, null);
    }
    public static void dLogStackTrace(Class<?> clazz)
    {
        // The tag comes from the class name, and the null message leaves "for" out of the header.
        dLogStackTrace(getClassName(clazz), null);
    }
    public static void dLogStackTrace(KClass<?> kClass)
    {
        dLogStackTrace(getClassName(kClass), null);
    }
    public static void dLogStackTrace(String tag,
                                      String message)
    {
        // Stack trace dumps without a level default to I.
        dLogStackTrace(Level.I, tag, message);
    }
    public static void dLogStackTrace(Class<?> clazz,
                                      String message)
    {
        dLogStackTrace(getClassName(clazz), message);
    }
    public static void dLogStackTrace(KClass<?> kClass,
                                      String message)
    {
        dLogStackTrace(getClassName(kClass), message);
    }
    public static void dLogStackTrace(Level level,
                                      Class<?> clazz,
                                      String message)
    {
        dLogStackTrace(level, getClassName(clazz), message);
    }
    public static void dLogStackTrace(Level level,
                                      KClass<?> kClass,
                                      String message)
    {
        dLogStackTrace(level, getClassName(kClass), message);
    }


    // fLog
    public static void fLog(String message)
    {
        // fLog bypasses both LOG and DETAILED_LOG: every fLog overload ends in printLog directly,
        // so these entries are written whatever the constants hold.
        fLog(EMPTY_TAG, message);
    }
    public static void fLog(String tag,
                            String message)
    {
        // Message-only fLog calls default to level I.
        fLog(Level.I, tag, message);
    }
    public static void fLog(Class<?> clazz,
                            String message)
    {
        // Class-based fLog calls resolve the tag first and then default to level I.
        fLog(getClassName(clazz), message);
    }
    public static void fLog(KClass<?> kClass,
                            String message)
    {
        fLog(getClassName(kClass), message);
    }
    public static void fLog(String tag,
                            Throwable throwable)
    {
        // The second argument, named tag, is passed on as the message, with "Log" as the tag and
        // level E from the three-argument overload.
        fLog(EMPTY_TAG, tag, throwable);
    }
    public static void fLog(String tag,
                            String message, Throwable throwable)
    {
        // When a throwable is given, fLog defaults to level E.
        fLog(Level.E, tag, message, throwable);
    }
    public static void fLog(Class<?> clazz,
                            String message, Throwable throwable)
    {
        fLog(getClassName(clazz), message, throwable);
    }
    public static void fLog(KClass<?> kClass,
                            String message, Throwable throwable)
    {
        fLog(getClassName(kClass), message, throwable);
    }
    public static void fLog(Level level,
                            Class<?> clazz,
                            String message)
    {
        fLog(level, getClassName(clazz), message);
    }
    public static void fLog(Level level,
                            KClass<?> kClass,
                            String message)
    {
        fLog(level, getClassName(kClass), message);
    }
    public static void fLog(Level level,
                            String tag,
                            String message)
    {
        // Terminal overload that prints with no flag test.
        printLog(level, tag, message);
    }
    public static void fLog(Level level,
                            Class<?> clazz,
                            String message, Throwable throwable)
    {
        fLog(level, getClassName(clazz), message, throwable);
    }
    public static void fLog(Level level,
                            KClass<?> kClass,
                            String message, Throwable throwable)
    {
        fLog(level, getClassName(kClass), message, throwable);
    }
    public static void fLog(Level level,
                            String tag,
                            String message, Throwable throwable)
    {
        // Terminal throwable overload: the trace is appended under the message before any
        // splitting.
        printLog(level, tag, message, throwable);
    }


    // log
    public static void log(String message)
    {
        // Uses the default tag "Log" and level I, and prints only while LOG is true.
        log(EMPTY_TAG, message);
    }
    public static void log(Class<?> clazz,
                           String message)
    {
        log(getClassName(clazz), message);
    }
    public static void log(KClass<?> kClass,
                           String message)
    {
        log(getClassName(kClass), message);
    }
    public static void log(KClass<?> kClass,
                           String message, Throwable throwable)
    {
        log(getClassName(kClass), message, throwable);
    }
    public static void log(Class<?> clazz,
                           String message, Throwable throwable)
    {
        log(getClassName(clazz), message, throwable);
    }
    public static void log(String tag,
                           String message, Throwable throwable)
    {
        // Throwable forms of log default to level E.
        log(Level.E, tag, message, throwable);
    }
    public static void log(String tag,
                           String message)
    {
        // Message-only forms of log default to level I.
        log(Level.I, tag, message);
    }
    public static void log(Level level,
                           Class<?> clazz,
                           String message)
    {
        log(level, getClassName(clazz), message);
    }
    public static void log(Level level,
                           KClass<?> kClass,
                           String message)
    {
        log(level, getClassName(kClass), message);
    }

    public static void log(String tag,
                           Throwable throwable)
    {
        // The argument named tag becomes the message under tag "Log", at level E.
        log(EMPTY_TAG, tag, throwable);
    }
    public static void log(Level level,
                           Class<?> clazz,
                           String message, Throwable throwable)
    {
        log(level, getClassName(clazz), message, throwable);
    }
    public static void log(Level level,
                           KClass<?> kClass,
                           String message, Throwable throwable)
    {
        log(level, getClassName(kClass), message, throwable);
    }


    // logExceptionWithServer
    public static void logExceptionWithServer(boolean includeLocalLogging,
                                              String message)
    {
        // Message-only reports use tag "Log" and, through the (boolean, String, String) overload,
        // level W.
        logExceptionWithServer(includeLocalLogging, EMPTY_TAG, message);
    }
    public static void logExceptionWithServer(boolean includeLocalLogging,
                                              Class<?> clazz,
                                              String message)
    {
        logExceptionWithServer(includeLocalLogging, getClassName(clazz), message);
    }
    public static void logExceptionWithServer(boolean includeLocalLogging,
                                              KClass<?> kClass,
                                              String message)
    {
        logExceptionWithServer(includeLocalLogging, getClassName(kClass), message);
    }
    public static void logExceptionWithServer(boolean includeLocalLogging,
                                              String tag,
                                              Throwable throwable)
    {
        // The argument named tag becomes the message under tag "Log", with level W from the
        // four-argument overload.
        logExceptionWithServer(includeLocalLogging, EMPTY_TAG, tag, throwable);
    }
    public static void logExceptionWithServer(boolean includeLocalLogging,
                                              Class<?> clazz,
                                              String tag,
                                              Throwable throwable)
    {
        // The Class supplies the tag, and the argument named tag is passed on as the message.
        logExceptionWithServer(includeLocalLogging, getClassName(clazz), tag, throwable);
    }
    public static void logExceptionWithServer(boolean includeLocalLogging,
                                              KClass<?> kClass,
                                              String tag,
                                              Throwable throwable)
    {
        logExceptionWithServer(includeLocalLogging, getClassName(kClass), tag, throwable);
    }
    public static void logExceptionWithServer(boolean includeLocalLogging,
                                              String tag,
                                              String message, Throwable throwable)
    {
        // Unlike logWithServer, the throwable form here also defaults to W.
        logExceptionWithServer(includeLocalLogging, Level.W, tag, message, throwable);
    }
    public static void logExceptionWithServer(boolean includeLocalLogging,
                                              String tag,
                                              String message)
    {
        logExceptionWithServer(includeLocalLogging, Level.W, tag, message);
    }
    public static void logExceptionWithServer(boolean includeLocalLogging,
                                              Level level,
                                              Class<?> clazz,
                                              String message)
    {
        logExceptionWithServer(includeLocalLogging, level, getClassName(clazz), message);
    }
    public static void logExceptionWithServer(boolean includeLocalLogging,
                                              Level level,
                                              KClass<?> kClass,
                                              String message)
    {
        logExceptionWithServer(includeLocalLogging, level, getClassName(kClass), message);
    }
    public static void logExceptionWithServer(boolean includeLocalLogging,
                                              Level level,
                                              String tag,
                                              String message)
    {
        // The entry is printed before the flag is tested, so it reaches logcat whether or not
        // includeLocalLogging is true. The flag decides only the server report.
        printLog(level, tag, message);
        if(includeLocalLogging)
        {
            // A new exception is built because no throwable was caught. Its message is the
            // formatted "level/tag: message" line.
            final Throwable serverException = new RuntimeException(getLogMessage(level, tag, message));
            // The exception gets the trimmed current stack instead of the frames from its
            // construction inside this method.
            serverException.setStackTrace(getStackTrace());
            logToServer(serverException);
        }
    }
    public static void logExceptionWithServer(boolean includeLocalLogging,
                                              Level level,
                                              Class<?> clazz,
                                              String message, Throwable throwable)
    {
        logExceptionWithServer(includeLocalLogging, level, getClassName(clazz), message, throwable);
    }
    public static void logExceptionWithServer(boolean includeLocalLogging,
                                              Level level,
                                              KClass<?> kClass,
                                              String message, Throwable throwable)
    {
        logExceptionWithServer(includeLocalLogging, level, getClassName(kClass), message, throwable);
    }
    public static void logExceptionWithServer(boolean includeLocalLogging,
                                              Level level,
                                              String tag,
                                              String message, Throwable throwable)
    {
        // Prints the message and trace, then sends the caught throwable without wrapping, so the
        // server report carries its own stack rather than the caller's.
        printLog(level, tag, message, throwable);
        if(includeLocalLogging)
            logToServer(throwable);
    }


    // logStackTrace
    public static void logStackTrace()
    {
        // A null message means the header carries no text before the stack trace.
        logStackTrace(EMPTY_TAG, null);
    }
    public static void logStackTrace(String tag,
                                     String message)
    {
        // Defaults to level I. Through the four-argument logStackTrace, the dump is printed only
        // while LOG is true.
        logStackTrace(Level.I, tag, message);
    }
    public static void logStackTrace(Class<?> clazz,
                                     String message)
    {
        logStackTrace(getClassName(clazz), message);
    }
    public static void logStackTrace(KClass<?> kClass,
                                     String message)
    {
        logStackTrace(getClassName(kClass), message);
    }
    public static void logStackTrace(Level level,
                                     Class<?> clazz,
                                     String message)
    {
        logStackTrace(level, getClassName(clazz), message);
    }
    public static void logStackTrace(Level level,
                                     KClass<?> kClass,
                                     String message)
    {
        logStackTrace(level, getClassName(kClass), message);
    }


    // logStackTraceWithServer
    public static void logStackTraceWithServer(boolean includeServerLogging)
    {
        // A null message makes the printed entry the stack trace alone.
        logStackTraceWithServer(includeServerLogging, EMPTY_TAG, null);
    }
    public static void logStackTraceWithServer(boolean includeServerLogging,
                                               Class<?> clazz)
    {
        // The tag comes from the class and there is no message, so only the trace is printed, at
        // level W.
        logStackTraceWithServer(includeServerLogging, getClassName(clazz), null);
    }
    public static void logStackTraceWithServer(boolean includeServerLogging,
                                               KClass<?> kClass)
    {
        logStackTraceWithServer(includeServerLogging, getClassName(kClass), null);
    }
    public static void logStackTraceWithServer(boolean includeServerLogging,
                                               String tag,
                                               String message)
    {
        // Stack trace reports without a level default to W.
        logStackTraceWithServer(includeServerLogging, Level.W, tag, message);
    }
    public static void logStackTraceWithServer(boolean includeServerLogging,
                                               Class<?> clazz,
                                               String message)
    {
        logStackTraceWithServer(includeServerLogging, getClassName(clazz), message);
    }
    public static void logStackTraceWithServer(boolean includeServerLogging,
                                               KClass<?> kClass,
                                               String message)
    {
        logStackTraceWithServer(includeServerLogging, getClassName(kClass), message);
    }
    public static void logStackTraceWithServer(boolean includeServerLogging,
                                               Level level,
                                               String tag,
                                               String message)
    {
        // With PERFORMANCE_LOGS_ENABLED true, the trace is printed on every call, and
        // includeServerLogging governs only the server report.
        if(PERFORMANCE_LOGS_ENABLED)
        {
            // A message that is present heads the entry on its own line; a null or empty one
            // leaves just the trace. For example, message "sync" gives "sync", a newline, then one
            // frame per line.
            printLog(level, tag, (message == null || message.isEmpty() ? "" : message + "\n") + getStringStackTrace());
            if(includeServerLogging)
            {
                // Unlike the printed entry, the server exception's message holds only the
                // formatted line, and its stack trace holds the frames.
                final Throwable serverException = new RuntimeException(getLogMessage(level, tag, message));
                serverException.setStackTrace(getStackTrace());
                logToServer(serverException);
            }
        }
    }
    public static void logStackTraceWithServer(boolean includeServerLogging,
                                               Level level,
                                               Class<?> clazz,
                                               String message)
    {
        logStackTraceWithServer(includeServerLogging, level, getClassName(clazz), message);
    }
    public static void logStackTraceWithServer(boolean includeServerLogging,
                                               Level level,
                                               KClass<?> kClass,
                                               String message)
    {
        logStackTraceWithServer(includeServerLogging, level, getClassName(kClass), message);
    }

    // logWithServer
    public static void logWithServer(boolean includeServerLogging,
                                     String message)
    {
        // Message-only reports use tag "Log" and level W.
        logWithServer(includeServerLogging, EMPTY_TAG, message);
    }
    public static void logWithServer(boolean includeServerLogging,
                                     String message, Throwable throwable)
    {
        // With a throwable, the tag defaults to "Log" and the level to E.
        logWithServer(includeServerLogging, EMPTY_TAG, message, throwable);
    }
    public static void logWithServer(boolean includeServerLogging,
                                     Class<?> clazz,
                                     String message)
    {
        logWithServer(includeServerLogging, getClassName(clazz), message);
    }
    public static void logWithServer(boolean includeServerLogging,
                                     KClass<?> kClass,
                                     String message)
    {
        logWithServer(includeServerLogging, getClassName(kClass), message);
    }
    public static void logWithServer(boolean includeServerLogging,
                                     KClass<?> kClass,
                                     String message, Throwable throwable)
    {
        logWithServer(includeServerLogging, getClassName(kClass), message, throwable);
    }
    public static void logWithServer(boolean includeServerLogging,
                                     Class<?> clazz,
                                     String message, Throwable throwable)
    {
        logWithServer(includeServerLogging, getClassName(clazz), message, throwable);
    }
    public static void logWithServer(boolean includeServerLogging,
                                     String tag,
                                     String message, Throwable throwable)
    {
        // Throwable forms default to E, while the message-only form below defaults to W.
        logWithServer(includeServerLogging, Level.E, tag, message, throwable);
    }
    public static void logWithServer(boolean includeServerLogging,
                                     String tag,
                                     String message)
    {
        logWithServer(includeServerLogging, Level.W, tag, message);
    }
    public static void logWithServer(boolean includeServerLogging,
                                     Level level,
                                     Class<?> clazz,
                                     String message)
    {
        logWithServer(includeServerLogging, level, getClassName(clazz), message);
    }
    public static void logWithServer(boolean includeServerLogging,
                                     Level level,
                                     KClass<?> kClass,
                                     String message)
    {
        logWithServer(includeServerLogging, level, getClassName(kClass), message);
    }
    public static void logWithServer(boolean includeServerLogging,
                                     Level level,
                                     KClass<?> kClass,
                                     String message, Throwable throwable)
    {
        logWithServer(includeServerLogging, level, getClassName(kClass), message, throwable);
    }
    public static void logWithServer(boolean includeServerLogging,
                                     Level level,
                                     Class<?> clazz,
                                     String message, Throwable throwable)
    {
        logWithServer(includeServerLogging, level, getClassName(clazz), message, throwable);
    }
    public static void logWithServer(boolean includeServerLogging,
                                     Level level,
                                     String tag,
                                     String message)
    {
        // Local printing happens first on every call; includeServerLogging only adds the server
        // call.
        printLog(level, tag, message);
        if(includeServerLogging)
            logToServer(level, tag, message);
    }
    public static void logWithServer(boolean includeServerLogging,
                                     Level level,
                                     String tag,
                                     String message, Throwable throwable)
    {
        // Prints the message and trace, then forwards the throwable to the overload that wraps it
        // with the formatted line and the caller's stack.
        printLog(level, tag, message, throwable);
        if(includeServerLogging)
            logToServer(level, tag, message, throwable);
    }


    // sLog
    public static void sLog(boolean includeServerLogging,
                            String message)
    {
        // sLog forms print nothing unless includeServerLogging is true; the local entry and the
        // server report go together.
        sLog(includeServerLogging, EMPTY_TAG, message);
    }
    public static void sLog(boolean includeServerLogging,
                            Class<?> clazz,
                            String message)
    {
        sLog(includeServerLogging, getClassName(clazz), message);
    }
    public static void sLog(boolean includeServerLogging,
                            KClass<?> kClass,
                            String message)
    {
        sLog(includeServerLogging, getClassName(kClass), message);
    }
    public static void sLog(boolean includeServerLogging,
                            KClass<?> kClass,
                            String tag, Throwable throwable)
    {
        // The KClass gives the tag, the argument named tag becomes the message, and level E
        // follows from the tag-only throwable overload.
        sLog(includeServerLogging, getClassName(kClass), tag, throwable);
    }
    public static void sLog(boolean includeServerLogging,
                            Class<?> clazz,
                            String tag, Throwable throwable)
    {
        sLog(includeServerLogging, getClassName(clazz), tag, throwable);
    }
    public static void sLog(boolean includeServerLogging,
                            String message, Throwable throwable)
    {
        // Defaults the tag to "Log", and the (boolean, String, String, Throwable) overload then
        // chooses level E.
        sLog(includeServerLogging, EMPTY_TAG, message, throwable);
    }
    public static void sLog(boolean includeServerLogging,
                            Level level,
                            Class<?> clazz,
                            String message)
    {
        sLog(includeServerLogging, level, getClassName(clazz), message);
    }
    public static void sLog(boolean includeServerLogging,
                            Level level,
                            KClass<?> kClass,
                            String message)
    {
        sLog(includeServerLogging, level, getClassName(kClass), message);
    }
    public static void sLog(boolean includeServerLogging,
                            Level level,
                            KClass<?> kClass,
                            String message, Throwable throwable)
    {
        sLog(includeServerLogging, level, getClassName(kClass), message, throwable);
    }
    public static void sLog(boolean includeServerLogging,
                            Level level,
                            Class<?> clazz,
                            String message, Throwable throwable)
    {
        sLog(includeServerLogging, level, getClassName(clazz), message, throwable);
    }
    public static void sLog(boolean includeServerLogging,
                            Level level,
                            String tag,
                            String message)
    {
        // PERFORMANCE_LOGS_ENABLED is a private constant set to true, so includeServerLogging
        // alone decides what happens.
        if(PERFORMANCE_LOGS_ENABLED)
        {
            if(includeServerLogging)
            {
                // Printing sits inside the server branch, so a false flag suppresses the local
                // entry too, unlike logWithServer.
                printLog(level, tag, message);
                logToServer(level, tag, message);
            }
        }
    }
    public static void sLog(boolean includeServerLogging,
                            Level level,
                            String tag,
                            String message, Throwable throwable)
    {
        if(PERFORMANCE_LOGS_ENABLED)
        {
            if(includeServerLogging)
            {
                printLog(level, tag, message, throwable);
                // The throwable goes to the wrapping overload, so the report is a RuntimeException
                // with the formatted line as its message, this throwable as its cause and the
                // caller's stack.
                logToServer(level, tag, message, throwable);
            }
        }
    }


    // sLogException
    public static void sLogException(boolean includeServerLogging,
                                     String message)
    {
        // Message-only forms use tag "Log" and level W.
        sLogException(includeServerLogging, EMPTY_TAG, message);
    }
    public static void sLogException(boolean includeServerLogging,
                                     Class<?> clazz,
                                     String message)
    {
        sLogException(includeServerLogging, getClassName(clazz), message);
    }
    public static void sLogException(boolean includeServerLogging,
                                     KClass<?> kClass,
                                     String message)
    {
        sLogException(includeServerLogging, getClassName(kClass), message);
    }
    public static void sLogException(boolean includeServerLogging,
                                     String tag,
                                     Throwable throwable)
    {
        // The argument named tag becomes the message under tag "Log", at level W.
        sLogException(includeServerLogging, EMPTY_TAG, tag, throwable);
    }
    public static void sLogException(boolean includeServerLogging,
                                     Class<?> clazz,
                                     String tag,
                                     Throwable throwable)
    {
        sLogException(includeServerLogging, getClassName(clazz), tag, throwable);
    }
    public static void sLogException(boolean includeServerLogging,
                                     KClass<?> kClass,
                                     String tag,
                                     Throwable throwable)
    {
        sLogException(includeServerLogging, getClassName(kClass), tag, throwable);
    }
    public static void sLogException(boolean includeServerLogging,
                                     String tag,
                                     String message, Throwable throwable)
    {
        sLogException(includeServerLogging, Level.W, tag, message, throwable);
    }
    public static void sLogException(boolean includeServerLogging,
                                     String tag,
                                     String message)
    {
        sLogException(includeServerLogging, Level.W, tag, message);
    }
    public static void sLogException(boolean includeServerLogging,
                                     Level level,
                                     Class<?> clazz,
                                     String message)
    {
        sLogException(includeServerLogging, level, getClassName(clazz), message);
    }
    public static void sLogException(boolean includeServerLogging,
                                     Level level,
                                     KClass<?> kClass,
                                     String message)
    {
        sLogException(includeServerLogging, level, getClassName(kClass), message);
    }
    public static void sLogException(boolean includeServerLogging,
                                     Level level,
                                     String tag,
                                     String message)
    {
        // Gated only by includeServerLogging: when it is false, nothing is printed or sent.
        if(includeServerLogging)
        {
            printLog(level, tag, message);
            // No throwable was given, so a new exception is built to carry the formatted line and,
            // on the next line, the caller's frames.
            final Throwable serverException = new RuntimeException(getLogMessage(level, tag, message));
            serverException.setStackTrace(getStackTrace());
            logToServer(serverException);
        }
    }
    public static void sLogException(boolean includeServerLogging,
                                     Level level,
                                     Class<?> clazz,
                                     String message, Throwable throwable)
    {
        sLogException(includeServerLogging, level, getClassName(clazz), message, throwable);
    }
    public static void sLogException(boolean includeServerLogging,
                                     Level level,
                                     KClass<?> kClass,
                                     String message, Throwable throwable)
    {
        sLogException(includeServerLogging, level, getClassName(kClass), message, throwable);
    }
    public static void sLogException(boolean includeServerLogging,
                                     Level level,
                                     String tag,
                                     String message, Throwable throwable)
    {
        if(PERFORMANCE_LOGS_ENABLED)
        {
            if(includeServerLogging)
            {
                // Prints locally, then sends the throwable itself without wrapping, so the server
                // receives its own stack trace.
                printLog(level, tag, message, throwable);
                logToServer(throwable);
            }
        }
    }


    // sLogStackTrace
    public static void sLogStackTrace(boolean includeServerLogging)
    {
        // A null message leaves the printed entry as the bare stack trace.
        sLogStackTrace(includeServerLogging, EMPTY_TAG, null);
    }
    public static void sLogStackTrace(boolean includeServerLogging,
                                      Class<?> clazz)
    {
        // The tag comes from the class and there is no message, so the printed entry is the trace
        // alone, at level W, and only when includeServerLogging is true.
        sLogStackTrace(includeServerLogging, getClassName(clazz), null);
    }
    public static void sLogStackTrace(boolean includeServerLogging,
                                      KClass<?> kClass)
    {
        sLogStackTrace(includeServerLogging, getClassName(kClass), null);
    }
    public static void sLogStackTrace(boolean includeServerLogging,
                                      String tag,
                                      String message)
    {
        // Stack trace reports without a level default to W.
        sLogStackTrace(includeServerLogging, Level.W, tag, message);
    }
    public static void sLogStackTrace(boolean includeServerLogging,
                                      Class<?> clazz,
                                      String message)
    {
        sLogStackTrace(includeServerLogging, getClassName(clazz), message);
    }
    public static void sLogStackTrace(boolean includeServerLogging,
                                      KClass<?> kClass,
                                      String message)
    {
        sLogStackTrace(includeServerLogging, getClassName(kClass), message);
    }
    public static void sLogStackTrace(boolean includeServerLogging,
                                      Level level,
                                      String tag,
                                      String message)
    {
        if(PERFORMANCE_LOGS_ENABLED)
        {
            if(includeServerLogging)
            {
                // Same layout as logStackTraceWithServer, but printed only when
                // includeServerLogging is true.
                printLog(level, tag, (message == null || message.isEmpty() ? "" : message + "\n") + getStringStackTrace());
                // The server exception message uses the raw message without the trace; the
                // caller's frames go into its stack trace instead.
                final Throwable serverException = new RuntimeException(getLogMessage(level, tag, message));
                serverException.setStackTrace(getStackTrace());
                logToServer(serverException);
            }
        }
    }
    public static void sLogStackTrace(boolean includeServerLogging,
                                      Level level,
                                      Class<?> clazz,
                                      String message)
    {
        sLogStackTrace(includeServerLogging, level, getClassName(clazz), message);
    }
    public static void sLogStackTrace(boolean includeServerLogging,
                                      Level level,
                                      KClass<?> kClass,
                                      String message)
    {
        sLogStackTrace(includeServerLogging, level, getClassName(kClass), message);
    }
}
