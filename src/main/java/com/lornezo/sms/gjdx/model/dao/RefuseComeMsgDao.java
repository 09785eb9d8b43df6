/*
 * Maps RefuseComeMsg to REFUSE_COME_MSG with the column order _id, TYPE, CONTENT. createTable,
 * bindValues, both readEntity methods and the Properties ordinals all share that order, so
 * changing one without the others puts values in the wrong fields.
 */
package com.lornezo.sms.gjdx.model.dao;

import android.database.Cursor;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.*;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "REFUSE_COME_MSG" (shared parts in {@link LongKeyDao}). */
public class RefuseComeMsgDao extends LongKeyDao<RefuseComeMsg> {
    public static final String TABLENAME = "REFUSE_COME_MSG";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    }

    public RefuseComeMsgDao(DaoConfig config) { super(config); }
    public RefuseComeMsgDao(DaoConfig config, DaoSession daoSession) { super(config, daoSession); }

    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS branch lets createTable run on a database that already has the table
        // without an SQL error.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"REFUSE_COME_MSG\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TYPE\" TEXT,\"CONTENT\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REFUSE_COME_MSG\"");
    }

    @Override protected final void bindValues(DatabaseStatement stmt, RefuseComeMsg e) {
        // Clears the previous entity's values before this one's are bound.
        stmt.clearBindings();
        bind(stmt, 1, e.getId());
        bind(stmt, 2, e.getType());
        bind(stmt, 3, e.getContent());
    }

    @Override public RefuseComeMsg readEntity(Cursor c, int o) {
        // o is where _id sits in the cursor; a query whose columns start at 0 gives TYPE at 1 and
        // CONTENT at 2.
        return new RefuseComeMsg(getLong(c, o), getString(c, o + 1), getString(c, o + 2));
    }

    @Override public void readEntity(Cursor c, RefuseComeMsg e, int o) {
        e.setId(getLong(c, o));
        e.setType(getString(c, o + 1));
        e.setContent(getString(c, o + 2));
    }

    /**
     * After an insert, the rowid SQLite chose is copied into the entity, so getKey then finds the
     * row for later updates or deletes.
     */
    @Override protected final Long updateKeyAfterInsert(RefuseComeMsg e, long rowId) { e.setId(rowId); return rowId; }
    @Override public Long getKey(RefuseComeMsg e) { return e != null ? e.getId() : null; }
}
