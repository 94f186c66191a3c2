package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import options.TranscodeOptions;

import resource.Resource;

import pool.BitmapPool;

import bitmap.Downsampler;

import gif.GifDrawable;

public final class DrawableToBytesTranscoder implements Transcoder<Drawable, byte[]> {
    private final BitmapPool bitmapPool;
    private final Transcoder<Bitmap, byte[]> bytesTranscoder;
    private final Transcoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableToBytesTranscoder(BitmapPool bitmapPool, Transcoder<Bitmap, byte[]> bytesTranscoder, Transcoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bytesTranscoder = bytesTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    private static Resource<GifDrawable> asGifResource(Resource<Drawable> resource) {
        // Unchecked cast, valid only because it is called after the drawable was seen to be a
        // GifDrawable.
        return (Resource<GifDrawable>) (Resource) resource;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> resource, TranscodeOptions options) {
        Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            // Bitmap drawables are wrapped with the pool and then encoded by the bitmap
            // transcoder.
            return this.bytesTranscoder.transcode(Downsampler.obtain(((BitmapDrawable) drawable).getBitmap(), this.bitmapPool), options);
        }
        if (drawable instanceof GifDrawable) {
            return this.gifTranscoder.transcode(asGifResource(resource), options);
        }
        // Any other drawable type yields null, so callers must handle a null result.
        return null;
    }
}
