/*
 * Exposes tables from five database helpers through content URIs under the com.drarotor.pasaj
 * authority. The static UriMatcher turns each URI into a code: even for a collection path and odd
 * for a path ending in a numeric id. Every operation switches on that code to open the matching
 * helper. Writes open a new writable database, notify observers of the URI and close it. Queries
 * leave their database open for the cursor and register the URI for change notification. Updates
 * are not applied.
 */
package com.drarotor.pasaj.data.local;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.drarotor.pasaj.data.local.database.AdminDatabaseHelper;
import com.drarotor.pasaj.data.local.database.ProfileDatabaseHelper;
import com.drarotor.pasaj.data.local.database.ProfileItemDatabaseHelper;
import com.drarotor.pasaj.data.local.database.PurchaseDatabaseHelper;
import com.drarotor.pasaj.data.local.database.UserDatabaseHelper;

public class PersistenceProvider extends ContentProvider
{

    /**
     * Built once in the static block at the end of the class.
     */
    private static final UriMatcher uriMatcher;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        // Only collection codes delete; a URI with an id, such as admin/42, falls to the default
        // case and throws.
        int match = uriMatcher.match(uri);
        SQLiteDatabase sqlitedatabase;
        int count;
        switch (match)
        {
        default:
            throw new IllegalArgumentException((new StringBuilder()).append("Deletion is not supported for ").append(uri).toString());

        case 0:
            sqlitedatabase = (new ProfileDatabaseHelper(getContext())).getWritableDatabase();
            count = sqlitedatabase.delete("profile", selection, selectionArgs);
            break;

        case 2:
            sqlitedatabase = (new AdminDatabaseHelper(getContext())).getWritableDatabase();
            count = sqlitedatabase.delete("admin", selection, selectionArgs);
            break;

        case 4:
            sqlitedatabase = (new ProfileItemDatabaseHelper(getContext())).getWritableDatabase();
            // Product URIs use the table named profile inside ProfileItemDatabaseHelper, not the
            // profile helper's own table.
            count = sqlitedatabase.delete("profile", selection, selectionArgs);
            break;

        case 6:
            sqlitedatabase = (new UserDatabaseHelper(getContext())).getWritableDatabase();
            count = sqlitedatabase.delete("user", selection, selectionArgs);
            break;

        case 8:
            sqlitedatabase = (new PurchaseDatabaseHelper(getContext())).getWritableDatabase();
            count = sqlitedatabase.delete("purchases", selection, selectionArgs);
            break;
        }
        // Observers are notified only when at least one row was removed.
        if (count != 0)
        {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        // Closed after notifying, since each call opened its own database.
        sqlitedatabase.close();
        return count;
    }

    @Override
    public String getType(Uri uri)
    {
        int match = uriMatcher.match(uri);
        // Each collection code maps to a dir MIME type and its id code to the matching item type;
        // any code without a case throws IllegalStateException with the code in the message.
        switch (match)
        {
        default:
            throw new IllegalStateException((new StringBuilder()).append("Unknown URI ").append(uri).append(" with match ").append(match).toString());

        case 2:
            return "vnd.android.cursor.dir/com.drarotor.pasaj/admin";

        case 3:
            return "vnd.android.cursor.item/com.drarotor.pasaj/admin";

        case 4:
            return "vnd.android.cursor.dir/com.drarotor.pasaj/product";

        case 5:
            return "vnd.android.cursor.item/com.drarotor.pasaj/product";

        case 6:
            return "vnd.android.cursor.dir/com.drarotor.pasaj/user";

        case 7:
            return "vnd.android.cursor.item/com.drarotor.pasaj/user";

        case 8:
            return "vnd.android.cursor.dir/com.drarotor.pasaj/purchase";

        case 9:
            return "vnd.android.cursor.item/com.drarotor.pasaj/purchase";
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentvalues)
    {
        int match = uriMatcher.match(uri);
        SQLiteDatabase sqlitedatabase;
        long id;
        Log.e("insert", "insert");
        switch (match)
        {
        case 0:
            // The profile table holds a single row, so it is replaced on every insert
            sqlitedatabase = (new ProfileDatabaseHelper(getContext())).getWritableDatabase();
            sqlitedatabase.delete("profile", null, null);
            id = sqlitedatabase.insert("profile", null, contentvalues);
            getContext().getContentResolver().notifyChange(uri, null);
            sqlitedatabase.close();

            return ContentUris.withAppendedId(uri, id);

        case 8:
            sqlitedatabase = (new PurchaseDatabaseHelper(getContext())).getWritableDatabase();
            id = sqlitedatabase.insertWithOnConflict("purchases", null, contentvalues, 5);
            getContext().getContentResolver().notifyChange(uri, null);
            sqlitedatabase.close();
            return ContentUris.withAppendedId(uri, id);

        case 2:
            sqlitedatabase = (new AdminDatabaseHelper(getContext())).getWritableDatabase();
            id = sqlitedatabase.insertWithOnConflict("admin", null, contentvalues, 5);
            getContext().getContentResolver().notifyChange(uri, null);
            sqlitedatabase.close();

            return ContentUris.withAppendedId(uri, id);

        case 4:
            sqlitedatabase = (new ProfileItemDatabaseHelper(getContext())).getWritableDatabase();
            id = sqlitedatabase.insertWithOnConflict("profile", null, contentvalues, 5);
            getContext().getContentResolver().notifyChange(uri, null);
            sqlitedatabase.close();

            return ContentUris.withAppendedId(uri, id);

        case 6:
            sqlitedatabase = (new UserDatabaseHelper(getContext())).getWritableDatabase();
            id = sqlitedatabase.insertWithOnConflict("user", null, contentvalues, 5);
            getContext().getContentResolver().notifyChange(uri, null);
            sqlitedatabase.close();

            return ContentUris.withAppendedId(uri, id);
        }
        // Reached for id URIs and unmatched ones, since every case above returns.
        throw new IllegalArgumentException((new StringBuilder()).append("Insertion is not supported for ").append(uri).toString());
    }

    @Override
    public boolean onCreate()
    {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        Cursor cursor;
        switch (uriMatcher.match(uri))
        {
        default:
            cursor = null;
            break;

        case 0:
            // The readable database is not closed here because the returned cursor still reads
            // from it.
            cursor = (new ProfileDatabaseHelper(getContext())).getReadableDatabase().query("profile", projection, selection, selectionArgs, null, null, sortOrder);
            break;

        case 2:
            cursor = (new AdminDatabaseHelper(getContext())).getReadableDatabase().query("admin", projection, selection, selectionArgs, null, null, sortOrder);
            break;

        // Id codes ignore the caller's selection and filter on _id from the last path segment, so
        // admin/42 queries with _id=? and "42".
        case 3:
            cursor = (new AdminDatabaseHelper(getContext())).getReadableDatabase().query("admin", projection, "_id=?", new String[] {
                String.valueOf(ContentUris.parseId(uri))
            }, null, null, sortOrder);
            break;

        case 5:
            cursor = (new ProfileItemDatabaseHelper(getContext())).getReadableDatabase().query("profile", projection, "_id=?", new String[] {
                String.valueOf(ContentUris.parseId(uri))
            }, null, null, sortOrder);
            break;

        case 6:
            cursor = (new UserDatabaseHelper(getContext())).getReadableDatabase().query("user", projection, selection, selectionArgs, null, null, sortOrder);
            break;

        case 7:
            cursor = (new UserDatabaseHelper(getContext())).getReadableDatabase().query("user", projection, "_id=?", new String[] {
                String.valueOf(ContentUris.parseId(uri))
            }, null, null, sortOrder);
            break;

        case 8:
            cursor = (new PurchaseDatabaseHelper(getContext())).getReadableDatabase().query("purchases", projection, selection, selectionArgs, null, null, sortOrder);
            break;

        case 9:
            cursor = (new PurchaseDatabaseHelper(getContext())).getReadableDatabase().query("purchases", projection, "_id=?", new String[] {
                String.valueOf(ContentUris.parseId(uri))
            }, null, null, sortOrder);
            break;
        }
        // Unsupported URIs yield no cursor
        if (cursor != null)
        {
            // Registering the URI lets the cursor's observers receive the notifyChange calls that
            // insert and delete make on it.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentvalues, String selection, String[] selectionArgs)
    {
        // Returns 0 and changes no rows for any URI.
        return 0;
    }

    static 
    {
        // -1 is UriMatcher.NO_MATCH, returned for the root and for any path not added below; #
        // matches one numeric segment.
        uriMatcher = new UriMatcher(-1);
        uriMatcher.addURI("com.drarotor.pasaj", "profile", 0);
        uriMatcher.addURI("com.drarotor.pasaj", "admin", 2);
        uriMatcher.addURI("com.drarotor.pasaj", "admin/#", 3);
        uriMatcher.addURI("com.drarotor.pasaj", "product", 4);
        uriMatcher.addURI("com.drarotor.pasaj", "product/#", 5);
        uriMatcher.addURI("com.drarotor.pasaj", "user", 6);
        uriMatcher.addURI("com.drarotor.pasaj", "user/#", 7);
        uriMatcher.addURI("com.drarotor.pasaj", "purchase", 8);
        uriMatcher.addURI("com.drarotor.pasaj", "purchase/#", 9);
    }
}
