/*
 * Stand-in for Realm (io.realm): a query on one model class, run as SQL with its values passed as
 * parameters.
 */
package io.realm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the query once and copies each row into new objects, so unlike Realm's live RealmResults
 * the list never updates; equalTo with a null Integer compares against the text null, where Realm
 * matches null fields.
 */
public class RealmQuery<E extends RealmObject> {
    private final SQLiteDatabase database;
    private final Class<E> clazz;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    RealmQuery(SQLiteDatabase database, Class<E> clazz) {
        this.database = database;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName + " = ?", String.valueOf(value));
    }

    /** Case-sensitive, as Realm's default. */
    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return condition("instr(" + fieldName + ", ?) = 1", value);
    }

    private RealmQuery<E> condition(String sql, String value) {
        where.append(where.length() == 0 ? " WHERE " : " AND ").append(sql);
        args.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        Cursor cursor = database.rawQuery("SELECT * FROM \"" + clazz.getSimpleName() + "\"" + where,
                args.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) {
                E object = clazz.newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    Field field = clazz.getDeclaredField(cursor.getColumnName(i));
                    field.setAccessible(true);
                    field.set(object, field.getType() == int.class ? cursor.getInt(i) : cursor.getString(i));
                }
                results.add(object);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return results;
    }
}
