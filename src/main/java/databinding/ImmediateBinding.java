package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of this app's bindings: their views are looked up once and a variable is applied as soon
 * as it is set, so no binding is ever pending and no field is observed.
 */
public abstract class ImmediateBinding extends ViewDataBinding {

  protected ImmediateBinding(DataBindingComponent bindingComponent, View root) {
    // Zero observed fields, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0);
    // Tags the root so DataBindingUtil can find this binding from its view.
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is accepted. Fragments are passed through setFragment instead.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
