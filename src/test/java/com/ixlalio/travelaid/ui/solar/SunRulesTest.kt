/*
 * Checks the rules behind the sun schedule tab without any view. It covers the UV bands in
 * SolarRepository.Level, the low-UV windows from SolarRepository, how OutdoorTimerRepository sorts
 * sessions into a Monday-first week, and how PunchViewModel counts a streak of punched days.
 */
package com.ixlalio.travelaid.ui.solar

import com.ixlalio.travelaid.ui.outdoor.OutdoorTimerRepository
import com.ixlalio.travelaid.ui.punch.PunchViewModel
import com.ixlalio.travelaid.ui.solar.SolarRepository.Level
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The rules under the sun schedule tab: UV levels, safe windows, the week footprint and the punch streak. */
@RunWith(RobolectricTestRunner::class)
class SunRulesTest {

    @Test
    fun levelBoundaries() {
        // Each pair sits at the two edges of one band, so the expected bands are 0–2 LOW, 3–5
        // MODERATE, 6–7 HIGH, 8–10 VERY_HIGH and 11 up EXTREME.
        val levels = listOf(0, 2, 3, 5, 6, 7, 8, 10, 11, 14).map { Level.of(it) }
        assertEquals(
            listOf(Level.LOW, Level.LOW, Level.MODERATE, Level.MODERATE, Level.HIGH, Level.HIGH,
                Level.VERY_HIGH, Level.VERY_HIGH, Level.EXTREME, Level.EXTREME),
            levels,
        )
    }

    @Test
    fun safeWindowsAreTheLowHoursAtBothEndsOfTheDay() {
        val windows = SolarRepository.safeWindows()
        assertEquals(2, windows.size)
        assertEquals("06:00", windows.first().startText)
        assertEquals("20:00", windows.last().endText)
        // Every whole hour in each window, both ends included, must have a UV value below 3, the
        // floor of MODERATE.
        windows.forEach { w -> (w.startHour..w.endHour).forEach { assertTrue(SolarRepository.uvAt(it.toDouble()) < 3) } }
    }

    @Test
    fun weekFootprintCountsOnlyThisWeekMondayFirst() {
        // Wednesday 2026-12-23, noon.
        val now = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 23, 12, 0, 0) }.timeInMillis
        val day = 24 * 60 * 60 * 1000L
        // Two days before the Wednesday is a Monday, and three days before is the Sunday that ends
        // the previous week.
        OutdoorTimerRepository.addSession("公园", 30, now - 2 * day)
        OutdoorTimerRepository.addSession("海边", 45, now)
        OutdoorTimerRepository.addSession("通勤", 60, now - 3 * day)
        val week = OutdoorTimerRepository.currentWeekDailyMinutes(now)
        // Monday comes first: 30 on Monday, 45 on Wednesday, and the Sunday 60 is left out.
        assertEquals(listOf(30, 0, 45, 0, 0, 0, 0), week.map { it.minutes })
        // Wednesday comes out as day 3, with Monday as 1.
        assertEquals(listOf(3), week.filter { it.isToday }.map { it.dayOfWeek })
    }

    @Test
    fun streakRunsAcrossDaysAndBreaksOnAGap() {
        val today = Calendar.getInstance()
        fun daysLater(n: Int) = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, n) }
        val vm = PunchViewModel()
        vm.toggle(PunchViewModel.PunchSlot.NOON)
        assertEquals(1, vm.streakDays.value)
        // A new view model, as after a restart, reads the same punch back.
        assertEquals(true, PunchViewModel().noon.value)
        // Tomorrow without a punch yet still counts today; the day after has a gap.
        assertEquals(1, PunchViewModel.streak(daysLater(1)))
        // Two days on, the day in between has no punch, so the run is broken.
        assertEquals(0, PunchViewModel.streak(daysLater(2)))
        // A second toggle of the same slot takes today's punch back, so the streak drops to 0.
        vm.toggle(PunchViewModel.PunchSlot.NOON)
        assertEquals(0, vm.streakDays.value)
    }
}
