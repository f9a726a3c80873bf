/*
 * Adapts a Glide Bitmap transformation so it can run on BitmapDrawable resources. It wraps the
 * Bitmap transformation in a DrawableTransformation. On the way in, the resource is cast to a
 * Drawable resource; on the way out, it is checked to still hold a BitmapDrawable. Disk cache
 * keys, equality and hashing all delegate to that wrapped instance, so two adapters built over
 * equal bitmap transformations behave as one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.DrawableTransformation;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * A {@link Transformation} that wraps a {@link Transformation} that applies the same
 * transformation to the {@link Bitmap} contained by a {@link BitmapDrawable} and requires the
 * transformed result to be a {@link BitmapDrawable}.
 */
@Deprecated
public class BitmapDrawableTransformation implements Transformation<BitmapDrawable> {

    /**
     * Built once in the constructor, and every override below forwards to it.
     */
    public final Transformation<Drawable> wrapped;

    public BitmapDrawableTransformation(
            Transformation<Bitmap> bitmapTransformation) {
        // The false argument is DrawableTransformation's isRequired flag. With it, Glide passes
        // through a drawable it cannot turn into a bitmap instead of throwing, and
        // requireBitmapDrawable then decides whether the result is acceptable.
        wrapped =
                Preconditions.checkNotNull(new DrawableTransformation(bitmapTransformation, false));
    }

    @NonNull
    @Override
    public Resource<BitmapDrawable> transform(
            @NonNull Context context,
            @NonNull Resource<BitmapDrawable> resource,
            int outWidth,
            int outHeight) {
        // The same resource object is handed on under a wider type, with no copy made.
        Resource<Drawable> drawableResource = asDrawableResource(resource);
        Resource<Drawable> transformed = wrapped.transform(context, drawableResource, outWidth, outHeight);
        // Throws IllegalArgumentException if the wrapped step produced any Drawable that is not a
        // BitmapDrawable.
        return requireBitmapDrawable(transformed);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BitmapDrawableTransformation) {
            BitmapDrawableTransformation other = (BitmapDrawableTransformation) o;
            return wrapped.equals(other.wrapped);
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public static Resource<Drawable> asDrawableResource(Resource<BitmapDrawable> resource) {
        // Java rejects a direct cast between the two generic types, so the cast goes through
        // Resource<?>. It is unchecked and does nothing at runtime.
        return (Resource<Drawable>) (Resource<?>) resource;
    }

    @SuppressWarnings("unchecked")
    public static Resource<BitmapDrawable> requireBitmapDrawable(Resource<Drawable> resource) {
        // Generics are erased at runtime, so only the object returned by get() shows the real
        // drawable type.
        if (resource.get() instanceof BitmapDrawable) {
            return (Resource<BitmapDrawable>) (Object) resource;
        } else {
            throw new IllegalArgumentException(
                    "Wrapped transformation unexpectedly "
                            + "returned a non BitmapDrawable resource: "
                            + resource.get());
        }
    }
}
