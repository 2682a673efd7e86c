/*
 * Sets up the main screen at launch. It shows the layout and starts a splash. It initializes the
 * Mobile Ads SDK with a test-device request configuration. Finally it seeds or reads the stored
 * text size in the default shared preferences.
 */
package com.dalsarix.albeanandtbean;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Collections;
import java.util.List;

import splash.SplashThread;

public class MainActivity extends AppCompatActivity {

    SharedPreferences preferences;
    /**
     * Default text size; it is written on first launch and replaced by the stored value on later
     * launches.
     */
    private int textSize = 18;

    // Nothing to do once the Mobile Ads SDK has finished initializing.
    private static void onAdsInitialized(InitializationStatus initializationStatus) {
    }
    /**
     * Writes the "initialized" flag, so later launches take the read branch in onCreate instead of
     * overwriting textSize.
     */
    private void saveInitialSettings() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("textSize", textSize);
        editor.putBoolean("initialized", true);
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        SplashThread splashThread = new SplashThread(this, getBaseContext());
        View splashView = splashThread.view;

        // Initialize the mobile ads SDK and register the test devices:
        MobileAds.initialize(this, status -> onAdsInitialized(status));

        List<String> testDeviceIds = Collections.singletonList("ABCDEF012345");
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Posting queues finish on the splash view's message queue, so it runs after onCreate
        // returns rather than at once.
        splashView.post(splashThread::finish);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The "initialized" key, not "textSize", decides whether this is the first launch; the
        // stored size is read only when that flag exists.
        if (!preferences.contains("initialized")) {
            saveInitialSettings();
        } else {
            textSize = preferences.getInt("textSize", textSize);
        }
    }
}
