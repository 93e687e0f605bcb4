/*
 * Brightness range from the server with both bounds kept as strings, so no numeric check is done
 * on them.
 */
package com.dalderen.ljj.nec.controller.http.show.data;

/**
 * 亮度范围. toString() is the label the filter shows, for example "3000-5000".
 */
public class ProjectorBrightnessInfos {
    public static final String TAG = "--" + ProjectorBrightnessInfos.class.getSimpleName();

    private String minValue;
    private String maxValue;

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public String toString() {
        // Plain concatenation, so a null bound shows as the text null: minValue "3000" and
        // maxValue null give "3000-null".
        return minValue + "-" + maxValue;
    }
}
