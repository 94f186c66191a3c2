/*
 * Turns the custom span tags that Html meets while parsing into Android text spans. On an opening
 * tag, handleTag reads the tag's style attribute through readStyle and leaves a zero-length Mark
 * at the end of the output. On the closing tag it takes that Mark back and applies one span per
 * recognised declaration over the text appended in between. Unknown properties, values that fail
 * to parse and tags without a style add nothing.
 */
package com.zalbedex.szjy.szviewkit;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Applies the inline style of a span tag: {@code color}, {@code font-size} (px, as dp),
 * {@code font-weight: bold} and {@code text-decoration: line-through}.
 */
public class HtmlTagHandler implements Html.TagHandler {
    /** The name HtmlFormatter gives the span tags. */
    static final String TAG = "szspan";

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Html also passes other tags it does not handle itself to this method; they are left
        // alone here.
        if (!TAG.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            int at = output.length();
            // SPAN_MARK_MARK keeps the mark where the tag opened while the tag's text is appended
            // after it, so getSpanStart later returns the start of that text.
            output.setSpan(new Mark(readStyle(xmlReader)), at, at, Spanned.SPAN_MARK_MARK);
            return;
        }
        Mark[] marks = output.getSpans(0, output.length(), Mark.class);
        if (marks.length == 0) {
            return;
        }
        // The last mark that getSpans returns is paired with this closing tag; with no mark left,
        // the close is ignored.
        Mark mark = marks[marks.length - 1];
        int start = output.getSpanStart(mark);
        int end = output.length();
        output.removeSpan(mark);
        // The mark is removed before styling so it never stays in the result; an empty run of text
        // gets no spans.
        if (mark.style == null || start == end) {
            return;
        }
        // Example: "color:#FF0000; font-size:14px" gives a ForegroundColorSpan and an
        // AbsoluteSizeSpan of 14 dip; a declaration without a colon is skipped.
        for (String declaration : mark.style.split(";")) {
            int colon = declaration.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String name = declaration.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = declaration.substring(colon + 1).trim().toLowerCase(Locale.ROOT);
            Object span = null;
            // Color.parseColor and Float.parseFloat both fail with an IllegalArgumentException
            // (NumberFormatException is a subclass), so this single catch drops a bad colour or
            // size.
            try {
                switch (name) {
                    case "color":
                        span = new ForegroundColorSpan(Color.parseColor(value));
                        break;
                    case "font-size":
                        span = new AbsoluteSizeSpan(Math.round(Float.parseFloat(value.replace("px", "").trim())), true);
                        break;
                    case "font-weight":
                        if (value.equals("bold")) {
                            span = new StyleSpan(Typeface.BOLD);
                        }
                        break;
                    case "text-decoration":
                        if (value.contains("line-through")) {
                            span = new StrikethroughSpan();
                        }
                        break;
                    default:
                        break;
                }
            } catch (IllegalArgumentException e) {
                // a value the app cannot show is left out
            }
            if (span != null) {
                output.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** The style attribute of the tag being opened, read from the HTML parser. */
    private static String readStyle(XMLReader xmlReader) {
        try {
            // Uses reflection to reach the parser's element being opened and then that element's
            // attribute list. Any failure on the way yields null, which means no styling.
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Attributes atts = (Attributes) attsField.get(element);
            return atts.getValue("style");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Carries the opening tag's style over to the closing call.
     */
    private static class Mark {
        final String style;

        Mark(String style) {
            this.style = style;
        }
    }
}
