package com.cyratro.studio.estimation.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratro.studio.estimation.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Drives the app's screens the way a user does: from the entry menu that the launcher opens. */
public final class Screens {

    private Screens() {
    }

    /** Taps an entry-menu button and starts the screen it asks for. */
    public static AppCompatActivity open(int button) {
        return start(button).get();
    }

    /** As open, but hands back the controller that moves the screen through its lifecycle. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends AppCompatActivity> start(int button) {
        IntegrationActivity menu = Robolectric.buildActivity(IntegrationActivity.class).setup().get();
        menu.findViewById(button).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        Class<? extends AppCompatActivity> screen;
        try {
            screen = (Class<? extends AppCompatActivity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<? extends AppCompatActivity> activity = Robolectric.buildActivity(screen, intent).setup().visible();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Pages the screen's pager to a position and returns the fragment shown there. */
    public static Fragment page(AppCompatActivity screen, int position) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        pager.setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    /** Taps a button that shows a dialog and returns the dialog, the newest under its empty tag. */
    public static DialogFragment tapForDialog(AppCompatActivity screen, View button) {
        button.performClick();
        FragmentManager fragments = screen.getFragmentManager();
        fragments.executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return (DialogFragment) fragments.findFragmentByTag("");
    }

    public static View viewOf(DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** Types text into a field a key at a time, each key pressed and released, as a keyboard does. */
    public static void type(View view, int field, String text) {
        EditText editText = view.findViewById(field);
        for (char c : text.toCharArray()) {
            int code = c == '.' ? KeyEvent.KEYCODE_PERIOD : KeyEvent.KEYCODE_0 + (c - '0');
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
    }

    /** Types each value into its field, in order. */
    public static void typeAll(View view, int[] fields, String... values) {
        for (int i = 0; i < values.length; i++) {
            type(view, fields[i], values[i]);
        }
    }

    /** Deletes a field's text with the delete key, a key at a time. */
    public static void erase(View view, int field) {
        EditText editText = view.findViewById(field);
        editText.setSelection(editText.length());
        while (editText.length() > 0) {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
    }

    public static void setText(View view, int field, String text) {
        ((TextView) view.findViewById(field)).setText(text);
    }

    public static String shown(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The number a field shows, without the unit that may follow it. */
    public static double number(View view, int id) {
        return Double.parseDouble(shown(view, id).replace("Kg", "").trim());
    }
}
