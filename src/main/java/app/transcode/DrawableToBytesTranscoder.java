/*
 * Turns a drawable resource into bytes by dispatching on the drawable's runtime type. Bitmap
 * drawables go through the bitmap transcoder and GIF drawables go through the GIF transcoder; any
 * other kind gives null. The BitmapPool is used only to wrap the extracted bitmap.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bytesTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableToBytesTranscoder(BitmapPool bitmapPool, ResourceTranscoder<Bitmap, byte[]> bytesTranscoder, ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bytesTranscoder = bytesTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    /**
     * This unchecked cast is valid only after transcode has checked that the drawable is a
     * GifDrawable. The same resource object is passed through.
     */
    private static Resource<GifDrawable> asGifResource(Resource<Drawable> resource) {
        return (Resource<GifDrawable>) (Resource) resource;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> resource, Options options) {
        Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            // Wraps the drawable's bitmap in a new pool-backed BitmapResource. If the bitmap
            // transcoder recycles it, as BitmapToBytesTranscoder does, the bitmap goes to the
            // pool, while the original drawable resource is not recycled here.
            return this.bytesTranscoder.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool), options);
        }
        if (drawable instanceof GifDrawable) {
            return this.gifTranscoder.transcode(asGifResource(resource), options);
        }
        // Any other drawable type yields null, so callers must treat null as "cannot transcode".
        return null;
    }
}
