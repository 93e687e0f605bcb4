/*
 * Mutable holder of fourteen string values for one formula row: an id, a projectors model, a
 * proportion, a lens model and ten further values named sMin through dMaxB. All are kept as
 * strings with no parsing or checks, so code that needs numbers must parse them itself, and each
 * stays null until its setter runs.
 */
package com.dalderen.ljj.nec.controller.http.show.data;

public class GetTheCalculationFormulaShowBean {
    public static final String TAG = "--" + GetTheCalculationFormulaShowBean.class.getSimpleName();


    private String id;
    private String projectorsModel;
    private String proportion;
    private String lensModel;
    /**
     * The c and d values come in A and B pairs for both min and max, while s has only a min and a
     * max; all ten are independent fields.
     */
    private String sMin;
    private String sMax;
    private String cMinA;
    private String cMinB;
    private String cMaxA;
    private String cMaxB;
    private String dMinA;
    private String dMinB;
    private String dMaxA;
    private String dMaxB;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectorsModel() {
        return projectorsModel;
    }

    public void setProjectorsModel(String projectorsModel) {
        this.projectorsModel = projectorsModel;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getLensModel() {
        return lensModel;
    }

    public void setLensModel(String lensModel) {
        this.lensModel = lensModel;
    }

    /**
     * Accessor names keep the field's lower-case first letter after get or set, giving getsMin
     * rather than getSMin; under JavaBeans naming the property name comes from these method names,
     * so renaming them changes the property seen by introspection.
     */
    public String getsMin() {
        return sMin;
    }

    public void setsMin(String sMin) {
        this.sMin = sMin;
    }

    public String getsMax() {
        return sMax;
    }

    public void setsMax(String sMax) {
        this.sMax = sMax;
    }

    public String getcMinA() {
        return cMinA;
    }

    public void setcMinA(String cMinA) {
        this.cMinA = cMinA;
    }

    public String getcMinB() {
        return cMinB;
    }

    public void setcMinB(String cMinB) {
        this.cMinB = cMinB;
    }

    public String getcMaxA() {
        return cMaxA;
    }

    public void setcMaxA(String cMaxA) {
        this.cMaxA = cMaxA;
    }

    public String getcMaxB() {
        return cMaxB;
    }

    public void setcMaxB(String cMaxB) {
        this.cMaxB = cMaxB;
    }

    public String getdMinA() {
        return dMinA;
    }

    public void setdMinA(String dMinA) {
        this.dMinA = dMinA;
    }

    public String getdMinB() {
        return dMinB;
    }

    public void setdMinB(String dMinB) {
        this.dMinB = dMinB;
    }

    public String getdMaxA() {
        return dMaxA;
    }

    public void setdMaxA(String dMaxA) {
        this.dMaxA = dMaxA;
    }

    public String getdMaxB() {
        return dMaxB;
    }

    public void setdMaxB(String dMaxB) {
        this.dMaxB = dMaxB;
    }

}
