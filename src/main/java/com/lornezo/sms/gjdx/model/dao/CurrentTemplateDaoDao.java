/*
 * Maps CurrentTemplateDao entities to the CURRENT_TEMPLATE_DAO table with columns _id, TYPE and
 * CONTENT. The Properties ordinals match the cursor offsets and bind indexes used below.
 */
package com.lornezo.sms.gjdx.model.dao;

import android.database.Cursor;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.*;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CURRENT_TEMPLATE_DAO" (shared parts in {@link LongKeyDao}). */
public class CurrentTemplateDaoDao extends LongKeyDao<CurrentTemplateDao> {
    public static final String TABLENAME = "CURRENT_TEMPLATE_DAO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    }

    public CurrentTemplateDaoDao(DaoConfig config) { super(config); }
    public CurrentTemplateDaoDao(DaoConfig config, DaoSession daoSession) { super(config, daoSession); }

    public static void createTable(Database db, boolean ifNotExists) {
        // TYPE has no unique constraint, so a query by type can return more than one row.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CURRENT_TEMPLATE_DAO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TYPE\" TEXT,\"CONTENT\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENT_TEMPLATE_DAO\"");
    }

    @Override protected final void bindValues(DatabaseStatement stmt, CurrentTemplateDao e) {
        stmt.clearBindings();
        bind(stmt, 1, e.getId());
        // Bind indexes are 1-based and follow the column order: 1 _id, 2 TYPE, 3 CONTENT. Null
        // fields stay unbound and are stored as NULL.
        bind(stmt, 2, e.getType());
        bind(stmt, 3, e.getContent());
    }

    @Override public CurrentTemplateDao readEntity(Cursor c, int o) {
        // Reads the three columns starting at offset o; with o = 0 it reads _id at 0, TYPE at 1
        // and CONTENT at 2.
        return new CurrentTemplateDao(getLong(c, o), getString(c, o + 1), getString(c, o + 2));
    }

    @Override public void readEntity(Cursor c, CurrentTemplateDao e, int o) {
        e.setId(getLong(c, o));
        e.setType(getString(c, o + 1));
        e.setContent(getString(c, o + 2));
    }

    /**
     * Writes the row id from the insert back into the entity.
     */
    @Override protected final Long updateKeyAfterInsert(CurrentTemplateDao e, long rowId) { e.setId(rowId); return rowId; }
    @Override public Long getKey(CurrentTemplateDao e) { return e != null ? e.getId() : null; }
}
