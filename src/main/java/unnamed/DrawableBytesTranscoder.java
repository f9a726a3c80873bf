/*
 * Converts a Glide Drawable resource into bytes by branching on the drawable's runtime type. A
 * bitmap drawable's bitmap is rewrapped and passed to the bitmap transcoder. A GIF drawable's
 * resource is passed unchanged to the GIF transcoder. Any other drawable type yields null. The
 * pool and both transcoders are supplied at construction and held in final fields.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  public final BitmapPool bitmapPool;
  public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
  public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

  public DrawableBytesTranscoder(
      @NonNull BitmapPool bitmapPool,
      @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
      @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(
      @NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
    Drawable drawable = toTranscode.get();

    if (drawable instanceof BitmapDrawable) {
      // The bitmap transcoder takes a Resource<Bitmap>, so the drawable's bitmap is wrapped in a
      // pool-backed BitmapResource.
      return bitmapTranscoder.transcode(
          BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
    } else if (drawable instanceof GifDrawable) {
      // The instanceof check above is what makes the unchecked cast to a GIF resource hold.
      return gifTranscoder.transcode(castToGifResource(toTranscode), options);
    } else {
      // Only BitmapDrawable and GifDrawable can be transcoded; anything else yields null.
      return null;
    }
  }

  /**
   * The cast goes through the raw type because Java rejects a direct cast from Resource<Drawable>
   * to Resource<GifDrawable>.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static Resource<GifDrawable> castToGifResource(
      @NonNull Resource<Drawable> toTranscode) {
    // The caller is expected to have checked that the resource holds a GifDrawable.
    return (Resource<GifDrawable>) (Resource) toTranscode;
  }
}
