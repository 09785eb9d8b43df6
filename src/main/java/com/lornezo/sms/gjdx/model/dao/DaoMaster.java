/*
 * Entry point to the greenDAO schema: it registers each DAO class with the base master, creates or
 * drops every table in one call, and opens sessions over the same database. OpenHelper creates all
 * tables at SCHEMA_VERSION when the database is first made, and DevOpenHelper rebuilds them on
 * upgrade. A DAO has to appear in the create, drop and register lists alike, or its table or its
 * session DAO is missing.
 */
package com.lornezo.sms.gjdx.model.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.*;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Master of DAO (schema version 1): knows all DAOs. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers; raising it makes the platform call onUpgrade on existing
     * databases.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, creation fails if a table is already there; with true, existing
        // tables are skipped.
        PayTypeDao.createTable(db, ifNotExists);
        RepeatModeDao.createTable(db, ifNotExists);
        BlackListDao.createTable(db, ifNotExists);
        MessageTemplateDao.createTable(db, ifNotExists);
        CurrentTemplateDaoDao.createTable(db, ifNotExists);
        Msg106SwitchDao.createTable(db, ifNotExists);
        RefuseComeMsgDao.createTable(db, ifNotExists);
        RefuseComeTimeDao.createTable(db, ifNotExists);
        SmsCountDao.createTable(db, ifNotExists);
        SendRecordDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        PayTypeDao.dropTable(db, ifExists);
        RepeatModeDao.dropTable(db, ifExists);
        BlackListDao.dropTable(db, ifExists);
        MessageTemplateDao.dropTable(db, ifExists);
        CurrentTemplateDaoDao.dropTable(db, ifExists);
        Msg106SwitchDao.dropTable(db, ifExists);
        RefuseComeMsgDao.dropTable(db, ifExists);
        RefuseComeTimeDao.dropTable(db, ifExists);
        SmsCountDao.dropTable(db, ifExists);
        SendRecordDao.dropTable(db, ifExists);
    }

    /**
     * Wraps a platform SQLiteDatabase in StandardDatabase and hands it to the Database
     * constructor.
     */
    public DaoMaster(SQLiteDatabase db) { this(new StandardDatabase(db)); }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(PayTypeDao.class);
        registerDaoClass(RepeatModeDao.class);
        registerDaoClass(BlackListDao.class);
        registerDaoClass(MessageTemplateDao.class);
        registerDaoClass(CurrentTemplateDaoDao.class);
        registerDaoClass(Msg106SwitchDao.class);
        registerDaoClass(RefuseComeMsgDao.class);
        registerDaoClass(RefuseComeTimeDao.class);
        registerDaoClass(SmsCountDao.class);
        registerDaoClass(SendRecordDao.class);
    }

    /**
     * With the Session identity scope, loaded entities are cached per key within the session, so
     * loading the same key twice gives the same object.
     */
    public DaoSession newSession() { return new DaoSession(db, IdentityScopeType.Session, daoConfigMap); }
    public DaoSession newSession(IdentityScopeType type) { return new DaoSession(db, type, daoConfigMap); }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) { super(context, name, SCHEMA_VERSION); }
        public OpenHelper(Context context, String name, CursorFactory factory) { super(context, name, factory, SCHEMA_VERSION); }

        @Override public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only on a new database, where no table exists
            // yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) { super(context, name); }
        public DevOpenHelper(Context context, String name, CursorFactory factory) { super(context, name, factory); }

        @Override public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // After dropping, onCreate rebuilds the tables empty, so all stored rows are lost.
            onCreate(db);
        }
    }
}
