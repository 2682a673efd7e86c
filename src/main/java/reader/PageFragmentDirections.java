package reader;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalsarix.albeanandtbean.R;

/**
 * Builds the navigation action from the page screen back to the home screen.
 */
public abstract class PageFragmentDirections {
    public static NavDirections actionPageFragmentToHomeFragment() {
        // Carries no arguments, because the home screen is reached by its action id alone.
        return new ActionOnlyNavDirections(R.id.action_pageFragment_to_homeFragment);
    }
}
