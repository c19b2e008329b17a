/*
 * Computes sunscreen doses and keeps a small application ledger in MMKVStore. Body scope and
 * duration ids resolve to a factor and a minute count, which feed one dose formula shared by the
 * ml, pump, palm and breakdown texts. A separate group of calls handles the reminder: the interval
 * and the last-application time are stored, and the countdown and the next-application time are
 * derived from them. recordApply updates the count, the ml total and a JSON log, but not the
 * last-application time, so callers pair it with markApply for the countdown to restart.
 */
package com.ixlalio.travelaid.ui.dose

import com.ixlalio.travelaid.util.MMKVStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONObject

object DoseRepository {

    // 公式系数：面部基础用量（ml）/ 超过 1 小时后每小时的追加比例
    private const val FACE_BASE_ML = 1.2
    private const val EXTRA_PER_HOUR = 0.6

    private const val KEY_LAST_APPLY = "dose_last_apply"
    private const val KEY_INTERVAL = "dose_interval"
    private const val KEY_APPLY_COUNT = "dose_apply_count"
    private const val KEY_APPLY_ML = "dose_apply_ml"
    private const val KEY_APPLY_LOG = "dose_apply_log"

    data class ApplyEntry(val at: Long, val ml: Double)

    data class BodyScope(val id: Int, val name: String, val factor: Double)
    data class DurationScope(val id: Int, val name: String, val minutes: Int)
    data class SlotCard(val title: String, val uv: Int, val level: String, val note: String)

    /**
     * Looked up by id, not by list position; any unknown scope id falls back to the first entry's
     * factor of 1.0.
     */
    val bodyScopes = listOf(
        BodyScope(0, "仅面部", 1.0),
        BodyScope(1, "面＋颈", 1.6),
        BodyScope(2, "全身", 7.5),
        BodyScope(3, "儿童全身", 5.0)
    )

    /**
     * An unknown duration id falls back to the first entry's 30 minutes.
     */
    val durations = listOf(
        DurationScope(0, "30 分钟", 30),
        DurationScope(1, "1 小时", 60),
        DurationScope(2, "2 小时", 120),
        DurationScope(3, "3 小时", 180)
    )

    /**
     * Offered choices only; setInterval stores any minute value without checking it against this
     * list.
     */
    val intervals = listOf(90, 120, 150)

    /** 单次用量（ml） */
    fun singleDoseMl(scopeId: Int, durationId: Int): Double =
        singleDoseMlForMinutes(scopeId, durations.firstOrNull { it.id == durationId }?.minutes ?: durations[0].minutes)

    /**
     * Only minutes past the first hour add to the dose. For example, scope 2 at 180 minutes gives
     * extra = 2 × 0.6 = 1.2 and 7.5 × 1.2 × 2.2 = 19.8 ml. At 60 minutes or less the result is
     * factor × 1.2, rounded to one decimal.
     */
    fun singleDoseMlForMinutes(scopeId: Int, minutes: Int): Double {
        val factor = bodyScopes.firstOrNull { it.id == scopeId }?.factor ?: bodyScopes[0].factor
        val extra = ((minutes - 60).coerceAtLeast(0) / 60.0) * EXTRA_PER_HOUR
        val ml = factor * FACE_BASE_ML * (1 + extra)
        return (ml * 10).roundToInt() / 10.0
    }

    /**
     * Example: 1.2 ml / 0.4 = 3.
     */
    fun pumpCount(ml: Double): Int = (ml / 0.4).roundToInt().coerceAtLeast(0)

    fun palmText(ml: Double): String {
        val half = 0.5
        // Rounds to the nearest half. For example, 1.2 ml gives 4.8, which rounds to 5, then n =
        // 2.5. Because of the fraction, the result takes the else branch, showing n × 2 = 5 half
        // palms and 2.5. An input of 1.0 ml gives n = 2.0 and "2 个掌心".
        val n = ((ml / half) * 2).roundToInt() / 2.0
        return if (n % 1.0 == 0.0) "${n.toInt()} 个掌心"
        else "半个掌心 × ${(n * 2).toInt()}（约 ${n} 掌心）"
    }

    fun breakdownText(scopeId: Int, durationId: Int): String {
        val minutes = durations.firstOrNull { it.id == durationId }?.minutes ?: durations[0].minutes
        return breakdownTextForMinutes(scopeId, minutes)
    }

    fun breakdownTextForMinutes(scopeId: Int, minutes: Int): String {
        // The face share is recomputed unrounded and rounded only for display. For scope 1 at 120
        // minutes the face is 1.92, shown as 1.9, and the total is 1.6 × 1.92 = 3.072, shown as
        // 3.1.
        val face = FACE_BASE_ML * (1 + (((minutes - 60).coerceAtLeast(0) / 60.0) * EXTRA_PER_HOUR))
        val dose = singleDoseMlForMinutes(scopeId, minutes)
        return "面部 ${(face * 10).roundToInt() / 10.0}ml · 总量 ${dose}ml"
    }

    private fun extraRounds(durationId: Int): Double {
        val min = durations.firstOrNull { it.id == durationId }?.minutes ?: durations[0].minutes
        return ((min - 60).coerceAtLeast(0) / 60.0)
    }

    fun currentInterval(): Int = MMKVStore.getInt(KEY_INTERVAL, 120)

    fun setInterval(minutes: Int) {
        MMKVStore.putInt(KEY_INTERVAL, minutes)
    }

    fun lastApplyAt(): Long = MMKVStore.getLong(KEY_LAST_APPLY, 0L)

    fun markApply(at: Long = System.currentTimeMillis()) {
        MMKVStore.putLong(KEY_LAST_APPLY, at)
    }

    /**
     * Returns -1 when no application has been stored. Otherwise the division truncates to whole
     * minutes.
     */
    fun minutesSinceApply(now: Long = System.currentTimeMillis()): Int {
        val last = lastApplyAt()
        if (last <= 0) return -1
        return ((now - last) / 60_000).toInt()
    }

    /**
     * With no stored application, counting starts from now, so the countdown shows the full
     * interval.
     */
    fun nextApplyAt(now: Long = System.currentTimeMillis()): Long {
        val base = if (lastApplyAt() > 0) lastApplyAt() else now
        return base + currentInterval() * 60_000L
    }

    fun countdownText(now: Long = System.currentTimeMillis()): String {
        val next = nextApplyAt(now)
        // An overdue time clamps to 00:00. Minutes are not split into hours, so a 120-minute
        // interval prints "120:00".
        val leftSec = ((next - now).coerceAtLeast(0L)) / 1000L
        val mm = leftSec / 60
        val ss = leftSec % 60
        return String.format("%02d:%02d", mm, ss)
    }

    fun recordApply(ml: Double, at: Long = System.currentTimeMillis()) {
        MMKVStore.putInt(KEY_APPLY_COUNT, MMKVStore.getInt(KEY_APPLY_COUNT, 0) + 1)
        MMKVStore.putDouble(KEY_APPLY_ML, MMKVStore.getDouble(KEY_APPLY_ML, 0.0) + ml)
        appendApplyLog(at, ml)
    }

    fun recentApplyEntries(limit: Int = 30): List<ApplyEntry> {
        // A missing "at" reads as 0. Elements that are not objects are skipped.
        val arr = JSONArray(MMKVStore.getString(KEY_APPLY_LOG, "[]"))
        val out = mutableListOf<ApplyEntry>()
        for (i in 0 until arr.length()) {
            val o = arr.optJSONObject(i) ?: continue
            out += ApplyEntry(o.optLong("at"), o.optDouble("ml"))
        }
        // The log never holds more than 50 entries, so a limit above 50 still returns at most 50,
        // newest first.
        return out.sortedByDescending { it.at }.take(limit)
    }

    fun formatApplyTime(at: Long): String =
        SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(at))

    private fun appendApplyLog(at: Long, ml: Double) {
        val arr = JSONArray(MMKVStore.getString(KEY_APPLY_LOG, "[]"))
        arr.put(JSONObject().apply {
            put("at", at)
            put("ml", ml)
        })
        val trimmed = JSONArray()
        // Keeps only the newest 50 entries. With 50 stored plus one appended, start is 1 and the
        // oldest entry is dropped.
        val start = (arr.length() - 50).coerceAtLeast(0)
        for (i in start until arr.length()) trimmed.put(arr.get(i))
        MMKVStore.putString(KEY_APPLY_LOG, trimmed.toString())
    }

    /**
     * Returns the lifetime counter, which is cleared only by resetLedger.
     */
    fun weekApplyCount(): Int = MMKVStore.getInt(KEY_APPLY_COUNT, 0)

    fun totalMl(): Double = MMKVStore.getDouble(KEY_APPLY_ML, 0.0)

    /** 一瓶 50ml，按 6ml/天估算可用天数 */
    fun usableDays(): Int {
        val total = totalMl()
        if (total <= 0) return 0
        val perBottle = 50.0
        // Only the bottle currently in use counts. For example, a total of 62 ml leaves 38 ml, and
        // 38 / 6 rounds to 6 days. An exact multiple of 50 counts as a fresh bottle and gives 8.
        val used = total % perBottle
        val remain = perBottle - used
        return (remain / 6.0).roundToInt().coerceAtLeast(0)
    }

    fun appliedToday(): Boolean {
        val last = MMKVStore.getLong(KEY_LAST_APPLY, 0L)
        if (last <= 0) return false
        // Compares calendar days in the device's default time zone.
        val a = Calendar.getInstance().apply { timeInMillis = last }
        val b = Calendar.getInstance()
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
            a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * The last-application time and the interval are left as they are.
     */
    fun resetLedger() {
        MMKVStore.putInt(KEY_APPLY_COUNT, 0)
        MMKVStore.putDouble(KEY_APPLY_ML, 0.0)
        MMKVStore.putString(KEY_APPLY_LOG, "[]")
    }

    /** 各时段紫外线强度卡片 */
    fun slotCards(): List<SlotCard> = listOf(
        SlotCard("清晨 6–9", 3, "低", "露水与雾气削弱直射"),
        SlotCard("上午 9–12", 6, "中等", "两小时后开始变强"),
        SlotCard("正午 12–15", 11, "极强", "一天里最陡的一段"),
        SlotCard("下午 15–18", 7, "强", "仍未回落到安全线"),
        SlotCard("傍晚 18–21", 2, "低", "角度低、路径长")
    )

    /**
     * Picks the evening card, UV 2. The fallback only applies to an empty list, which slotCards
     * never returns.
     */
    fun betterSlot(): SlotCard = slotCards().minByOrNull { it.uv } ?: slotCards()[0]

    /**
     * Picks the midday card, UV 11.
     */
    fun worseSlot(): SlotCard = slotCards().maxByOrNull { it.uv } ?: slotCards()[2]
}
