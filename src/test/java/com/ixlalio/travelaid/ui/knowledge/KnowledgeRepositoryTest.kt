/*
 * Queries fixed article ids through KnowledgeRepository and marks articles read, asserting exact
 * result lists and counts.
 */
package com.ixlalio.travelaid.ui.knowledge

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search and read counting, which the knowledge centre rests on. */
@RunWith(RobolectricTestRunner::class)
class KnowledgeRepositoryTest {

    @Test
    fun searchIgnoresCaseAndLooksBeyondTitles() {
        assertEquals(listOf("uva_uvb"), KnowledgeRepository.search("uva").map { it.id })
        // "1.2ml" is only in the summary.
        assertEquals(listOf("sunscreen_dose"), KnowledgeRepository.search("1.2ml").map { it.id })
        // A whitespace-only query yields an empty list, not every article.
        assertTrue(KnowledgeRepository.search("   ").isEmpty())
    }

    @Test
    fun readCountCountsEachKnownArticleOnce() {
        KnowledgeRepository.markRead("after_sun")
        KnowledgeRepository.markRead("after_sun")
        KnowledgeRepository.markRead("no_such_article")
        assertTrue(KnowledgeRepository.isRead("after_sun"))
        // Two marks of the same article and one of an unknown id add up to a count of 1.
        assertEquals(1, KnowledgeRepository.readCount())
    }
}
