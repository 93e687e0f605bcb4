/*
 * Drives the projection-distance calculator through Robolectric, with each test starting from a
 * fresh calculator reached the way the app reaches it. calculatorController builds a bare caller,
 * starts NavigationActivity for a projector, follows Utilities to the calculator row and keeps the
 * intent that row starts. openCalculator then creates that activity and waits until its formula
 * list has been filled from the loopback server. The helpers search, type and choose act on the
 * widgets; popup, list and choices read whichever popup was shown last. Expected numbers are not
 * hard-coded where they can be derived: they are recomputed from the server's catalogue.json
 * (formula, range, value) or from screen geometry (side, inches).
 */
package com.dalderen.ljj.nec;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalderen.ljj.frame.utile.Shared;
import com.dalderen.ljj.nec.controller.NavigationActivity;
import com.dalderen.ljj.nec.controller.ProjectionDistanceCalculationResultsActivity;
import com.dalderen.ljj.nec.controller.ProjectionDistanceCalculatorActivity;
import com.dalderen.ljj.nec.controller.http.show.data.GetTheCalculationFormulaListShowBean;
import com.dalderen.ljj.nec.controller.http.show.data.GetTheCalculationFormulaShowBean;
import com.dalderen.ljj.nec.model.ProductType;
import com.dalderen.ljj.server.AppServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The projection-distance calculator, opened from a projector's utilities: model search, lens and
 * ratio, the diagonal/width/height conversion, the out-of-range warning, the messages of Calculate
 * and the results, checked against the server's formulas; and the formulas kept after it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * formula() matches these exactly against the catalogue's projectorsModel and lensModel, and
     * choose() matches them exactly against a popup row's text, so both must be spelled as the
     * server gives them.
     */
    private static final String MODEL = "LX-560";
    private static final String LENS = "LN-S01 标准镜头";

    /**
     * Runs before any activity in this class is built, so the app's server setting already points
     * at the loopback server when MyApplication reads it.
     */
    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Test
    public void aModelLensAndDiagonalGiveTheFormulasDistances() throws IOException {
        ProjectionDistanceCalculatorActivity calculator = openCalculator();
        // The lower-case "lx" is expected to find the upper-case model, so the search ignores
        // case, and no other catalogue model contains these letters.
        search(calculator, "lx");
        assertEquals(Collections.singletonList(MODEL), choices(popup()));
        choose(popup(), MODEL);
        assertEquals(MODEL, text(calculator, R.id.activity_projection_distance_calculator_projector_model));
        assertEquals("16:10", text(calculator, R.id.activity_projection_distance_calculator_screen_ratio));
        calculator.findViewById(R.id.activity_projection_distance_calculator_lens_model).performClick();
        assertEquals(Arrays.asList(LENS, "LN-W02 广角镜头", "LN-T03 长焦镜头"), choices(popup()));
        choose(popup(), LENS);
        type(calculator, R.id.activity_projection_distance_calculator_diagonal_dimension, "100");
        // For 100 inches at 16:10, the hypotenuse of the ratio is sqrt(256 + 100) ≈ 18.868. The
        // width is 2.54 × 16 / 18.868 ≈ 2.154, shown as "2.15", and the height is 2.54 × 10 /
        // 18.868 ≈ 1.346, shown as "1.35".
        assertEquals("2.15", text(calculator, R.id.activity_projection_distance_calculator_screen_width));
        assertEquals("1.35", text(calculator, R.id.activity_projection_distance_calculator_screen_height));

        calculator.findViewById(R.id.activity_projection_distance_calculator_calculation).performClick();
        // AppHost.next builds the activity the calculator started. It gives null when the click
        // started nothing, so a refused Calculate would fail here with a NullPointerException.
        ProjectionDistanceCalculationResultsActivity results = AppHost.next(calculator);
        JSONObject formula = formula(MODEL, LENS);
        BigDecimal diagonal = new BigDecimal("100");
        // Distances are shown in metres (shift 3) and lens heights in centimetres (shift 1), each
        // as "min~max" rounded to two places. The expected text therefore follows whatever
        // coefficients the catalogue holds.
        assertEquals(range(diagonal, formula, "cMin", "cMax", 3, "米"),
                text(results, R.id.activity_projection_distance_calculation_results_projection_distance));
        assertEquals(range(diagonal, formula, "dMin", "dMax", 1, "厘米"),
                text(results, R.id.activity_projection_distance_calculation_results_lens_center_level));
        assertEquals("16:10", text(results, R.id.activity_projection_distance_calculation_results_screen_ratio));
        assertEquals("100.00英寸", text(results, R.id.activity_projection_distance_calculation_results_diagonal_dimension));
        assertEquals("2.15米", text(results, R.id.activity_projection_distance_calculation_results_screen_width));
        assertEquals("1.35米", text(results, R.id.activity_projection_distance_calculation_results_screen_height));
    }

    @Test
    public void calculateAsksForAModelThenALensThenASize() {
        ProjectionDistanceCalculatorActivity calculator = openCalculator();
        View calculate = calculator.findViewById(R.id.activity_projection_distance_calculator_calculation);
        calculate.performClick();
        // The checks run in a fixed order, model first, then lens, then size. Each later toast is
        // seen only after the earlier field has been filled.
        assertEquals(calculator.getString(R.string.please_enter_the_correct_projector_model), ShadowToast.getTextOfLatestToast());

        search(calculator, MODEL);
        choose(popup(), MODEL);
        calculate.performClick();
        assertEquals(calculator.getString(R.string.please_select_the_lens_model), ShadowToast.getTextOfLatestToast());

        calculator.findViewById(R.id.activity_projection_distance_calculator_lens_model).performClick();
        choose(popup(), LENS);
        calculate.performClick();
        assertEquals(calculator.getString(R.string.diagonal_wide_high_a), ShadowToast.getTextOfLatestToast());
        // None of the three refused clicks may start the results screen; this
        // getNextStartedActivity call also consumes the queue if one had.
        assertNull(shadowOf(calculator).getNextStartedActivity());

        // A search with no match drops the chosen lens as well, so a size alone does not calculate.
        search(calculator, "zz");
        // The failed search shows the model toast itself. Clearing it here means the toast checked
        // below must come from the Calculate click.
        ShadowToast.reset();
        type(calculator, R.id.activity_projection_distance_calculator_diagonal_dimension, "100");
        calculate.performClick();
        assertEquals(calculator.getString(R.string.please_enter_the_correct_projector_model), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(calculator).getNextStartedActivity());
    }

    @Test
    public void searchListsEachMatchingModelOnceAndANonMatchIsRefused() {
        ProjectionDistanceCalculatorActivity calculator = openCalculator();
        search(calculator, "l");
        // The list order is the order the server's formulas give. Each model appears once even
        // though several formulas, one per lens, share a model.
        assertEquals(Arrays.asList("LP-310", "LP-360", MODEL, "LH-900", "LS-120"), choices(popup()));
        choose(popup(), "LH-900");
        assertEquals("16:9", text(calculator, R.id.activity_projection_distance_calculator_screen_ratio));

        ShadowToast.reset();
        search(calculator, "zz");
        assertEquals(calculator.getString(R.string.please_enter_the_correct_projector_model), ShadowToast.getTextOfLatestToast());
        // A non-matching search clears the ratio and the lens chosen before it, leaving empty text
        // rather than the old values.
        assertEquals("", text(calculator, R.id.activity_projection_distance_calculator_screen_ratio));
        assertEquals("", text(calculator, R.id.activity_projection_distance_calculator_lens_model));

        // a search while no view holds the focus still hides the keyboard and lists the models
        EditText model = calculator.findViewById(R.id.activity_projection_distance_calculator_projector_model);
        model.setText("LS");
        // With no focused view reported, the search path that hides the keyboard still has to run
        // and list the match.
        shadowOf(calculator).setCurrentFocus(null);
        model.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Collections.singletonList("LS-120"), choices(popup()));
    }

    @Test
    public void diagonalWidthAndHeightFollowEachOther() {
        ProjectionDistanceCalculatorActivity calculator = openCalculator();
        // Before a model, the ratio comes from the server's list of proportions.
        calculator.findViewById(R.id.activity_projection_distance_calculator_screen_ratio).performClick();
        // The popup is captured before the wait because its list of proportions is filled only
        // after the server answers.
        PopupWindow ratios = popup();
        assertTrue(AppHost.waitFor(() -> !choices(ratios).isEmpty()));
        assertEquals(Arrays.asList("16:9", "4:3", "16:10"), choices(ratios));
        choose(popup(), "4:3");
        type(calculator, R.id.activity_projection_distance_calculator_diagonal_dimension, "100");
        // At 4:3 the hypotenuse of the ratio is 5, so 100 inches gives 2.54 × 4 / 5 = 2.032 m wide
        // ("2.03") and 2.54 × 3 / 5 = 1.524 m high ("1.52").
        assertEquals(side(100, 4, 4, 3), text(calculator, R.id.activity_projection_distance_calculator_screen_width));
        assertEquals(side(100, 3, 4, 3), text(calculator, R.id.activity_projection_distance_calculator_screen_height));

        // With a lens of a 16:10 model, width and height give the other two.
        search(calculator, MODEL);
        choose(popup(), MODEL);
        calculator.findViewById(R.id.activity_projection_distance_calculator_lens_model).performClick();
        choose(popup(), LENS);
        type(calculator, R.id.activity_projection_distance_calculator_screen_width, "2");
        // At 16:10 a 2 m width gives 2 × 10 / 16 = 1.25 m. The diagonal is sqrt(4 + 1.5625) /
        // 0.0254 ≈ 92.85 inches.
        assertEquals("1.25", text(calculator, R.id.activity_projection_distance_calculator_screen_height));
        assertEquals(inches(2, 1.25), text(calculator, R.id.activity_projection_distance_calculator_diagonal_dimension));
        type(calculator, R.id.activity_projection_distance_calculator_screen_height, "1.5");
        // Typing a height now drives the width, 1.5 × 16 / 10 = 2.4, shown with two places as
        // "2.40".
        assertEquals("2.40", text(calculator, R.id.activity_projection_distance_calculator_screen_width));
        assertEquals(inches(2.4, 1.5), text(calculator, R.id.activity_projection_distance_calculator_diagonal_dimension));
    }

    @Test
    public void aSizeOutsideTheLensRangeShowsTheWarning() {
        ProjectionDistanceCalculatorActivity calculator = openCalculator();
        View warning = calculator.findViewById(R.id.activity_projection_distance_calculator_picture_size_has_exceeded);
        search(calculator, MODEL);
        choose(popup(), MODEL);
        calculator.findViewById(R.id.activity_projection_distance_calculator_lens_model).performClick();
        choose(popup(), LENS);
        JSONObject formula = formula(MODEL, LENS);
        // For this lens the catalogue gives 30 to 300 (see the kept-formula test). The diagonals
        // typed below are therefore 301, 300, 30 and 29, and both bounds count as in range.
        int min = formula.getIntValue("sMin");
        int max = formula.getIntValue("sMax");

        type(calculator, R.id.activity_projection_distance_calculator_diagonal_dimension, String.valueOf(max + 1));
        assertEquals(View.VISIBLE, warning.getVisibility());
        type(calculator, R.id.activity_projection_distance_calculator_diagonal_dimension, String.valueOf(max));
        // An in-range size makes the warning INVISIBLE, not GONE, so it keeps its place in the
        // layout.
        assertEquals(View.INVISIBLE, warning.getVisibility());
        type(calculator, R.id.activity_projection_distance_calculator_diagonal_dimension, String.valueOf(min));
        assertEquals(View.INVISIBLE, warning.getVisibility());
        type(calculator, R.id.activity_projection_distance_calculator_diagonal_dimension, String.valueOf(min - 1));
        assertEquals(View.VISIBLE, warning.getVisibility());
        // A width whose diagonal is out of range warns too; 10 m at 16:10 is about 464 inches.
        type(calculator, R.id.activity_projection_distance_calculator_screen_width, "10");
        assertEquals(View.VISIBLE, warning.getVisibility());
        // A 2 m width gives about 92.85 inches, within 30 to 300, so the warning hides again.
        type(calculator, R.id.activity_projection_distance_calculator_screen_width, "2");
        assertEquals(View.INVISIBLE, warning.getVisibility());
    }

    @Test
    public void theFormulasAreKeptWhenTheCalculatorCloses() {
        // The controller is kept so the test can drive the calculator's lifecycle to destruction
        // itself.
        ActivityController<ProjectionDistanceCalculatorActivity> controller = calculatorController().setup();
        assertTrue(AppHost.waitFor(() -> !controller.get().getData().getGetTheCalculationFormulaShowBeen().isEmpty()));
        // After destroy, the formulas are read back from Shared under the calculator's class name
        // as the key, rather than from the activity.
        controller.pause().stop().destroy();
        GetTheCalculationFormulaListShowBean kept = Shared.get(ProjectionDistanceCalculatorActivity.class.getName(),
                GetTheCalculationFormulaListShowBean.class);
        List<String> lenses = new ArrayList<>();
        for (GetTheCalculationFormulaShowBean bean : kept.getGetTheCalculationFormulaShowBeen()) {
            if (MODEL.equals(bean.getProjectorsModel())) {
                // Each of this model's rows is summarised as "lens sMin-sMax cMinA" so that one
                // string checks four fields.
                lenses.add(bean.getLensModel() + " " + bean.getsMin() + "-" + bean.getsMax() + " " + bean.getcMinA());
            }
        }
        // The kept list holds all nine catalogue formulas. Three of them belong to this model, the
        // first being the standard lens.
        assertEquals(9, kept.getGetTheCalculationFormulaShowBeen().size());
        assertEquals("LN-S01 标准镜头 30-300 30.15", lenses.get(0));
        assertEquals(3, lenses.size());
    }

    /**
     * Opens a projector's navigation screen as the home screen does, taps Utilities, then the
     * calculator row, and lets the calculator's formulas arrive.
     */
    private static ProjectionDistanceCalculatorActivity openCalculator() {
        // setup() runs the calculator's create, start and resume with the intent from the
        // utilities screen.
        ProjectionDistanceCalculatorActivity calculator = calculatorController().setup().get();
        // The formulas arrive from the server off the main thread. waitFor runs the main looper
        // for up to 10 s, and assertTrue fails the test if the list is still empty.
        assertTrue(AppHost.waitFor(() -> !calculator.getData().getGetTheCalculationFormulaShowBeen().isEmpty()));
        return calculator;
    }

    /**
     * The calculator that the utilities' calculator row starts, not yet created.
     */
    private static ActivityController<ProjectionDistanceCalculatorActivity> calculatorController() {
        // Any started activity can call NavigationActivity.start; a bare Activity is enough to
        // capture the intent it launches.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationActivity.start(home, ProductType.PROJECTOR);
        Activity navigation = AppHost.next(home);
        navigation.findViewById(R.id.activity_navigation_2_utilities).performClick();
        Activity utilities = AppHost.next(navigation);
        utilities.findViewById(R.id.activity_utilities_projection_distance_calculator).performClick();
        // The intent is read directly rather than through AppHost.next, so the calculator is not
        // built yet and callers choose how far to drive it.
        Intent intent = shadowOf(utilities).getNextStartedActivity();
        assertEquals(ProjectionDistanceCalculatorActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ProjectionDistanceCalculatorActivity.class, intent);
    }

    /**
     * Types into the model field and presses the keyboard's search key. The host reports no
     * focused view by itself, so the field is reported as the window's focus as a device does.
     */
    private static void search(Activity calculator, String text) {
        EditText model = calculator.findViewById(R.id.activity_projection_distance_calculator_projector_model);
        model.requestFocus();
        // The host does not report requestFocus as the window's focus, so the field is set as the
        // current focus explicitly before the search key is pressed.
        shadowOf(calculator).setCurrentFocus(model);
        model.setText(text);
        model.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A condition that is already true idles the main looper once, letting posted work such as
        // the popup show before returning.
        AppHost.waitFor(() -> true);
    }

    /**
     * Types into a size field with the focus on it.
     */
    private static void type(Activity calculator, int field, String text) {
        EditText editText = calculator.findViewById(field);
        editText.requestFocus();
        editText.setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        // Each search or tap shows a new popup, so the most recent one of the application is the
        // one just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static ListView list(PopupWindow popup) {
        // The first ListView found depth-first in the popup's content holds the choices.
        return (ListView) find(popup.getContentView());
    }

    private static List<String> choices(PopupWindow popup) {
        ListView list = list(popup);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build each row fresh. The row's text is that of
            // the first TextView found depth-first in it.
            texts.add(((TextView) find(list.getAdapter().getView(i, null, list), TextView.class)).getText().toString());
        }
        return texts;
    }

    private static void choose(PopupWindow popup, String choice) {
        // Choosing from a popup that has already been dismissed would pass silently, so the popup
        // must still be showing.
        assertTrue(popup.isShowing());
        ListView list = list(popup);
        // A choice not among the rows gives position -1, so callers must pass an exact row text.
        int position = choices(popup).indexOf(choice);
        // The position doubles as the item id passed to the click listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppHost.waitFor(() -> true);
    }

    private static View find(View view) {
        return find(view, ListView.class);
    }

    private static View find(View view, Class<? extends View> type) {
        // A pre-order search that returns the view itself, or the first match among its
        // descendants in child order. It gives null when nothing matches.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The server's formula of that model and lens, from its catalogue.
     */
    private static JSONObject formula(String model, String lens) {
        // catalogue.json is loaded from the resources beside AppServer, so the expectations read
        // the same data the server serves.
        try (InputStream in = AppServer.class.getResourceAsStream("catalogue.json")) {
            for (Object item : JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("formulas")) {
                JSONObject formula = (JSONObject) item;
                if (model.equals(formula.getString("projectorsModel")) && lens.equals(formula.getString("lensModel"))) {
                    return formula;
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Reached when no formula has both the model and the lens, so a misspelled name fails
        // loudly instead of yielding null.
        throw new AssertionError("no formula for " + model + " " + lens);
    }

    /**
     * "min unit~max unit", each diagonal x A + B of the formula's min and max coefficients, moved
     * {@code shift} decimal places to the unit shown (millimetres to metres: 3, to centimetres: 1).
     */
    private static String range(BigDecimal diagonal, JSONObject formula, String min, String max, int shift, String unit) {
        return value(diagonal, formula, min, shift) + unit + "~" + value(diagonal, formula, max, shift) + unit;
    }

    private static String value(BigDecimal diagonal, JSONObject formula, String key, int shift) {
        // The coefficients are read as BigDecimal under the keys key + "A" and key + "B". With
        // cMinA 30.15 and diagonal 100 the product is 3015.00, and shift 3 turns 3015 + B into
        // metres before HALF_UP rounding to two places.
        return diagonal.multiply(formula.getBigDecimal(key + "A")).add(formula.getBigDecimal(key + "B"))
                .movePointLeft(shift).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * One side in metres of a screen of that diagonal in inches and that ratio.
     */
    private static String side(double inches, int side, int wide, int high) {
        // Converts inches to metres (× 0.0254), then scales by the side's share of the ratio's
        // hypotenuse sqrt(wide² + high²).
        return format(inches * 0.0254 * side / Math.sqrt(wide * wide + high * high));
    }

    /**
     * The diagonal in inches of a screen of that width and height in metres.
     */
    private static String inches(double width, double height) {
        // The Pythagorean diagonal in metres divided by 0.0254 metres per inch.
        return format(Math.sqrt(width * width + height * height) / 0.0254);
    }

    private static String format(double value) {
        // new BigDecimal(double) keeps the double's exact binary value, and HALF_UP then rounds it
        // to two places, e.g. 2.032 becomes "2.03".
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
