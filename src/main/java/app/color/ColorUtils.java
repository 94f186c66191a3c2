/*
 * Resolves theme attributes to colors or color state lists, and mixes colors by alpha. Each
 * attribute lookup goes through MaterialAttributes, and then resolveColor or resolveColorStateList
 * chooses between a referenced resource and the inline value. The blending helpers build on
 * compositeColors, and blendAttrs chains two strict view lookups into one blend.
 */
package app.color;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.resources.MaterialAttributes;

public class ColorUtils {
    /**
     * Scales the color's existing alpha instead of replacing it. For example, a color with alpha
     * 255 and alpha 128 gives 128, while a color with alpha 128 and alpha 128 gives 16384 / 255 =
     * 64, because integer division drops the remainder.
     */
    public static int withAlpha(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha) / 255);
    }

    /**
     * Falls back to defaultColor only when the attribute does not resolve in the theme.
     */
    public static int getThemeColor(Context context, int attr, int defaultColor) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        return typedValue != null ? resolveColor(context, typedValue) : defaultColor;
    }

    /**
     * Has no fallback: a missing attribute surfaces from resolveTypedValueOrThrow, which is handed
     * name.
     */
    public static int getNamedThemeColor(Context context, int attr, String name) {
        return resolveColor(context, MaterialAttributes.resolveTypedValueOrThrow(context, attr, name));
    }

    public static int getViewColor(View view, int attr) {
        return resolveColor(view.getContext(), MaterialAttributes.resolveTypedValueOrThrow(view, attr));
    }

    /**
     * Unlike getViewColor, this resolves through getThemeColor with the view's context, so a
     * missing attribute gives defaultColor instead of throwing.
     */
    public static int getViewColorOr(View view, int attr, int defaultColor) {
        return getThemeColor(view.getContext(), attr, defaultColor);
    }

    /**
     * Returns defaultValue both when the attribute is missing and when resolution yields null.
     */
    public static ColorStateList getColorStateList(Context context, int attr, ColorStateList defaultValue) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        ColorStateList resolved = typedValue != null ? resolveColorStateList(context, typedValue) : null;
        return resolved != null ? resolved : defaultValue;
    }

    /**
     * Returns null rather than a default. It also treats inline data 0 as absent, so an inline
     * color of 0 gives null instead of a one-color list.
     */
    public static ColorStateList getColorStateListFromAttr(Context context, int attr) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        if (typedValue == null) {
            return null;
        }
        int resourceId = typedValue.resourceId;
        if (resourceId != 0) {
            return androidx.core.content.ContextCompat.getColorStateList(context, resourceId);
        }
        int data = typedValue.data;
        if (data != 0) {
            return ColorStateList.valueOf(data);
        }
        return null;
    }

    public static boolean isLightColor(int color) {
        // Color 0 is excluded up front, so it always counts as not light. Otherwise only luminance
        // above 0.5 is light: white, with luminance 1.0, gives true.
        return color != 0 && androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5d;
    }

    public static int compositeColors(int background, int overlay) {
        // The androidx method takes the foreground first, so the arguments are swapped to keep
        // this method's background-first order.
        return androidx.core.graphics.ColorUtils.compositeColors(overlay, background);
    }

    public static int blendWith(int background, int overlay, float alpha) {
        // The alpha factor multiplies the overlay's own alpha and rounds the result. For example,
        // overlay alpha 200 with alpha 0.5 gives 100, and that overlay is then composited over the
        // background.
        return compositeColors(background, androidx.core.graphics.ColorUtils.setAlphaComponent(overlay, Math.round(Color.alpha(overlay) * alpha)));
    }

    public static int blendAttrs(View view, int backgroundAttr, int overlayAttr, float alpha) {
        // Both attributes must resolve; either one missing throws from getViewColor.
        return blendWith(getViewColor(view, backgroundAttr), getViewColor(view, overlayAttr), alpha);
    }

    /**
     * A nonzero resourceId means the attribute points at a color resource, which is loaded through
     * the context; otherwise data holds the color value itself.
     */
    private static int resolveColor(Context context, TypedValue typedValue) {
        int resourceId = typedValue.resourceId;
        return resourceId != 0 ? androidx.core.content.ContextCompat.getColor(context, resourceId) : typedValue.data;
    }

    private static ColorStateList resolveColorStateList(Context context, TypedValue typedValue) {
        int resourceId = typedValue.resourceId;
        // An inline value is wrapped as a single-color list, so this method never returns null for
        // inline data, even 0.
        return resourceId != 0 ? androidx.core.content.ContextCompat.getColorStateList(context, resourceId) : ColorStateList.valueOf(typedValue.data);
    }
}
