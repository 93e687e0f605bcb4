/*
 * Holds five lists of display screen filter options, classifies, purposes, sizes, resolving powers
 * and proportions, all typed as ProjectorTechniques lists. Each starts null, is replaced whole by
 * its setter and is returned as the same reference, so a caller that edits a returned list edits
 * this object's list.
 */
package com.dalderen.ljj.nec.controller.http.show.data;

import java.util.List;

public class GetTheDisplayScreenConditionShowBean {
    public static final String TAG = "--" + GetTheDisplayScreenConditionShowBean.class.getSimpleName();

    /**
     * Every list shares the ProjectorTechniques element type, so one option shape serves all five
     * condition groups.
     */
    private List<ProjectorTechniques> monitorClassifies;
    private List<ProjectorTechniques> monitorPurposes;
    private List<ProjectorTechniques> monitorSizes;
    private List<ProjectorTechniques> monitorResolvingPowers;
    private List<ProjectorTechniques> monitorProportions;

    public List<ProjectorTechniques> getMonitorClassifies() {
        return monitorClassifies;
    }

    public void setMonitorClassifies(List<ProjectorTechniques> monitorClassifies) {
        this.monitorClassifies = monitorClassifies;
    }

    public List<ProjectorTechniques> getMonitorPurposes() {
        return monitorPurposes;
    }

    public void setMonitorPurposes(List<ProjectorTechniques> monitorPurposes) {
        this.monitorPurposes = monitorPurposes;
    }

    public List<ProjectorTechniques> getMonitorSizes() {
        return monitorSizes;
    }

    public void setMonitorSizes(List<ProjectorTechniques> monitorSizes) {
        this.monitorSizes = monitorSizes;
    }

    public List<ProjectorTechniques> getMonitorResolvingPowers() {
        return monitorResolvingPowers;
    }

    public void setMonitorResolvingPowers(List<ProjectorTechniques> monitorResolvingPowers) {
        this.monitorResolvingPowers = monitorResolvingPowers;
    }

    public List<ProjectorTechniques> getMonitorProportions() {
        return monitorProportions;
    }

    public void setMonitorProportions(List<ProjectorTechniques> monitorProportions) {
        this.monitorProportions = monitorProportions;
    }
}
