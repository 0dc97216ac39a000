package androidx.databinding;

/**
 * What the data-binding compiler would write for this app: the component interface through which
 * bindings reach instance binding adapters. The app's layouts use none, so it declares nothing.
 */
public interface DataBindingComponent {
}
