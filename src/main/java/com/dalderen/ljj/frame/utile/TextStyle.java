/*
 * Chainable builder that collects Android character style spans in the order they are added, for
 * TextStyleSpannable to attach to one piece of text. Each add method creates a new span object and
 * returns this, so calls can be chained. toParcelableSpanList hands the collected spans over as an
 * array. The nested Style enum maps names to Typeface style constants for StyleSpan.
 */
package com.dalderen.ljj.frame.utile;

import android.graphics.Typeface;
import android.text.ParcelableSpan;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

public class TextStyle {
    private String text;
    private ArrayList<ParcelableSpan> parcelableSpanList = new ArrayList<>();

    public final static String TAG = "--TextStyle";


    public TextStyle addAbsoluteSizeSpan(int size) {
        // The true flag makes size a value in density-independent pixels rather than raw pixels.
        parcelableSpanList.add(new AbsoluteSizeSpan(size, true));
        return this;
    }

    /**
     * color is a packed ARGB int, not a resource id.
     */
    public TextStyle addTextColorSpan(int color) {
        parcelableSpanList.add(new ForegroundColorSpan(color));
        return this;
    }

    public TextStyle addBackgroundColorSpan(int color) {
        parcelableSpanList.add(new BackgroundColorSpan(color));
        return this;
    }

    public TextStyle addStyleSpan(Style style) {
        parcelableSpanList.add(new StyleSpan(style.getStyle()));
        return this;
    }

    public TextStyle addUnderlineSpan() {
        parcelableSpanList.add(new UnderlineSpan());
        return this;
    }

    public TextStyle addStrikethroughSpan() {
        parcelableSpanList.add(new StrikethroughSpan());
        return this;
    }

    public TextStyle addSubscriptSpan() {
        parcelableSpanList.add(new SubscriptSpan());
        return this;
    }

    public TextStyle addSuperscriptSpan() {
        parcelableSpanList.add(new SuperscriptSpan());
        return this;
    }

    public TextStyle setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * The array holds the same span objects as the list, so giving one TextStyle's spans to two
     * pieces of text shares those objects.
     */
    public Object[] toParcelableSpanList() {
        return parcelableSpanList.toArray();
    }

    public enum Style {
        NORMAL(Typeface.NORMAL),
        BOLD(Typeface.BOLD),
        ITALIC(Typeface.ITALIC),
        BOLD_ITALIC(Typeface.BOLD_ITALIC);

        private int style;

        Style(int style) {
            this.style = style;
        }

        public int getStyle() {
            return style;
        }
    }
}
