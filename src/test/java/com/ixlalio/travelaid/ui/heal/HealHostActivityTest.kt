/*
 * Starts the heal host activity with no extras and walks every skin state by clicking its option,
 * checking after each click that the stage line, care checklist and risk card follow it; then it
 * ticks the whole checklist and presses back.
 */
package com.ixlalio.travelaid.ui.heal

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.main.HealFragment.SkinState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The heal screen from its intent: title, states, the care checklist, the doctor advice and back. */
@RunWith(RobolectricTestRunner::class)
class HealHostActivityTest {

    @Test
    fun selfCheckFollowsTheChosenState() {
        val activity = Robolectric.buildActivity(HealHostActivity::class.java).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
        assertEquals(activity.getString(R.string.tab_heal), text(R.id.tv_host_title))

        val options = activity.findViewById<ViewGroup>(R.id.layout_state_options)!!
        val care = activity.findViewById<ViewGroup>(R.id.layout_care_list)!!
        val risk = activity.findViewById<View>(R.id.card_risk)!!
        // Option children are in the same order as SkinState.values(), so child i selects state i.
        SkinState.values().forEachIndexed { i, state ->
            options.getChildAt(i).performClick()
            assertEquals(activity.getString(R.string.heal_stage_current_format, state.stage), text(R.id.tv_hero_stage))
            assertEquals(state.care, (0 until care.childCount).map { (care.getChildAt(it) as CheckBox).text.toString() })
            // Only the blister state shows the risk card; every other state hides it with GONE.
            assertEquals(if (state == SkinState.BLISTER) View.VISIBLE else View.GONE, risk.visibility)
        }

        (0 until care.childCount).forEach { care.getChildAt(it).performClick() }
        // The count uses BLISTER's care list, which only matches if BLISTER is the last state the
        // loop clicked.
        val total = SkinState.BLISTER.care.size
        assertEquals(activity.getString(R.string.heal_care_count_format, total, total) + " · " + activity.getString(R.string.heal_care_all_done), text(R.id.tv_care_progress))

        activity.findViewById<View>(R.id.btn_back)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
