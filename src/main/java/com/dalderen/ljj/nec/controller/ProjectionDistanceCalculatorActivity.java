/*
 * Shows a list of calculation formulas loaded from the server, kept in a data bean of the type
 * named in the Cache annotation. onRefresh sends the request and then makes sure a bean is set.
 * The callback onShowData fills that bean: a success status replaces its list, and any other
 * status shows the no-data state. A network failure shows the fail state. Before the activity
 * finishes, the adapter's edit-text reference is cleared.
 */
package com.dalderen.ljj.nec.controller;

import android.content.Context;
import android.content.Intent;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.controller.activity.Cache;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.adapter.title.Title;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.http.Http;
import com.dalderen.ljj.nec.controller.http.show.data.GetTheCalculationFormulaListShowBean;
import com.dalderen.ljj.nec.controller.http.show.data.GetTheCalculationFormulaShowBean;
import com.dalderen.ljj.nec.view.adapter.activity.ProjectionDistanceCalculatorAdapter;
import com.dalderen.ljj.nec.view.adapter.title.TitleAdapter;

import java.util.List;

@Title(adapter = TitleAdapter.class, title = R.string.projection_distance_calculator_)
@Adapter(adapter = ProjectionDistanceCalculatorAdapter.class)
@Cache(cache = GetTheCalculationFormulaListShowBean.class)
public class ProjectionDistanceCalculatorActivity extends BaseActivity<GetTheCalculationFormulaListShowBean>
        implements OnSpecialPurposeShowDataListener<List<GetTheCalculationFormulaShowBean>> {
    public static final String TAG = "--" + ProjectionDistanceCalculatorActivity.class.getSimpleName();

    public static void start(Context context) {
        Intent intent = new Intent(context, ProjectionDistanceCalculatorActivity.class);

        context.startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // onShowData calls getData() without checking it, so the bean set below has to exist by
        // the time the response arrives.
        Http.getTheCalculationFormula(this, this);

        GetTheCalculationFormulaListShowBean data = getData();

        // On first load there is no bean yet, so an empty one is set without a redraw. An existing
        // bean is set again and shown at once while the request is still running.
        if (data == null) {
            data = new GetTheCalculationFormulaListShowBean();

            setData(data);
        } else {
            setData(data);

            notifyDataChanged();
        }
    }

    @Override
    public void onShowData(Status status, String msg, List<GetTheCalculationFormulaShowBean> formulas) {

        // Any status other than success shows the no-data state, even if formulas came back.
        if (status == Status.SUCCESS_MSG) {
            if (formulas != null) {

                // The list is cleared first, so each successful response replaces the entries
                // instead of adding to them. A null list skips this and keeps the old entries, but
                // still redraws.
                getData().getGetTheCalculationFormulaShowBeen().clear();

                for (GetTheCalculationFormulaShowBean getTheCalculationFormulaShowBean : formulas) {
                    getData().getGetTheCalculationFormulaShowBeen().add(getTheCalculationFormulaShowBean);
                }

            }

            notifyDataChanged();
        } else {
            notifyNoData();
        }
    }

    @Override
    public boolean onFailure(int errorCode) {
        notifyDataFail();

        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void finish() {
        ((ProjectionDistanceCalculatorAdapter)getBaseActivityAdapter()).projectorModelEditText =null;
        super.finish();
    }
}
