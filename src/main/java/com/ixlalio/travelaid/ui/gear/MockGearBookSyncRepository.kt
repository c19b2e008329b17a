/*
 * Simulates uploading the gear list. It waits for a delay scaled by the item count and scenario,
 * builds a receipt id from the date and a four-digit sequence, and stores the result through
 * GearLifecycleRepository.saveSyncResult. The upload reads only the list size, and the result is
 * stored only while the ledger still equals the list that was passed in.
 */
package com.ixlalio.travelaid.ui.gear

import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

/** 模拟行囊核销上传。 */
object MockGearBookSyncRepository {
    enum class SyncState { PENDING, SYNCED }

    data class SyncRecord(
        val state: SyncState,
        val receiptId: String,
        val syncedAt: Long
    )

    suspend fun sync(items: List<UpfLifecycleEngine.GearLifecycleItem>, scenario: UpfLifecycleEngine.PackingScenario): SyncRecord {
        /**
         * For example, 5 items with scenario ordinal 2 gives 84 ms, for a 544 ms wait in total.
         * The extra is capped at 120 ms.
         */
        val payloadCost = ((items.size + scenario.ordinal) * 12L).coerceAtMost(120L)
        delay(460L + payloadCost)
        val now = System.currentTimeMillis()
        val day = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date(now))
        /**
         * now % 9000 + 1000 spans 1000 to 9999, and adding up to 98 can reach 10097, so
         * takeLast(4) keeps four digits; for example, 10050 becomes 0050.
         */
        val seq = (now % 9000 + 1000 + Random.nextInt(0, 99)).toString().takeLast(4).padStart(4, '0')
        val record = SyncRecord(
            state = SyncState.SYNCED,
            receiptId = "UPF-$day-$seq",
            syncedAt = now
        )
        // A change made during the delay has marked the ledger pending, and that mark is kept.
        if (GearLifecycleRepository.allItems() == items) GearLifecycleRepository.saveSyncResult(record)
        return record
    }

    fun formatSyncTime(millis: Long): String {
        // A non-positive time means there has never been a sync, and it is shown as empty.
        if (millis <= 0L) return ""
        return SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(Date(millis))
    }
}
