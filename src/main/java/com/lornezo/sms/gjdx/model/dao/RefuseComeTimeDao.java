/*
 * Maps RefuseComeTime to REFUSE_COME_TIME. createTable and dropTable handle the schema, and
 * bindValues writes id, type and time to statement slots 1 to 3. readEntity reads them back from
 * cursor columns o to o + 2, and updateKeyAfterInsert records the new row id.
 */
package com.lornezo.sms.gjdx.model.dao;

import android.database.Cursor;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.*;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "REFUSE_COME_TIME" (shared parts in {@link LongKeyDao}). */
public class RefuseComeTimeDao extends LongKeyDao<RefuseComeTime> {
    public static final String TABLENAME = "REFUSE_COME_TIME";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
    }

    public RefuseComeTimeDao(DaoConfig config) { super(config); }
    public RefuseComeTimeDao(DaoConfig config, DaoSession daoSession) { super(config, daoSession); }

    public static void createTable(Database db, boolean ifNotExists) {
        // TYPE has no UNIQUE constraint, so the table itself can hold more than one start or end
        // row; keeping one of each rests with the code that writes rows.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"REFUSE_COME_TIME\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TYPE\" TEXT,\"TIME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REFUSE_COME_TIME\"");
    }

    @Override protected final void bindValues(DatabaseStatement stmt, RefuseComeTime e) {
        stmt.clearBindings();
        bind(stmt, 1, e.getId());
        bind(stmt, 2, e.getType());
        bind(stmt, 3, e.getTime());
    }

    @Override public RefuseComeTime readEntity(Cursor c, int o) {
        return new RefuseComeTime(getLong(c, o), getString(c, o + 1), getString(c, o + 2));
    }

    @Override public void readEntity(Cursor c, RefuseComeTime e, int o) {
        e.setId(getLong(c, o));
        e.setType(getString(c, o + 1));
        e.setTime(getString(c, o + 2));
    }

    @Override protected final Long updateKeyAfterInsert(RefuseComeTime e, long rowId) { e.setId(rowId); return rowId; }
    /**
     * A null entity gives a null key instead of an exception.
     */
    @Override public Long getKey(RefuseComeTime e) { return e != null ? e.getId() : null; }
}
