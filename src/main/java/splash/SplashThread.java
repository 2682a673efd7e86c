/*
 * Builds a full-screen TextView showing the app name in black on white and adds it on top of the
 * activity's content view, so it covers whatever the activity has laid out; finish removes that
 * same view. A later setContentView would replace the content's children and take the splash with
 * them, so construct it after the layout is set.
 */
package splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsarix.albeanandtbean.R;

/**
 * Splash screen: the app name over the activity's content until finish takes it away.
 */
public class SplashThread {
    public final TextView view;
    private final ViewGroup content;

    public SplashThread(Activity activity, Context context) {
        view = new TextView(context);
        view.setText(R.string.app_name);
        view.setTextSize(32);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        content = activity.findViewById(android.R.id.content);
        // Added last, it draws above the content's earlier children and fills the whole content
        // area.
        content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void finish() {
        // Removing a view that is no longer a child does nothing, so a second finish call is
        // harmless.
        content.removeView(view);
    }
}
