package com.dalsarix.albeanandtbean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app and prints the home screen's chapters with their section titles.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        AppHarness app = new AppHarness();
        // Prints each group on its own line, followed by its children indented by two spaces.
        System.out.print(app.homeText());
    }
}
