package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * Maps points and rectangles into another coordinate space.
 *
 * @param <T> The type returned from {@link #mapRect(RectF, int)}
 */
public interface PointRectMapper<T> {

    /**
     * Maps a {@link PointF}.
     *
     * @param point The point to map.
     * @return The mapped point.
     */
    @NonNull
    PointF mapPoint(@NonNull PointF point);

    /**
     * Maps a {@link RectF}.
     *
     * @param rect The {@link RectF} to map.
     * @return The mapped result.
     */
    @NonNull
    T mapRect(@NonNull RectF rect, int sourcePortrait);
}
