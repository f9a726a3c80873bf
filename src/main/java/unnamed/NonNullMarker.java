package unnamed;

import com.google.android.exoplayer2.util.NonNullApi;

/** Empty interface annotated with {@link NonNullApi}. */
@NonNullApi
public interface NonNullMarker {}
