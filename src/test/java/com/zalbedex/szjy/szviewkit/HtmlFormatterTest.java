/*
 * Checks that HtmlFormatter turns a styled inline span into one colour span and one size span that
 * cover only the span's text, with the tags themselves left out of the result.
 */
package com.zalbedex.szjy.szviewkit;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recharge text of the checkout pages: a styled span around the countdown. */
@RunWith(RobolectricTestRunner.class)
public class HtmlFormatterTest {

    @Test
    public void spanStyleGivesColourAndSizeToItsTextOnly() {
        Spanned text = HtmlFormatter.fromHtml(
                "請在<span style=\"color:#E53935;font-size:18px\">1分5秒</span>內完成付款", new HtmlTagHandler());

        // The tags produce no characters, so the plain text is just the three text pieces joined.
        assertEquals("請在1分5秒內完成付款", text.toString());
        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, colours.length);
        assertEquals(Color.parseColor("#E53935"), colours[0].getForegroundColor());
        // The two characters before the span put its start at 2, and the four countdown characters
        // put its end at 2 + 4 = 6, so the text around it keeps its plain colour.
        assertEquals(2, text.getSpanStart(colours[0]));
        assertEquals(6, text.getSpanEnd(colours[0]));
        AbsoluteSizeSpan[] sizes = text.getSpans(0, text.length(), AbsoluteSizeSpan.class);
        assertEquals(1, sizes.length);
        // The 18px from the style attribute reaches the size span as 18.
        assertEquals(18, sizes[0].getSize());
    }
}
