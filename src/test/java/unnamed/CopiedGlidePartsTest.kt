/*
 * Checks three pieces built on Glide types. A registry looks up transcoders by resource and target
 * class. A transcoder sends each drawable to the byte converter for its kind. A transformation
 * applies a bitmap transformation to the bitmap inside a BitmapDrawable.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.BitmapDrawableTranscoder
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.load.resource.transcode.UnitTranscoder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CopiedGlidePartsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A 40 by 20 bitmap. The first byte converter reports its width, 40, and the center crop
     * shrinks it to 10 by 10.
     */
    private val bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)

    @Test
    fun theRegistryGivesTheFirstMatchingTranscoderOrIdentityForASubtype() {
        val registry = TranscoderRegistry()
        val toBitmapDrawable = BitmapDrawableTranscoder(context.resources)
        val toDrawable = ResourceTranscoder<Bitmap, Drawable> { _, _ -> null }
        registry.register(Bitmap::class.java, BitmapDrawable::class.java, toBitmapDrawable)
        // The same pair is registered twice, and lookups still return the first instance,
        // toBitmapDrawable.
        registry.register(Bitmap::class.java, BitmapDrawable::class.java, BitmapDrawableTranscoder(context.resources))
        registry.register(Bitmap::class.java, Drawable::class.java, toDrawable)

        // Asking for Drawable finds the Bitmap to BitmapDrawable entry, since BitmapDrawable is a
        // Drawable. It wins over the exact Bitmap to Drawable entry because it was registered
        // earlier.
        assertSame(toBitmapDrawable, registry.getTranscoder(Bitmap::class.java, Drawable::class.java))
        // When the resource class is already a subtype of the target, no entry is needed and the
        // identity transcoder comes back.
        assertSame(UnitTranscoder.get<Any>(), registry.getTranscoder(BitmapDrawable::class.java, Drawable::class.java))
        // Each registered target that fits is listed in registration order, and the repeated
        // BitmapDrawable entry appears only once.
        assertEquals(listOf(BitmapDrawable::class.java, Drawable::class.java), registry.getTranscodeClasses(Bitmap::class.java, Drawable::class.java))
        assertEquals(listOf(Drawable::class.java), registry.getTranscodeClasses(BitmapDrawable::class.java, Drawable::class.java))
        // String to byte array has no entry and no subtype relation, so the lookup throws rather
        // than returning null.
        assertThrows(IllegalArgumentException::class.java) { registry.getTranscoder(String::class.java, ByteArray::class.java) }
    }

    @Test
    fun aDrawableGoesToTheTranscoderOfItsKind() {
        // The first lambda converts bitmaps, reporting their width as one byte. The second
        // converts GIFs and gives -1 for any input.
        val transcoder = DrawableBytesTranscoder(
            BitmapPoolAdapter(),
            { resource, _ -> SimpleResource(byteArrayOf(resource.get().width.toByte())) },
            { _, _ -> SimpleResource(byteArrayOf(-1)) },
        )
        val gif = GifDrawable(context, StandardGifDecoder(GifBitmapProvider(BitmapPoolAdapter())), CenterCrop(), 1, 1, bitmap)

        assertArrayEquals(byteArrayOf(40), transcoder.transcode(SimpleResource<Drawable>(BitmapDrawable(context.resources, bitmap)), Options())!!.get())
        assertArrayEquals(byteArrayOf(-1), transcoder.transcode(SimpleResource<Drawable>(gif), Options())!!.get())
        // A ColorDrawable is neither a BitmapDrawable nor a GifDrawable, so no converter takes it
        // and the result is null.
        assertNull(transcoder.transcode(SimpleResource<Drawable>(ColorDrawable()), Options()))
    }

    @Test
    fun theBitmapDrawableTransformationTransformsTheBitmapAndRefusesAnyOtherDrawable() {
        val transformed = BitmapDrawableTransformation(CenterCrop())
            .transform(context, SimpleResource(BitmapDrawable(context.resources, bitmap)), 10, 10)
        assertEquals(10, transformed.get().bitmap.width)
        assertEquals(10, transformed.get().bitmap.height)
        assertThrows(IllegalArgumentException::class.java) {
            BitmapDrawableTransformation.requireBitmapDrawable(SimpleResource<Drawable>(ColorDrawable()))
        }
    }
}
