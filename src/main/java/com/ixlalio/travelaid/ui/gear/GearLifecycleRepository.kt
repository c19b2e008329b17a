/*
 * Keeps the gear list as a JSON array in MMKV, caches the parsed list in memory, and mirrors which
 * items are packed into GearRepository's slots after every load and save. Each mutating method
 * reads the current list through allItems, builds a new list, and writes it through
 * saveItemsInternal. That write updates the cache, flags the sync record as pending and refreshes
 * the legacy slots. The first load, with no stored text and no seeded flag, writes four sample
 * items. The chosen packing scenario and the last sync record, written by
 * MockGearBookSyncRepository, are stored alongside.
 */
package com.ixlalio.travelaid.ui.gear

import com.ixlalio.travelaid.ui.gear.UpfLifecycleEngine.GearCategory
import com.ixlalio.travelaid.ui.gear.UpfLifecycleEngine.GearLifecycleItem
import com.ixlalio.travelaid.ui.gear.UpfLifecycleEngine.GearOwner
import com.ixlalio.travelaid.ui.gear.UpfLifecycleEngine.MaterialType
import com.ixlalio.travelaid.ui.gear.UpfLifecycleEngine.PackingScenario
import com.ixlalio.travelaid.util.MMKVStore
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** 装备损耗与携带状态仓库。 */
object GearLifecycleRepository {
    /**
     * Separate MMKV keys. The seeded flag stops sample items from coming back once the user has
     * cleared or replaced the list.
     */
    private const val KEY_ITEMS = "gear_lifecycle_items_v1"
    private const val KEY_SCENARIO = "gear_lifecycle_scenario_v1"
    private const val KEY_SYNC_STATE = "gear_lifecycle_sync_state_v1"
    private const val KEY_SYNC_RECEIPT = "gear_lifecycle_sync_receipt_v1"
    private const val KEY_SYNC_TIME = "gear_lifecycle_sync_time_v1"
    private const val KEY_SEEDED = "gear_lifecycle_seeded_v1"
    // 缓存已解析的条目，避免反复解析 JSON。
    private var cache: List<GearLifecycleItem>? = null

    /**
     * Also serves as the fallback purchase date for a stored item that lacks one.
     */
    fun todayDateString(): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

    /**
     * Calendar clamps the day of month. Going back one month from 31 March gives 28 or 29
     * February, while going back two months from 31 May gives 31 March.
     */
    fun monthsAgoDateString(months: Int): String {
        val c = Calendar.getInstance()
        c.add(Calendar.MONTH, -months)
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.time)
    }

    /**
     * Returns the cache when present. Otherwise it seeds only if the flag is false and the stored
     * text is empty, and parses in every other case.
     */
    fun allItems(): List<GearLifecycleItem> {
        cache?.let { return it }
        val seeded = MMKVStore.getBoolean(KEY_SEEDED, false)
        val raw = MMKVStore.getString(KEY_ITEMS, "")
        val items = if (!seeded && raw.isEmpty()) {
            defaultSeedItems().also {
                // Saved with markPending = false so that sample data does not flag an unsynced
                // change.
                saveItemsInternal(it, markPending = false)
                MMKVStore.putBoolean(KEY_SEEDED, true)
            }
        } else {
            parseItems(raw)
        }
        cache = items
        // Even a plain read rewrites GearRepository's slots so they match the loaded list.
        syncLegacyGearSlots(items)
        return items
    }

    fun upsertItem(item: GearLifecycleItem) {
        val list = allItems().toMutableList()
        val idx = list.indexOfFirst { it.id == item.id }
        // A new id is inserted at the front, and an existing id is replaced in place, keeping its
        // position.
        if (idx >= 0) list[idx] = item else list.add(0, item)
        saveItemsInternal(list, markPending = true)
    }

    fun deleteItem(id: String) {
        // An unknown id leaves the list unchanged, but the list is still saved and marked pending.
        val list = allItems().filterNot { it.id == id }
        saveItemsInternal(list, markPending = true)
    }

    fun incrementWash(id: String) {
        val list = allItems().map {
            // Adds one to the count of every item with a matching id.
            if (it.id == id) it.copy(washOrUseCount = it.washOrUseCount + 1) else it
        }
        saveItemsInternal(list, markPending = true)
    }

    fun togglePacked(id: String) {
        val list = allItems().map {
            if (it.id == id) it.copy(packedForTrip = !it.packedForTrip) else it
        }
        saveItemsInternal(list, markPending = true)
    }

    fun clearAllItems() {
        // Setting the flag first ensures the empty list is never replaced by sample items on a
        // later load.
        MMKVStore.putBoolean(KEY_SEEDED, true)
        saveItemsInternal(emptyList(), markPending = true)
    }

    fun restoreDefaults() {
        MMKVStore.putBoolean(KEY_SEEDED, true)
        // Purchase dates are recomputed against today, so the restored items get fresh ages.
        saveItemsInternal(defaultSeedItems(), markPending = true)
    }

    fun selectedScenario(): PackingScenario =
        PackingScenario.of(MMKVStore.getString(KEY_SCENARIO, PackingScenario.COMMUTE.key))

    fun setSelectedScenario(scenario: PackingScenario) {
        MMKVStore.putString(KEY_SCENARIO, scenario.key)
    }

    fun currentSyncRecord(): MockGearBookSyncRepository.SyncRecord {
        val rawState = MMKVStore.getString(KEY_SYNC_STATE, MockGearBookSyncRepository.SyncState.PENDING.name)
        // A missing or unrecognised state name falls back to PENDING. A missing receipt reads as
        // empty and a missing time as 0, which formatSyncTime renders as empty.
        val state = runCatching { MockGearBookSyncRepository.SyncState.valueOf(rawState) }
            .getOrDefault(MockGearBookSyncRepository.SyncState.PENDING)
        return MockGearBookSyncRepository.SyncRecord(
            state = state,
            receiptId = MMKVStore.getString(KEY_SYNC_RECEIPT, ""),
            syncedAt = MMKVStore.getLong(KEY_SYNC_TIME, 0L)
        )
    }

    /**
     * Called by MockGearBookSyncRepository.sync after a simulated upload.
     */
    fun saveSyncResult(record: MockGearBookSyncRepository.SyncRecord) {
        MMKVStore.putString(KEY_SYNC_STATE, record.state.name)
        MMKVStore.putString(KEY_SYNC_RECEIPT, record.receiptId)
        MMKVStore.putLong(KEY_SYNC_TIME, record.syncedAt)
    }

    fun markSyncPending() {
        // Only the state changes; the previous receipt id and sync time are kept.
        MMKVStore.putString(KEY_SYNC_STATE, MockGearBookSyncRepository.SyncState.PENDING.name)
    }

    /**
     * Enums are stored by their key. The steps run in this order: write storage, replace the
     * cache, optionally mark pending, then update the legacy slots.
     */
    private fun saveItemsInternal(items: List<GearLifecycleItem>, markPending: Boolean) {
        val arr = JSONArray()
        items.forEach {
            arr.put(
                JSONObject()
                    .put("id", it.id)
                    .put("name", it.name)
                    .put("category", it.category.key)
                    .put("nominalValue", it.nominalValue)
                    .put("materialType", it.materialType.key)
                    .put("purchaseDate", it.purchaseDate)
                    .put("washOrUseCount", it.washOrUseCount)
                    .put("owner", it.owner.key)
                    .put("packedForTrip", it.packedForTrip)
            )
        }
        MMKVStore.putString(KEY_ITEMS, arr.toString())
        cache = items
        if (markPending) markSyncPending()
        syncLegacyGearSlots(items)
    }

    /**
     * Packed SELF items light up non-companion slots through their category's legacySlotId, and
     * packed FAMILY items light up companion slots. Every slot with no packed match is set to
     * OWNED, so whatever state it held before is overwritten.
     */
    private fun syncLegacyGearSlots(items: List<GearLifecycleItem>) {
        // 将携带选择同步到既有 GearRepository 的对应槽位。
        val carriedSelfCategories = items
            .filter { it.packedForTrip && it.owner == GearOwner.SELF }
            .mapNotNull { it.category.legacySlotId }
            .toSet()
        val merged = GearRepository.allItems().map { legacy ->
            if (legacy.forCompanion) {
                val familyCarried = items.any {
                    it.packedForTrip &&
                        it.owner == GearOwner.FAMILY &&
                        it.category.legacySlotId == legacy.slotId
                }
                legacy.copy(
                    state = if (familyCarried) GearRepository.State.CARRYING else GearRepository.State.OWNED
                )
            } else {
                val carrying = legacy.slotId in carriedSelfCategories
                legacy.copy(
                    state = if (carrying) GearRepository.State.CARRYING else GearRepository.State.OWNED
                )
            }
        }
        GearRepository.saveItems(merged)
    }

    /**
     * Missing fields get defaults: an empty id and name, a value of UPF50+, today's date, a count
     * of 0 and packed set to true.
     */
    private fun parseItems(raw: String): List<GearLifecycleItem> {
        if (raw.isBlank()) return emptyList()
        return try {
            val arr = JSONArray(raw)
            (0 until arr.length()).map {
                val o = arr.getJSONObject(it)
                GearLifecycleItem(
                    id = o.optString("id"),
                    name = o.optString("name"),
                    category = GearCategory.of(o.optString("category")),
                    nominalValue = o.optString("nominalValue", "UPF50+"),
                    materialType = MaterialType.of(o.optString("materialType")),
                    purchaseDate = o.optString("purchaseDate", todayDateString()),
                    washOrUseCount = o.optInt("washOrUseCount", 0),
                    owner = GearOwner.of(o.optString("owner")),
                    packedForTrip = o.optBoolean("packedForTrip", true)
                )
            }
        } catch (e: Exception) {
            // One malformed element discards the whole list. Because the stored text is non-empty,
            // the next load will not reseed either.
            emptyList()
        }
    }

    /**
     * Purchase dates are relative to the moment of the call.
     */
    private fun defaultSeedItems(): List<GearLifecycleItem> = listOf(
        GearLifecycleItem(
            id = "seed_cloth_01",
            name = "冰丝原纱防晒衣",
            category = GearCategory.SUN_CLOTHING,
            nominalValue = "UPF50+",
            materialType = MaterialType.ORIGINAL_YARN,
            purchaseDate = monthsAgoDateString(2),
            washOrUseCount = 6,
            owner = GearOwner.SELF,
            packedForTrip = true
        ),
        GearLifecycleItem(
            id = "seed_parasol_02",
            name = "晴雨黑胶遮阳伞",
            category = GearCategory.PARASOL,
            nominalValue = "UPF50+",
            materialType = MaterialType.BLACK_GLUE,
            purchaseDate = monthsAgoDateString(5),
            washOrUseCount = 12,
            owner = GearOwner.SELF,
            packedForTrip = true
        ),
        GearLifecycleItem(
            id = "seed_hat_03",
            name = "童趣宽檐遮阳帽",
            category = GearCategory.WIDE_HAT,
            nominalValue = "UPF50+",
            materialType = MaterialType.COATED_FABRIC,
            purchaseDate = monthsAgoDateString(8),
            washOrUseCount = 18,
            owner = GearOwner.FAMILY,
            packedForTrip = true
        ),
        GearLifecycleItem(
            id = "seed_cream_04",
            name = "清透高倍防晒霜",
            category = GearCategory.SUNSCREEN,
            nominalValue = "SPF50+",
            materialType = MaterialType.CHEMICAL_CREAM,
            purchaseDate = monthsAgoDateString(3),
            washOrUseCount = 14,
            owner = GearOwner.SELF,
            packedForTrip = true
        )
    )
}
