package com.lornezo.sms.gjdx.Utils;

import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.lornezo.sms.gjdx.MyApplication;

import java.io.File;

/**
 * The application context, except that database files live on external storage (a folder of the
 * storage root), so the settings outlive a reinstall. That is why the menu asks for storage
 * permission before opening a settings screen.
 */
public class GreenDaoContext extends ContextWrapper {
    private static final String DIR_NAME = "gjdx";
    private static GreenDaoContext instance;

    public GreenDaoContext() {
        super(MyApplication.getContext());
    }

    /** The shared instance; a new one once the application context changed. */
    public static synchronized GreenDaoContext getInstance() {
        if (instance == null || instance.getBaseContext() != MyApplication.getContext()) {
            instance = new GreenDaoContext();
        }
        return instance;
    }

    @Override
    public File getDatabasePath(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
    }
}
