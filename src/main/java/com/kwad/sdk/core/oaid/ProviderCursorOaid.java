/*
 * Queries a content provider with one selection argument and reads the identifier from the first
 * row of the result. readFirstValue takes the identifier column as a string and also reads two
 * other columns, but only the string is returned. A null or closed cursor gives the initial empty
 * string, and the cursor is closed in finally.
 */
package com.kwad.sdk.core.oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.kwad.sdk.crash.utils.CloseUtils;

import unnamed.StringDecoder;

public final class ProviderCursorOaid {
   private Context mContext;

   public ProviderCursorOaid(Context context) {
      mContext = context;
   }

   public final String getOAID() {
      String oaId = "";
      Cursor cursor = null;
      try {
         Uri uri = Uri.parse(StringDecoder.decode("", ""));
         // No projection or selection clause is given; the single value goes in the
         // selection-arguments array.
         cursor = mContext.getContentResolver().query(uri, null, null, new String[]{StringDecoder.decode("", "")}, null);
         oaId = readFirstValue(cursor);
         StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode("", ""));
      } catch (Throwable e) {
         // Unlike the other readers, this one catches Throwable and prints the stack trace.
         e.printStackTrace();
      } finally {
         CloseUtils.closeQuietly(cursor);
      }
      return oaId;
   }

   /**
    * Returns the initial empty string unless the cursor is open and has the column; the string is
    * read only for a column index above zero.
    */
   private static String readFirstValue(Cursor cursor) {
      String value = "";
      if (cursor != null && !cursor.isClosed()) {
         cursor.moveToFirst();
         int index;
         if ((index = cursor.getColumnIndex(StringDecoder.decode("", ""))) > 0) {
            value = cursor.getString(index);
         }
         if ((index = cursor.getColumnIndex(StringDecoder.decode("", ""))) > 0) {
            cursor.getInt(index);
         }
         if ((index = cursor.getColumnIndex(StringDecoder.decode("", ""))) > 0) {
            cursor.getLong(index);
         }
      }
      return value;
   }

}
