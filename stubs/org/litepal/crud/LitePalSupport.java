// Stand-in for LitePal (org.litepal.crud.LitePalSupport): the base of a model class whose save() stores the
// object's fields as a row of its class's table (see LitePalStore); saveAsync() saves on a background thread.
package org.litepal.crud;

import android.util.Log;

import org.litepal.LitePalStore;
import org.litepal.crud.async.SaveExecutor;

public class LitePalSupport {
    private transient long baseObjId;

    public boolean save() {
        try {
            baseObjId = LitePalStore.save(this, baseObjId);
            return true;
        } catch (Exception e) {
            Log.e("LitePal", "save failed", e);
            return false;
        }
    }

    public SaveExecutor saveAsync() {
        SaveExecutor executor = new SaveExecutor();
        new Thread(() -> executor.finish(save())).start();
        return executor;
    }
}
