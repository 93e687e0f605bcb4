/*
 * Fixed set of genders, each pairing a string resource id for its display label with a code string
 * "0", "1" or "2".
 */
package com.dalderen.ljj.frame.model.enums;

import com.dalderen.ljj.frame.R;

public enum Gender {

    UNKNOWN(R.string.unknown, "0"),
    MALE(R.string.male, "1"),
    FEMALE(R.string.female, "2");

    private int text;
    private String code;
    Gender(int text, String code) {
        this.text = text;
        this.code = code;
    }


    public int getText() {
        return text;
    }

    public String getCode() {
        return code;
    }
}
