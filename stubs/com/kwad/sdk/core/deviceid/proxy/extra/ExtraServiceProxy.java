// Stand-in for a device maker's OAID service binder: its interface isn't available, so it gives no id.
package com.kwad.sdk.core.deviceid.proxy.extra;

import android.os.IBinder;
import android.os.RemoteException;

public class ExtraServiceProxy {
    public ExtraServiceProxy(IBinder binder) {
    }

    public String getOAID() throws RemoteException {
        return null;
    }
}
