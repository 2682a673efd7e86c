package androidx.databinding;

/**
 * The binding component that the bindings take; this app's layouts use no binding adapters of
 * their own, so it has no members.
 */
public interface DataBindingComponent {
}
