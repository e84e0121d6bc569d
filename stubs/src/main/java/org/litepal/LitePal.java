/** Stand-in for LitePal's static API: a small ORM over one SQLite file ("litepal.db"), one table per model class. */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static SQLiteDatabase db;
    /** Classes whose table is known to exist in the current database. */
    private static final Set<Class<?>> ready = new HashSet<>();

    /**
     * Unlike LitePal, which takes the database name, version and model list from litepal.xml, this
     * always opens a fixed file named litepal.db, and each class's table is made on its first use.
     */
    public static void initialize(Context context) {
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        ready.clear();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> T find(Class<T> c, long id) {
        return new FluentQuery("id = ?", String.valueOf(id)).findFirst(c);
    }

    public static <T> T findFirst(Class<T> c) {
        return new FluentQuery().order("id").findFirst(c);
    }

    public static <T> T findLast(Class<T> c) {
        return new FluentQuery().order("id desc").findFirst(c);
    }

    public static <T> List<T> findAll(Class<T> c, long... ids) {
        if (ids.length == 0) {
            return new FluentQuery().find(c);
        }
        StringBuilder in = new StringBuilder("id in (?");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            args[i] = String.valueOf(ids[i]);
            in.append(i == 0 ? "" : ",?");
        }
        return query(c, in + ")", args, "id", null);
    }

    public static int update(Class<?> c, ContentValues values, long id) {
        return db(c).update(table(c), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static int delete(Class<?> c, long id) {
        return db(c).delete(table(c), "id = ?", new String[]{String.valueOf(id)});
    }

    /** For LitePalSupport.save(): inserts the model's stored fields, sets its id, returns the row id (-1 on failure). */
    public static long insert(Object model) {
        long id = db(model.getClass()).insert(table(model.getClass()), null, values(model));
        if (id != -1) {
            setId(model, id);
        }
        return id;
    }

    /** For LitePalSupport: the model's stored fields as column values. */
    public static ContentValues values(Object model) {
        ContentValues v = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                Object o = f.get(model);
                v.put(f.getName(), o == null ? null : o instanceof Boolean ? ((Boolean) o ? "1" : "0") : o.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return v;
    }

    /** For LitePalSupport: the model's id field, 0 when it has none. */
    public static long getId(Object model) {
        try {
            Field f = idField(model.getClass());
            return f == null ? 0 : f.getLong(model);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static String table(Class<?> c) {
        return c.getSimpleName().toLowerCase();
    }

    /** The database, with the table of c created (and missing columns added) on first use. */
    static SQLiteDatabase db(Class<?> c) {
        // Schema changes go one way here: a column is added for each new stored field, once per
        // class per initialize, but none is dropped or retyped, and there is no version-driven
        // upgrade as LitePal has.
        if (ready.add(c)) {
            String t = table(c);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + t + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            List<String> have;
            try (Cursor k = db.rawQuery("SELECT * FROM " + t + " LIMIT 0", null)) {
                have = Arrays.asList(k.getColumnNames());
            }
            for (Field f : fields(c)) {
                if (!have.contains(f.getName())) {
                    Class<?> ft = f.getType();
                    String type = ft == String.class ? "TEXT" : ft == double.class || ft == float.class ? "REAL" : "INTEGER";
                    db.execSQL("ALTER TABLE " + t + " ADD COLUMN " + f.getName() + " " + type);
                }
            }
        }
        return db;
    }

    /** Loads the rows matching where/args as new instances of c (made with the no-arg constructor). */
    static <T> ArrayList<T> query(Class<T> c, String where, String[] args, String order, String limit) {
        ArrayList<T> list = new ArrayList<>();
        List<Field> fields = fields(c);
        try (Cursor k = db(c).query(table(c), null, where, args, null, null, order, limit)) {
            Constructor<T> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (k.moveToNext()) {
                T model = ctor.newInstance();
                setId(model, k.getLong(k.getColumnIndexOrThrow("id")));
                for (Field f : fields) {
                    int i = k.getColumnIndexOrThrow(f.getName());
                    Class<?> t = f.getType();
                    if (t == String.class) {
                        f.set(model, k.getString(i));
                    } else if (t == int.class) {
                        f.setInt(model, k.getInt(i));
                    } else if (t == long.class) {
                        f.setLong(model, k.getLong(i));
                    } else if (t == double.class) {
                        f.setDouble(model, k.getDouble(i));
                    } else if (t == float.class) {
                        f.setFloat(model, k.getFloat(i));
                    } else {
                        f.setBoolean(model, k.getInt(i) != 0);
                    }
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    /** The stored fields of c and its superclasses: non-static, non-transient String/int/long/double/float/boolean, except id. */
    private static List<Field> fields(Class<?> c) {
        // Only these six types are stored; LitePal also maps boxed types, java.util.Date and byte
        // arrays, which this stub skips without a column.
        List<Field> list = new ArrayList<>();
        for (; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.getName().equals("id")
                        && (t == String.class || t == int.class || t == long.class || t == double.class
                        || t == float.class || t == boolean.class)) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static Field idField(Class<?> c) {
        for (; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("id");
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private static void setId(Object model, long id) {
        try {
            Field f = idField(model.getClass());
            if (f != null) {
                f.setLong(model, id);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
