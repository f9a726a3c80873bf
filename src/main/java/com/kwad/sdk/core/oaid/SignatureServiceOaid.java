/*
 * Gets an identifier from a bound service that is told the caller's package name and the digest of
 * its signing certificate. getOAID binds an explicit component with an action and waits up to five
 * seconds for the callback to pass the binder through a one-slot queue. It then calls getSerID on
 * SignatureServiceProxy with the package name, the digest from getSignatureDigest and one more
 * string, and unbinds in finally. Any exception returns the initial empty string. The digest is
 * computed only after the binder arrives.
 */
package com.kwad.sdk.core.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;

import com.kwad.sdk.core.deviceid.proxy.signature.SignatureServiceProxy;

import java.security.MessageDigest;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.StringDecoder;

public final class SignatureServiceOaid {
   private Context mContext;
   /**
    * Single-slot queue shared by the connection callback and getOAID.
    */
   private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

   public SignatureServiceOaid(Context context) {
      mContext = context;
   }

   /**
    * Returns null rather than an empty string when package info or signatures are missing or
    * anything throws, and that null is passed on to the service.
    */
   private String getSignatureDigest() {
      String signature = null;
      try {
         PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),
                 PackageManager.GET_SIGNATURES);
         if (info == null) {
            return signature;
         }
         Signature[] signs = info.signatures;
         if (signs == null || signs.length <= 0) {
            return signature;
         }
         // Only the first signature is hashed, even when the package has several.
         byte[] cert = signs[0].toByteArray();
         byte[] digest = MessageDigest.getInstance(StringDecoder.decode("", "")).digest(cert);
         // Hex-encode the digest, two digits per byte
         StringBuilder hexString = new StringBuilder();
         for (byte b : digest) {
            // Adding 0x100 makes every byte three hex digits and substring drops the leading 1: b
            // = 0x0A gives 0x10A, "10a", then "0a"; b = -1 masks to 0xFF, gives "1ff", then "ff".
            String appendString = Integer.toHexString(0x0100 + (b & 0x00FF)).substring(1, 3);
            hexString.append(appendString);
         }

         signature = hexString.toString();
      } catch (Exception ignored) {
      }
      return signature;
   }

   private ServiceConnection serviceConnection = new ServiceConnection() {
      @Override
      public final void onServiceConnected(ComponentName name, IBinder binder) {
         try {
            // Only InterruptedException is caught here, the one checked exception put declares.
            binderQueue.put(binder);
         } catch (InterruptedException ignored) {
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
         intent.setComponent(new ComponentName(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
         intent.setAction(StringDecoder.decode("", ""));
         // The component fixes which service is bound; the action goes with it in the same intent.
         boolean isBind = mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
         StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode("", ""));
         stringBuilder.append(isBind);
         if (isBind) {
            try {
               IBinder binder = binderQueue.poll(5, TimeUnit.SECONDS);
               SignatureServiceProxy amigo = new SignatureServiceProxy(binder);
               // The signature digest is computed on this thread now, after the binder has been
               // received.
               oaId = amigo.getSerID(mContext.getPackageName(),
                       getSignatureDigest(), StringDecoder.decode("", ""));
               StringBuilder stringBuilder2 = new StringBuilder(StringDecoder.decode("", ""));
               stringBuilder2.append(oaId);
            } catch (Exception ignored) {
            } finally {
               // Unbinds after every attempt that follows a successful bind, including a timed-out
               // wait.
               mContext.unbindService(serviceConnection);
            }
         }
      } catch (Exception ignored) {
      }
      return oaId;
   }

}
