/*
 * Robolectric tests of how the app opens: the splash activity shows a single content view, then
 * within ten seconds starts the entry menu and finishes itself, and each of the menu's two buttons
 * opens a screen whose tabs carry the expected titles and whose pages hold the expected fragment
 * classes. Selecting a tab is checked to move the pager to that page, and each page's fragment to
 * be resumed.
 */
package com.cyratro.studio.estimation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.Button;

import com.cyratro.studio.estimation.R;
import com.cyratro.studio.estimation.tabs.barbending.Beam;
import com.cyratro.studio.estimation.tabs.barbending.Column;
import com.cyratro.studio.estimation.tabs.barbending.Slab;
import com.cyratro.studio.estimation.tabs.quantity.BrickMasonary;
import com.cyratro.studio.estimation.tabs.quantity.Concrete;
import com.cyratro.studio.estimation.tabs.quantity.Plaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenOpensEntryMenu() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        // Prints what is shown to the test output; nothing is asserted about it.
        System.out.println("Shown: " + splash.getLocalClassName());

        Intent next = null;
        // Polls for the started intent every 100 ms in real time, up to 10000 ms, then
        // assertNotNull fails if none came.
        for (long waited = 0; next == null && waited < 10000; waited += 100) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(IntegrationActivity.class.getName(), next.getComponent().getClassName());
        // The splash has also called finish on itself.
        assertTrue(splash.isFinishing());

        // The menu is built from the very intent the splash sent.
        IntegrationActivity menu = Robolectric.buildActivity(IntegrationActivity.class, next).setup().get();
        Button quantity = menu.findViewById(R.id.quantity);
        Button barBending = menu.findViewById(R.id.barbending);
        // Prints the menu and both button labels; the labels are not asserted.
        System.out.println("Shown: " + menu.getLocalClassName() + " [" + quantity.getText() + "] ["
                + barBending.getText() + "]");
    }

    @Test
    public void quantityButtonOpensThreeQuantityTabs() {
        AppCompatActivity screen = Screens.open(R.id.quantity);
        assertTabs(screen, "Concrete", "Plaster", "Brick Masonry");
        assertPages(screen, Concrete.class, Plaster.class, BrickMasonary.class);
    }

    @Test
    public void barBendingButtonOpensThreeBendingTabs() {
        AppCompatActivity screen = Screens.open(R.id.barbending);
        assertTabs(screen, "Slab", "Beam", "Column");
        assertPages(screen, Slab.class, Beam.class, Column.class);
    }

    private static void assertTabs(AppCompatActivity screen, String... titles) {
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // The count must match exactly, so an extra tab fails as well as a missing or misnamed
        // one.
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
    }

    private static void assertPages(AppCompatActivity screen, Class<?>... pages) {
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        for (int i = 0; i < pages.length; i++) {
            // Selecting tab i must move the pager to page i through the tab listener, once the
            // looper has run.
            tabs.getTabAt(i).select();
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
            // Screens.page gives back the fragment at i, whose class and resumed state are then
            // checked.
            Fragment shown = Screens.page(screen, i);
            assertEquals(pages[i], shown.getClass());
            assertTrue(shown.isResumed());
        }
    }
}
