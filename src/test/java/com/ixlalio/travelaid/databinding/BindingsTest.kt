/*
 * Inflates three generated bindings with the app theme and requires a root view from each, so a
 * layout that cannot inflate fails this test.
 */
package com.ixlalio.travelaid.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.ixlalio.travelaid.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The three bindings whose fragments are not in this source inflate their layouts. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    @Test
    fun bindingsInflate() {
        // The ContextThemeWrapper gives the inflater the app theme, so theme attribute references
        // in the layouts can resolve.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AndroidEmptyProject))
        assertNotNull(FragmentDoseLedgerBinding.inflate(inflater).root)
        assertNotNull(FragmentDossierBinding.inflate(inflater).root)
        assertNotNull(FragmentGuideCenterBinding.inflate(inflater).root)
    }
}
