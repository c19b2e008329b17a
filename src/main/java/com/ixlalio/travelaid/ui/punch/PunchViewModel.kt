/*
 * The daily sunscreen punch: three slots a day, morning, noon and night. Each day's slots are kept
 * in MMKVStore as bits under that day's key, so they survive restarts. The streak counts the
 * consecutive days with at least one punch, ending today, or yesterday while today has none yet.
 */
package com.ixlalio.travelaid.ui.punch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixlalio.travelaid.util.MMKVStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PunchViewModel : ViewModel() {

    enum class PunchSlot(val bit: Int) { MORNING(1), NOON(2), NIGHT(4) }

    private val _morning = MutableLiveData<Boolean>()
    private val _noon = MutableLiveData<Boolean>()
    private val _night = MutableLiveData<Boolean>()
    private val _streakDays = MutableLiveData<Int>()
    val morning: LiveData<Boolean> = _morning
    val noon: LiveData<Boolean> = _noon
    val night: LiveData<Boolean> = _night
    val streakDays: LiveData<Int> = _streakDays

    init {
        publish()
    }

    fun toggle(slot: PunchSlot) {
        val key = dayKey(Calendar.getInstance())
        MMKVStore.putInt(key, MMKVStore.getInt(key, 0) xor slot.bit)
        publish()
    }

    private fun publish() {
        val bits = MMKVStore.getInt(dayKey(Calendar.getInstance()), 0)
        _morning.value = bits and PunchSlot.MORNING.bit != 0
        _noon.value = bits and PunchSlot.NOON.bit != 0
        _night.value = bits and PunchSlot.NIGHT.bit != 0
        _streakDays.value = streak(Calendar.getInstance())
    }

    companion object {
        private fun dayKey(day: Calendar): String =
            "punch_" + SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(day.time)

        /** Consecutive punched days back from [today]; a day without punches yet is skipped. */
        fun streak(today: Calendar): Int {
            val day = today.clone() as Calendar
            if (MMKVStore.getInt(dayKey(day), 0) == 0) day.add(Calendar.DAY_OF_YEAR, -1)
            var days = 0
            while (MMKVStore.getInt(dayKey(day), 0) != 0) {
                days++
                day.add(Calendar.DAY_OF_YEAR, -1)
            }
            return days
        }
    }
}
