/*
 * Callback that receives one Result2 through onResult.
 */
package unnamed;

public interface ResultListener {
    void onResult(Result2 result);
}
