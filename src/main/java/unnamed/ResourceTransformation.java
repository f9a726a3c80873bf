package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Transforms a resource for the given width and height; also a Key.
 */
public interface ResourceTransformation<T> extends Key {
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int width, int height);
}
