package androidx.databinding;

/**
 * The binding component type the data-binding runtime and the binding classes refer to. This app's
 * binding adapters are all static, so it declares no getters.
 */
public interface DataBindingComponent {
}
