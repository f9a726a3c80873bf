// Stand-in for a device maker's OAID service binder: its interface isn't available, so it gives no id.
package com.kwad.sdk.core.deviceid.proxy.action;

import android.os.IBinder;
import android.os.RemoteException;

public class ActionServiceProxy {
    public ActionServiceProxy(IBinder binder) {
    }

    public String getID() throws RemoteException {
        return null;
    }
}
