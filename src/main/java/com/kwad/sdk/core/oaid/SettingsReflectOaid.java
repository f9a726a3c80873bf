/*
 * Gets an identifier by calling, through reflection, a method of a class loaded by name, with the
 * context as its argument; any exception gives the initial empty string.
 */
package com.kwad.sdk.core.oaid;

import android.content.Context;

import com.kwad.sdk.utils.ReflectUtils2;

import unnamed.StringDecoder;

public final class SettingsReflectOaid {
   private Context mContext;

   public SettingsReflectOaid(Context context) {
      mContext = context;
   }


   public final String getOAID() {
      String oaId = "";
      try {
         // The result is cast to String, so a non-string return value throws ClassCastException
         // and falls into the catch below.
         oaId = (String) ReflectUtils2.callMethod(ReflectUtils2.classForName(StringDecoder.decode("", "")),
                 StringDecoder.decode("", ""), mContext);
         StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode("", ""));
      } catch (Exception ignored) {
      }
      return oaId;
   }

}
