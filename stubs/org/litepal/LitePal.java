// Stand-in for LitePal (org.litepal.LitePal): counts the rows saved for a model class.
package org.litepal;

public class LitePal {
    public static int count(Class<?> modelClass) {
        return LitePalStore.count(modelClass);
    }
}
