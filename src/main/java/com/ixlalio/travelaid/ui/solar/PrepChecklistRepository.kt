/*
 * The day's sun-prep checklist. The items are fixed; which of them are done is kept in MMKVStore
 * together with the date it belongs to, so the ticks start empty again on the next day.
 */
package com.ixlalio.travelaid.ui.solar

import com.ixlalio.travelaid.util.MMKVStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PrepChecklistRepository {
    private const val KEY_DATE = "prep_done_date"
    private const val KEY_DONE = "prep_done_ids"

    data class PrepItem(val id: String, val title: String, val hint: String)

    val items = listOf(
        PrepItem("sunscreen", "出门前 15 分钟涂防晒", "面部约一元硬币大小，耳后和脖子别漏"),
        PrepItem("hat", "带上宽檐帽", "帽檐 7cm 以上能遮住脸颊和后颈"),
        PrepItem("sunglasses", "戴 UV400 墨镜", "眼周皮肤薄，也最容易被晒伤"),
        PrepItem("clothing", "穿防晒衣或冰袖", "手臂是户外暴露最多的部位"),
        PrepItem("water", "带足饮用水", "高温下每小时补水 200–300ml"),
    )

    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())

    fun doneItems(): Set<String> {
        if (MMKVStore.getString(KEY_DATE, "") != today()) return emptySet()
        return MMKVStore.getString(KEY_DONE, "").split(',').filter { it.isNotEmpty() }.toSet()
    }

    fun setDone(id: String, done: Boolean) {
        val ids = if (done) doneItems() + id else doneItems() - id
        MMKVStore.putString(KEY_DATE, today())
        MMKVStore.putString(KEY_DONE, ids.joinToString(","))
    }

    fun todayProgressText(): String = "${doneItems().size}/${items.size}"
}
