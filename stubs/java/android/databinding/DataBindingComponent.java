// Stand-in for the data binding runtime (com.android.databinding:library, not served here),
// written from the app's calls. The app has no binding adapters that need a component.
package android.databinding;

public interface DataBindingComponent {
}
