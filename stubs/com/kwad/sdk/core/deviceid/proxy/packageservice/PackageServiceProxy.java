// Stand-in for a device maker's OAID service binder: its interface isn't available, so it gives no id.
package com.kwad.sdk.core.deviceid.proxy.packageservice;

import android.os.IBinder;
import android.os.RemoteException;

public class PackageServiceProxy {
    public PackageServiceProxy(IBinder binder) {
    }

    public String getOaid() throws RemoteException {
        return null;
    }

    public boolean getStatus() throws RemoteException {
        return false;
    }
}
