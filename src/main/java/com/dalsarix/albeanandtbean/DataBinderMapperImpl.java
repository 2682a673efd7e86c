/*
 * Turns an inflated layout's view into its typed binding object. A layout resource id is first
 * narrowed to a local constant 1 to 5 through sparseIdToLayout. The view's tag is then checked
 * against the expected "layout/<name>_0" string before the matching binding class is built.
 * getLayoutId runs the other way, from tag string to resource id, and convertBrIdToString maps
 * binding variable ids to their names. Layouts this mapper does not know give null or 0 rather
 * than an exception.
 */
package com.dalsarix.albeanandtbean;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivityMainBinding;
import databinding.FragmentHomeBinding;
import databinding.FragmentPageBinding;
import databinding.FragmentSearchBinding;
import databinding.SearchListItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_FRAGMENTHOME = 2;

  private static final int LAYOUT_FRAGMENTPAGE = 3;

  private static final int LAYOUT_FRAGMENTSEARCH = 4;

  private static final int LAYOUT_SEARCHLISTITEM = 5;

  /**
   * Keyed by R.layout id; the capacity of 5 matches the five entries put in the static block
   * below.
   */
  private static final SparseIntArray sparseIdToLayout = new SparseIntArray(5);
  static {
    sparseIdToLayout.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    sparseIdToLayout.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    sparseIdToLayout.put(R.layout.fragment_page, LAYOUT_FRAGMENTPAGE);
    sparseIdToLayout.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    sparseIdToLayout.put(R.layout.search_list_item, LAYOUT_SEARCHLISTITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Also returns the base adapters mapper, so bindings declared in that library are resolved
    // along with these five layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: a layout id never put into sparseIdToLayout yields 0, the if below is skipped and
    // null is returned.
    int localizedLayoutId = sparseIdToLayout.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view with no tag cannot be matched to a layout variant, so this throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag must match exactly; any other tag on a known layout reaches the
          // IllegalArgumentException below.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGE: {
          if ("layout/fragment_page_0".equals(tag)) {
            return new FragmentPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHLISTITEM: {
          if ("layout/search_list_item_0".equals(tag)) {
            return new SearchListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = sparseIdToLayout.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; no case here builds a binding from several views, so
      // a known layout with a tagged first view still gets null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 or 1, because SparseArray.get has no default here.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Kept in a nested class, so its map is filled only when the class is first used, on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "fragment");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of sparseIdToLayout's keys: it maps a tag string to an R.layout id and is read by
     * getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_page_0", R.layout.fragment_page);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/search_list_item_0", R.layout.search_list_item);
    }
  }
}
