// Stand-in for a device maker's OAID service binder: its interface isn't available, so it gives no id.
package com.kwad.sdk.core.deviceid.proxy.signature;

import android.os.IBinder;
import android.os.RemoteException;

public class SignatureServiceProxy {
    public SignatureServiceProxy(IBinder binder) {
    }

    public String getSerID(String packageName, String signature, String scope) throws RemoteException {
        return null;
    }
}
