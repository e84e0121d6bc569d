/** Stand-in for LitePal's FluentQuery: a where clause with bound parameters and an order, run against a model's table. */
package org.litepal;

import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private final String where;
    private final String[] args;
    private String order;

    /** conditions[0] is the where clause as written by the caller, the rest its parameters. */
    FluentQuery(String... conditions) {
        where = conditions.length > 0 ? conditions[0] : null;
        args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public <T> List<T> find(Class<T> c) {
        return LitePal.query(c, where, args, order, null);
    }

    public <T> T findFirst(Class<T> c) {
        List<T> list = LitePal.query(c, where, args, order, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> c) {
        return (int) DatabaseUtils.queryNumEntries(LitePal.db(c), LitePal.table(c), where, args);
    }

    /** The column's sum as the given type (callers ask for String.class); "0" when no row matches. */
    public <T> T sum(Class<?> c, String column, Class<T> type) {
        try (Cursor k = LitePal.db(c).query(LitePal.table(c), new String[]{"SUM(" + column + ")"}, where, args, null, null, null)) {
            k.moveToFirst();
            return type.cast(k.isNull(0) ? "0" : k.getString(0));
        }
    }
}
