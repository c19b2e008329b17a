/*
 * The six body zones that sun protection should cover, and which of them the user has marked as
 * covered. The covered ids are kept in MMKVStore as one comma-separated string.
 */
package com.ixlalio.travelaid.ui.zone

import com.ixlalio.travelaid.util.MMKVStore

object ZoneRepository {
    private const val KEY_COVERED = "zone_covered_ids"

    data class Zone(val id: String, val name: String)

    val zones = listOf(
        Zone("face", "面部"),
        Zone("neck", "颈部"),
        Zone("torso", "躯干"),
        Zone("arms", "手臂"),
        Zone("hands", "手背"),
        Zone("legs", "腿部"),
    )

    private fun coveredIds(): Set<String> =
        MMKVStore.getString(KEY_COVERED, "").split(',').filter { it.isNotEmpty() }.toSet()

    fun isCovered(id: String): Boolean = id in coveredIds()

    fun toggle(id: String) {
        val ids = coveredIds().let { if (id in it) it - id else it + id }
        MMKVStore.putString(KEY_COVERED, ids.joinToString(","))
    }

    fun coveredCount(): Int = zones.count { isCovered(it.id) }
}
