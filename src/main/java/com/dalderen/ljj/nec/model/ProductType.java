package com.dalderen.ljj.nec.model;

import com.dalderen.ljj.nec.R;

/**
 * Each constant pairs two string resource ids (the display name and the collection title) with
 * three folder names: product, company and case.
 */
public enum ProductType {

    DIGITAL_PROJECTOR(R.string._digital_projector,R.string.my_collection_of_digital_projector, "Digital_cinema","Digital_cinema_company","Digital_cinema_case"),
    MONITOR(R.string._monitor,R.string.my_collection_of_monitors, "Monitor","Monitor_company","Monitor_case"),
    PROJECTOR(R.string._projector,R.string.my_collection_of_projector, "Projector","Projector_company","Projector_case"),
    NETRIX(R.string._netrix,R.string.my_collection_of_netrix, "Netrix","Netrix_company","Netrix_case");

    private int name;
    private int collectionName;
    private String folder;
    private String companyFolder;
    private String caseFolder;

    ProductType(int name,int collectionName, String namemd,String companyMd,String caseMd) {
        this.name = name;
        this.collectionName = collectionName;
        this.folder = namemd;
        this.companyFolder = companyMd;
        this.caseFolder = caseMd;
    }

    public int getName() {
        return name;
    }

    public int getCollectionName() {
        return collectionName;
    }

    /**
     * getParameter, getParameter1 and getParameter2 return the product, company and case folder
     * names in that order.
     */
    public String getParameter() {
        return folder;
    }

    public String getParameter1() {
        return companyFolder;
    }

    public String getParameter2() {
        return caseFolder;
    }
}
