// Stand-in for a device maker's OAID service binder: its interface isn't available, so it gives no id.
package com.kwad.sdk.core.deviceid.proxy.classname;

import android.os.IBinder;
import android.os.RemoteException;

public class ClassNameServiceProxy {
    public ClassNameServiceProxy(IBinder binder) {
    }

    public String getOaid() throws RemoteException {
        return null;
    }
}
