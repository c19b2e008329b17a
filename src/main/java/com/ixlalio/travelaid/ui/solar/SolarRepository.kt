/*
 * A model of one clear summer day's UV index. uvAt follows a sine arch that is 0 at 06:00 and
 * 20:00 and peaks at 11 at 13:00. Level buckets the index as the WHO scale does, minutesToRed
 * estimates the minutes until unprotected skin reddens, and safeWindows lists the runs of whole
 * hours in 6..20 whose index stays LOW.
 */
package com.ixlalio.travelaid.ui.solar

import java.util.Calendar
import java.util.Locale
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

object SolarRepository {

    private const val SUNRISE = 6.0
    private const val SUNSET = 20.0
    private const val PEAK_UV = 11.0

    /** Minutes-to-redness budget for fair to medium skin: about 20 minutes at UV 10. */
    private const val REDNESS_BUDGET = 200.0

    enum class Level(val label: String, val minUv: Int) {
        LOW("低", 0),
        MODERATE("中等", 3),
        HIGH("强", 6),
        VERY_HIGH("很强", 8),
        EXTREME("极强", 11);

        companion object {
            fun of(uv: Int): Level = entries.last { uv >= it.minUv || it == LOW }
        }
    }

    data class SafeWindow(val startHour: Int, val endHour: Int) {
        val startText: String get() = formatClock(startHour.toDouble())
        val endText: String get() = formatClock(endHour.toDouble())
    }

    /** The hour of day with minutes as a fraction, e.g. 14:30 gives 14.5. */
    fun currentHour(): Double {
        val c = Calendar.getInstance()
        return c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) / 60.0
    }

    fun uvAt(hour: Double): Int {
        if (hour <= SUNRISE || hour >= SUNSET) return 0
        return (PEAK_UV * sin(PI * (hour - SUNRISE) / (SUNSET - SUNRISE))).roundToInt()
    }

    fun formatClock(hour: Double): String {
        val totalMinutes = (hour * 60).roundToInt()
        return String.format(Locale.ROOT, "%02d:%02d", totalMinutes / 60, totalMinutes % 60)
    }

    /** Only meaningful for a positive index; callers show another text for UV 0. */
    fun minutesToRed(uv: Int): Int = (REDNESS_BUDGET / uv.coerceAtLeast(1)).roundToInt()

    fun safeWindows(): List<SafeWindow> {
        val windows = mutableListOf<SafeWindow>()
        var start = -1
        for (h in 6..20) {
            val safe = Level.of(uvAt(h.toDouble())) == Level.LOW
            if (safe && start < 0) start = h
            if (!safe && start >= 0) {
                windows += SafeWindow(start, h - 1)
                start = -1
            }
        }
        if (start >= 0) windows += SafeWindow(start, 20)
        return windows
    }
}
