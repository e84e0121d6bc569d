/** Stand-in for LitePal's model base class: saves, updates and deletes the model's own row. */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Inserts a new row (a model with a long id field gets the row id there); a model already saved updates its row. */
    public boolean save() {
        long id = LitePal.getId(this);
        return id > 0 ? update(id) > 0 : LitePal.insert(this) != -1;
    }

    /** Writes all stored fields of this model to row id; returns the rows changed. */
    public int update(long id) {
        return LitePal.update(getClass(), LitePal.values(this), id);
    }

    /** Without conditions: updates the row with this model's id when it exists, else inserts. */
    public boolean saveOrUpdate(String... conditions) {
        long id = LitePal.getId(this);
        if (conditions.length == 0 && id > 0 && LitePal.find(getClass(), id) == null) {
            return LitePal.insert(this) != -1;
        }
        return save();
    }

    public int delete() {
        return LitePal.delete(getClass(), LitePal.getId(this));
    }
}
