/*
 * Robolectric tests of the quantity screen, opened from the entry menu: its Concrete, Plaster and
 * Brick Masonry pages, the quantity dialog behind its button, and OpeningActivity, which the
 * dialog starts for a result. Values go in either through setText, which fires text watchers in
 * one step, or key by key through type; results are read back as text or parsed numbers and
 * checked against worked figures, including emptied fields, zero ratios and a cancelled openings
 * screen.
 */
package com.cyratro.studio.estimation.ui;

import static com.cyratro.studio.estimation.ui.Screens.number;
import static com.cyratro.studio.estimation.ui.Screens.setText;
import static com.cyratro.studio.estimation.ui.Screens.shown;
import static com.cyratro.studio.estimation.ui.Screens.type;
import static com.cyratro.studio.estimation.ui.Screens.typeAll;
import static com.cyratro.studio.estimation.ui.Screens.viewOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cyratro.studio.estimation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuantityTest {

    /**
     * Held as a controller so a test can take the screen through pause, stop, restart and resume,
     * not just read it.
     */
    private final ActivityController<? extends AppCompatActivity> controller = Screens.start(R.id.quantity);
    private final AppCompatActivity screen = controller.get();

    /**
     * Concrete reads all three ratio fields; the plaster and brick tests type only the first two.
     */
    private static final int[] RATIOS = {R.id.etRatio1, R.id.etRatio2, R.id.etRatio3};

    @Test
    public void concreteShowsDefaultsThenSplitsTypedQuantityByRatio() {
        View tab = Screens.page(screen, 0).getView();
        // 1 cft at 1:2:4 of 1.54 dry volume: cement 0.22 cft = 0.176 bags, sand 0.44, aggregate 0.88.
        assertEquals(0.176, number(tab, R.id.etConcrete), 1e-9);
        assertEquals(0.44, number(tab, R.id.etSand), 1e-9);
        assertEquals(0.88, number(tab, R.id.etAggregate), 1e-9);

        // Set before the ratios are typed, so the results below come from 7 once the last ratio
        // key lands.
        setText(tab, R.id.etQuantity, "7");
        typeAll(tab, RATIOS, "1", "2", "4");
        // 7 × 1.54 = 10.78 split 1:2:4.
        assertEquals(1.54 / 1.25, number(tab, R.id.etConcrete), 1e-9);
        assertEquals(3.08, number(tab, R.id.etSand), 1e-9);
        assertEquals(6.16, number(tab, R.id.etAggregate), 1e-9);

        // The quantity field recomputes through its text watcher: 14 doubles every share.
        setText(tab, R.id.etQuantity, "14");
        // 14 × 1.54 × 4/7 = 12.32 cft of aggregate.
        assertEquals(12.32, number(tab, R.id.etAggregate), 1e-9);

        // Leaving the app and coming back starts the tab again; the results stay the typed ones.
        controller.pause().stop().restart().start().resume();
        assertEquals(12.32, number(tab, R.id.etAggregate), 1e-9);
    }

    @Test
    public void plasterGivesCementBagsAndSandForAreaAndThickness() {
        View tab = Screens.page(screen, 1).getView();
        // Plaster results are text rounded to three places, so they are compared as strings.
        assertEquals("0.017", shown(tab, R.id.etCement));
        assertEquals("0.085", shown(tab, R.id.etSand));

        type(tab, R.id.etQuantity, "100");
        type(tab, R.id.etThickness, "0.5");
        // Only two ratios: 1 part cement to 4 sand, five parts in all.
        typeAll(tab, RATIOS, "1", "4");
        // 100 × 0.5 / 12 × 1.27 = 5.2917 cft, 1/5 of it in 1.25 cft bags and 4/5 sand.
        assertEquals("0.847", shown(tab, R.id.etCement));
        assertEquals("4.233", shown(tab, R.id.etSand));
    }

    @Test
    public void brickMasonryGivesBricksSandAndCement() {
        View tab = Screens.page(screen, 2).getView();
        type(tab, R.id.etQuantity, "10");
        typeAll(tab, RATIOS, "1", "6");
        // 13.5 bricks a cft; mortar 10 × 0.30 × 1.27 = 3.81 split 1:6.
        assertEquals("135.0", shown(tab, R.id.etBricks));
        // 3.81 / 7 = 0.5443 cft, / 1.25 = 0.4354 bags; sand 3.81 × 6/7 = 3.2657.
        assertEquals("0.435", shown(tab, R.id.etCement));
        assertEquals("3.266", shown(tab, R.id.etSand));
    }

    /**
     * Taps the screen's quantity button; the dialog is found in the framework fragment manager
     * under the empty tag MainActivity gives it.
     */
    private DialogFragment showQuantityDialog() {
        return Screens.tapForDialog(screen, screen.findViewById(R.id.btQuantity));
    }

    private static void typeWall(View view, String length, String thickness, String height) {
        // typeWall only fills the fields; each test clicks btResult to get a result.
        setText(view, R.id.etLength, length);
        setText(view, R.id.etThickness, thickness);
        setText(view, R.id.etHeight, height);
    }

    @Test
    public void quantityDialogGivesWallVolumeAndCancelCloses() {
        DialogFragment dialog = showQuantityDialog();
        View view = viewOf(dialog);
        typeWall(view, "10", "9", "8");
        setText(view, R.id.etNumber, "2");
        view.findViewById(R.id.btResult).performClick();
        // 10 × 9/12 × 8 = 60 cft a wall, two walls.
        assertEquals("120.0", shown(view, R.id.tvResult));

        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }

    /** Opens OpeningActivity from the dialog's Openings button, as the dialog asks for it. */
    private OpeningActivity openOpenings(DialogFragment dialog) {
        viewOf(dialog).findViewById(R.id.btOpening).performClick();
        // The dialog starts OpeningActivity through the screen; peek leaves the request queued so
        // returnResult can take it later.
        Intent intent = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(OpeningActivity.class.getName(), intent.getComponent().getClassName());
        // Builds OpeningActivity with that intent, since Robolectric does not start it by itself.
        return Robolectric.buildActivity(OpeningActivity.class, intent).setup().get();
    }

    /** Hands the result that OpeningActivity finished with back to the screen that asked for it. */
    private void returnResult(OpeningActivity openings) {
        // receiveResult delivers the code and data to the screen as the answer to that same
        // request, and from the screen it reaches the dialog through the framework fragment
        // manager.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                shadowOf(openings).getResultCode(), shadowOf(openings).getResultIntent());
    }

    @Test
    public void openingsAddUpAndReturnTheirTotalToTheDialog() {
        DialogFragment dialog = showQuantityDialog();
        OpeningActivity openings = openOpenings(dialog);
        View view = openings.getWindow().getDecorView();

        // Thickness is typed in inches: 6 / 12 = 0.5 ft, so 2 × 7 × 3 × 0.5 = 21.
        typeAll(view, new int[] {R.id.dNumber, R.id.dLength, R.id.dWith, R.id.dThickness}, "2", "7", "3", "6");
        // 2 doors of 7 × 3 × 6/12.
        assertEquals(21.0, number(view, R.id.tvDoor), 0);
        assertEquals(21.0, number(view, R.id.totalOpenings), 0);
        typeAll(view, new int[] {R.id.wNumber, R.id.wLength, R.id.wWidth, R.id.wThickness}, "3", "4", "2", "9");
        typeAll(view, new int[] {R.id.vNumber, R.id.vLength, R.id.vWidth, R.id.vThickness}, "4", "1", "1", "3");
        // Windows 3 × 4 × 2 × 0.75 = 18, vents 4 × 1 × 1 × 0.25 = 1.
        assertEquals(18.0, number(view, R.id.tvWindow), 0);
        assertEquals(1.0, number(view, R.id.tvVents), 0);
        // 21 + 18 + 1 = 40.
        assertEquals(40.0, number(view, R.id.totalOpenings), 0);

        view.findViewById(R.id.btTotal).performClick();
        // The Total button finishes OpeningActivity, leaving its result to be handed back.
        assertTrue(openings.isFinishing());
        returnResult(openings);
        assertEquals("40.0", shown(viewOf(dialog), R.id.etOpening));
    }

    @Test
    public void emptyFieldGivesNoResultFromEarlierValues() {
        View brick = Screens.page(screen, 2).getView();
        type(brick, R.id.etQuantity, "4");
        typeAll(brick, RATIOS, "1", "6");
        Screens.erase(brick, R.id.etQuantity);
        // Bricks keep 4 × 13.5 = 54 from before the quantity was erased.
        assertEquals("54.0", shown(brick, R.id.etBricks));

        View view = viewOf(showQuantityDialog());
        typeWall(view, "10", "12", "5");
        view.findViewById(R.id.btResult).performClick();
        // No number typed yet: no quantity.
        assertEquals("", shown(view, R.id.tvResult));
        setText(view, R.id.etNumber, "3");
        view.findViewById(R.id.btResult).performClick();
        // 10 × 12/12 × 5 = 50 cft a wall, three walls.
        assertEquals("150.0", shown(view, R.id.tvResult));
        // An emptied height clears the result rather than reuse the earlier 5.
        setText(view, R.id.etHeight, "");
        view.findViewById(R.id.btResult).performClick();
        assertEquals("", shown(view, R.id.tvResult));
    }

    @Test
    public void zeroRatiosLeaveNothingToShare() {
        View concrete = Screens.page(screen, 0).getView();
        setText(concrete, R.id.etQuantity, "1");
        typeAll(concrete, RATIOS, "0", "0", "0");
        // With all ratios zero each share is 0/0, shown as the text NaN.
        assertEquals("NaN", shown(concrete, R.id.etSand));

        View brick = Screens.page(screen, 2).getView();
        type(brick, R.id.etQuantity, "1");
        typeAll(brick, RATIOS, "0", "0");
        // The rounding turns the NaN share into 0.
        assertEquals("0.0", shown(brick, R.id.etCement));
    }

    @Test
    public void openingsLeftWithBackSendNoTotal() {
        DialogFragment dialog = showQuantityDialog();
        OpeningActivity openings = openOpenings(dialog);
        type(openings.getWindow().getDecorView(), R.id.dNumber, "1");
        // Back leaves the result at RESULT_CANCELED, even with a door count typed.
        openings.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(openings).getResultCode());
        returnResult(openings);
        // The cancelled result leaves the dialog's openings field empty.
        assertEquals("", shown(viewOf(dialog), R.id.etOpening));
    }
}
