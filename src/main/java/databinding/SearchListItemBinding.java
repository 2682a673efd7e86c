/*
 * The concrete binding for a search result row: it adds nothing to ItemChapterBinding, whose
 * constructor looks up the four text views.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding.ItemChapterBinding;

/**
 * Binding of layout search_list_item.
 */
public class SearchListItemBinding extends ItemChapterBinding {

  public SearchListItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
