package androidx.databinding;

/**
 * The app's bindings use no instance binding adapters, so the component declares no getters.
 */
public interface DataBindingComponent {
}
