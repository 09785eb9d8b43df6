/*
 * Maps RepeatMode to the two-column REPEAT_MODE table. The static methods build or drop it, and
 * bindValues and both readEntity methods carry id and type in the order _id, TYPE.
 * updateKeyAfterInsert writes the row id back after an insert.
 */
package com.lornezo.sms.gjdx.model.dao;

import android.database.Cursor;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.*;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "REPEAT_MODE" (shared parts in {@link LongKeyDao}). */
public class RepeatModeDao extends LongKeyDao<RepeatMode> {
    public static final String TABLENAME = "REPEAT_MODE";

    public static class Properties {
        /**
         * Ordinals 0 and 1 must match the column order in bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
    }

    public RepeatModeDao(DaoConfig config) { super(config); }
    public RepeatModeDao(DaoConfig config, DaoSession daoSession) { super(config, daoSession); }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"REPEAT_MODE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TYPE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPEAT_MODE\"");
    }

    @Override protected final void bindValues(DatabaseStatement stmt, RepeatMode e) {
        stmt.clearBindings();
        bind(stmt, 1, e.getId());
        bind(stmt, 2, e.getType());
    }

    @Override public RepeatMode readEntity(Cursor c, int o) {
        // With cursor offset o = 3, for instance, _id comes from column 3 and TYPE from column 4.
        return new RepeatMode(getLong(c, o), getString(c, o + 1));
    }

    @Override public void readEntity(Cursor c, RepeatMode e, int o) {
        e.setId(getLong(c, o));
        e.setType(getString(c, o + 1));
    }

    /**
     * Sets and returns the SQLite row id, so the entity holds its key once inserted.
     */
    @Override protected final Long updateKeyAfterInsert(RepeatMode e, long rowId) { e.setId(rowId); return rowId; }
    @Override public Long getKey(RepeatMode e) { return e != null ? e.getId() : null; }
}
