/*
 * A right-aligned, full-width filter dialog that loads filter options from the server and writes
 * the user's picks into a paging request bean. The first show() asks Http for the conditions that
 * fit productType and forCases, with this dialog as the listener. onShowData then builds one
 * ScreenView per filter group, keeps them in screenViews and adds them to the layout. Complete
 * reads each ScreenView's selection into the bean given to setRequestBean, asks the activity's
 * adapter to retry, and closes. screenViews is filled once, so later shows reuse the loaded views,
 * and every dismissal calls recovery() on each of them.
 */
package com.dalderen.ljj.nec.controller.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.mydialog.dialog.BaseDialog;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.http.Http;
import com.dalderen.ljj.nec.controller.http.request.data.GetListOfProjectorRequestBean;
import com.dalderen.ljj.nec.controller.http.request.data.PagingAccessCaseListRequestBean;
import com.dalderen.ljj.nec.controller.http.request.data.PagingAccessDisplayListRequestBean;
import com.dalderen.ljj.nec.controller.http.request.data.PagingAccessNetrixRequestBean;
import com.dalderen.ljj.nec.controller.http.request.data.PagingRequestBean;
import com.dalderen.ljj.nec.controller.http.show.data.GetProjectorFilterConditions;
import com.dalderen.ljj.nec.controller.http.show.data.GetTheDisplayScreenConditionShowBean;
import com.dalderen.ljj.nec.controller.http.show.data.GetTheNetrixConditionShowBean;
import com.dalderen.ljj.nec.controller.http.show.data.ObtainApplicationIndustry;
import com.dalderen.ljj.nec.controller.http.show.data.ProjectorBrightnessInfos;
import com.dalderen.ljj.nec.controller.http.show.data.ProjectorTechniques;
import com.dalderen.ljj.nec.model.EachBean;
import com.dalderen.ljj.nec.model.ProductType;
import com.dalderen.ljj.nec.view.wight.ScreenView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the three buttons and as the data listener for every
 * conditions request that show() sends.
 */
public class ScreenDialog extends BaseDialog implements View.OnClickListener, OnSpecialPurposeShowDataListener {

    public static final String TAG = "--" + ScreenDialog.class.getSimpleName();

    /**
     * Must be set through setRequestBean before Complete is pressed. Its runtime class must match
     * productType and forCases, because onClick casts it without checking.
     */
    private PagingRequestBean requestBean;
    /**
     * Host activity, passed to each Http conditions request; on Complete its adapter's onRetry()
     * is called so the list reloads with the new filters.
     */
    private BaseActivity activity;
    /**
     * Decides three things: which conditions request show() sends, how onShowData lays out the
     * views, and which bean type onClick casts requestBean to.
     */
    private ProductType productType;
    /**
     * Filter views in display order, null until the first conditions response arrives. Lengths are
     * 4 for projectors, 5 for monitors and NETRIX, and 1 for industries or locations. onClick
     * reads the views by fixed index, so any change to the order in onShowData must be mirrored
     * there.
     */
    private ScreenView[] screenViews;
    /**
     * When true, show() requests industries and Complete writes the selected industry ids into a
     * case list bean. DIGITAL_PROJECTOR ignores this flag in both places and always takes the
     * location path.
     */
    private boolean forCases;
    /**
     * Container that the filter views are appended to. It is assigned in onCreate, which Dialog
     * runs from inside super.show() before show() sends the conditions request.
     */
    private LinearLayout linearLayout;

    /**
     * Only stores its arguments; the layout is built in onCreate and the conditions are requested
     * on the first show().
     */
    public ScreenDialog(BaseActivity activity, ProductType productType, boolean forCases) {
        super(activity);
        this.activity = activity;
        this.productType = productType;
        this.forCases = forCases;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_screen);
        findViewById(R.id.dialog_screen_reset).setOnClickListener(this);
        setGravity(Gravity.RIGHT);
        findViewById(R.id.dialog_screen_complete).setOnClickListener(this);
        findViewById(R.id.dialog_screen_dismiss).setOnClickListener(this);
        // Sets the window's layout width to MATCH_PARENT so that the panel asks for the full
        // screen width.
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        linearLayout = (LinearLayout) findViewById(R.id.dialog_screen_linearLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_screen_reset:
                // screenViews is null until conditions arrive, and then there is nothing to reset.
                if (screenViews != null)
                    for (ScreenView sv : screenViews)
                        sv.reset();
                break;
            case R.id.dialog_screen_complete:
                // Without conditions there are no filters to apply, so Complete only closes.
                if (screenViews == null) {
                    dismiss();
                    break;
                }
                // This test must come before the productType switch, otherwise case lists would
                // be cast to the wrong bean type.
                if (forCases && productType != ProductType.DIGITAL_PROJECTOR) {
                    PagingAccessCaseListRequestBean caseRequestBean = (PagingAccessCaseListRequestBean) this.requestBean;
                    // Case lists have a single view, the industry group at index 0.
                    caseRequestBean.setIndustryIdsStr(EachBean.getString(screenViews[0].getList()));
                } else switch (productType) {
                    // Monitor indices: 0 classify, 1 size, 2 resolving power, 3 proportion, 4
                    // purpose, matching where onShowData stores each group.
                    case MONITOR://显示器
                        PagingAccessDisplayListRequestBean displayRequestBean = (PagingAccessDisplayListRequestBean) this.requestBean;
                        displayRequestBean.setMonitorClassifyIdsStr(EachBean.getString(screenViews[0].getList()));
                        displayRequestBean.setMonitorPurposeIdsStr(EachBean.getString(screenViews[4].getList()));
                        displayRequestBean.setMonitorSizeIdsStr(EachBean.getString(screenViews[1].getList()));
                        displayRequestBean.setMonitorResolvingPowerIdsStr(EachBean.getString(screenViews[2].getList()));
                        displayRequestBean.setMonitorProportionIdsStr(EachBean.getString(screenViews[3].getList()));
                        break;
                    case PROJECTOR://投影机
                        GetListOfProjectorRequestBean projectorRequestBean = (GetListOfProjectorRequestBean) this.requestBean;
                        projectorRequestBean.setProjectorTechniqueIdsStr(EachBean.getString(screenViews[0].getList()));
                        // Brightness tags are "min,max" strings built in onShowData. A tag of
                        // "1000,3000" gives bounds[0] "1000" as the minimum and bounds[1] "3000"
                        // as the maximum. A null result is treated as no brightness picked and
                        // clears both bounds.
                        String val = EachBean.getString(screenViews[1].getList());
                        if (val != null) {
                            String[] bounds = val.split(",");
                            projectorRequestBean.setMinProjectorBrightness(bounds[0]);
                            projectorRequestBean.setMaxProjectorBrightness(bounds[1]);
                        } else {
                            projectorRequestBean.setMinProjectorBrightness(null);
                            projectorRequestBean.setMaxProjectorBrightness(null);
                        }
                        projectorRequestBean.setProjectorResolvingPowerIdsStr(EachBean.getString(screenViews[2].getList()));
                        projectorRequestBean.setProjectorIndustryIdsStr(EachBean.getString(screenViews[3].getList()));
                        break;
                    case DIGITAL_PROJECTOR://数字投影仪
                        PagingAccessCaseListRequestBean caseRequestBean = (PagingAccessCaseListRequestBean) this.requestBean;
                        // Cleared first, so that picking nothing, or only "全部", sends no area
                        // filter at all.
                        caseRequestBean.setAreasStr(null);
                        // Only the first selected entry other than "全部" is used, and its display
                        // text, not its tag, becomes the area value.
                        for (EachBean eachBean : screenViews[0].getList())
                            if (eachBean.isSelected() && !"全部".equals(eachBean.getText())) {
                                caseRequestBean.setAreasStr(eachBean.getText());
                                break;
                            }
                        break;
                    case NETRIX:
                        // Same index layout as MONITOR, with the NETRIX setters.
                        PagingAccessNetrixRequestBean netrixRequestBean = (PagingAccessNetrixRequestBean) this.requestBean;
                        netrixRequestBean.setNetrixClassifyIdsStr(EachBean.getString(screenViews[0].getList()));
                        netrixRequestBean.setNetrixPurposeIdsStr(EachBean.getString(screenViews[4].getList()));
                        netrixRequestBean.setNetrixSizeIdsStr(EachBean.getString(screenViews[1].getList()));
                        netrixRequestBean.setNetrixResolvingPowerIdsStr(EachBean.getString(screenViews[2].getList()));
                        netrixRequestBean.setNetrixProportionIdsStr(EachBean.getString(screenViews[3].getList()));
                        break;
                }
                // No break follows this call: after the reload is requested, control falls into
                // the dismiss case and the dialog closes.
                activity.getBaseActivityAdapter().onRetry();
            case R.id.dialog_screen_dismiss:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        if (screenViews == null)
            if (forCases)
                Http.obtainApplicationIndustry(activity, productType, this);
            else switch (productType) {
                case MONITOR://显示器
                    Http.getTheDisplayScreenCondition(activity, this);
                    break;
                case PROJECTOR://投影机
                    Http.getProjectorFilterConditions(activity, this);
                    break;
                // Uses the same industry request as the case list. onShowData tells the two apart by
                // productType, not by the response type.
                case DIGITAL_PROJECTOR://数字投影机
                    Http.obtainApplicationIndustry(activity, productType, this);
                    break;
                case NETRIX:
                    Http.getTheNetrixCondition(activity, this);
                    break;
            }
    }

    @Override
    public void onShowData(Status status, String desc, Object data) {
        if (data instanceof GetProjectorFilterConditions) {//投影机筛选
            GetProjectorFilterConditions projectorFilterConditions = (GetProjectorFilterConditions) data;
            // Projector indices: technique 0, brightness 1, resolving power 2, industry 3,
            // matching the PROJECTOR case in onClick.
            screenViews = new ScreenView[4];

            screenViews[0] = new ScreenView(getContext());
            screenViews[0].setName(getContext().getString(R.string.camera_technique));
            List<EachBean> list = new ArrayList<>();
            // A group missing from the response yields an empty view rather than no view, so every
            // slot of the array is filled and the indices in onClick stay valid.
            if (projectorFilterConditions.getProjectorTechniques() != null)
                for (ProjectorTechniques p : projectorFilterConditions.getProjectorTechniques()) {
                    EachBean eachBean = new EachBean();
                    eachBean.setText(p.getContent());
                    eachBean.setTag(p.getId());
                    list.add(eachBean);
                }
            screenViews[0].setList(list);

            screenViews[1] = new ScreenView(getContext());
            screenViews[1].setName(getContext().getString(R.string.brightness));
            // Radio mode for brightness, whose tag below packs both bounds into one string that
            // onClick splits on the comma.
            screenViews[1].setRadio(true);
            list = new ArrayList<>();
            if (projectorFilterConditions.getProjectorBrightnessInfos() != null)
                for (ProjectorBrightnessInfos p : projectorFilterConditions.getProjectorBrightnessInfos()) {
                    EachBean eachBean = new EachBean();
                    eachBean.setText(p.toString());
                    eachBean.setTag(p.getMinValue() + "," + p.getMaxValue());
                    list.add(eachBean);
                }
            screenViews[1].setList(list);

            screenViews[2] = new ScreenView(getContext());
            screenViews[2].setName(getContext().getString(R.string.resolving_power));
            list = new ArrayList<>();
            if (projectorFilterConditions.getProjectorResolvingPowers() != null)
                for (ProjectorTechniques p : projectorFilterConditions.getProjectorResolvingPowers()) {
                    EachBean eachBean = new EachBean();
                    eachBean.setText(p.getContent());
                    eachBean.setTag(p.getId());
                    list.add(eachBean);
                }
            screenViews[2].setList(list);

            screenViews[3] = new ScreenView(getContext());
            screenViews[3].setName(getContext().getString(R.string.application_industry));
            list = new ArrayList<>();
            if (projectorFilterConditions.getProjectorIndustries() != null)
                for (ProjectorTechniques p : projectorFilterConditions.getProjectorIndustries()) {
                    EachBean eachBean = new EachBean();
                    eachBean.setText(p.getContent());
                    eachBean.setTag(p.getId());
                    list.add(eachBean);
                }
            screenViews[3].setList(list);
            for (ScreenView sv : screenViews)
                linearLayout.addView(sv);
        } else if (data instanceof GetTheDisplayScreenConditionShowBean) {
            GetTheDisplayScreenConditionShowBean theDisplayScreenConditionShowBean = (GetTheDisplayScreenConditionShowBean) data;
            // Monitor layout uses five slots, the same as NETRIX below.
            screenViews = new ScreenView[5];

            screenViews[0] = new ScreenView(getContext());
            screenViews[0].setName(getContext().getString(R.string.product_type));
            List<EachBean> list = new ArrayList<>();
            if (theDisplayScreenConditionShowBean.getMonitorClassifies() != null)
                for (ProjectorTechniques p : theDisplayScreenConditionShowBean.getMonitorClassifies()) {
                    EachBean eachBean = new EachBean();
                    eachBean.setText(p.getContent());
                    eachBean.setTag(p.getId());
                    list.add(eachBean);
                }
            screenViews[0].setList(list);

            // Purpose is built second but stored at index 4, so it is shown last and is read as
            // index 4 in onClick.
            screenViews[4] = new ScreenView(getContext());
            screenViews[4].setName(getContext().getString(R.string.product_use));
            list = new ArrayList<>();
            if (theDisplayScreenConditionShowBean.getMonitorPurposes() != null)
                for (ProjectorTechniques p : theDisplayScreenConditionShowBean.getMonitorPurposes()) {
                    EachBean eachBean = new EachBean();
                    eachBean.setText(p.getContent());
                    eachBean.setTag(p.getId());
                    list.add(eachBean);
                }
            screenViews[4].setList(list);

            screenViews[1] = new ScreenView(getContext());
            screenViews[1].setName(getContext().getString(R.string.size));
            list = new ArrayList<>();
            if (theDisplayScreenConditionShowBean.getMonitorSizes() != null)
                for (ProjectorTechniques p : theDisplayScreenConditionShowBean.getMonitorSizes()) {
                    EachBean eachBean = new EachBean();
                    eachBean.setText(p.getContent());
                    eachBean.setTag(p.getId());
                    list.add(eachBean);
                }
            screenViews[1].setList(list);

            screenViews[2] = new ScreenView(getContext());
            screenViews[2].setName(getContext().getString(R.string.resolving_power));
            list = new ArrayList<>();
            if (theDisplayScreenConditionShowBean.getMonitorResolvingPowers() != null)
                for (ProjectorTechniques p : theDisplayScreenConditionShowBean.getMonitorResolvingPowers()) {
                    EachBean eachBean = new EachBean();
                    eachBean.setText(p.getContent());
                    eachBean.setTag(p.getId());
                    list.add(eachBean);
                }
            screenViews[2].setList(list);

            screenViews[3] = new ScreenView(getContext());
            screenViews[3].setName(getContext().getString(R.string.display_scale));
            list = new ArrayList<>();
            if (theDisplayScreenConditionShowBean.getMonitorProportions() != null)
                for (ProjectorTechniques p : theDisplayScreenConditionShowBean.getMonitorProportions()) {
                    EachBean eachBean = new EachBean();
                    eachBean.setText(p.getContent());
                    eachBean.setTag(p.getId());
                    list.add(eachBean);
                }
            screenViews[3].setList(list);
            for (ScreenView sv : screenViews)
                linearLayout.addView(sv);
        } else if (data instanceof GetTheNetrixConditionShowBean) {
            GetTheNetrixConditionShowBean netrixConditionShowBean = (GetTheNetrixConditionShowBean) data;
            screenViews = new ScreenView[5];

            screenViews[0] = new ScreenView(getContext());
            screenViews[0].setName(getContext().getString(R.string.product_type));
            List<EachBean> list = new ArrayList<>();
            if (netrixConditionShowBean.getNetrixClassifies() != null)
                for (ProjectorTechniques p : netrixConditionShowBean.getNetrixClassifies()) {
                    EachBean eachBean = new EachBean();
                    eachBean.setText(p.getContent());
                    eachBean.setTag(p.getId());
                    list.add(eachBean);
                }
            screenViews[0].setList(list);

            // As with monitors, purpose goes to the last slot and is displayed last.
            screenViews[4] = new ScreenView(getContext());
            screenViews[4].setName(getContext().getString(R.string.product_use));
            list = new ArrayList<>();
            if (netrixConditionShowBean.getNetrixPurposes() != null)
                for (ProjectorTechniques p : netrixConditionShowBean.getNetrixPurposes()) {
                    EachBean eachBean = new EachBean();
                    eachBean.setText(p.getContent());
                    eachBean.setTag(p.getId());
                    list.add(eachBean);
                }
            screenViews[4].setList(list);

            screenViews[1] = new ScreenView(getContext());
            screenViews[1].setName(getContext().getString(R.string.size));
            list = new ArrayList<>();
            if (netrixConditionShowBean.getNetrixSizes() != null)
                for (ProjectorTechniques p : netrixConditionShowBean.getNetrixSizes()) {
                    EachBean eachBean = new EachBean();
                    eachBean.setText(p.getContent());
                    eachBean.setTag(p.getId());
                    list.add(eachBean);
                }
            screenViews[1].setList(list);

            screenViews[2] = new ScreenView(getContext());
            screenViews[2].setName(getContext().getString(R.string.resolving_power));
            list = new ArrayList<>();
            if (netrixConditionShowBean.getNetrixResolvingPowers() != null)
                for (ProjectorTechniques p : netrixConditionShowBean.getNetrixResolvingPowers()) {
                    EachBean eachBean = new EachBean();
                    eachBean.setText(p.getContent());
                    eachBean.setTag(p.getId());
                    list.add(eachBean);
                }
            screenViews[2].setList(list);

            screenViews[3] = new ScreenView(getContext());
            screenViews[3].setName(getContext().getString(R.string.display_scale));
            list = new ArrayList<>();
            if (netrixConditionShowBean.getNetrixProportions() != null)
                for (ProjectorTechniques p : netrixConditionShowBean.getNetrixProportions()) {
                    EachBean eachBean = new EachBean();
                    eachBean.setText(p.getContent());
                    eachBean.setTag(p.getId());
                    list.add(eachBean);
                }
            screenViews[3].setList(list);
            for (ScreenView sv : screenViews)
                linearLayout.addView(sv);
        } else if (data instanceof List && productType != ProductType.DIGITAL_PROJECTOR) {//行业类别
            List<ObtainApplicationIndustry> industries = (List<ObtainApplicationIndustry>) data;
            screenViews = new ScreenView[1];

            screenViews[0] = new ScreenView(getContext());
            screenViews[0].setName(getContext().getString(R.string.product_type));
            List<EachBean> list = new ArrayList<>();
            if (industries != null)
                for (ObtainApplicationIndustry p : industries) {
                    EachBean eachBean = new EachBean();
                    eachBean.setText(p.getIndustry());
                    eachBean.setTag(p.getId());
                    list.add(eachBean);
                }
            screenViews[0].setList(list);
            linearLayout.addView(screenViews[0]);
        } else if (productType == ProductType.DIGITAL_PROJECTOR) {//数字投影仪
            List<ObtainApplicationIndustry> industries = (List<ObtainApplicationIndustry>) data;
            screenViews = new ScreenView[1];

            screenViews[0] = new ScreenView(getContext());
            screenViews[0].setName(getContext().getString(R.string.belong_location));
            screenViews[0].setRadio(true);
            List<EachBean> list = new ArrayList<>();
            if (industries != null)
                for (ObtainApplicationIndustry p : industries) {
                    EachBean eachBean = new EachBean();
                    eachBean.setText(p.getIndustry());
                    eachBean.setTag(p.getId());
                    list.add(eachBean);
                }
            screenViews[0].setList(list);
            linearLayout.addView(screenViews[0]);
        }
    }

    @Override
    public boolean onFailure(int code) {
        return false;
    }

    /**
     * Only the reference is stored, so on Complete the caller's own bean object is modified before
     * onRetry() runs.
     */
    public void setRequestBean(PagingRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // the filter views only exist once the conditions have been loaded
        if (screenViews == null)
            return;
        for (ScreenView s : screenViews)
            s.recovery();
    }
}
