package com.zalbedex.szjy.szviewkit;

import android.text.Html;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/**
 * Renders the HTML texts of the server. {@code <span style="...">} is handed to the tag handler
 * (as {@link HtmlTagHandler#TAG}), so that its colour, size, weight and strike-through all show.
 */
public class HtmlFormatter {

    public static Spanned fromHtml(String source, Html.TagHandler tagHandler) {
        String html = source == null ? "" : source
                .replaceAll("(?i)<span(\\s|>)", "<" + HtmlTagHandler.TAG + "$1")
                .replaceAll("(?i)</span\\s*>", "</" + HtmlTagHandler.TAG + ">");
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, null, tagHandler);
    }
}
