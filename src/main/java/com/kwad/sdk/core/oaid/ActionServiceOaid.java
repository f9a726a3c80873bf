/*
 * Gets a device identifier from another app's bound service by building an intent with an action
 * and an explicit component and binding it with BIND_AUTO_CREATE. getOAID then blocks for up to
 * five seconds until the connection callback hands over the binder through a one-slot queue, wraps
 * the binder in ActionServiceProxy, returns its getID result and unbinds. Connection callbacks
 * arrive on the main thread, so getOAID is meant to run off it. Any failure returns the initial
 * empty string.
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

public final class ActionServiceOaid {
   private Context mContext;
   /**
    * Capacity one: the connection callback fills the slot and getOAID empties it, so this queue is
    * the only hand-off between the two threads.
    */
   private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

   public ActionServiceOaid(Context context) {
      mContext = context;
   }

   private ServiceConnection serviceConnection = new ServiceConnection() {
      @Override
      public final void onServiceConnected(ComponentName name, IBinder binder) {
         try {
            // put waits while the slot is still full, and an interrupt during that wait is caught
            // and dropped.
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
         Intent intent = new Intent();
         intent.setAction(StringDecoder.decode("", ""));
         intent.setComponent(new ComponentName(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
         // When bindService returns false there is nothing to wait for or unbind, and the default
         // value is returned.
         boolean isBind = mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
         if (isBind) {
            try {
               // Waits up to five seconds for onServiceConnected to deliver the binder
               IBinder binder = binderQueue.poll(5, TimeUnit.SECONDS);
               com.kwad.sdk.core.deviceid.proxy.action.ActionServiceProxy oaidInterface = new com.kwad.sdk.core.deviceid.proxy.action.ActionServiceProxy(binder);
               oaId = oaidInterface.getID();
               StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode("", ""));
            } catch (Exception ignored) {
            } finally {
               // Runs only after a successful bind, and runs whether the proxy call succeeded,
               // threw or the wait timed out.
               mContext.unbindService(serviceConnection);
            }
         }
      } catch (Exception ignored) {
      }
      return oaId;
   }

}
