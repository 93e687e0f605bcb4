/*
 * Shows the results of a projection distance calculation as text. connectLayout binds six text
 * views once. showData writes each value from the bean into its view, in most cases with a unit
 * string from the resources appended by plain string concatenation.
 */
package com.dalderen.ljj.nec.view.adapter.activity;

import android.widget.TextView;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.model.ProjectionDistanceCalculationResultsBean;

/**
 * 计算结果
 */
@Layout(layout = R.layout.activity_projection_distance_calculation_results)
public class ProjectionDistanceCalculationResultsAdapter extends BaseActivityAdapter<ProjectionDistanceCalculationResultsBean> {
    public static final String TAG = "--" + ProjectionDistanceCalculationResultsAdapter.class.getSimpleName();
    /**
     * 投射距离
     */
    private TextView projectionDistance;
    /**
     * 镜头中心水平位置(含厘米)
     */
    private TextView lensCenterLevel;
    /**
     * 屏幕比例
     */
    private TextView screenRatio;
    /**
     * 对角线尺寸（含英寸）
     */
    private TextView diagonalDimension;
    /**
     * 屏幕宽度(含米)
     */
    private TextView screenWidth;
    /**
     * 屏幕高度(含米)
     */
    private TextView screenHeight;

    public ProjectionDistanceCalculationResultsAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    protected void connectLayout() {
        projectionDistance = (TextView) findViewById(R.id.activity_projection_distance_calculation_results_projection_distance);
        lensCenterLevel = (TextView) findViewById(R.id.activity_projection_distance_calculation_results_lens_center_level);
        screenRatio = (TextView) findViewById(R.id.activity_projection_distance_calculation_results_screen_ratio);
        diagonalDimension = (TextView) findViewById(R.id.activity_projection_distance_calculation_results_diagonal_dimension);
        screenWidth = (TextView) findViewById(R.id.activity_projection_distance_calculation_results_screen_width);
        screenHeight = (TextView) findViewById(R.id.activity_projection_distance_calculation_results_screen_height);
    }

    @Override
    protected void showData(ProjectionDistanceCalculationResultsBean data) {
        // A range is built as min, unit, a tilde, max, unit. For example, min 2.1 and max 3.4 give
        // "2.1", the R.string.rice text, "~", "3.4" and the same unit text again, joined with no
        // spaces.
        projectionDistance.setText(data.getProjectionDistanceMin() + getBaseActivity().getString(R.string.rice) + "~" + data.getProjectionDistanceMax() + getBaseActivity().getString(R.string.rice));
        // Same range pattern, using the R.string.centimeter text as the unit on both ends.
        lensCenterLevel.setText(data.getLensCenterLevelMin() + getBaseActivity().getString(R.string.centimeter) + "~" + data.getLensCenterLevelMax() + getBaseActivity().getString(R.string.centimeter));
        // The ratio is set as returned, with no unit appended.
        screenRatio.setText(data.getScreenRatio());
        // The diagonal value is followed directly by the R.string.inch text.
        diagonalDimension.setText(data.getDiagonalDimension() + getBaseActivity().getString(R.string.inch));
        // Width and height each get the R.string.rice unit, like the distance range.
        screenWidth.setText(data.getScreenWidth() + getBaseActivity().getString(R.string.rice));
        screenHeight.setText(data.getScreenHeight() + getBaseActivity().getString(R.string.rice));
    }
}
