/*
 * Looks up the search layout's input field, result list and empty-state text once, in the
 * constructor. Unlike the home and page bindings it wires no listeners, so any text watcher or
 * adapter must be attached by its user.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsarix.albeanandtbean.R;

/**
 * Binding of layout fragment_search.
 */
public class FragmentSearchBinding extends ImmediateBinding {
  public final EditText searchInput;
  public final RecyclerView resultsList;
  /**
   * AppHarness waits for this view to become VISIBLE when a search is expected to find nothing.
   */
  public final TextView emptyView;

  public FragmentSearchBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.searchInput = root.findViewById(R.id.searchInput);
    this.resultsList = root.findViewById(R.id.resultsList);
    this.emptyView = root.findViewById(R.id.emptyView);
  }
}
