/*
 * Mutable holder of six string fields for one parameter row tied to a projector id; setters store
 * values unchecked and getters return them, each null until set.
 */
package com.dalderen.ljj.nec.controller.http.show.data;

public class AdProjectorParametersInfo {
    /**
     * Evaluates to "--AdProjectorParametersInfo", the class's simple name after two dashes, and
     * follows any rename of the class.
     */
    public static final String TAG = "--" + AdProjectorParametersInfo.class.getSimpleName();

    private String id;
    /**
     * standard, standard1 and standard2 are separate fields; setting one never touches the others,
     * so each needed one must be filled on its own.
     */
    private String standard1;
    private String standard2;
    private String projectorId;
    private String parameterName;
    private String standard;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectorId() {
        return projectorId;
    }

    public void setProjectorId(String projectorId) {
        this.projectorId = projectorId;
    }

    public String getParameterName() {
        return parameterName;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getStandard1() {
        return standard1;
    }

    public void setStandard1(String standard1) {
        this.standard1 = standard1;
    }

    public String getStandard2() {
        return standard2;
    }

    public void setStandard2(String standard2) {
        this.standard2 = standard2;
    }


}
