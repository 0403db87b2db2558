package com.cyratro.studio.estimation.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.EditText;

import com.cyratro.studio.estimation.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Opens the app's screens the way a user does: from the entry menu that the launcher opens. */
public final class Screens {

    private Screens() {
    }

    /** Taps an entry-menu button and starts the screen it asks for. */
    public static AppCompatActivity open(int button) {
        IntegrationActivity menu = Robolectric.buildActivity(IntegrationActivity.class).setup().get();
        menu.findViewById(button).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends AppCompatActivity> screen;
        try {
            screen = (Class<? extends AppCompatActivity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        AppCompatActivity activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Types text into a field a key at a time, each key pressed and released, as a keyboard does. */
    public static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            int code = c == '.' ? KeyEvent.KEYCODE_PERIOD : KeyEvent.KEYCODE_0 + (c - '0');
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
    }

    /** Deletes a field's text with the delete key, a key at a time. */
    public static void erase(EditText field) {
        field.setSelection(field.length());
        while (field.length() > 0) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }
    }

    /** The fragment that the screen's pager shows at a position. */
    public static Fragment page(AppCompatActivity screen, int position) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        pager.setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }
}
