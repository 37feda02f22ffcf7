// Stand-in for androidx.viewbinding:viewbinding (ViewBinding, ViewBindings.findChildViewById), which
// the registry does not serve at any version; the generated-style bindings in databinding/ use it.
package androidx.viewbinding;

import android.view.View;

/** Stand-in for androidx.viewbinding:viewbinding, which the registry does not serve. */
public interface ViewBinding {
  View getRoot();
}
