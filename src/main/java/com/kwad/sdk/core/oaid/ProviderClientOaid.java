/*
 * Gets an identifier by calling a named method on a content provider and reading the returned
 * Bundle. A result code of zero accepts the identifier; any other code, a null Bundle or an
 * exception leaves the initial empty string.
 */
package com.kwad.sdk.core.oaid;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import unnamed.StringDecoder;

public final class ProviderClientOaid {
   private Context mContext;

   public ProviderClientOaid(Context context) {
      mContext = context;
   }

   public final String getOAID() {
      String oaId = "";
      try {
         Uri uri = Uri.parse(StringDecoder.decode("", ""));
         Bundle queryBundle = null;
         // SDK_INT is read before the provider call, and later selects how the client is released.
         int sdkInt = Build.VERSION.SDK_INT;
         ContentProviderClient client = mContext.getContentResolver().acquireContentProviderClient(uri);
         // call runs the named provider method with no argument and no extras, and the Bundle it
         // returns holds the result.
         queryBundle = client.call(StringDecoder.decode("", ""), null, null);
         // close() replaces release() from API 24 on
         if (sdkInt >= 24) {
            client.close();
         } else {
            client.release();
         }
         if (queryBundle != null) {
            // Reads -1 when the key is absent, so a missing code counts as a failure, the same as
            // any nonzero one.
            int errorCode = queryBundle.getInt(StringDecoder.decode("", ""), -1);
            if (errorCode == 0) {
               oaId = queryBundle.getString(StringDecoder.decode("", ""));
            }
            // A second value is read whatever the code was, but it only goes into the builder and
            // is not returned.
            String vId = queryBundle.getString(StringDecoder.decode("", ""));
            StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode("", ""));
            stringBuilder.append(errorCode);
            stringBuilder.append(StringDecoder.decode("", ""));
            stringBuilder.append(vId);
         }
      } catch (Exception ignored) {
      }
      return oaId;
   }

}
