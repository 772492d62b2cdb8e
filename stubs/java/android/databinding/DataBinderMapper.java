// Stand-in for the data binding runtime (com.android.databinding:library, not served here),
// written from the app's calls: maps a layout to the binding class written for it.
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
}
