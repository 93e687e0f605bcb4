/*
 * Groups four lists of filter options in one object: three reuse the ProjectorTechniques element
 * type and one uses ProjectorBrightnessInfos. Each list starts null and is set and read whole,
 * with no copying, so edits made through a returned list show in this object.
 */
package com.dalderen.ljj.nec.controller.http.show.data;

import java.util.List;

/**
 * 获取筛选数据
 */
public class GetProjectorFilterConditions {
    public static final String TAG = "--" + GetProjectorFilterConditions.class.getSimpleName();

    private List<ProjectorTechniques> projectorTechniques;
    private List<ProjectorBrightnessInfos> projectorBrightnessInfos;
    /**
     * Resolving powers and industries are typed as ProjectorTechniques lists, so they share that
     * element shape rather than having types of their own; only brightness has a distinct element
     * type.
     */
    private List<ProjectorTechniques> projectorResolvingPowers;
    private List<ProjectorTechniques> projectorIndustries;


    public List<ProjectorTechniques> getProjectorTechniques() {
        return projectorTechniques;
    }

    public void setProjectorTechniques(List<ProjectorTechniques> projectorTechniques) {
        this.projectorTechniques = projectorTechniques;
    }

    public List<ProjectorBrightnessInfos> getProjectorBrightnessInfos() {
        return projectorBrightnessInfos;
    }

    public void setProjectorBrightnessInfos(List<ProjectorBrightnessInfos> projectorBrightnessInfos) {
        this.projectorBrightnessInfos = projectorBrightnessInfos;
    }

    public List<ProjectorTechniques> getProjectorResolvingPowers() {
        return projectorResolvingPowers;
    }

    public void setProjectorResolvingPowers(List<ProjectorTechniques> projectorResolvingPowers) {
        this.projectorResolvingPowers = projectorResolvingPowers;
    }

    public List<ProjectorTechniques> getProjectorIndustries() {
        return projectorIndustries;
    }

    public void setProjectorIndustries(List<ProjectorTechniques> projectorIndustries) {
        this.projectorIndustries = projectorIndustries;
    }


}
