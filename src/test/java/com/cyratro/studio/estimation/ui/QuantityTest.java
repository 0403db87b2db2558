package com.cyratro.studio.estimation.ui;

import static com.cyratro.studio.estimation.ui.Screens.type;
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
import android.widget.EditText;
import android.widget.TextView;

import com.cyratro.studio.estimation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuantityTest {

    private final AppCompatActivity screen = Screens.open(R.id.quantity);

    private static EditText field(View view, int id) {
        return view.findViewById(id);
    }

    private static double shown(View view, int id) {
        return Double.parseDouble(((TextView) view.findViewById(id)).getText().toString());
    }

    @Test
    public void concreteShowsDefaultsThenSplitsTypedQuantityByRatio() {
        View tab = Screens.page(screen, 0).getView();
        // 1 cft at 1:2:4 of 1.54 dry volume: cement 0.22 cft = 0.176 bags, sand 0.44, aggregate 0.88.
        assertEquals(0.176, shown(tab, R.id.etConcrete), 1e-9);
        assertEquals(0.44, shown(tab, R.id.etSand), 1e-9);
        assertEquals(0.88, shown(tab, R.id.etAggregate), 1e-9);

        field(tab, R.id.etQuantity).setText("7");
        type(field(tab, R.id.etRatio1), "1");
        type(field(tab, R.id.etRatio2), "2");
        type(field(tab, R.id.etRatio3), "4");
        // 7 × 1.54 = 10.78 split 1:2:4.
        assertEquals(1.54 / 1.25, shown(tab, R.id.etConcrete), 1e-9);
        assertEquals(3.08, shown(tab, R.id.etSand), 1e-9);
        assertEquals(6.16, shown(tab, R.id.etAggregate), 1e-9);

        // The quantity field recomputes through its text watcher: 14 doubles every share.
        field(tab, R.id.etQuantity).setText("14");
        assertEquals(12.32, shown(tab, R.id.etAggregate), 1e-9);
    }

    @Test
    public void plasterGivesCementBagsAndSandForAreaAndThickness() {
        View tab = Screens.page(screen, 1).getView();
        assertEquals(0.017, shown(tab, R.id.etCement), 0);
        assertEquals(0.085, shown(tab, R.id.etSand), 0);

        type(field(tab, R.id.etQuantity), "100");
        type(field(tab, R.id.etThickness), "0.5");
        type(field(tab, R.id.etRatio1), "1");
        type(field(tab, R.id.etRatio2), "4");
        // 100 × 0.5 / 12 × 1.27 = 5.2917 cft, 1/5 of it in 1.25 cft bags and 4/5 sand.
        assertEquals(0.847, shown(tab, R.id.etCement), 0);
        assertEquals(4.233, shown(tab, R.id.etSand), 0);
    }

    @Test
    public void brickMasonryGivesBricksSandAndCement() {
        View tab = Screens.page(screen, 2).getView();
        type(field(tab, R.id.etQuantity), "10");
        type(field(tab, R.id.etRatio1), "1");
        type(field(tab, R.id.etRatio2), "6");
        // 13.5 bricks a cft; mortar 10 × 0.30 × 1.27 = 3.81 split 1:6.
        assertEquals(135.0, shown(tab, R.id.etBricks), 0);
        assertEquals(0.435, shown(tab, R.id.etCement), 0);
        assertEquals(3.266, shown(tab, R.id.etSand), 0);
    }

    private DialogFragment showQuantityDialog() {
        screen.findViewById(R.id.btQuantity).performClick();
        screen.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return (DialogFragment) screen.getFragmentManager().findFragmentByTag("");
    }

    @Test
    public void quantityDialogGivesWallVolumeAndCancelCloses() {
        DialogFragment dialog = showQuantityDialog();
        View view = dialog.getDialog().getWindow().getDecorView();
        field(view, R.id.etLength).setText("10");
        field(view, R.id.etThickness).setText("9");
        field(view, R.id.etHeight).setText("8");
        field(view, R.id.etNumber).setText("2");
        view.findViewById(R.id.btResult).performClick();
        // 10 × 9/12 × 8 = 60 cft a wall, two walls.
        assertEquals("120.0", ((TextView) view.findViewById(R.id.tvResult)).getText().toString());

        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }

    /** Opens OpeningActivity from the dialog's Openings button, as the dialog asks for it. */
    private OpeningActivity openOpenings(DialogFragment dialog) {
        dialog.getDialog().findViewById(R.id.btOpening).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(OpeningActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OpeningActivity.class, intent).setup().get();
    }

    @Test
    public void openingsAddUpAndReturnTheirTotalToTheDialog() {
        DialogFragment dialog = showQuantityDialog();
        OpeningActivity openings = openOpenings(dialog);
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;

        type(openings.findViewById(R.id.dNumber), "2");
        type(openings.findViewById(R.id.dLength), "7");
        type(openings.findViewById(R.id.dWith), "3");
        type(openings.findViewById(R.id.dThickness), "6");
        // 2 doors of 7 × 3 × 6/12.
        assertEquals(21.0, shown(openings.getWindow().getDecorView(), R.id.tvDoor), 0);
        type(openings.findViewById(R.id.wNumber), "3");
        type(openings.findViewById(R.id.wLength), "4");
        type(openings.findViewById(R.id.wWidth), "2");
        type(openings.findViewById(R.id.wThickness), "9");
        type(openings.findViewById(R.id.vNumber), "4");
        type(openings.findViewById(R.id.vLength), "1");
        type(openings.findViewById(R.id.vWidth), "1");
        type(openings.findViewById(R.id.vThickness), "3");
        // Windows 3 × 4 × 2 × 0.75 = 18, vents 4 × 1 × 1 × 0.25 = 1.
        assertEquals(18.0, shown(openings.getWindow().getDecorView(), R.id.tvWindow), 0);
        assertEquals(1.0, shown(openings.getWindow().getDecorView(), R.id.tvVents), 0);
        assertEquals(40.0, shown(openings.getWindow().getDecorView(), R.id.totalOpenings), 0);

        openings.findViewById(R.id.btTotal).performClick();
        assertTrue(openings.isFinishing());
        shadowOf(screen).receiveResult(request, shadowOf(openings).getResultCode(),
                shadowOf(openings).getResultIntent());
        assertEquals("40.0", field(dialog.getDialog().getWindow().getDecorView(), R.id.etOpening).getText().toString());
    }

    @Test
    public void emptiedFieldKeepsTheEarlierValues() {
        View brick = Screens.page(screen, 2).getView();
        type(field(brick, R.id.etQuantity), "4");
        type(field(brick, R.id.etRatio1), "1");
        type(field(brick, R.id.etRatio2), "6");
        Screens.erase(field(brick, R.id.etQuantity));
        assertEquals(54.0, shown(brick, R.id.etBricks), 0);

        DialogFragment dialog = showQuantityDialog();
        View view = dialog.getDialog().getWindow().getDecorView();
        field(view, R.id.etLength).setText("10");
        field(view, R.id.etThickness).setText("12");
        field(view, R.id.etHeight).setText("5");
        view.findViewById(R.id.btResult).performClick();
        // No number typed yet: it stays 0.
        assertEquals("0.0", ((TextView) view.findViewById(R.id.tvResult)).getText().toString());
        field(view, R.id.etNumber).setText("3");
        field(view, R.id.etHeight).setText("");
        view.findViewById(R.id.btResult).performClick();
        assertEquals("150.0", ((TextView) view.findViewById(R.id.tvResult)).getText().toString());
    }

    @Test
    public void zeroRatiosLeaveNothingToShare() {
        View concrete = Screens.page(screen, 0).getView();
        field(concrete, R.id.etQuantity).setText("1");
        type(field(concrete, R.id.etRatio1), "0");
        type(field(concrete, R.id.etRatio2), "0");
        type(field(concrete, R.id.etRatio3), "0");
        assertEquals("NaN", field(concrete, R.id.etSand).getText().toString());

        View brick = Screens.page(screen, 2).getView();
        type(field(brick, R.id.etQuantity), "1");
        type(field(brick, R.id.etRatio1), "0");
        type(field(brick, R.id.etRatio2), "0");
        // The rounding turns the NaN share into 0.
        assertEquals("0.0", field(brick, R.id.etCement).getText().toString());
    }

    @Test
    public void openingsLeftWithBackSendNoTotal() {
        DialogFragment dialog = showQuantityDialog();
        OpeningActivity openings = openOpenings(dialog);
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        type(openings.findViewById(R.id.dNumber), "1");
        openings.onBackPressed();
        shadowOf(screen).receiveResult(request, shadowOf(openings).getResultCode(),
                shadowOf(openings).getResultIntent());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(openings).getResultCode());
        assertEquals("", field(dialog.getDialog().getWindow().getDecorView(), R.id.etOpening).getText().toString());
    }
}
