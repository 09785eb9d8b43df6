/*
 * Maps MessageTemplate to the MESSAGE_TEMPLATE table for greenDAO. createTable and dropTable
 * manage the schema, and bindValues copies an entity into a statement. The readEntity pair
 * rebuilds an entity from a cursor row, and updateKeyAfterInsert writes the new row id back. All
 * of them, and the Properties ordinals, use one column order: _id, TYPE, CONTENT.
 */
package com.lornezo.sms.gjdx.model.dao;

import android.database.Cursor;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.*;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "MESSAGE_TEMPLATE" (shared parts in {@link LongKeyDao}). */
public class MessageTemplateDao extends LongKeyDao<MessageTemplate> {
    public static final String TABLENAME = "MESSAGE_TEMPLATE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    }

    public MessageTemplateDao(DaoConfig config) { super(config); }
    public MessageTemplateDao(DaoConfig config, DaoSession daoSession) { super(config, daoSession); }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MESSAGE_TEMPLATE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TYPE\" TEXT,\"CONTENT\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_TEMPLATE\"");
    }

    @Override protected final void bindValues(DatabaseStatement stmt, MessageTemplate e) {
        // Drops values left from the statement's previous use so no slot carries an older entity's
        // data.
        stmt.clearBindings();
        bind(stmt, 1, e.getId());
        bind(stmt, 2, e.getType());
        bind(stmt, 3, e.getContent());
    }

    @Override public MessageTemplate readEntity(Cursor c, int o) {
        // o is the cursor column of _id; with o = 0, TYPE is read from column 1 and CONTENT from
        // column 2.
        return new MessageTemplate(getLong(c, o), getString(c, o + 1), getString(c, o + 2));
    }

    @Override public void readEntity(Cursor c, MessageTemplate e, int o) {
        e.setId(getLong(c, o));
        e.setType(getString(c, o + 1));
        e.setContent(getString(c, o + 2));
    }

    /**
     * Stores the row id SQLite gave the new row in the entity and returns it as the key.
     */
    @Override protected final Long updateKeyAfterInsert(MessageTemplate e, long rowId) { e.setId(rowId); return rowId; }
    @Override public Long getKey(MessageTemplate e) { return e != null ? e.getId() : null; }
}
