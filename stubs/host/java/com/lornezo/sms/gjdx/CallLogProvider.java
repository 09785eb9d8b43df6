/*
 * Stand-in for the phone's call log (a device's content provider, CallLog.Calls), as the dialer fills it:
 * EndCallReceiver reads the last call's number and duration from it, with READ_CALL_LOG as on a phone.
 * Tests register it for CallLog.AUTHORITY.
 */
package com.lornezo.sms.gjdx;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class CallLogProvider extends ContentProvider {
    final SQLiteDatabase db = SQLiteDatabase.create(null);
    @Override public boolean onCreate() {
        db.execSQL("CREATE TABLE calls(number TEXT, type INTEGER, duration INTEGER, date INTEGER)");
        return true;
    }
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String order) {
        getContext().enforceCallingOrSelfPermission(Manifest.permission.READ_CALL_LOG, "call log");
        return db.query("calls", p, s, a, null, null, order);
    }
    @Override public Uri insert(Uri u, ContentValues v) { return ContentUris.withAppendedId(u, db.insert("calls", null, v)); }
    /**
     * Changes nothing. The real call log provider applies updates and deletes.
     */
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public String getType(Uri u) { return null; }
}
