package app.transcode;

import android.graphics.Bitmap;

import options.TranscodeOptions;

import resource.Resource;

import bytes.BytesResource;

import java.io.ByteArrayOutputStream;

public class BitmapToBytesTranscoder implements Transcoder<Bitmap, byte[]> {
    private final Bitmap.CompressFormat format;
    private final int quality;

    /**
     * Defaults to JPEG at quality 100, the top of the 0..100 range.
     */
    public BitmapToBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapToBytesTranscoder(Bitmap.CompressFormat compressFormat, int quality) {
        this.format = compressFormat;
        this.quality = quality;
    }

    @Override // app.transcode.Transcoder
    public Resource<byte[]> transcode(Resource<Bitmap> resource, TranscodeOptions options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        resource.get().compress(this.format, this.quality, byteArrayOutputStream);
        // The input is recycled after compressing, so the caller must not use it again.
        resource.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }
}
