/*
 * Carries the results of a projection distance calculation together with the screen figures they
 * belong to: minimum and maximum projection distance, minimum and maximum lens centre level,
 * screen ratio, diagonal, width and height. Every value is kept as a String, so whatever produces
 * the results must format the numbers first. The bean is Serializable, so it can be passed whole
 * between components.
 */
package com.dalderen.ljj.nec.model;

import java.io.Serializable;

public class ProjectionDistanceCalculationResultsBean implements Serializable {
    public final static String TAG = "--" + ProjectionDistanceCalculationResultsBean.class.getSimpleName();

    /**
     * Each min/max pair is stored as given; the setters do no parsing and no check that the
     * minimum lies below the maximum.
     */
    private String projectionDistanceMax;
    private String projectionDistanceMin;
    private String lensCenterLevelMax;
    private String lensCenterLevelMin;
    private String screenRatio;
    private String diagonalDimension;
    private String screenWidth;
    private String screenHeight;

    public String getProjectionDistanceMax() {
        return projectionDistanceMax;
    }

    /**
     * Setter parameter names are shortened, but each setter writes the field that its matching
     * getter returns.
     */
    public void setProjectionDistanceMax(String distanceMax) {
        this.projectionDistanceMax = distanceMax;
    }

    public String getProjectionDistanceMin() {
        return projectionDistanceMin;
    }

    public void setProjectionDistanceMin(String distanceMin) {
        this.projectionDistanceMin = distanceMin;
    }

    public String getLensCenterLevelMax() {
        return lensCenterLevelMax;
    }

    public void setLensCenterLevelMax(String levelMax) {
        this.lensCenterLevelMax = levelMax;
    }

    public String getLensCenterLevelMin() {
        return lensCenterLevelMin;
    }

    public void setLensCenterLevelMin(String levelMin) {
        this.lensCenterLevelMin = levelMin;
    }

    public String getScreenRatio() {
        return screenRatio;
    }

    public void setScreenRatio(String screenRatio) {
        this.screenRatio = screenRatio;
    }

    public String getDiagonalDimension() {
        return diagonalDimension;
    }

    public void setDiagonalDimension(String diagonalDimension) {
        this.diagonalDimension = diagonalDimension;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }
}
