/*
 * Maps SendRecord to the four-column SEND_RECORD table. createTable and dropTable manage the
 * schema, and bindValues fills slots 1 to 4 with id, number, time and content. Both readEntity
 * methods read the same fields from cursor columns o to o + 3, and updateKeyAfterInsert copies the
 * assigned row id into the entity.
 */
package com.lornezo.sms.gjdx.model.dao;

import android.database.Cursor;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.*;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SEND_RECORD" (shared parts in {@link LongKeyDao}). */
public class SendRecordDao extends LongKeyDao<SendRecord> {
    public static final String TABLENAME = "SEND_RECORD";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Number = new Property(1, String.class, "number", false, "NUMBER");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
    }

    public SendRecordDao(DaoConfig config) { super(config); }
    public SendRecordDao(DaoConfig config, DaoSession daoSession) { super(config, daoSession); }

    public static void createTable(Database db, boolean ifNotExists) {
        // The schema puts no UNIQUE constraint on NUMBER, so many records for one number can
        // coexist.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"SEND_RECORD\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"NUMBER\" TEXT,\"TIME\" TEXT,\"CONTENT\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEND_RECORD\"");
    }

    @Override protected final void bindValues(DatabaseStatement stmt, SendRecord e) {
        stmt.clearBindings();
        bind(stmt, 1, e.getId());
        bind(stmt, 2, e.getNumber());
        bind(stmt, 3, e.getTime());
        bind(stmt, 4, e.getContent());
    }

    @Override public SendRecord readEntity(Cursor c, int o) {
        // Fields follow the column order: with o = 0, NUMBER is column 1, TIME column 2 and
        // CONTENT column 3.
        return new SendRecord(getLong(c, o), getString(c, o + 1), getString(c, o + 2), getString(c, o + 3));
    }

    @Override public void readEntity(Cursor c, SendRecord e, int o) {
        e.setId(getLong(c, o));
        e.setNumber(getString(c, o + 1));
        e.setTime(getString(c, o + 2));
        e.setContent(getString(c, o + 3));
    }

    /**
     * An id set here comes from SQLite's AUTOINCREMENT, so it never matches one a deleted record
     * had.
     */
    @Override protected final Long updateKeyAfterInsert(SendRecord e, long rowId) { e.setId(rowId); return rowId; }
    @Override public Long getKey(SendRecord e) { return e != null ? e.getId() : null; }
}
