/*
 * The quick trip recorder: a scene picked from the presets and a duration are saved as one
 * outdoor session, which then counts in the week footprint.
 */
package com.ixlalio.travelaid.ui.solar

import com.ixlalio.travelaid.ui.outdoor.OutdoorTimerRepository

object TripRecordHelper {
    val scenePresets = listOf("通勤", "逛街", "公园", "海边")

    fun save(scene: String, minutes: Int) {
        OutdoorTimerRepository.addSession(scene, minutes)
    }
}
