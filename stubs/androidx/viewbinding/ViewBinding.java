/*
 * Stand-in for androidx.viewbinding.ViewBinding, which no registry here serves: the interface
 * that the generated-style binding classes implement, with the one member that they override.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
