package androidx.databinding;

/**
 * The component the data binding compiler generates for the app: it declares no binding adapter
 * instances, since the app's binding adapters are all static.
 */
public interface DataBindingComponent {
}
