/*
 * Shared by the tab fragments that MainActivity switches with show and hide: runs a fragment's
 * refresh on its view, but only while that view exists and the tab is the one shown.
 */
package com.ixlalio.travelaid.util

import android.view.View
import androidx.fragment.app.Fragment

fun Fragment.refreshWhenTabVisible(refresh: (View) -> Unit) {
    val root = view ?: return
    if (isHidden) return
    refresh(root)
}
