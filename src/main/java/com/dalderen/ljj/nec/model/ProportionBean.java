/*
 * Holds one proportion value as text, read and written through a plain getter and setter.
 */
package com.dalderen.ljj.nec.model;

public class ProportionBean {
    String proportion;

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }
}
