/*
 * Resolves every guide page through the application context: the icon must load as a drawable,
 * title and description must be non-blank, and the tags array must hold at least one entry.
 */
package com.ixlalio.travelaid.ui.guide

import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GuidePagesTest {

    @Test
    fun everyPageResolvesThroughAContext() {
        val context = RuntimeEnvironment.getApplication()
        // TOTAL_PAGES is checked against the list itself, so the two cannot drift apart.
        assertEquals(GuidePages.TOTAL_PAGES, GuidePages.PAGES.size)
        GuidePages.PAGES.forEach { page ->
            assertNotNull(ContextCompat.getDrawable(context, page.iconRes))
            assertTrue(context.getString(page.titleRes).isNotBlank())
            assertTrue(context.getString(page.descRes).isNotBlank())
            assertTrue(context.resources.getStringArray(page.tagsRes).isNotEmpty())
        }
    }
}
