package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.ArrayList;
import java.util.List;

/**
 * A registry of {@link Transcoder}s.
 */
public class TranscoderRegistry {
    /**
     * Entries are kept in registration order and duplicates are allowed; all access here is
     * synchronized on this registry.
     */
    public final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

    /**
     *
     * @param decodedClass 要解码的class
     * @param transcodedClass 要转换的class
     * @param transcoder 负责转换的 {@link Transcoder}
     * @param <Z>          解码数据的类型
     * @param <R>          转换到资源文件的class
     */
    public synchronized <Z, R> void register(@NonNull Class<Z> decodedClass,
                                             @NonNull Class<R> transcodedClass,
                                             @NonNull ResourceTranscoder<Z, R> transcoder) {
        // A later registration does not replace an earlier one; lookups take the first match.
        transcoders.add(new TranscoderEntry<>(decodedClass, transcodedClass, transcoder));
    }

    /**
     * Returns the resource classes that data of the given {@code dataClass} can be transcoded to
     * and that are assignable to the given {@code resourceClass}.
     *
     * @param <Z>             解码数据的类型
     * @param <R>             转换到资源文件的class
     * @param resourceClass   资源的类型
     * @param dataClass 解码数据的class
     * @return A list of matching resource classes
     */
    @NonNull
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(@NonNull Class<Z> dataClass,
                                                                  @NonNull Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();
        // When the data already is a resourceClass, only resourceClass itself is returned and
        // registered entries are not consulted.
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
            return result;
        }
        for (TranscoderEntry<?, ?> entry : transcoders) {
            // Duplicate resource classes are listed once; an empty list means no transcoder
            // applies, while getTranscoder throws in that case.
            if (entry.matches(dataClass, resourceClass) && !result.contains(entry.resourceClass)) {
                @SuppressWarnings("unchecked") // Checked by the assignability check above.
                Class<R> castResourceClass = (Class<R>) entry.resourceClass;
                result.add(castResourceClass);
            }
        }
        return result;
    }

    /**
     * 寻找能把 {@code dataClass} 转换为 {@code resourceClass} 的转换器.
     * <p>如果 {@code dataClass} 本身就是 {@code resourceClass} 的子类, 返回 {@link IdentityTranscoder}.
     *
     * @param <Z>         解码数据的类型
     * @param <R>         转换到资源文件的class
     * @param resourceClass   资源的类型
     * @param dataClass 解码数据的class
     * @return {@link Transcoder}.
     * @throws IllegalArgumentException If no transcoder is registered for the given transcoded
     *                                  class.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(@NonNull Class<Z> dataClass,
                                                              @NonNull Class<R> resourceClass) {
        // Subtype data is passed through unchanged by IdentityTranscoder.
        if (resourceClass.isAssignableFrom(dataClass)) {
            return (ResourceTranscoder<Z, R>) UnitTranscoder.get();
        }
        // First matching entry in registration order wins, so register more specific transcoders
        // first.
        for (TranscoderEntry<?, ?> entry : transcoders) {
            if (entry.matches(dataClass, resourceClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }
        throw new IllegalArgumentException(
                "No transcoder registered to transcode from " + dataClass + " to " + resourceClass);
    }

    /**
     *
     * @param <Z>             class 解码数据的class.
     * @param <R>             class 转换成资源文件的class.
     */
    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> resourceClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(@NonNull Class<Z> decodedClass, @NonNull Class<R> resourceClass,
                               @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = decodedClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }

        public boolean matches(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
            // Matches when the entry accepts this data (its data class is the same or a supertype)
            // and produces the requested type or a subtype. Example: an entry Bitmap to
            // BitmapDrawable matches a request for Bitmap to Drawable.
            return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
