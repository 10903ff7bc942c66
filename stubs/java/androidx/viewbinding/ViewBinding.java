// Stand-in for the interface of androidx.databinding:viewbinding (served only from Google's
// repository) that generated bindings implement; the tooltip library (Balloon) refers to it.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
