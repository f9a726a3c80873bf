package unnamed

import com.bumptech.glide.load.Transformation

/** Transforms a resource for the given width and height; also a Key: Glide's Transformation. */
typealias ResourceTransformation<T> = Transformation<T>
