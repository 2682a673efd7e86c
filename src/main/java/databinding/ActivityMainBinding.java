package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout activity_main, which hosts the navigation graph and binds no view.
 */
public class ActivityMainBinding extends ImmediateBinding {

  public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
    // There are no view fields, so the base constructor only tags the root.
    super(bindingComponent, root);
  }
}
