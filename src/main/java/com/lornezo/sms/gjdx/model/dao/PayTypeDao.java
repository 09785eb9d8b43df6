/*
 * Maps PayType to the PAY_TYPE table and back. The schema methods create or drop it, while
 * bindValues and both readEntity methods move type and updateTime through the TYPE and UPDATE_TIME
 * columns after _id. updateKeyAfterInsert puts the row id into the entity after an insert.
 */
package com.lornezo.sms.gjdx.model.dao;

import android.database.Cursor;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.*;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "PAY_TYPE" (shared parts in {@link LongKeyDao}). */
public class PayTypeDao extends LongKeyDao<PayType> {
    public static final String TABLENAME = "PAY_TYPE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property UpdateTime = new Property(2, String.class, "updateTime", false, "UPDATE_TIME");
    }

    public PayTypeDao(DaoConfig config) { super(config); }
    public PayTypeDao(DaoConfig config, DaoSession daoSession) { super(config, daoSession); }

    public static void createTable(Database db, boolean ifNotExists) {
        // UPDATE_TIME is TEXT, so sorting on it in SQL compares characters: "9" sorts after "10",
        // and stamps only order correctly when they have the same number of digits.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"PAY_TYPE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TYPE\" TEXT,\"UPDATE_TIME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAY_TYPE\"");
    }

    @Override protected final void bindValues(DatabaseStatement stmt, PayType e) {
        stmt.clearBindings();
        bind(stmt, 1, e.getId());
        bind(stmt, 2, e.getType());
        bind(stmt, 3, e.getUpdateTime());
    }

    @Override public PayType readEntity(Cursor c, int o) {
        return new PayType(getLong(c, o), getString(c, o + 1), getString(c, o + 2));
    }

    /**
     * Overwrites every field of an existing entity from the row, including its id.
     */
    @Override public void readEntity(Cursor c, PayType e, int o) {
        e.setId(getLong(c, o));
        e.setType(getString(c, o + 1));
        e.setUpdateTime(getString(c, o + 2));
    }

    @Override protected final Long updateKeyAfterInsert(PayType e, long rowId) { e.setId(rowId); return rowId; }
    /**
     * Returns null for a null entity as well as for one whose id is still unset.
     */
    @Override public Long getKey(PayType e) { return e != null ? e.getId() : null; }
}
