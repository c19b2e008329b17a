/*
 * Pins the dose arithmetic, the reminder countdown and the apply ledger to exact numbers; each
 * test starts from an empty store, as the -1 and the default 120:00 show.
 */
package com.ixlalio.travelaid.ui.dose

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Dose rules, the reminder countdown and the apply ledger, through MMKVStore as the app sets it up. */
@RunWith(RobolectricTestRunner::class)
class DoseRepositoryTest {

    private val minute = 60_000L

    @Test
    fun doseGrowsWithScopeAndHoursPastTheFirst() {
        // Face only, one hour: the base dose.
        val face = DoseRepository.singleDoseMl(0, 1)
        assertEquals(1.2, face, 1e-9)
        assertEquals(3, DoseRepository.pumpCount(face))
        // At 1.2 and 19.8 ml the text counts half palms, while 1.0 ml comes out as whole palms, so
        // both formats are pinned.
        assertEquals("半个掌心 × 5（约 2.5 掌心）", DoseRepository.palmText(face))
        assertEquals("半个掌心 × 79（约 39.5 掌心）", DoseRepository.palmText(19.8))
        assertEquals("2 个掌心", DoseRepository.palmText(1.0))
        // Face and neck, two hours: one extra hour adds 60 %.
        assertEquals(3.1, DoseRepository.singleDoseMl(1, 2), 1e-9)
        assertEquals("面部 1.9ml · 总量 3.1ml", DoseRepository.breakdownText(1, 2))
        // Unknown ids fall back to the face and 30 minutes.
        assertEquals(1.2, DoseRepository.singleDoseMl(9, 9), 1e-9)
    }

    @Test
    fun markApplyStartsTheCountdown() {
        val now = System.currentTimeMillis()
        assertEquals(-1, DoseRepository.minutesSinceApply(now))
        assertEquals("120:00", DoseRepository.countdownText(now))
        assertFalse(DoseRepository.appliedToday())

        // Applying 30 minutes ago leaves 120 − 30 = 90 minutes on the default interval.
        DoseRepository.markApply(now - 30 * minute)
        assertEquals(30, DoseRepository.minutesSinceApply(now))
        assertEquals("90:00", DoseRepository.countdownText(now))
        // With a 90-minute interval the same apply leaves 90 − 30 = 60.
        DoseRepository.setInterval(90)
        assertEquals("60:00", DoseRepository.countdownText(now))
        // Two hours later 150 minutes have passed and the countdown stops at 00:00 rather than
        // going negative.
        assertEquals("00:00", DoseRepository.countdownText(now + 120 * minute))
        assertTrue(DoseRepository.appliedToday())
    }

    @Test
    fun ledgerRecordsEntriesAndTotals() {
        val now = System.currentTimeMillis()
        DoseRepository.recordApply(1.2, now - 60 * minute)
        DoseRepository.recordApply(3.1, now)
        // Recorded oldest first, the entries come back newest first.
        assertEquals(listOf(now, now - 60 * minute), DoseRepository.recentApplyEntries().map { it.at })
        assertEquals(2, DoseRepository.weekApplyCount())
        assertEquals(4.3, DoseRepository.totalMl(), 1e-9)
        // 45.7 ml left in the bottle at 6 ml a day.
        assertEquals(8, DoseRepository.usableDays())

        DoseRepository.resetLedger()
        assertTrue(DoseRepository.recentApplyEntries().isEmpty())
        assertEquals(0, DoseRepository.usableDays())
    }

    @Test
    fun ledgerKeepsTheNewestFifty() {
        // Timestamps run 1000 to 1050 ms; a limit of 100 still returns 50, and the oldest, 1000,
        // is the one dropped, leaving 1001 last.
        repeat(51) { DoseRepository.recordApply(1.0, 1_000L + it) }
        val entries = DoseRepository.recentApplyEntries(100)
        assertEquals(50, entries.size)
        assertEquals(1_001L, entries.last().at)
        // The week count still reads 51, so it is not taken from the 50 entries left in the
        // ledger.
        assertEquals(51, DoseRepository.weekApplyCount())
    }
}
