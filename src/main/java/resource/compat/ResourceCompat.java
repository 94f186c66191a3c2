package resource.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.t1_2;
import androidx.core.content.ContextCompat;

/**
 * Suppresses lint's restricted-API check for the call into androidx.appcompat.widget.t1_2.
 */
@SuppressLint("RestrictedAPI")
public final class ResourceCompat {
    public static Drawable getDrawable(Context context, int id) {
        return t1_2.h().j(context, id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }
}
