/*
 * Looks up the home layout's views by id once, in the constructor, and exposes them as final
 * fields. The list, progress bar and message are left for the home screen to fill, while the six
 * buttons have no click handler until a subclass's setFragment wires them. findViewById gives null
 * for an id the layout lacks, so each field relies on fragment_home declaring it.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalsarix.albeanandtbean.R;
import com.dalsarix.albeanandtbean.home.HomeFragment;

/**
 * Views of layout fragment_home, and the fragment that handles their clicks.
 */
public abstract class FragmentHomeBindingBase extends ImmediateBinding {
  public final Button privacyPolicyButton;
  public final Button textSizeUpButton;
  public final Button textSizeDownButton;
  /**
   * The two mode buttons are ImageButtons, not Buttons, so code that casts them to Button would
   * fail, although both take click listeners.
   */
  public final ImageButton indexModeButton;
  public final ImageButton bookModeButton;
  public final Button searchButton;
  /**
   * Any adapter set on this list must be an ExpandableListAdapter, such as BookExpandableAdapter
   * or IndexExpandableAdapter.
   */
  public final ExpandableListView expandableListView;
  public final ProgressBar loadingIndicator;
  public final TextView loadingMessage;

  protected FragmentHomeBindingBase(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.privacyPolicyButton = root.findViewById(R.id.privacyPolicyButton);
    this.textSizeUpButton = root.findViewById(R.id.textSizeUpButton);
    this.textSizeDownButton = root.findViewById(R.id.textSizeDownButton);
    this.indexModeButton = root.findViewById(R.id.indexModeButton);
    this.bookModeButton = root.findViewById(R.id.bookModeButton);
    this.searchButton = root.findViewById(R.id.searchButton);
    this.expandableListView = root.findViewById(R.id.expandableListView);
    this.loadingIndicator = root.findViewById(R.id.loadingIndicator);
    this.loadingMessage = root.findViewById(R.id.loadingMessage);
  }

  /**
   * Until this is called the buttons have no click listener, so their taps do nothing.
   */
  public abstract void setFragment(HomeFragment fragment);
}
