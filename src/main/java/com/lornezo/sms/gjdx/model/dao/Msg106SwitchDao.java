/*
 * Maps Msg106Switch to the two-column MSG106_SWITCH table. The static methods create or drop it,
 * and bindValues fills statement slots 1 and 2. The readEntity pair reads _id and STATE from
 * cursor columns o and o + 1, and updateKeyAfterInsert saves the assigned row id into the entity.
 */
package com.lornezo.sms.gjdx.model.dao;

import android.database.Cursor;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.*;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "MSG106_SWITCH" (shared parts in {@link LongKeyDao}). */
public class Msg106SwitchDao extends LongKeyDao<Msg106Switch> {
    public static final String TABLENAME = "MSG106_SWITCH";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property State = new Property(1, String.class, "state", false, "STATE");
    }

    public Msg106SwitchDao(DaoConfig config) { super(config); }
    public Msg106SwitchDao(DaoConfig config, DaoSession daoSession) { super(config, daoSession); }

    public static void createTable(Database db, boolean ifNotExists) {
        // With AUTOINCREMENT, SQLite never hands out an _id again, even after that row is deleted.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MSG106_SWITCH\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"STATE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG106_SWITCH\"");
    }

    @Override protected final void bindValues(DatabaseStatement stmt, Msg106Switch e) {
        stmt.clearBindings();
        // Statement slots start at 1 while cursor columns start at the offset o, so the same
        // column sits at slot 1 here and at column o in readEntity.
        bind(stmt, 1, e.getId());
        bind(stmt, 2, e.getState());
    }

    @Override public Msg106Switch readEntity(Cursor c, int o) {
        return new Msg106Switch(getLong(c, o), getString(c, o + 1));
    }

    @Override public void readEntity(Cursor c, Msg106Switch e, int o) {
        e.setId(getLong(c, o));
        e.setState(getString(c, o + 1));
    }

    @Override protected final Long updateKeyAfterInsert(Msg106Switch e, long rowId) { e.setId(rowId); return rowId; }
    @Override public Long getKey(Msg106Switch e) { return e != null ? e.getId() : null; }
}
