package com.ixlalio.travelaid.ui.gear

import com.ixlalio.travelaid.ui.gear.GearRepository.State
import com.ixlalio.travelaid.ui.zone.ZoneRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules under the gear book tab: packed gear lights the legacy slots, zones toggle, dates are checked. */
@RunWith(RobolectricTestRunner::class)
class GearRulesTest {

    @Test
    fun packedItemsCarryTheirOwnersSlots() {
        GearLifecycleRepository.restoreDefaults()
        fun carried() = GearRepository.allItems().filter { it.state == State.CARRYING }.map { it.slotId to it.forCompanion }.toSet()
        // Sun clothing and parasol for the user, the wide hat for family; sunscreen has no slot.
        assertEquals(setOf(2 to false, 4 to false, 0 to true), carried())
        assertEquals(37, GearRepository.coveragePercent())
        GearLifecycleRepository.togglePacked("seed_hat_03")
        assertEquals(setOf(2 to false, 4 to false), carried())
        GearLifecycleRepository.clearAllItems()
        assertEquals(0, GearRepository.coveragePercent())
    }

    @Test
    fun zoneToggleCoversAndUncovers() {
        ZoneRepository.toggle("neck")
        ZoneRepository.toggle("legs")
        assertTrue(ZoneRepository.isCovered("neck"))
        assertEquals(2, ZoneRepository.coveredCount())
        ZoneRepository.toggle("neck")
        assertFalse(ZoneRepository.isCovered("neck"))
        assertEquals(1, ZoneRepository.coveredCount())
    }

    @Test
    fun editorDatesNeedYearMonthDay() {
        assertTrue(UpfLifecycleEngine.isValidDate("2026-02-28"))
        assertFalse(UpfLifecycleEngine.isValidDate("2026-13-01"))
        assertFalse(UpfLifecycleEngine.isValidDate("昨天"))
    }
}
