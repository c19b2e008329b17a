/*
 * Drives the gear book tab inside MainActivity through one long sequence in which each step
 * depends on the state the one before left: zone coverage, clearing and restoring the seeded
 * items, packing scenarios, card actions, the add and edit sheet, and sync. Newly added items
 * appear as card 0, which is why card indices shift after adds and deletes.
 */
package com.ixlalio.travelaid.ui.main

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.gear.GearRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The gear book tab as the launcher shows it: zones, scenarios, the ledger, the editor and sync. */
@RunWith(RobolectricTestRunner::class)
class GearBookFragmentTest {

    @Test
    fun tabReactsToTaps() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // executePendingTransactions runs any fragment transaction the tab switch queued, so the
        // gear fragment is shown before its view is used.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.tab_gear_book
        activity.supportFragmentManager.executePendingTransactions()
        val root = activity.supportFragmentManager.fragments.single { it is GearBookFragment }.requireView()
        val decor = activity.window.decorView
        // An explicit measure and layout at 1080 × 1920 gives views real sizes; the segment bar
        // tap below needs bar.width.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        fun text(id: Int) = root.findViewById<TextView>(id)!!.text.toString()
        fun click(id: Int) = root.findViewById<View>(id)!!.performClick()
        val cards = root.findViewById<ViewGroup>(R.id.layout_gear_items)!!
        fun card(i: Int) = cards.getChildAt(i)

        // Zones: a chip and a segment each cover one more zone.
        assertTrue(text(R.id.tv_zone_ratio).startsWith("已覆盖 0/6"))
        root.findViewById<ViewGroup>(R.id.layout_zone_chips_row1)!!.getChildAt(0).performClick()
        assertTrue(text(R.id.tv_zone_ratio).startsWith("已覆盖 1/6"))
        val bar = root.findViewById<View>(R.id.pv_zone_compact)!!
        val t = SystemClock.uptimeMillis()
        // An ACTION_UP alone is sent at x = 1.5/6 of the bar's width, the middle of the second of
        // six segments, which covers a second zone.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.width * 1.5f / 6, 1f, 0))
        assertTrue(text(R.id.tv_zone_ratio).startsWith("已覆盖 2/6"))

        // Clear all, then restore the four seeded items.
        click(R.id.btn_clear_gear)
        // Clearing removes every card and shows the empty layout; restoring brings back exactly
        // the four seeds.
        assertEquals(0, cards.childCount)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.layout_gear_empty)!!.visibility)
        click(R.id.btn_restore_defaults)
        assertEquals(4, cards.childCount)

        // The family scenario has all its required gear among the seeds; commuting lacks sunglasses.
        val commuteScore = text(R.id.tv_packing_score)
        assertTrue(text(R.id.tv_packing_missing).contains("墨镜"))
        root.findViewById<ViewGroup>(R.id.layout_packing_scenarios)!!.getChildAt(3).performClick()
        assertNotEquals(commuteScore, text(R.id.tv_packing_score))
        assertTrue(text(R.id.tv_packing_missing).startsWith(activity.getString(R.string.gear_packing_missing_none) + "\n" + activity.getString(R.string.gear_packing_family_ok)))

        // Card actions on the first seed (sun clothing, 6 washes, packed).
        card(0).findViewById<View>(R.id.btn_gear_wash_plus).performClick()
        // One more wash moves the count from 6 to 7 without changing coverage, which stays 37.
        assertTrue(card(0).findViewById<TextView>(R.id.tv_gear_meta).text.endsWith("洗/用 7 次"))
        assertEquals(37, GearRepository.coveragePercent())
        card(0).findViewById<View>(R.id.btn_gear_pack_toggle).performClick()
        assertEquals(activity.getString(R.string.gear_pack_unchecked), card(0).findViewById<TextView>(R.id.btn_gear_pack_toggle).text.toString())
        // Unpacking the sun clothing takes coverage from 37 to 25.
        assertEquals(25, GearRepository.coveragePercent())
        card(0).findViewById<View>(R.id.btn_gear_delete).performClick()
        assertEquals(3, cards.childCount)

        // The editor refuses an empty name, then adds and edits.
        click(R.id.btn_add_gear)
        val addSheet = ShadowDialog.getLatestDialog()
        addSheet.findViewById<View>(R.id.btn_editor_save).performClick()
        // Saving with an empty name only shows a toast; the sheet stays open.
        assertEquals(activity.getString(R.string.gear_editor_name_required), ShadowToast.getTextOfLatestToast())
        assertTrue(addSheet.isShowing)
        addSheet.findViewById<EditText>(R.id.et_gear_name).setText("速干冰袖")
        addSheet.findViewById<View>(R.id.btn_editor_save).performClick()
        assertFalse(addSheet.isShowing)
        // 3 + 1 = 4 cards, and the new item is listed first.
        assertEquals(4, cards.childCount)
        assertEquals("速干冰袖", card(0).findViewById<TextView>(R.id.tv_gear_name).text.toString())

        // At the default screen every category chip keeps its width: the row scrolls to 防晒霜,
        // a tap on it picks it, and the saved card shows it with the material that it forces.
        click(R.id.btn_add_gear)
        val sunscreenSheet = ShadowDialog.getLatestDialog()
        // Idling the main looper lets the sheet finish its layout so the chips have sizes and
        // window positions.
        shadowOf(Looper.getMainLooper()).idle()
        val categories = sunscreenSheet.findViewById<ViewGroup>(R.id.layout_editor_categories)
        // The sunscreen chip is the last category, reached by scrolling the chip row's parent to
        // its end.
        val sunscreen = categories.getChildAt(categories.childCount - 1) as TextView
        assertEquals("防晒霜", sunscreen.text.toString())
        (categories.parent as View).scrollTo(categories.width, 0)
        val at = IntArray(2).also { sunscreen.getLocationInWindow(it) }
        // The tap goes through the sheet's decor view at the chip's centre in window coordinates,
        // so it only lands if the chip is on screen at full width after the scroll.
        val x = at[0] + sunscreen.width / 2f
        val y = at[1] + sunscreen.height / 2f
        val down = SystemClock.uptimeMillis()
        val sheetDecor = sunscreenSheet.window!!.decorView
        sheetDecor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        sheetDecor.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // The picked chip in a row is the one whose text colour is text_on_brand; single() fails
        // if none or several match.
        fun picked(row: Int) = sunscreenSheet.findViewById<ViewGroup>(row).let { r -> (0 until r.childCount).map { r.getChildAt(it) as TextView } }
            .single { it.currentTextColor == activity.getColor(R.color.text_on_brand) }.text.toString()
        assertEquals("防晒霜", picked(R.id.layout_editor_categories))
        // The material and nominal rows redraw with what the category forces.
        assertEquals("化学霜体", picked(R.id.layout_editor_materials))
        assertEquals("SPF50+", picked(R.id.layout_editor_nominal))
        sunscreenSheet.findViewById<EditText>(R.id.et_gear_name).setText("户外防晒乳")
        sunscreenSheet.findViewById<View>(R.id.btn_editor_save).performClick()
        // 4 + 1 = 5 cards, with the sunscreen first.
        assertEquals(5, cards.childCount)
        assertTrue(card(0).findViewById<TextView>(R.id.tv_gear_spec).text.startsWith("防晒霜 · 化学霜体"))
        card(0).findViewById<View>(R.id.btn_gear_delete).performClick()
        // After deleting the sunscreen, card 1 is the second of the remaining four.
        card(1).findViewById<View>(R.id.btn_gear_edit).performClick()
        val editSheet = ShadowDialog.getLatestDialog()
        editSheet.findViewById<EditText>(R.id.et_gear_name).setText("旧遮阳伞")
        editSheet.findViewById<View>(R.id.btn_editor_save).performClick()
        // Editing renames in place: the count stays 4 and the card keeps index 1.
        assertEquals(4, cards.childCount)
        assertEquals("旧遮阳伞", card(1).findViewById<TextView>(R.id.tv_gear_name).text.toString())

        // Sync now: pending, then the receipt.
        click(R.id.btn_sync_now)
        // Right after the tap the status shows syncing; advancing the main looper by one second
        // lets the receipt text appear.
        assertEquals(activity.getString(R.string.gear_syncing), text(R.id.tv_sync_status))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(text(R.id.tv_sync_status), text(R.id.tv_sync_status).startsWith("已同步 · 回执 UPF-"))
    }
}
