/*
 * Implements setFragment by making one listener that forwards to the fragment's onClick, passing
 * the clicked View, and setting it on all six buttons of the home layout.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dalsarix.albeanandtbean.home.HomeFragment;

/**
 * Binding of layout fragment_home: each button's click goes to the fragment's onClick.
 */
public class FragmentHomeBinding extends FragmentHomeBindingBase {

  public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }

  @Override
  public void setFragment(HomeFragment fragment) {
    // The method reference captures fragment now, so a null fragment throws NullPointerException
    // here, before any button gets a listener.
    final View.OnClickListener listener = fragment::onClick;
    for (View button : new View[] {privacyPolicyButton, textSizeUpButton, textSizeDownButton,
        indexModeButton, bookModeButton, searchButton}) {
      button.setOnClickListener(listener);
    }
  }
}
