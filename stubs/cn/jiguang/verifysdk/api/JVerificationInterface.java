// Stand-in for JiGuang verification (cn.jiguang.verifysdk.api.JVerificationInterface): one-key login is not
// available here, so checkVerifyEnable answers false and the app uses its own SMS login; a pre-login or login
// that is asked anyway fails (codes 7001 and 6001).
package cn.jiguang.verifysdk.api;

import android.content.Context;

public final class JVerificationInterface {
    private JVerificationInterface() {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void clearPreLoginCache(Context context) {
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(7001, "one-key login unavailable", null, null);
    }

    public static void loginAuth(Context context, int timeout, VerifyListener listener) {
        listener.onResult(6001, "one-key login unavailable", null);
    }
}
