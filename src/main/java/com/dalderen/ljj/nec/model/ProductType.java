/*
 * Enumerates four product categories, each tying two string resource ids (a display name and a
 * collection heading) to three folder name strings: a main folder, a company folder and a case
 * folder. Callers pick a constant and read its values through the getters. The values are fixed at
 * construction, and no setter changes them.
 */
package com.dalderen.ljj.nec.model;

import com.dalderen.ljj.nec.R;

public enum ProductType {

    DIGITAL_PROJECTOR(R.string._digital_projector,R.string.my_collection_of_digital_projector, "Digital_cinema","Digital_cinema_company","Digital_cinema_case"),
    MONITOR(R.string._monitor,R.string.my_collection_of_monitors, "Monitor","Monitor_company","Monitor_case"),
    PROJECTOR(R.string._projector,R.string.my_collection_of_projector, "Projector","Projector_company","Projector_case"),
    NETRIX(R.string._netrix,R.string.my_collection_of_netrix, "Netrix","Netrix_company","Netrix_case");

    /**
     * Holds a resource id from R.string, not text, so it must be resolved through a Context before
     * it is shown; collectionName works the same way.
     */
    private int name;
    private int collectionName;
    private String folder;
    private String companyFolder;
    private String caseFolder;

    ProductType(int name,int collectionName, String folder,String companyFolder,String caseFolder) {
        this.name = name;
        this.collectionName = collectionName;
        this.folder = folder;
        this.companyFolder = companyFolder;
        this.caseFolder = caseFolder;
    }

    public int getName() {
        return name;
    }

    public int getCollectionName() {
        return collectionName;
    }

    public String getFolder() {
        return folder;
    }

    public String getCompanyFolder() {
        return companyFolder;
    }

    public String getCaseFolder() {
        return caseFolder;
    }
}
