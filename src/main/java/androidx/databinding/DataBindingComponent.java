package androidx.databinding;

/**
 * The component type that the data-binding compiler would generate for this app. The app declares
 * no instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
