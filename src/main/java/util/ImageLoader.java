package util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

/** Loads an image into a view with Glide; the resource shows while loading, on failure or without a url. */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView, @DrawableRes int res) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).load(res).into(imageView);
        } else {
            Glide.with(context).load(url).placeholder(res).error(res).into(imageView);
        }
    }
}
