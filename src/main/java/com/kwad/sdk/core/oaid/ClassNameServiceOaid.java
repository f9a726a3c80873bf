/*
 * Gets an identifier from a service named by package and class. getOAID binds it, waits up to five
 * seconds for the callback to put the binder in a one-slot queue, reads getOaid through
 * ClassNameServiceProxy and unbinds in finally. Failure at any step leaves the initial empty
 * string as the result.
 */
package com.kwad.sdk.core.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kwad.sdk.core.deviceid.proxy.classname.ClassNameServiceProxy;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.StringDecoder;

public final class ClassNameServiceOaid {
   private Context mContext;
   /**
    * Hand-off slot between the binder callback and getOAID; with capacity one, a second binder
    * waits until the first is taken.
    */
   private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

   public ClassNameServiceOaid(Context context) {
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
         // An explicit class name targets one component directly instead of resolving by action.
         intent.setClassName(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
         boolean isBind = mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
         if (isBind) {
            try {
               // Blocks the caller; on timeout the binder is null and goes to the proxy as null.
               IBinder binder = binderQueue.poll(5, TimeUnit.SECONDS);
               ClassNameServiceProxy amigo = new ClassNameServiceProxy(binder);
               oaId = amigo.getOaid();
               StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode("", ""));
            } catch (Exception e) {
            } finally {
               // Unbinding here pairs with the successful bindService call above.
               mContext.unbindService(serviceConnection);
            }
         }
      } catch (Exception ignored) {
      }
      return oaId;
   }

}
