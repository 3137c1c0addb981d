package androidx.databinding;

/**
 * The component the data binding classes take in their constructors. The app declares no binding
 * adapters that need an instance, so it has no getters.
 */
public interface DataBindingComponent {
}
