/*
 * Turns a drawable resource into bytes by dispatching on the drawable's runtime class. A
 * BitmapDrawable goes to the bitmap transcoder, a GifDrawable goes to the GIF transcoder, and any
 * other drawable yields null. Both delegates are supplied by the caller, along with the pool used
 * to wrap bitmaps.
 */
package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(
            BitmapPool bitmapPool,
            ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
            ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
        // The drawable is read once and its class alone decides the branch; callers must handle a
        // null result for other drawable types.
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The raw Bitmap is wrapped into a Resource through BitmapResource.obtain with the pool,
            // because bitmapTranscoder takes a Resource.
            return bitmapTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(),
                                                      bitmapPool), options);
        } else if (drawable instanceof GifDrawable) {
            // The cast is valid because the branch just checked that the drawable is a
            // GifDrawable; the same resource object is passed on, not a copy.
            return gifTranscoder.transcode(castToGif(toTranscode), options);
        }
        // We can only handle bitmaps and gifs.
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Resource<GifDrawable> castToGif(Resource<Drawable> toTranscode) {
        // Unchecked: callers check that the drawable is a GifDrawable first.
        return (Resource<GifDrawable>) (Resource) toTranscode;
    }
}
