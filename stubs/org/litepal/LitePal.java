/*
 * Stand-in for LitePal (org.litepal, not served), the ORM the app keeps its rows in. The database
 * named in assets/litepal.xml is a real SQLite database with one table per mapped class (the class
 * name in lower case, an "id" key, one column per field).
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        LitePalApplication.sContext = context.getApplicationContext();
        // The database belongs to the context it is opened for.
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * Opens the database that assets/litepal.xml names (dbname, version, mapping classes); the
     * tables of the mapped classes are created on first use.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            Context context = LitePalApplication.getContext();
            String name = "litepal";
            int version = 1;
            final List<String> mappings = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if ("dbname".equals(parser.getName())) {
                        name = parser.getAttributeValue(null, "value");
                    } else if ("version".equals(parser.getName())) {
                        version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                    } else if ("mapping".equals(parser.getName())) {
                        mappings.add(parser.getAttributeValue(null, "class"));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("litepal.xml can not be read", e);
            }
            database = new SQLiteOpenHelper(context, name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String mapping : mappings) {
                        try {
                            db.execSQL(createTable(Class.forName(mapping)));
                        } catch (ClassNotFoundException e) {
                            throw new IllegalStateException("litepal.xml maps a missing class " + mapping, e);
                        }
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // A new version only reruns CREATE TABLE IF NOT EXISTS, so newly mapped
                    // classes get tables but existing tables keep their old columns, whereas
                    // LitePal itself alters tables to match the mapped classes on upgrade.
                    onCreate(db);
                }
            }.getWritableDatabase();
        }
        return database;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = getDatabase().query(getTableName(modelClass), null, null, null, null, null, "id")) {
            Field baseObjId = LitePalSupport.class.getDeclaredField("baseObjId");
            baseObjId.setAccessible(true);
            while (cursor.moveToNext()) {
                T row = modelClass.newInstance();
                baseObjId.setLong(row, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (Field field : getColumns(modelClass)) {
                    int index = cursor.getColumnIndexOrThrow(field.getName().toLowerCase());
                    Class<?> type = field.getType();
                    if (type == boolean.class) {
                        field.setBoolean(row, cursor.getInt(index) != 0);
                    } else if (type == int.class) {
                        field.setInt(row, cursor.getInt(index));
                    } else if (type == long.class) {
                        field.setLong(row, cursor.getLong(index));
                    } else {
                        // Every other field type is read as a string, so a float, double or Date
                        // field makes this set throw, whereas LitePal itself maps those types.
                        field.set(row, cursor.getString(index));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    public static String getTableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /**
     * The fields that are columns: the class's own fields that are neither static nor transient,
     * made accessible.
     */
    public static List<Field> getColumns(Class<?> modelClass) {
        List<Field> columns = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }

    private static String createTable(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + getTableName(modelClass)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : getColumns(modelClass)) {
            Class<?> type = field.getType();
            sql.append(", ").append(field.getName().toLowerCase())
                    .append(type == String.class ? " TEXT" : " INTEGER");
            Column column = field.getAnnotation(Column.class);
            if (column != null && column.unique()) {
                sql.append(" UNIQUE");
            }
            if (column != null && !column.defaultValue().isEmpty()) {
                sql.append(" DEFAULT '").append(column.defaultValue().replace("'", "''")).append("'");
            }
        }
        return sql.append(")").toString();
    }
}
