package app.reader;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.chapter.SearchFragmentDirections;

import com.dalsarix.albeanandtbean.R;

/**
 * Builds the navigation actions from the home screen.
 */
public abstract class HomeFragmentDirections {
    public static NavDirections actionHomeFragmentToSearchFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_searchFragment);
    }

    /**
     * The page arguments are checked and carried as for the action from the search screen.
     */
    public static NavDirections actionHomeFragmentToPageFragment(String chapter, String headers,
            String[] child, String data) {
        // The Bundle comes from the search screen's action, so both routes fill and check the same
        // keys. Only the action id differs.
        final Bundle arguments = SearchFragmentDirections
                .actionToPageFragment(chapter, headers, child, data).getArguments();
        // The same Bundle instance is returned on every getArguments call.
        return new NavDirections() {
            @Override
            public int getActionId() {
                return R.id.action_homeFragment_to_pageFragment;
            }

            @NonNull
            @Override
            public Bundle getArguments() {
                return arguments;
            }
        };
    }
}
