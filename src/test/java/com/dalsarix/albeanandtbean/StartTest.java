/*
 * Tests MainActivity from launch. After create alone, a splash TextView holding the app title must
 * sit among the content root's children, and ads must have been initialized. Once the activity is
 * started, resumed and the main looper idled, the splash must be gone, the first-run defaults must
 * be in the default shared preferences, and the home screen must be shown. The second test checks
 * that a saved text size survives a later start.
 */
package com.dalsarix.albeanandtbean;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsarix.albeanandtbean.home.HomeFragment;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start: MainActivity from launch to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void closeDatabase() {
        AppHarness.resetDatabase();
    }

    /**
     * Looks only at the direct children of android.R.id.content; contentEquals is used because
     * getText returns a CharSequence that need not be a String.
     */
    private static boolean showsSplash(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof TextView
                    && "Book Reader".contentEquals(((TextView) content.getChildAt(i)).getText())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void firstStartShowsSplashInitializesAdsSavesDefaultsAndOpensHome() {
        AppHarness.resetDatabase();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = controller.create().get();
        assertTrue(showsSplash(activity));
        // A non-null status is taken to mean that ads were initialized during create.
        assertNotNull(MobileAds.getInitializationStatus());

        controller.start().resume().visible();
        // Idling the main looper runs the posted work, after which the splash must be gone.
        shadowOf(getMainLooper()).idle();
        assertFalse(showsSplash(activity));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        assertTrue(preferences.getBoolean("initialized", false));
        // 18 is the first-run text size, the same starting size the home and page screens show.
        assertEquals(18, preferences.getInt("textSize", 0));

        // The harness wraps the controller that is already running instead of launching another
        // activity.
        assertTrue(new AppHarness(controller).screen() instanceof HomeFragment);
    }

    @Test
    public void laterStartKeepsTheSavedSettings() {
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Marks the app as initialized with a non-default size of 25; after a full start the value
        // must still be 25, so the first-run defaults are not written over it.
        preferences.edit().putBoolean("initialized", true).putInt("textSize", 25).commit();
        new AppHarness();
        assertEquals(25, preferences.getInt("textSize", 0));
    }
}
