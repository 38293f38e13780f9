/*
 * Stand-in for Realm (io.realm), which runs only on a device with its native library and Gradle
 * plugin. It has only the members that the app calls, and reads the data of the Realm file as
 * SQLite through android.database.sqlite.
 */
package io.realm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;

public class Realm implements Closeable {
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private final SQLiteDatabase database;

    private Realm(RealmConfiguration configuration) {
        database = SQLiteDatabase.openDatabase(configuration.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(defaultConfiguration);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(database, clazz);
    }

    @Override
    public void close() {
        database.close();
    }
}
