/*
 * Computes a length and a weight from six numeric fields (width, thickness, a cover and its count,
 * a hook value and its count) and a size picked in a spinner. Key events in any of the six inputs
 * or in etNoOfSturrups, and every spinner selection, run calculate. calculate writes the length
 * into etActualLength and the weight into etWeight. The spinner position indexes barCodes, so the
 * strings in R.array.barSizes and that table must line up entry for entry. A button opens
 * NumberOfStirrups with this fragment as target, and the count it returns lands in etNoOfSturrups.
 */
package com.cyratro.studio.estimation.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.cyratro.studio.estimation.R;

public class Stirrups extends DialogFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener, View.OnKeyListener {

    Spinner mSpinner;
    EditText mColumnWidth, mColumnThickness, mCover, mCoverNumber, mHooks, mHooksNumber, mActualLength, mWeight, mNumberOfSturrups;
    Button mStirrupsNumber;
    /**
     * The parsed inputs start at 0 and persist across events. A spinner selection before any full
     * parse therefore computes from zeros, and from a mix of old and new values after a partial
     * parse.
     */
    double width;
    double thickness;
    double cover;
    double coverNumber;
    double hooks;
    double hookNumber;
    /**
     * Holds the barCodes value of the current selection, not the position. It stays 0 until
     * onItemSelected first runs, so any weight computed before that shows 0.0Kg.
     */
    double barNumber;

    /**
     * There are 13 entries, one per spinner position. Entry i pairs with the i-th string of
     * R.array.barSizes, and a position of 13 or more would index past the end.
     */
    double[] barCodes = new double[]{0.0416, 0.1666, 0.376, 0.668, 1.043, 1.502, 2.044, 2.67, 3.4, 4.303, 5.313, 7.65, 13.6};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = getActivity().getLayoutInflater().inflate(R.layout.stirrups, null);

        String[] spinnerContent = getResources().getStringArray(R.array.barSizes);

        mStirrupsNumber = view.findViewById(R.id.calculateStirrups);
        mStirrupsNumber.setOnClickListener(this);
        mNumberOfSturrups = view.findViewById(R.id.etNoOfSturrups);
        // etNoOfSturrups also triggers a full recompute, even though none of the six parsed values
        // comes from it.
        mNumberOfSturrups.setOnKeyListener(this);
        mColumnWidth = view.findViewById(R.id.etCWidth);
        mColumnWidth.setOnKeyListener(this);
        mColumnThickness = view.findViewById(R.id.etCThickness);
        mColumnThickness.setOnKeyListener(this);
        mCover = view.findViewById(R.id.etCover);
        mCover.setOnKeyListener(this);
        mCoverNumber = view.findViewById(R.id.etCoverNumber);
        mCoverNumber.setOnKeyListener(this);
        mHooks = view.findViewById(R.id.etHooks);
        mHooks.setOnKeyListener(this);
        mHooksNumber = view.findViewById(R.id.etHooksNumber1);
        mHooksNumber.setOnKeyListener(this);
        mActualLength = view.findViewById(R.id.etActualLength);
        mActualLength.setOnKeyListener(this);
        mWeight = view.findViewById(R.id.etWeight);
        mWeight.setOnKeyListener(this);
        mSpinner = view.findViewById(R.id.spBarNumber);


        // Each string of R.array.barSizes becomes one spinner row, in array order, which is the
        // order barCodes follows.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, spinnerContent);

        // Once laid out, the spinner reports its initial selection to onItemSelected. That sets
        // barNumber from barCodes[0] before anything is typed.
        mSpinner.setOnItemSelectedListener(this);
        mSpinner.setAdapter(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialog);
        // The OK listener does nothing, so OK only closes the dialog; the values computed stay in
        // its fields and go nowhere else.
        builder.setTitle("Stirrups").setView(view).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        return builder.create();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Recomputes at once with the stored inputs, so a new size updates the weight without
        // another key event. The length stays the same, since barNumber only scales the weight.
        barNumber = barCodes[i];
        calculate(width, thickness, cover, coverNumber, hooks, hookNumber);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View v) {
        // This opens the count dialog on top of this one. Its OK writes the count into
        // etNoOfSturrups.
        if (v.getId() == R.id.calculateStirrups) {
            NumberOfStirrups numberOfStirrups = new NumberOfStirrups();
            // NumberOfStirrups reaches this instance through getTargetFragment, casting it to
            // Stirrups to set mNumberOfSturrups. Both dialogs are shown through the same fragment
            // manager.
            numberOfStirrups.setTargetFragment(this, 0);
            numberOfStirrups.show(getFragmentManager(), "");
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Every branch parses all six fields in the same order, so a key in any of them recomputes
        // from all of them. A failed parse skips the fields after it, which keep their last
        // values, and the calculation. Events arrive on key down and key up, before the field
        // applies the key, and returning false passes them on. Keys in etActualLength or etWeight
        // match no branch, and calculate overwrites both of those fields.
        if (v.getId() == R.id.etNoOfSturrups) {
            try {
                width = Double.parseDouble(mColumnWidth.getText().toString());
                thickness = Double.parseDouble(mColumnThickness.getText().toString());
                cover = Double.parseDouble(mCover.getText().toString());
                coverNumber = Double.parseDouble(mCoverNumber.getText().toString());
                hooks = Double.parseDouble(mHooks.getText().toString());
                hookNumber = Double.parseDouble(mHooksNumber.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
            calculate(width, thickness, cover, coverNumber, hooks, hookNumber);
        } else if (v.getId() == R.id.etCWidth) {
            try {
                width = Double.parseDouble(mColumnWidth.getText().toString());
                thickness = Double.parseDouble(mColumnThickness.getText().toString());
                cover = Double.parseDouble(mCover.getText().toString());
                coverNumber = Double.parseDouble(mCoverNumber.getText().toString());
                hooks = Double.parseDouble(mHooks.getText().toString());
                hookNumber = Double.parseDouble(mHooksNumber.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
            calculate(width, thickness, cover, coverNumber, hooks, hookNumber);
        } else if (v.getId() == R.id.etCThickness) {
            try {
                width = Double.parseDouble(mColumnWidth.getText().toString());
                thickness = Double.parseDouble(mColumnThickness.getText().toString());
                cover = Double.parseDouble(mCover.getText().toString());
                coverNumber = Double.parseDouble(mCoverNumber.getText().toString());
                hooks = Double.parseDouble(mHooks.getText().toString());
                hookNumber = Double.parseDouble(mHooksNumber.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
            calculate(width, thickness, cover, coverNumber, hooks, hookNumber);
        } else if (v.getId() == R.id.etCover) {
            try {
                width = Double.parseDouble(mColumnWidth.getText().toString());
                thickness = Double.parseDouble(mColumnThickness.getText().toString());
                cover = Double.parseDouble(mCover.getText().toString());
                coverNumber = Double.parseDouble(mCoverNumber.getText().toString());
                hooks = Double.parseDouble(mHooks.getText().toString());
                hookNumber = Double.parseDouble(mHooksNumber.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
            calculate(width, thickness, cover, coverNumber, hooks, hookNumber);
        } else if (v.getId() == R.id.etCoverNumber) {
            try {
                width = Double.parseDouble(mColumnWidth.getText().toString());
                thickness = Double.parseDouble(mColumnThickness.getText().toString());
                cover = Double.parseDouble(mCover.getText().toString());
                coverNumber = Double.parseDouble(mCoverNumber.getText().toString());
                hooks = Double.parseDouble(mHooks.getText().toString());
                hookNumber = Double.parseDouble(mHooksNumber.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
            calculate(width, thickness, cover, coverNumber, hooks, hookNumber);
        } else if (v.getId() == R.id.etHooks) {
            try {
                width = Double.parseDouble(mColumnWidth.getText().toString());
                thickness = Double.parseDouble(mColumnThickness.getText().toString());
                cover = Double.parseDouble(mCover.getText().toString());
                coverNumber = Double.parseDouble(mCoverNumber.getText().toString());
                hooks = Double.parseDouble(mHooks.getText().toString());
                hookNumber = Double.parseDouble(mHooksNumber.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
            calculate(width, thickness, cover, coverNumber, hooks, hookNumber);
        } else if (v.getId() == R.id.etHooksNumber1) {
            try {
                width = Double.parseDouble(mColumnWidth.getText().toString());
                thickness = Double.parseDouble(mColumnThickness.getText().toString());
                cover = Double.parseDouble(mCover.getText().toString());
                coverNumber = Double.parseDouble(mCoverNumber.getText().toString());
                hooks = Double.parseDouble(mHooks.getText().toString());
                hookNumber = Double.parseDouble(mHooksNumber.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
            calculate(width, thickness, cover, coverNumber, hooks, hookNumber);
        }
        return false;
    }

    public void calculate(double w, double t, double c, double cn, double h, double hn) {
        // Multiplication binds before subtraction, so this is 2(w + t)/12 − c·cn/12 + h·hn/12. For
        // w 12, t 18, c 1.5, cn 4, h 3, hn 2: (1 + 1.5) × 2 = 5, minus 0.125 × 4 = 0.5, plus 0.25
        // × 2 = 0.5, gives 5.0.
        double result = (w / 12 + t / 12) * 2 - (c / 12) * cn + (h / 12) * hn;
        mActualLength.setText(result + "");
        // The weight is the length times barNumber divided by 2.204, shown unrounded with "Kg"
        // appended. With the length 5.0 above and barNumber 0.668 (position 3), 3.34 / 2.204 shows
        // about 1.5154Kg.
        mWeight.setText((result * barNumber / 2.204) + "Kg");
    }
}
