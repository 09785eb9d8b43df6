/*
 * Maps SmsCount to SMS_COUNT. The schema methods create or drop the table, and bindValues writes
 * id, username and password to statement slots 1 to 3. The readEntity pair reads them from cursor
 * columns o to o + 2, and updateKeyAfterInsert puts the new row id in the entity.
 */
package com.lornezo.sms.gjdx.model.dao;

import android.database.Cursor;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.*;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SMS_COUNT" (shared parts in {@link LongKeyDao}). */
public class SmsCountDao extends LongKeyDao<SmsCount> {
    public static final String TABLENAME = "SMS_COUNT";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        /**
         * Ordinal 2 matches slot 3 in bindValues and column o + 2 in readEntity; all three must
         * change together if a column is added.
         */
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
    }

    public SmsCountDao(DaoConfig config) { super(config); }
    public SmsCountDao(DaoConfig config, DaoSession daoSession) { super(config, daoSession); }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"SMS_COUNT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USERNAME\" TEXT,\"PASSWORD\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMS_COUNT\"");
    }

    @Override protected final void bindValues(DatabaseStatement stmt, SmsCount e) {
        stmt.clearBindings();
        bind(stmt, 1, e.getId());
        bind(stmt, 2, e.getUsername());
        bind(stmt, 3, e.getPassword());
    }

    @Override public SmsCount readEntity(Cursor c, int o) {
        return new SmsCount(getLong(c, o), getString(c, o + 1), getString(c, o + 2));
    }

    /**
     * Fills an existing entity in place instead of making a new one, overwriting all three fields.
     */
    @Override public void readEntity(Cursor c, SmsCount e, int o) {
        e.setId(getLong(c, o));
        e.setUsername(getString(c, o + 1));
        e.setPassword(getString(c, o + 2));
    }

    @Override protected final Long updateKeyAfterInsert(SmsCount e, long rowId) { e.setId(rowId); return rowId; }
    /**
     * Yields null for a null entity or a null id.
     */
    @Override public Long getKey(SmsCount e) { return e != null ? e.getId() : null; }
}
