/*
 * Gets an identifier by binding an intent built from an action and limited to one package with
 * setPackage, so any matching service in that package can answer. getOAID waits up to five seconds
 * for the binder to arrive through a one-slot queue, then reads getOaid and getStatus through
 * PackageServiceProxy and unbinds. Only the getOaid value is returned, and any failure returns the
 * initial empty string.
 */
package com.kwad.sdk.core.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.StringDecoder;

public final class PackageServiceOaid {
   private Context mContext;
   /**
    * Capacity-one queue that passes the binder from onServiceConnected to the waiting getOAID
    * call.
    */
   private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

   public PackageServiceOaid(Context context) {
      mContext = context;
   }

   private ServiceConnection serviceConnection = new ServiceConnection() {
      @Override
      public final void onServiceConnected(ComponentName name, IBinder binder) {
         try {
            binderQueue.put(binder);
         } catch (Exception ignored) {
         }
      }

      @Override
      public final void onServiceDisconnected(ComponentName name) {
      }
   };

   public final String getOAID() {
      String oaId = "";
      try {
         // The action chooses the service and setPackage below stops it resolving to apps outside
         // that package.
         Intent intent = new Intent(StringDecoder.decode("", ""));
         intent.setPackage(StringDecoder.decode("", ""));
         boolean isBind = mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
         if (isBind) {
            try {
               // Blocks the caller until the callback delivers the binder or five seconds pass, in
               // which case poll returns null.
               IBinder binder = binderQueue.poll(5, TimeUnit.SECONDS);
               com.kwad.sdk.core.deviceid.proxy.packageservice.PackageServiceProxy oaidInterface = new com.kwad.sdk.core.deviceid.proxy.packageservice.PackageServiceProxy(binder);
               oaId = oaidInterface.getOaid();
               oaidInterface.getStatus();
               StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode("", ""));
               stringBuilder.append(StringDecoder.decode("", ""));
            } catch (Exception ignored) {
            } finally {
               // Releases the binding after every attempt that got past a successful bindService.
               mContext.unbindService(serviceConnection);
            }
         }
      } catch (Exception ignored) {
      }
      return oaId;
   }

}
