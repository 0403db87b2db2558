/*
 * Robolectric tests of the bar bending screen, reached from the entry menu: they type into the
 * Slab, Beam and Column pages and their dialogs a key at a time, and check lengths, kilogram
 * weights and totals against worked figures. Each test moves to a page with Screens.page and idles
 * the main looper after spinner changes and dialog buttons, so posted listeners run before results
 * are read.
 */
package com.cyratro.studio.estimation.ui;

import static com.cyratro.studio.estimation.ui.Screens.number;
import static com.cyratro.studio.estimation.ui.Screens.shown;
import static com.cyratro.studio.estimation.ui.Screens.tapForDialog;
import static com.cyratro.studio.estimation.ui.Screens.type;
import static com.cyratro.studio.estimation.ui.Screens.typeAll;
import static com.cyratro.studio.estimation.ui.Screens.viewOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Spinner;

import com.cyratro.studio.estimation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BarBendingTest {

    /** A bar row with the bar count typed last, which must count as much as the others. */
    private static final int[] ROW = {R.id.etLength, R.id.etCoverNumber, R.id.etHooksNumber, R.id.etNoOfBars};
    private static final int[] ROW1 = {R.id.etNoOfBars1, R.id.etLength1, R.id.etCoverNumber1, R.id.etHooksNumber1};

    /**
     * JUnit makes a new test object per test, so each test opens its own screen by tapping the
     * menu's barbending button.
     */
    private final AppCompatActivity screen = Screens.open(R.id.barbending);

    private static void choose(View view, int spinner, int position) {
        ((Spinner) view.findViewById(spinner)).setSelection(position);
        // Spinner selection reaches its listener through the main looper, so the looper is idled
        // before results are read.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void slabRowsGiveLengthsAndWeightsAndOneTotal() {
        View slab = Screens.page(screen, 0).getView();
        choose(slab, R.id.spBarSize, 3);
        typeAll(slab, ROW, "10", "6", "12", "4");
        // 4 bars of 10 - 6/12 + 12/12 = 10.5 ft; #4 weighs 0.668 lb/ft: 28.056 lb = 12.73 kg.
        assertEquals(42.0, number(slab, R.id.etActualLength), 0);
        // The slab writes a space before Kg; Beam and Column do not, and number strips either
        // form.
        assertEquals("12.73 Kg", shown(slab, R.id.etWeight));

        choose(slab, R.id.spBarSize1, 4);
        typeAll(slab, ROW1, "2", "5", "0", "0");
        // 2 bars of 5 ft, #5 at 1.043 lb/ft: 10.43 lb = 4.732 kg.
        assertEquals(10.0, number(slab, R.id.etActualLength1), 0);
        assertEquals("4.732 Kg", shown(slab, R.id.etWeight1));
        // The total adds the rounded row figures: 12.73 + 4.732 = 17.462 within 1e-9, which the
        // unrounded 12.7296 + 4.7323 would miss.
        assertEquals(17.462, number(slab, R.id.etTotalWeight), 1e-9);
    }

    private static void ok(DialogFragment dialog) {
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void numberOfBarsCountsBarsForLengthAndSpacingIntoItsRow() {
        View slab = Screens.page(screen, 0).getView();
        typeAll(slab, new int[] {R.id.etLength1, R.id.etCoverNumber1, R.id.etHooksNumber1}, "10", "0", "0");
        DialogFragment dialog = tapForDialog(screen, slab.findViewById(R.id.btBars1));
        type(viewOf(dialog), R.id.etLength, "10");
        type(viewOf(dialog), R.id.etSpacing, "6");
        // 10 ft at 6 in: 20 spaces, 21 bars.
        assertEquals("21.0", shown(viewOf(dialog), R.id.tvResult));

        ok(dialog);
        // After dismissal getDialog may be null, so either null or not showing counts as closed.
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
        // OK fills in the second row's count, which then counts: 21 bars of 10 ft.
        assertEquals("21.0", shown(slab, R.id.etNoOfBars1));
        assertEquals(210.0, number(slab, R.id.etActualLength1), 0);
        // The first row's count stays empty, so the result goes only to the row whose button
        // opened the dialog.
        assertEquals("", shown(slab, R.id.etNoOfBars));
    }

    @Test
    public void beamGivesLengthAndWeightAndFollowsTheBarSize() {
        View beam = Screens.page(screen, 1).getView();
        choose(beam, R.id.spBarSize, 3);
        typeAll(beam, ROW, "10", "3", "6", "4");
        // 4 bars of 10 - 0.25 + 0.5 = 10.25 ft, #4 at 0.668 lb/ft: 27.388 lb = 12.426 kg.
        assertEquals(41.0, number(beam, R.id.etActualLength), 0);
        assertEquals("12.426Kg", shown(beam, R.id.etWeight));

        // #8 at 2.67 lb/ft: 109.47 lb = 49.669 kg.
        choose(beam, R.id.spBarSize, 7);
        assertEquals("49.669Kg", shown(beam, R.id.etWeight));
    }

    @Test
    public void columnGivesLengthAndWeight() {
        View column = Screens.page(screen, 2).getView();
        choose(column, R.id.spBarSize, 4);
        typeAll(column, ROW, "12", "3", "6", "2");
        // 2 bars of 12.25 ft, #5 at 1.043 lb/ft: 25.5535 lb = 11.594 kg.
        assertEquals(24.5, number(column, R.id.etActualLength), 0);
        assertEquals("11.594Kg", shown(column, R.id.etWeight));
    }

    @Test
    public void stirrupsGiveCutLengthAndWeightAndOpenTheirCount() {
        View beam = Screens.page(screen, 1).getView();
        DialogFragment stirrups = tapForDialog(screen, beam.findViewById(R.id.btStirrups));
        View view = viewOf(stirrups);
        choose(view, R.id.spBarNumber, 2);
        typeAll(view, new int[] {R.id.etCWidth, R.id.etCThickness, R.id.etCover, R.id.etCoverNumber, R.id.etHooks,
                R.id.etHooksNumber1}, "12", "18", "1.5", "2", "3", "2");
        // (1 + 1.5) × 2 - 0.125 × 2 + 0.25 × 2 = 5.25 ft of #3 at 0.376 lb/ft.
        assertEquals("5.25", shown(view, R.id.etActualLength));
        // The expected weight is the bare product and quotient, checked within 1e-12, so the
        // stirrup weight is not rounded the way the rows' weights are.
        assertEquals(5.25 * 0.376 / 2.204, number(view, R.id.etWeight), 1e-12);

        // tapForDialog takes the newest dialog under the empty tag, which here is the count dialog
        // stacked over the still open stirrup dialog.
        DialogFragment count = tapForDialog(screen, view.findViewById(R.id.calculateStirrups));
        assertTrue(count != stirrups && stirrups.getDialog().isShowing());
        type(viewOf(count), R.id.etLength, "10");
        type(viewOf(count), R.id.etSpacing, "6");
        // Two feet less: 8 ft at 6 in gives 16 spaces, 17 stirrups.
        assertEquals("17.0", shown(viewOf(count), R.id.tvResult));
        ok(count);
        assertEquals("17.0", shown(view, R.id.etNoOfSturrups));
    }

    @Test
    public void emptiedFieldStopsTheCalculationUntilFilledAgain() {
        View beam = Screens.page(screen, 1).getView();
        choose(beam, R.id.spBarSize, 3);
        typeAll(beam, ROW, "10", "3", "6", "4");
        Screens.erase(beam, R.id.etHooksNumber);
        assertEquals(41.0, number(beam, R.id.etActualLength), 0);
        // A longer bar with hooks empty: nothing is worked out from the hooks no longer shown.
        type(beam, R.id.etLength, "0");
        // Typing 0 appended to the 10 already there, so the length is now 100 while hooks is still
        // empty.
        assertEquals(41.0, number(beam, R.id.etActualLength), 0);
        // Refilling hooks with the same 6 brings back the half foot, and the calculation catches
        // up with the new length.
        type(beam, R.id.etHooksNumber, "6");
        // 4 bars of 100 - 0.25 + 0.5 ft.
        assertEquals(401.0, number(beam, R.id.etActualLength), 0);
    }

    @Test
    public void everyBarSizeWeighsMoreThanTheOneBeforeInBothSlabRows() {
        View slab = Screens.page(screen, 0).getView();
        // Both rows are one bar of 10 ft with no cover or hooks, so their weights match at every
        // size and the total is twice either.
        typeAll(slab, ROW, "10", "0", "0", "1");
        typeAll(slab, ROW1, "1", "10", "0", "0");
        double last = -1;
        for (int position = 0; position < 13; position++) {
            choose(slab, R.id.spBarSize, position);
            choose(slab, R.id.spBarSize1, position);
            double weight = number(slab, R.id.etWeight);
            assertTrue(weight > last);
            assertEquals(weight, number(slab, R.id.etWeight1), 0);
            // Each row's size change rewrites the one total.
            assertEquals(2 * weight, number(slab, R.id.etTotalWeight), 1e-9);
            last = weight;
        }
        // #18 at 13.6 lb/ft: 136 lb = 61.706 kg.
        assertEquals(61.706, last, 0);
    }
}
