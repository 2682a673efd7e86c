/*
 * Looks up the page layout's six buttons and three text views once, in the constructor, and
 * exposes them as final fields. setFragment routes every button's click to one
 * PageFragment.onClick, which receives the clicked View. The text views are only exposed for the
 * fragment to fill; this binding sets no text itself.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalsarix.albeanandtbean.R;
import com.dalsarix.albeanandtbean.page.PageFragment;

/**
 * Binding of layout fragment_page: each button's click goes to the fragment's onClick.
 */
public class FragmentPageBinding extends ImmediateBinding {
  public final Button nextButton;
  public final Button previousButton;
  public final Button increaseTextButton;
  public final Button decreaseTextButton;
  public final Button shareButton;
  public final Button homeButton;
  /**
   * findViewById gives null for an id the layout lacks, so each field relies on fragment_page
   * declaring it.
   */
  public final TextView headersText;
  public final TextView dataText;
  public final TextView contentText;

  public FragmentPageBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.nextButton = root.findViewById(R.id.nextButton);
    this.previousButton = root.findViewById(R.id.previousButton);
    this.increaseTextButton = root.findViewById(R.id.increaseTextButton);
    this.decreaseTextButton = root.findViewById(R.id.decreaseTextButton);
    this.shareButton = root.findViewById(R.id.shareButton);
    this.homeButton = root.findViewById(R.id.homeButton);
    this.headersText = root.findViewById(R.id.headersText);
    this.dataText = root.findViewById(R.id.dataText);
    this.contentText = root.findViewById(R.id.contentText);
  }

  public void setFragment(PageFragment fragment) {
    // One listener is shared by all six buttons; a null fragment fails here with
    // NullPointerException before any button is changed.
    final View.OnClickListener listener = fragment::onClick;
    for (View button : new View[] {nextButton, previousButton, increaseTextButton,
        decreaseTextButton, shareButton, homeButton}) {
      button.setOnClickListener(listener);
    }
  }
}
