/*
 * Static helpers that load a drawable through appcompat's internal resource manager and a color
 * state list through ContextCompat, each from a context and a resource id.
 */
package resource.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

/**
 * Suppresses lint's restricted-API check for the call into androidx.appcompat.widget.ResourceManagerInternal.
 */
@SuppressLint("RestrictedAPI")
public final class ResourceCompat {
    public static Drawable getDrawable(Context context, int id) {
        return ResourceManagerInternal.get().getDrawable(context, id);
    }

    /**
     * ContextCompat picks the framework call suited to the running API level.
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }
}
