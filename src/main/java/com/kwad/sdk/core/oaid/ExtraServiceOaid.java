/*
 * Gets an identifier from a service bound by package, class and action, passing the caller's own
 * package name as an intent extra. getOAID waits up to five seconds for the callback to place the
 * binder in a one-slot queue, reads getOAID through ExtraServiceProxy and unbinds in finally. The
 * bind result is appended to a builder. Exceptions are caught, and the initial empty string is
 * returned then. getBinderQueue exposes the queue to static callers.
 */
package com.kwad.sdk.core.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.deviceid.proxy.extra.ExtraServiceProxy;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.StringDecoder;

public final class ExtraServiceOaid {
   public Context mContext;
   /**
    * One slot only, so the callback's binder and getOAID's wait meet through this queue.
    */
   private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

   public ExtraServiceOaid(Context context) {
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
         Intent intent = new Intent();
         intent.setClassName(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
         intent.setAction(StringDecoder.decode("", ""));
         // The extra carries this app's package name, so the service learns who is asking.
         intent.putExtra(StringDecoder.decode("", ""), mContext.getPackageName());
         // The intent has both a class name and an action; the class name fixes which component is
         // bound.
         boolean isBind = mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
         StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode("", ""));
         stringBuilder.append(isBind);
         if (isBind) {
            try {
               // Waits at most five seconds; a timeout yields null, which is given to the proxy as
               // is.
               IBinder binder = binderQueue.poll(5, TimeUnit.SECONDS);
               ExtraServiceProxy amigo = new ExtraServiceProxy(binder);
               oaId = amigo.getOAID();
               StringBuilder stringBuilder2 = new StringBuilder(StringDecoder.decode("", ""));
            } catch (Exception e) {
            } finally {
               mContext.unbindService(serviceConnection);
            }
         }
      } catch (Exception ignored) {
      }
      return oaId;
   }

   /**
    * Hands out the live queue, not a copy, so outside changes affect the pending hand-off.
    */
   public static LinkedBlockingQueue getBinderQueue(ExtraServiceOaid service) {
      return service.binderQueue;
   }

}
