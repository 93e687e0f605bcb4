/*
 * Computes the range of projection distances and lens center levels from a screen diagonal and
 * coefficients supplied by the server, then shows the results. All the arithmetic runs in the
 * static start method, which stores the formatted strings in a serializable bean and passes it as
 * an intent extra. onCreate reads that bean back before super.onCreate, and onRefresh only hands
 * it to the base screen. No request is made from this activity.
 */
package com.dalderen.ljj.nec.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.utile.MoneyCalculation;
import com.dalderen.ljj.frame.view.adapter.activity.Adapter;
import com.dalderen.ljj.frame.view.adapter.title.Title;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.http.show.data.GetTheCalculationFormulaShowBean;
import com.dalderen.ljj.nec.model.ProjectionDistanceCalculationResultsBean;
import com.dalderen.ljj.nec.view.adapter.activity.ProjectionDistanceCalculationResultsAdapter;
import com.dalderen.ljj.nec.view.adapter.title.TitleAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * ProjectionDistanceCalculationResultsActivity
 */
@Title(adapter = TitleAdapter.class, title = R.string.calculation_result)
@Adapter(adapter = ProjectionDistanceCalculationResultsAdapter.class)
public class ProjectionDistanceCalculationResultsActivity extends BaseActivity<ProjectionDistanceCalculationResultsBean> {
    public static final String TAG = "--" + ProjectionDistanceCalculationResultsActivity.class.getSimpleName();

    /**
     * data supplies the screen ratio and the min/max coefficient pairs; width and height are only
     * stored for display.
     */
    public static void start(Context context, GetTheCalculationFormulaShowBean data, BigDecimal diagonalDimension, BigDecimal screenWidth, BigDecimal screenHeight) {
        ProjectionDistanceCalculationResultsBean bean = new ProjectionDistanceCalculationResultsBean();
        // The three screen sizes are stored as text, converted by MoneyCalculation.
        bean.setDiagonalDimension(MoneyCalculation.toString(diagonalDimension));
        bean.setScreenWidth(MoneyCalculation.toString(screenWidth));
        bean.setScreenHeight(MoneyCalculation.toString(screenHeight));
        bean.setScreenRatio(data.getProportion());//屏幕比例

        // The pattern always gives at least one integer digit and exactly two decimals; for
        // example, 0.5 becomes "0.50".
        DecimalFormat df = new DecimalFormat("######0.00");
        // Projection distance = diagonal × cA + cB, which is then scaled by 0.001 and formatted;
        // for example, diagonal 100, cMinA 30 and cMinB 50 give 3050, then "3.05".
        bean.setProjectionDistanceMin(MoneyCalculation.toString((diagonalDimension.multiply(new BigDecimal("1"))).multiply(new BigDecimal(data.getcMinA())).add(new BigDecimal(data.getcMinB()))));
        bean.setProjectionDistanceMin("" + df.format(Double.parseDouble(bean.getProjectionDistanceMin()) * 0.001));
        bean.setProjectionDistanceMax(MoneyCalculation.toString((diagonalDimension.multiply(new BigDecimal("1"))).multiply(new BigDecimal(data.getcMaxA())).add(new BigDecimal(data.getcMaxB()))));
        bean.setProjectionDistanceMax("" + df.format(Double.parseDouble(bean.getProjectionDistanceMax()) * 0.001));
        // The coefficients actually used are written to the log at error level.
        Log.e("计算参数：", "cMinA" + data.getcMinA() + "   cMinB" + data.getcMinB());
        Log.e("计算参数：", "cMaxA" + data.getcMaxA() + "   cMaxB" + data.getcMaxB());
        // Lens center level = diagonal × dA + dB, which is then scaled by 0.1 below; for example,
        // diagonal 100, dMinA 2 and dMinB 5 give 205, then "20.50".
        bean.setLensCenterLevelMin(MoneyCalculation.toString((diagonalDimension.multiply(new BigDecimal("1"))).multiply(new BigDecimal(data.getdMinA())).add(new BigDecimal(data.getdMinB()))));
        bean.setLensCenterLevelMax(MoneyCalculation.toString((diagonalDimension.multiply(new BigDecimal("1"))).multiply(new BigDecimal(data.getdMaxA())).add(new BigDecimal(data.getdMaxB()))));
        bean.setLensCenterLevelMin("" + df.format(Double.parseDouble(bean.getLensCenterLevelMin()) * 0.1));
        bean.setLensCenterLevelMax("" + df.format(Double.parseDouble(bean.getLensCenterLevelMax()) * 0.1));
        Log.e("计算参数：", "dMinA" + data.getdMinA() + "   dMinB" + data.getdMinB());
        Log.e("计算参数：", "dMaxA" + data.getdMaxA() + "   dMaxB" + data.getdMaxB());


        Intent intent = new Intent(context, ProjectionDistanceCalculationResultsActivity.class);
        // The whole result is passed as one Serializable extra and read back in onCreate under the
        // same key.
        intent.putExtra(ProjectionDistanceCalculationResultsBean.class.getName(), bean);
        context.startActivity(intent);
    }

    private ProjectionDistanceCalculationResultsBean projectionDistanceCalculationResultsBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bean is read before super.onCreate, so it is ready if the base class calls onRefresh
        // while it creates itself.
        projectionDistanceCalculationResultsBean = (ProjectionDistanceCalculationResultsBean) getIntent().getSerializableExtra(ProjectionDistanceCalculationResultsBean.class.getName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Each refresh shows the same precomputed bean again; nothing is recalculated here.
        setData(projectionDistanceCalculationResultsBean);
        notifyDataChanged();
    }
}
