/*
 * Captures what one image load needs as a set of final fields: source and target URIs, memory
 * cache key, the view wrapper, scale types, downloader and its extra, the EXIF flag and bitmap
 * decoding options. The constructor reads the image scale type, downloader extra and EXIF flag
 * from DisplayImageOptions, then copies its decoding options field by field into a new
 * BitmapFactory.Options through copyOptions, which ends by calling the API 10 and API 11 helpers.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class ImageTaskInfo {
    public final String uri;
    public final String memoryCacheKey;
    public final String targetUri;
    public final ImageAware imageAware;
    public final ImageScaleType imageScaleType;
    public final ViewScaleType viewScaleType;
    public final ImageDownloader downloader;
    public final Object extraForDownloader;
    public final boolean considerExifParams;
    /**
     * A separate Options instance owned by this object, so setting its fields leaves the one in
     * DisplayImageOptions unchanged, though reference fields such as inTempStorage and inBitmap
     * still point to the same objects after the copy.
     */
    public final BitmapFactory.Options decodingOptions;

    public ImageTaskInfo(String uri, String memoryCacheKey, String targetUri, ImageAware imageAware, ViewScaleType viewScaleType, ImageDownloader downloader, DisplayImageOptions options) {
        this.uri = uri;
        this.memoryCacheKey = memoryCacheKey;
        this.targetUri = targetUri;
        this.imageAware = imageAware;
        this.imageScaleType = options.getImageScaleType();
        this.viewScaleType = viewScaleType;
        this.downloader = downloader;
        this.extraForDownloader = options.getExtraForDownloader();
        this.considerExifParams = options.isConsiderExifParams();
        this.decodingOptions = new BitmapFactory.Options();
        // The source options are read field by field, so getDecodingOptions() must return a
        // non-null object here or the first field read fails.
        copyOptions(options.getDecodingOptions(), this.decodingOptions);
    }

    @TargetApi(10)
    public final void copyApi10Fields(BitmapFactory.Options options, BitmapFactory.Options options2) {
        options2.inPreferQualityOverSpeed = options.inPreferQualityOverSpeed;
    }

    @TargetApi(11)
    public final void copyApi11Fields(BitmapFactory.Options options, BitmapFactory.Options options2) {
        options2.inBitmap = options.inBitmap;
        options2.inMutable = options.inMutable;
    }

    /**
     * Assigns each listed field of the first argument onto the second, then the API 10 and 11
     * fields; any field not listed keeps the destination's own value.
     */
    public final void copyOptions(BitmapFactory.Options options, BitmapFactory.Options options2) {
        options2.inDensity = options.inDensity;
        options2.inDither = options.inDither;
        options2.inInputShareable = options.inInputShareable;
        options2.inJustDecodeBounds = options.inJustDecodeBounds;
        options2.inPreferredConfig = options.inPreferredConfig;
        options2.inPurgeable = options.inPurgeable;
        options2.inSampleSize = options.inSampleSize;
        options2.inScaled = options.inScaled;
        options2.inScreenDensity = options.inScreenDensity;
        options2.inTargetDensity = options.inTargetDensity;
        options2.inTempStorage = options.inTempStorage;
        copyApi10Fields(options, options2);
        copyApi11Fields(options, options2);
    }

    public String getUri() {
        return this.uri;
    }

    public ImageAware getImageAware() {
        return this.imageAware;
    }

    public String getMemoryCacheKey() {
        return this.memoryCacheKey;
    }

    public ImageScaleType getImageScaleType() {
        return this.imageScaleType;
    }

    public String getTargetUri() {
        return this.targetUri;
    }

    public Object getExtraForDownloader() {
        return this.extraForDownloader;
    }

    public ImageDownloader getDownloader() {
        return this.downloader;
    }

    public BitmapFactory.Options getDecodingOptions() {
        return this.decodingOptions;
    }

    public boolean isConsiderExifParams() {
        return this.considerExifParams;
    }

    public ViewScaleType getViewScaleType() {
        return this.viewScaleType;
    }
}
