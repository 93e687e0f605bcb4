/*
 * Builds styled text piece by piece: each call appends text to a buffer and records its start and
 * end offsets next to each span given. toSpannableString then applies every recorded span to its
 * range.
 */
package com.dalderen.ljj.frame.utile;

import android.text.SpannableString;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

public class TextStyleSpannable {
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * style and position are parallel lists: index i pairs a span with its range.
     */
    private List<Object> style = new ArrayList<>();
    private List<Integer[]> position = new ArrayList<>();

    public final static String TAG = "--TextStyleSpannable";
    public TextStyleSpannable addTextAndStyle(String text, Object ... spanList){
        // Appending "Hi" and then " there" puts the second piece's spans on offsets 2 to 8;
        // passing no spans only appends the text.
        int start = stringBuffer.length();
        stringBuffer.append(text);
        int end = stringBuffer.length();
        for (Object span : spanList) {
            position.add(new Integer[]{start,end});
            style.add(span);
        }
        return this;
    }

    public TextStyleSpannable addTextAndStyle(String text, TextStyle textStyle){
        addTextAndStyle(text, textStyle.toParcelableSpanList());
        return this;
    }

    public SpannableString toSpannableString(){
        SpannableString spannableString = new SpannableString(stringBuffer);
        for (int i = 0; i < position.size(); i++) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the span.
            spannableString.setSpan(style.get(i), position.get(i)[0], position.get(i)[1],Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


}
