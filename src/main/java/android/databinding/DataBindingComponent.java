package android.databinding;

/**
 * Stands in for the component interface that the data binding compiler generates. No layout here
 * uses an instance binding adapter, so it declares no getters.
 */
public interface DataBindingComponent {
}
