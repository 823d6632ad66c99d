/*
 * Stand-in for LitePal's model base class (org.litepal, not served): a row of the mapped class's
 * table in the database of org.litepal.LitePal.
 */
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.Arrays;

public class LitePalSupport {

    protected long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    /**
     * Inserts this object as a new row; false when the table refuses it (a unique column that is
     * taken).
     */
    public boolean save() {
        // Always inserts, even when this object already has an id; LitePal's save updates an
        // already saved row instead.
        long id = LitePal.getDatabase().insert(LitePal.getTableName(getClass()), null, toValues(true));
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        return true;
    }

    /**
     * Sets the fields of this object that do not hold their type's default (0, false, null) on
     * every row that conditions select: conditions[0] is the where clause, the rest its arguments.
     * Returns the number of rows changed.
     */
    public int updateAll(String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        ContentValues values = toValues(false);
        if (values.size() == 0) {
            return 0;
        }
        return LitePal.getDatabase().update(LitePal.getTableName(getClass()), values, where, args);
    }

    private ContentValues toValues(boolean withDefaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.getColumns(getClass())) {
                Object value = field.get(this);
                if (value instanceof Boolean) {
                    value = (Boolean) value ? 1 : 0;
                }
                if (!withDefaults && (value == null || (value instanceof Number && ((Number) value).longValue() == 0))) {
                    continue;
                }
                String column = field.getName().toLowerCase();
                if (value instanceof Number) {
                    values.put(column, ((Number) value).longValue());
                } else {
                    values.put(column, value == null ? null : value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
