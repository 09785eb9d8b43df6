package com.lornezo.sms.gjdx.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.*;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The parts the generated DAOs of this schema share: a Long key in column 0, updatable entities,
 * and null-aware column reads/binds (a null value stays unbound and reads back as null).
 */
abstract class LongKeyDao<T> extends AbstractDao<T, Long> {
    LongKeyDao(DaoConfig config) { super(config); }
    LongKeyDao(DaoConfig config, DaoSession daoSession) { super(config, daoSession); }

    /**
     * greenDAO's native-statement path is routed into the DatabaseStatement overload, so each
     * subclass binds its columns in one place only.
     */
    @Override protected final void bindValues(SQLiteStatement stmt, T entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * A NULL key column reads back as null, not 0, so hasKey reports such an entity as having no
     * key.
     */
    @Override public Long readKey(Cursor c, int offset) { return getLong(c, offset); }
    @Override public boolean hasKey(T entity) { return getKey(entity) != null; }
    @Override protected final boolean isEntityUpdateable() { return true; }

    static Long getLong(Cursor c, int i) { return c.isNull(i) ? null : c.getLong(i); }
    static String getString(Cursor c, int i) { return c.isNull(i) ? null : c.getString(i); }

    /**
     * A null value is skipped, so its slot is left unbound and SQLite binds it as NULL. Callers
     * must clear bindings first, or a reused statement keeps the previous value.
     */
    static void bind(DatabaseStatement stmt, int i, Long value) { if (value != null) stmt.bindLong(i, value); }
    static void bind(DatabaseStatement stmt, int i, String value) { if (value != null) stmt.bindString(i, value); }
}
