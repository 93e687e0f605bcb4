/*
 * Same five-list layout as the display screen conditions, but for netrix: classifies, purposes,
 * sizes, resolving powers and proportions, each a list of ProjectorTechniques. No list is created
 * here, so every getter returns null until its setter has been called, and a set list is kept by
 * reference.
 */
package com.dalderen.ljj.nec.controller.http.show.data;

import java.util.List;

public class GetTheNetrixConditionShowBean {
    public static final String TAG = "--" + GetTheNetrixConditionShowBean.class.getSimpleName();

    /**
     * Field order and element type match the display screen conditions bean field for field, so
     * code filling one can be mirrored for the other.
     */
    private List<ProjectorTechniques> netrixClassifies;
    private List<ProjectorTechniques> netrixPurposes;
    private List<ProjectorTechniques> netrixSizes;
    private List<ProjectorTechniques> netrixResolvingPowers;
    private List<ProjectorTechniques> netrixProportions;

    public List<ProjectorTechniques> getNetrixClassifies() {
        return netrixClassifies;
    }

    public void setNetrixClassifies(List<ProjectorTechniques> netrixClassifies) {
        this.netrixClassifies = netrixClassifies;
    }

    public List<ProjectorTechniques> getNetrixPurposes() {
        return netrixPurposes;
    }

    public void setNetrixPurposes(List<ProjectorTechniques> netrixPurposes) {
        this.netrixPurposes = netrixPurposes;
    }

    public List<ProjectorTechniques> getNetrixSizes() {
        return netrixSizes;
    }

    public void setNetrixSizes(List<ProjectorTechniques> netrixSizes) {
        this.netrixSizes = netrixSizes;
    }

    public List<ProjectorTechniques> getNetrixResolvingPowers() {
        return netrixResolvingPowers;
    }

    public void setNetrixResolvingPowers(List<ProjectorTechniques> netrixResolvingPowers) {
        this.netrixResolvingPowers = netrixResolvingPowers;
    }

    public List<ProjectorTechniques> getNetrixProportions() {
        return netrixProportions;
    }

    public void setNetrixProportions(List<ProjectorTechniques> netrixProportions) {
        this.netrixProportions = netrixProportions;
    }


}
