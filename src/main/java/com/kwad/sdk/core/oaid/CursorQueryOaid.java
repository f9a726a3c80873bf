/*
 * Reads an identifier from the first row of a content provider query, taking one named column as a
 * string; an empty or null cursor or any exception leaves the initial empty string.
 */
package com.kwad.sdk.core.oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.kwad.sdk.crash.utils.CloseUtils;

import unnamed.StringDecoder;

public final class CursorQueryOaid {
   private Context mContext;

   public CursorQueryOaid(Context context) {
      mContext = context;
   }


   public final String getOAID() {
      String oaId = "";
      Cursor cursor = null;
      try {
         Uri uri = Uri.parse(StringDecoder.decode("", ""));
         cursor = mContext.getContentResolver().query(uri, null, null, null, null);
         // moveToNext on a fresh cursor moves to the first row, and it returns false when the
         // result has no rows.
         if (cursor != null && cursor.moveToNext()) {
            oaId = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
            StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode("", ""));
         }
      } catch (Exception e) {
      } finally {
         // Closes the cursor even when the query or the read threw.
         CloseUtils.closeQuietly(cursor);
      }
      return oaId;
   }

}
