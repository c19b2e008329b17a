/*
 * Outdoor sessions, kept as a JSON array of {at, scene, minutes} in MMKVStore.
 * currentWeekDailyMinutes sums them per day for the week that holds today, Monday first.
 */
package com.ixlalio.travelaid.ui.outdoor

import com.ixlalio.travelaid.util.MMKVStore
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar

object OutdoorTimerRepository {
    private const val KEY_SESSIONS = "outdoor_sessions"

    /** dayOfWeek runs 1 (Monday) to 7 (Sunday). */
    data class DayMinutes(val dayOfWeek: Int, val minutes: Int, val isToday: Boolean)

    fun addSession(scene: String, minutes: Int, at: Long = System.currentTimeMillis()) {
        /**
         * Each add reads the whole array and writes it back; stored text that is not a JSON array
         * makes the JSONArray constructor throw JSONException.
         */
        val arr = JSONArray(MMKVStore.getString(KEY_SESSIONS, "[]"))
        arr.put(JSONObject().put("at", at).put("scene", scene).put("minutes", minutes))
        MMKVStore.putString(KEY_SESSIONS, arr.toString())
    }

    fun currentWeekDailyMinutes(now: Long = System.currentTimeMillis()): List<DayMinutes> {
        val today = Calendar.getInstance().apply { timeInMillis = now }
        val todayIndex = mondayBased(today)
        val weekStart = (today.clone() as Calendar).apply {
            // Moves back todayIndex - 1 days, e.g. Thursday (4) back three days to Monday, then
            // clears the time to midnight.
            add(Calendar.DAY_OF_YEAR, 1 - todayIndex)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // The end is exclusive: midnight of the next Monday.
        val weekEnd = (weekStart.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 7) }
        val minutes = IntArray(7)
        val arr = JSONArray(MMKVStore.getString(KEY_SESSIONS, "[]"))
        for (i in 0 until arr.length()) {
            // Entries that are not objects are skipped; a missing at or minutes reads as 0, so
            // such a session falls outside the week or adds nothing.
            val o = arr.optJSONObject(i) ?: continue
            val at = o.optLong("at")
            if (at < weekStart.timeInMillis || at >= weekEnd.timeInMillis) continue
            val day = Calendar.getInstance().apply { timeInMillis = at }
            minutes[mondayBased(day) - 1] += o.optInt("minutes")
        }
        return (1..7).map { DayMinutes(it, minutes[it - 1], it == todayIndex) }
    }

    /**
     * Calendar numbers Sunday 1 to Saturday 7; adding 5, taking mod 7 and adding 1 maps Monday 2
     * to 1 and Sunday 1 to 7.
     */
    private fun mondayBased(c: Calendar): Int = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
}
