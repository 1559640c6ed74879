// Stand-in for the data-binding runtime (com.android.databinding:library, not served by any registry):
// the component interface. The app's adapters are all static, so it declares nothing.
package android.databinding;

public interface DataBindingComponent {
}
