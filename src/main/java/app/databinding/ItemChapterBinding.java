/*
 * Holds the four text views of one search result row, looked up by id once in the constructor. The
 * static inflate goes through DataBindingUtil, so the concrete binding it returns is the one the
 * app's mapper picks for search_list_item.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.dalsarix.albeanandtbean.R;

import databinding.ImmediateBinding;

/**
 * Views of one search result, layout search_list_item.
 */
public abstract class ItemChapterBinding extends ImmediateBinding {
  public final TextView idItem;
  public final TextView chapterItem;
  public final TextView titleItem;
  public final TextView contentItem;

  protected ItemChapterBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.idItem = root.findViewById(R.id.idItem);
    this.chapterItem = root.findViewById(R.id.chapterItem);
    this.titleItem = root.findViewById(R.id.titleItem);
    this.contentItem = root.findViewById(R.id.contentItem);
  }

  /**
   * With attachToRoot false the row takes root's layout params but is not added to it, so the
   * caller adds it.
   */
  public static ItemChapterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.search_list_item, root, attachToRoot);
  }
}
