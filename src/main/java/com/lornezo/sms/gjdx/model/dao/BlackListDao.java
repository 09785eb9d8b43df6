/*
 * Maps BlackList entities to the BLACK_LIST table with columns _id and NUMBER, creating and
 * dropping the table and copying fields to and from statements and cursors.
 */
package com.lornezo.sms.gjdx.model.dao;

import android.database.Cursor;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.*;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "BLACK_LIST" (shared parts in {@link LongKeyDao}). */
public class BlackListDao extends LongKeyDao<BlackList> {
    public static final String TABLENAME = "BLACK_LIST";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Number = new Property(1, String.class, "number", false, "NUMBER");
    }

    public BlackListDao(DaoConfig config) { super(config); }
    public BlackListDao(DaoConfig config, DaoSession daoSession) { super(config, daoSession); }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"BLACK_LIST\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"NUMBER\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLACK_LIST\"");
    }

    @Override protected final void bindValues(DatabaseStatement stmt, BlackList e) {
        stmt.clearBindings();
        // A null id stays unbound, so on insert SQLite gives the AUTOINCREMENT key a new value.
        bind(stmt, 1, e.getId());
        bind(stmt, 2, e.getNumber());
    }

    @Override public BlackList readEntity(Cursor c, int o) {
        // Offset o is where this entity's columns start in the cursor: with o = 0, _id is read at
        // 0 and NUMBER at 1.
        return new BlackList(getLong(c, o), getString(c, o + 1));
    }

    @Override public void readEntity(Cursor c, BlackList e, int o) {
        e.setId(getLong(c, o));
        e.setNumber(getString(c, o + 1));
    }

    /**
     * Stores the new row id in the entity, so a later update or delete of it finds the row.
     */
    @Override protected final Long updateKeyAfterInsert(BlackList e, long rowId) { e.setId(rowId); return rowId; }
    @Override public Long getKey(BlackList e) { return e != null ? e.getId() : null; }
}
