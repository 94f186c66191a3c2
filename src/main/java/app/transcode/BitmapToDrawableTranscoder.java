/*
 * A Glide transcoder that presents a bitmap resource as a BitmapDrawable resource without
 * converting it at once, using the given Resources for the drawable.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

public class BitmapToDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapToDrawableTranscoder(Resources resources) {
        // A null Resources is rejected at construction time, not later during transcode.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> resource, Options options) {
        // LazyBitmapDrawableResource creates the drawable only when asked and passes recycling on
        // to the wrapped bitmap resource.
        return LazyBitmapDrawableResource.obtain(this.resources, resource);
    }
}
