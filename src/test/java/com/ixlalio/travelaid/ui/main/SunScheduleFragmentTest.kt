/*
 * Starts the launcher activity under Robolectric, finds the sun schedule fragment and drives its
 * tab by clicking child views, then checks the shown text against the app's own format strings.
 * The steps run in one order on one activity. Picking an hour in the UV strip fills the detail
 * lines, and a prep tick moves the readiness line. A trip length plus save adds minutes to today's
 * week bar and total, and a punch slot raises the streak.
 */
package com.ixlalio.travelaid.ui.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.outdoor.OutdoorTimerRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sun schedule tab as the launcher shows it: hour detail, prep ticks, a saved trip and a punch. */
@RunWith(RobolectricTestRunner::class)
class SunScheduleFragmentTest {

    @Test
    fun tabReactsToTaps() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // single throws unless exactly one attached fragment is a SunScheduleFragment.
        val fragment = activity.supportFragmentManager.fragments.single { it is SunScheduleFragment }
        val root = fragment.requireView()
        fun text(id: Int) = root.findViewById<TextView>(id)!!.text.toString()

        // Child index 7 is hour 13 less a first strip hour of 6, so the detail lines are expected
        // to read 13:00.
        root.findViewById<ViewGroup>(R.id.layout_uv_band_strip)!!.getChildAt(13 - 6).performClick()
        assertEquals(activity.getString(R.string.solar_compass_detail_format, "13:00", 11, "极强"), text(R.id.tv_selected_uv_badge))
        assertEquals(activity.getString(R.string.solar_hero_minutes_to_red, 18), text(R.id.tv_selected_redness))
        assertEquals(activity.getString(R.string.solar_action_shade), text(R.id.tv_selected_advice))

        root.findViewById<ViewGroup>(R.id.layout_prep_list)!!.getChildAt(0).performClick()
        // One of five prep items ticked is expected to show as 20 and 1/5.
        assertEquals(activity.getString(R.string.sun_prep_readiness_format, 20, "1/5"), text(R.id.tv_prep_readiness))

        root.findViewById<ViewGroup>(R.id.layout_trip_minutes)!!.getChildAt(0).performClick()
        root.findViewById<View>(R.id.btn_save_trip)!!.performClick()
        // Today's column is found from the repository's own week rather than a fixed index, since
        // the day the test runs varies.
        val todayIndex = OutdoorTimerRepository.currentWeekDailyMinutes().indexOfFirst { it.isToday }
        val todayColumn = root.findViewById<ViewGroup>(R.id.layout_week_bars)!!.getChildAt(todayIndex) as ViewGroup
        assertEquals("30", (todayColumn.getChildAt(0) as TextView).text.toString())
        assertEquals(activity.getString(R.string.solar_week_total_format, 30), text(R.id.tv_week_footprint_total))

        assertEquals(activity.getString(R.string.solar_streak_format, 0), text(R.id.tv_streak))
        root.findViewById<ViewGroup>(R.id.layout_punch_slots)!!.getChildAt(0).performClick()
        // Runs the tasks queued on the main looper, so the streak text is updated before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.solar_streak_format, 1), text(R.id.tv_streak))
    }
}
