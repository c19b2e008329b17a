/*
 * The legacy gear slots: one slot per kind of gear for the user, and companion slots for the
 * gear carried for family. GearLifecycleRepository sets each slot to CARRYING or OWNED from the
 * packed ledger items; the states are kept in MMKVStore as a JSON array. coveragePercent is the
 * share of slots being carried.
 */
package com.ixlalio.travelaid.ui.gear

import com.ixlalio.travelaid.util.MMKVStore
import org.json.JSONArray
import org.json.JSONObject

object GearRepository {
    private const val KEY_SLOTS = "gear_legacy_slots_v1"

    enum class State { CARRYING, OWNED }

    /** slotId matches UpfLifecycleEngine.GearCategory.legacySlotId. */
    data class GearItem(val slotId: Int, val name: String, val forCompanion: Boolean, val state: State)

    private val defaultSlots = listOf(
        GearItem(0, "宽檐帽", false, State.OWNED),
        GearItem(1, "墨镜", false, State.OWNED),
        GearItem(2, "防晒衣", false, State.OWNED),
        GearItem(4, "遮阳伞", false, State.OWNED),
        GearItem(5, "冰袖", false, State.OWNED),
        GearItem(0, "同行宽檐帽", true, State.OWNED),
        GearItem(2, "同行防晒衣", true, State.OWNED),
        GearItem(4, "同行遮阳伞", true, State.OWNED),
    )

    fun allItems(): List<GearItem> {
        val arr = JSONArray(MMKVStore.getString(KEY_SLOTS, "[]"))
        val states = (0 until arr.length()).associate {
            val o = arr.getJSONObject(it)
            (o.getInt("slotId") to o.getBoolean("forCompanion")) to o.getString("state")
        }
        return defaultSlots.map { slot ->
            val stored = states[slot.slotId to slot.forCompanion] ?: return@map slot
            slot.copy(state = runCatching { State.valueOf(stored) }.getOrDefault(State.OWNED))
        }
    }

    fun saveItems(items: List<GearItem>) {
        val arr = JSONArray()
        items.forEach {
            arr.put(JSONObject().put("slotId", it.slotId).put("forCompanion", it.forCompanion).put("state", it.state.name))
        }
        MMKVStore.putString(KEY_SLOTS, arr.toString())
    }

    fun coveragePercent(): Int {
        val items = allItems()
        return items.count { it.state == State.CARRYING } * 100 / items.size
    }
}
