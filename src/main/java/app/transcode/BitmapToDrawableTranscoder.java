package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import checks.ResourceUtils;

import options.TranscodeOptions;

import resource.Resource;

import bitmap.DrawableResources;

public class BitmapToDrawableTranscoder implements Transcoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapToDrawableTranscoder(Resources resources) {
        // Null is rejected once here, so transcode can pass resources on unchecked.
        this.resources = ResourceUtils.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> resource, TranscodeOptions options) {
        // The options argument is not consulted.
        return DrawableResources.obtain(this.resources, resource);
    }
}
