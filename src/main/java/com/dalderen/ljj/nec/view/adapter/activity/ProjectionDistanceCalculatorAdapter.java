/*
 * Runs the projection distance calculator screen. The user searches a projector model, picks it
 * from a dropdown and picks a lens, then enters a diagonal, width or height, and the other two
 * sizes are derived from an aspect ratio. The search filters the formula beans from getData() down
 * to distinct model names for the popup. Picking a name collects that model's beans, locks the
 * ratio and fills the lens choices, and picking a lens selects one bean. afterTextChanged keeps
 * the three size fields in step, judgmentReminder checks the diagonal against the bean's
 * sMin/sMax, and the calculate button passes everything to the results activity.
 */
package com.dalderen.ljj.nec.view.adapter.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalderen.ljj.frame.controller.activity.BaseActivity;
import com.dalderen.ljj.frame.model.view.bean.ChoiceDataBean;
import com.dalderen.ljj.frame.utile.MoneyCalculation;
import com.dalderen.ljj.frame.utile.Tool;
import com.dalderen.ljj.frame.view.adapter.activity.BaseActivityAdapter;
import com.dalderen.ljj.frame.view.adapter.activity.Layout;
import com.dalderen.ljj.frame.view.interfaces.OnChoiceListener;
import com.dalderen.ljj.frame.view.wight.ChoiceView;
import com.dalderen.ljj.manymobilog.MLog;
import com.dalderen.ljj.myhttp.volley.enums.Status;
import com.dalderen.ljj.myhttp.volley.interfaces.OnSpecialPurposeShowDataListener;
import com.dalderen.ljj.nec.R;
import com.dalderen.ljj.nec.controller.ProjectionDistanceCalculationResultsActivity;
import com.dalderen.ljj.nec.controller.http.Http;
import com.dalderen.ljj.nec.controller.http.show.data.GetTheCalculationFormulaListShowBean;
import com.dalderen.ljj.nec.controller.http.show.data.GetTheCalculationFormulaShowBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@Layout(layout = R.layout.activity_projection_distance_calculator)
public class ProjectionDistanceCalculatorAdapter extends BaseActivityAdapter<GetTheCalculationFormulaListShowBean>
        implements TextWatcher, CompoundButton.OnCheckedChangeListener, OnChoiceListener,
        View.OnClickListener, TextView.OnEditorActionListener {
    public static final String TAG = "--" + ProjectionDistanceCalculatorAdapter.class.getSimpleName();
    /**
     * The lens choice lists the lens models of the picked projector. The ratio choice is filled
     * from the server's ratio list and is later locked to the picked model's ratio.
     */
    private ChoiceView lensModelChoiceView, screenRatioChoiceView;
    private EditText diagonalDimensionEditText;
    private EditText screenWidthEditText;
    private EditText screenHeightEditText;
    /**
     * The diagonal is held in inches, and width and height in metres. Each holds the last typed or
     * computed value and survives a cleared field, because empty input is ignored.
     */
    private BigDecimal diagonalDimensionBigDecimal;
    private BigDecimal screenWidthBigDecimal;
    private BigDecimal screenHeightBigDecimal;
    /**
     * The formula bean for the chosen lens. It is null until a lens is chosen and is reset by
     * every search and every model pick; the results button and the size-limit check both need it.
     */
    private GetTheCalculationFormulaShowBean getTheCalculationFormulaShowBean;
    /**
     * All beans that share the projector model picked from the popup, one per lens. The list is
     * cleared on each search and filled when a popup item is clicked.
     */
    private List<GetTheCalculationFormulaShowBean> getTheCalculationFormulaShowBeens = new ArrayList<>();
    /**
     * This warning view is made visible only when the diagonal falls outside the chosen bean's
     * range.
     */
    private View pictureSizeHasExceeded;
    public EditText projectorModelEditText;
    /**
     * The popup is created the first time a search finds matches and is reused afterwards.
     */
    private PopupWindow productsPopWindow;
    /**
     * The distinct model names that match the last search. The popup's adapter reads this list
     * directly.
     */
    private List<String> productNames = new ArrayList<>();

    public ProjectionDistanceCalculatorAdapter(BaseActivity baseActivity) {
        super(baseActivity);
    }

    /**
     * Binds the views and listeners, then requests the server's ratio list. The three size fields
     * share this one watcher, and afterTextChanged tells them apart by which one has focus.
     */
    @Override
    protected void connectLayout() {
        projectorModelEditText = (EditText) findViewById(R.id.activity_projection_distance_calculator_projector_model);
        lensModelChoiceView = (ChoiceView) findViewById(R.id.activity_projection_distance_calculator_lens_model);
        screenRatioChoiceView = (ChoiceView) findViewById(R.id.activity_projection_distance_calculator_screen_ratio);

        diagonalDimensionEditText = (EditText) findViewById(R.id.activity_projection_distance_calculator_diagonal_dimension);
        diagonalDimensionEditText.addTextChangedListener(this);

        screenWidthEditText = (EditText) findViewById(R.id.activity_projection_distance_calculator_screen_width);
        screenWidthEditText.addTextChangedListener(this);

        screenHeightEditText = (EditText) findViewById(R.id.activity_projection_distance_calculator_screen_height);
        screenHeightEditText.addTextChangedListener(this);

        pictureSizeHasExceeded = findViewById(R.id.activity_projection_distance_calculator_picture_size_has_exceeded);
        projectorModelEditText.setOnEditorActionListener(this);
        lensModelChoiceView.setOnChoiceListener(this);
        ((CheckBox) findViewById(R.id.activity_projection_distance_calculator_checkBox1)).setOnCheckedChangeListener(this);
        ((CheckBox) findViewById(R.id.activity_projection_distance_calculator_checkBox2)).setOnCheckedChangeListener(this);
        findViewById(R.id.activity_projection_distance_calculator_calculation).setOnClickListener(this);

        // On SUCCESS_MSG the ratio string is split on commas, so "16:9,4:3" gives the choices
        // "16:9" and "4:3"; afterTextChanged later splits each on ':'. A null string leaves the
        // choices as they were but still signals that data changed. Any other status signals no
        // data.
        Http.getCalculatingProportion(getBaseActivity(), new OnSpecialPurposeShowDataListener<String>() {
            @Override
            public void onShowData(Status status, String msg, String proportions) {
                Log.i("screenBaseBean", "" + status);
                Log.d("screenBaseBean", "" + msg);
                Log.e("screenBaseBean", "" + proportions);
                if (status == Status.SUCCESS_MSG) {
                    if (proportions != null) {
                        List<String> screenData = new ArrayList();
                        String[] screen = proportions.split(",");
                        for (String screenStr : screen) {
                            screenData.add(screenStr);
                        }
                        Log.e("screenData", "" + screenData.size());
                        screenRatioChoiceView.setListString(screenData);
                    }
                    notifyDataChanged();
                } else {
                    notifyNoData();
                }
            }

            @Override
            public boolean onFailure(int errCode) {
                return false;
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
    }

    /**
     * Recomputes the other two size fields from whichever of the three has focus. Empty or
     * whitespace-only text returns at once and leaves the stored values unchanged, which is why
     * the setText("") calls in search and model pick trigger nothing.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.toString().trim().length() == 0) {
            return;
        }
        try {
            // Diagonal branch: the input is taken as inches and converted to metres, then split by
            // the ratio w:h. With unit = sqrt(d²/(w²+h²)), width = w·unit and height = h·unit. For
            // 100 in at 16:9: 2.54 m, 6.4516/337 ≈ 0.019144, unit ≈ 0.13836, width ≈ 2.214 m,
            // height ≈ 1.245 m.
            if (diagonalDimensionEditText.isFocused() && editable.toString().trim().length() > 0){  //对角线尺寸输入框取得焦点
                diagonalDimensionBigDecimal = new BigDecimal(editable.toString().trim());
                String ratio = screenRatioChoiceView.getText().toString();

                Log.e("MATH",ratio);
                // The first pass uses the ratio shown in the ratio choice and is skipped when that
                // text is empty.
                if (!ratio.equals("")){
                    Log.e("MATH","Doooooooooo");
                    String[] stringArray = ratio.split(":");
                    // A ratio without ':' or with non-integer parts throws here and lands in the
                    // catch below; judgmentReminder still runs after that.
                    int stringArrayWide = Integer.parseInt(stringArray[0]);
                    int stringArrayHigh = Integer.parseInt(stringArray[1]);

                    BigDecimal diagonalDimensionTemp =
                            diagonalDimensionBigDecimal.multiply(new BigDecimal("0.0254"));    //英寸转换米
                    BigDecimal diagonalSquared =
                            diagonalDimensionTemp.multiply(diagonalDimensionTemp);
                    BigDecimal ratioSquareSum = new BigDecimal(stringArrayWide * stringArrayWide +
                            stringArrayHigh * stringArrayHigh);
                    // The division keeps 10 decimal places, but the square root goes through
                    // double, so the unit has only double precision.
                    BigDecimal unitSquared = diagonalSquared.divide(ratioSquareSum, 10, BigDecimal.ROUND_HALF_DOWN);
                    BigDecimal unit = new BigDecimal(Math.sqrt(unitSquared.doubleValue()));
                    screenWidthBigDecimal = unit.multiply(new BigDecimal(stringArrayWide));
                    screenHeightBigDecimal = unit.multiply(new BigDecimal(stringArrayHigh));

                    // The watchers are detached while the derived values are written, so the
                    // writes don't re-enter afterTextChanged. They are reattached right after.
                    screenWidthEditText.removeTextChangedListener(this);
                    screenHeightEditText.removeTextChangedListener(this);

                    screenHeightEditText.setText(MoneyCalculation.toString(screenHeightBigDecimal));
                    screenWidthEditText.setText(MoneyCalculation.toString(screenWidthBigDecimal));

                    screenWidthEditText.addTextChangedListener(this);
                    screenHeightEditText.addTextChangedListener(this);
                }

                // With no lens chosen the method returns here, so the out-of-range warning is not
                // re-evaluated.
                if (getTheCalculationFormulaShowBean == null) {
                    return;
                }

                // The second pass repeats the split with the chosen bean's ratio and overwrites
                // the first pass's width and height, so the bean's ratio wins when both exist.
                String[] stringArray = getTheCalculationFormulaShowBean.getProportion().split(":");

                int stringArrayWide = Integer.parseInt(stringArray[0]);
                int stringArrayHigh = Integer.parseInt(stringArray[1]);

                BigDecimal diagonalDimensionTemp =
                        diagonalDimensionBigDecimal.multiply(new BigDecimal("0.0254"));    //英寸转换米
                BigDecimal diagonalSquared = diagonalDimensionTemp.multiply(diagonalDimensionTemp);
                BigDecimal ratioSquareSum = new BigDecimal(stringArrayWide * stringArrayWide +
                        stringArrayHigh * stringArrayHigh);
                BigDecimal unitSquared = diagonalSquared.divide(ratioSquareSum, 10, BigDecimal.ROUND_HALF_DOWN);
                BigDecimal unit = new BigDecimal(Math.sqrt(unitSquared.doubleValue()));
                screenWidthBigDecimal = unit.multiply(new BigDecimal(stringArrayWide));
                screenHeightBigDecimal = unit.multiply(new BigDecimal(stringArrayHigh));

                screenWidthEditText.removeTextChangedListener(this);
                screenHeightEditText.removeTextChangedListener(this);

                screenWidthEditText.setText(MoneyCalculation.toString(screenWidthBigDecimal));
                screenHeightEditText.setText(MoneyCalculation.toString(screenHeightBigDecimal));

                screenWidthEditText.addTextChangedListener(this);
                screenHeightEditText.addTextChangedListener(this);
            }
            // Width branch: height = width·h/w, and the diagonal in inches =
            // sqrt(width²+height²)·39.3700787. For example, 2.214 m at 16:9 gives a height of
            // about 1.245 m and about 100 in. This branch uses the chosen bean's ratio, not the
            // ratio choice text.
            if (screenWidthEditText.isFocused()) {
                if (editable.toString().trim().length() > 0) {
                    screenWidthBigDecimal = new BigDecimal(editable.toString().trim());
                    String[] stringArray = getTheCalculationFormulaShowBean.getProportion().split(":");

                    int stringArrayWide = Integer.parseInt(stringArray[0]);
                    int stringArrayHigh = Integer.parseInt(stringArray[1]);

                    screenHeightBigDecimal = screenWidthBigDecimal.multiply(new BigDecimal(stringArrayHigh))
                            .divide(new BigDecimal(stringArrayWide), 10, BigDecimal.ROUND_HALF_DOWN);

                    diagonalDimensionBigDecimal = new BigDecimal(Math.sqrt(screenHeightBigDecimal.multiply(screenHeightBigDecimal)   //计算英寸
                            .add(screenWidthBigDecimal.multiply(screenWidthBigDecimal)).doubleValue()))
                            .multiply(new BigDecimal("39.3700787"));

                    // Only the two fields being written are detached; the width field keeps its
                    // watcher while it is being typed in.
                    diagonalDimensionEditText.removeTextChangedListener(this);
                    screenHeightEditText.removeTextChangedListener(this);

                    diagonalDimensionEditText.setText(MoneyCalculation.toString(diagonalDimensionBigDecimal));
                    screenHeightEditText.setText(MoneyCalculation.toString(screenHeightBigDecimal));

                    diagonalDimensionEditText.addTextChangedListener(this);
                    screenHeightEditText.addTextChangedListener(this);
                }

            } else if (screenHeightEditText.isFocused()) {
                if (editable.toString().trim().length() > 0) {
                    screenHeightBigDecimal = new BigDecimal(editable.toString().trim());
                    String[] stringArray = getTheCalculationFormulaShowBean.getProportion().split(":");

                    int stringArrayWide = Integer.parseInt(stringArray[0]);
                    int stringArrayHigh = Integer.parseInt(stringArray[1]);

                    screenWidthBigDecimal = screenHeightBigDecimal.multiply(new BigDecimal(stringArrayWide))
                            .divide(new BigDecimal(stringArrayHigh), 10, BigDecimal.ROUND_HALF_DOWN);

                    diagonalDimensionBigDecimal = new BigDecimal(Math.sqrt(screenHeightBigDecimal.multiply(screenHeightBigDecimal)   //计算英寸
                            .add(screenWidthBigDecimal.multiply(screenWidthBigDecimal)).doubleValue()))
                            .multiply(new BigDecimal("39.3700787"));

                    diagonalDimensionEditText.removeTextChangedListener(this);
                    diagonalDimensionEditText.setText(MoneyCalculation.toString(diagonalDimensionBigDecimal));
                    diagonalDimensionEditText.addTextChangedListener(this);

                    screenWidthEditText.removeTextChangedListener(this);
                    screenWidthEditText.setText(MoneyCalculation.toString(screenWidthBigDecimal));
                    screenWidthEditText.addTextChangedListener(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after every non-empty edit, unless the diagonal branch returned early, and
        // refreshes the out-of-range warning.
        judgmentReminder();
    }


    /**
     * Each of the two checkboxes hides its companion view when checked and shows it again when
     * unchecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.activity_projection_distance_calculator_checkBox1:
                if (isChecked) {
                    findViewById(R.id.activity_projection_distance_calculator_checkBox10).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.activity_projection_distance_calculator_checkBox10).setVisibility(View.VISIBLE);
                }
                break;
            case R.id.activity_projection_distance_calculator_checkBox2:
                if (isChecked) {
                    findViewById(R.id.activity_projection_distance_calculator_checkBox20).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.activity_projection_distance_calculator_checkBox20).setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Selects the bean whose lens model equals the chosen text. The loop does not stop at the
     * first match, so with duplicate lens names the last one wins; with no match the previously
     * chosen bean stays.
     */
    @Override
    public void onChoice(ChoiceDataBean choiceDataBean) {

        for (GetTheCalculationFormulaShowBean getTheCalculationFormulaShowBean : getTheCalculationFormulaShowBeens) {
            if (getTheCalculationFormulaShowBean.getLensModel().equals(choiceDataBean.getContext())) {
                this.getTheCalculationFormulaShowBean = getTheCalculationFormulaShowBean;
            }
        }
        judgmentReminder();   //判断当出现对角线尺寸输入之后，更改设备时，进行显示不显示还是灰色的判断。
    }

    @Override
    protected void showData(GetTheCalculationFormulaListShowBean getTheCalculationFormulaListShowBean) {

    }

    /**
     * Opens the results activity only when both a lens bean and a diagonal exist. Otherwise a
     * toast names the missing step: an empty bean list means no model was picked, and a non-empty
     * one means no lens was chosen.
     */
    @Override
    public void onClick(View view) {
        if (getTheCalculationFormulaShowBean != null) {
            if (diagonalDimensionBigDecimal != null)
                ProjectionDistanceCalculationResultsActivity.start(getBaseActivity(), getTheCalculationFormulaShowBean, diagonalDimensionBigDecimal
                        , screenWidthBigDecimal, screenHeightBigDecimal);
            else {
                Tool.makeText(getBaseActivity(), R.string.diagonal_wide_high_a);
            }
        } else {
            if (getTheCalculationFormulaShowBeens.size() == 0) {
                Tool.makeText(getBaseActivity(), R.string.please_enter_the_correct_projector_model);
            } else {
                Tool.makeText(getBaseActivity(), R.string.please_select_the_lens_model);
            }

        }
    }

    @Override
    public void onKeyboardStatusChanges(boolean isShowKeyboard, int keyboardHeight) {
        super.onKeyboardStatusChanges(isShowKeyboard, keyboardHeight);
        // Showing the keyboard dismisses the model dropdown if it has been created.
        if (isShowKeyboard) {
            if (productsPopWindow != null) productsPopWindow.dismiss();
        }
        // Hiding the keyboard while the model field has focus counts as pressing search.
        if (projectorModelEditText != null && !isShowKeyboard && projectorModelEditText.isFocused()) {
            onEditorAction(projectorModelEditText, EditorInfo.IME_ACTION_SEARCH, null);
            MLog.e(TAG, "onKeyboardStatusChanges: ");
        }
    }

    /**
     * Handles only the IME search action; any other action returns false, so the event is left
     * unconsumed.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String projectorModel = projectorModelEditText.getText().toString().trim();
            String projectorModelWithPlus = projectorModel + "+";
            // A new search discards all sizes, the model's bean list, the chosen lens and the
            // match list. judgmentReminder then hides the warning, since the bean is now null.
            diagonalDimensionBigDecimal = null;
            diagonalDimensionEditText.setText("");
            screenWidthEditText.setText("");
            screenHeightEditText.setText("");
            getTheCalculationFormulaShowBeens.clear();
            getTheCalculationFormulaShowBean = null;
            this.productNames.clear();
            judgmentReminder(); //当产品输入框没有正确的投影机名时，出现无图片
            // Matches by substring against the upper-cased query, so "ab" finds a stored model
            // that contains "AB", and an empty query matches every model. Names already collected
            // are skipped, so each model appears once.
            for (GetTheCalculationFormulaShowBean bean : getData().getGetTheCalculationFormulaShowBeen()) {
                if (bean.getProjectorsModel().contains(projectorModel.toUpperCase())
                        && !this.productNames.contains(bean.getProjectorsModel())) {
                    this.productNames.add(bean.getProjectorsModel());
                }
            }
            // When nothing matches, a toast is shown, the ratio choice is cleared and made
            // editable again, and the lens choices are emptied. Otherwise the dropdown lists the
            // matches.
            if (this.productNames.size() == 0) {
                Tool.makeText(getBaseActivity(), R.string.please_enter_the_correct_projector_model);
                screenRatioChoiceView.setText("");
                screenRatioChoiceView.setTextColor(Color.parseColor("#333333"));
                screenRatioChoiceView.setEnabled(true);
                lensModelChoiceView.setText("");
                lensModelChoiceView.setListString(new ArrayList<String>());
            } else {
                initPopuWindow();
            }
            getBaseActivity().hideInput();
        } else {
            return false;
        }

        return true;
    }

    /**
     * Shows the warning only when a bean and a diagonal both exist and the diagonal in inches lies
     * outside [sMin, sMax], with both bounds inclusive. With sMin 30 and sMax 300, a diagonal of
     * 100 hides it and 350 shows it.
     */
    private void judgmentReminder() {
        if (getTheCalculationFormulaShowBean == null || diagonalDimensionBigDecimal == null) {
            pictureSizeHasExceeded.setVisibility(View.INVISIBLE);
        } else {
            double sMin = Double.parseDouble(getTheCalculationFormulaShowBean.getsMin()); //下限值
            double sMax = Double.parseDouble(getTheCalculationFormulaShowBean.getsMax()); //上限值
            double diagonal;
            try {
                diagonal = diagonalDimensionBigDecimal.doubleValue();
                if (sMin <= diagonal && diagonal <= sMax) {
                    pictureSizeHasExceeded.setVisibility(View.INVISIBLE);
                } else {
                    pictureSizeHasExceeded.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) { //无法取得对角线尺寸时不显示提示
                pictureSizeHasExceeded.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * The popup is built once and reused. Its adapter reads productNames directly, and its
     * width is fixed to the model field's width at first creation.
     */
    private void initPopuWindow() {
        // Only the first call builds the popup; later calls skip straight to showing it again.
        if (productsPopWindow == null) {
            View view = getBaseActivity().getLayoutInflater().inflate(R.layout.popup_options, null);
            ListView listView = (ListView) view.findViewById(R.id.list);
            BaseAdapter baseAdapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return productNames.size();
                }

                @Override
                public Object getItem(int position) {
                    return productNames.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ViewHolder viewHolder;
                    if (convertView == null) {
                        convertView = getBaseActivity().getLayoutInflater().inflate(R.layout.popup_item, null);
                        viewHolder = new ViewHolder();
                        viewHolder.textView = (TextView) convertView.findViewById(R.id.item_text_view);
                        convertView.setTag(viewHolder);
                    } else {
                        viewHolder = (ViewHolder) convertView.getTag();
                    }
                    if (viewHolder.textView != null)
                        viewHolder.textView.setText(productNames.get(position));
                    return convertView;
                }
            };
            listView.setAdapter(baseAdapter);
            // The width is taken from the model field when the popup is created. The popup is
            // constructed focusable but then set non-focusable and not outside-touchable.
            productsPopWindow = new PopupWindow(view,
                    projectorModelEditText.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            productsPopWindow.setAnimationStyle(R.style.HighWindowAnimation);
            productsPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            productsPopWindow.setFocusable(false);
            productsPopWindow.setOutsideTouchable(false);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    projectorModelEditText.setText(productNames.get(position));
                    for (GetTheCalculationFormulaShowBean bean : getData().getGetTheCalculationFormulaShowBeen()) {
                        if (bean.getProjectorsModel().equals(productNames.get(position))) {
                            getTheCalculationFormulaShowBeens.add(bean);
                        }
                    }
                    doCalculate();
                    productsPopWindow.dismiss();
                }
            });
        }
        // Each search with matches ends by showing the popup directly below the model field.
        productsPopWindow.showAsDropDown(projectorModelEditText, 0, 0);
    }

    /**
     * Shows only the first bean's ratio and locks the ratio choice in grey. The lens choices
     * become the beans' lens models. The size fields and lens text are cleared and the chosen bean
     * is reset, so a lens must be chosen again. The bean list is never empty here, because the
     * picked name came from beans with that exact model.
     */
    private void doCalculate() {
        screenRatioChoiceView.setText(getTheCalculationFormulaShowBeens.get(0).getProportion());
        screenRatioChoiceView.setTextColor(Color.parseColor("#e3e3e3"));
        screenRatioChoiceView.setEnabled(false);
        List<String> listString = new ArrayList<>();
        for (GetTheCalculationFormulaShowBean bean : getTheCalculationFormulaShowBeens) {
            listString.add(bean.getLensModel());
        }
        lensModelChoiceView.setListString(listString);
        diagonalDimensionEditText.setText("");
        screenWidthEditText.setText("");
        screenHeightEditText.setText("");
        lensModelChoiceView.setText("");
        getTheCalculationFormulaShowBean = null;
    }


    /**
     * Keeps the row's TextView in the row view's tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView textView;
    }
}
