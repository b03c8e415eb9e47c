package android.databinding;

/**
 * The component type data binding 1.3.1 passes to every binding; this app has no instance binding
 * adapters, so it is empty.
 */
public interface DataBindingComponent {
}
