/*
 * Both tab fragments exist from the start and switch by show and hide, so each is looked up once
 * and its isVisible and isHidden are read after every switch. Native graphics mode makes the PNGs
 * hold real pixels.
 */
package com.ixlalio.travelaid.ui.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixlalio.travelaid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Starts the app from its launcher intent, switches both tabs and writes a PNG of each under target/screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {

    @Test
    fun launcherStartsAndSwitchesTabs() {
        val context = RuntimeEnvironment.getApplication()
        // The manifest's launcher entry must resolve to MainActivity; the activity is then built
        // from a copy of that intent.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(launch)).setup().get()
        val fm = activity.supportFragmentManager
        val sun = fm.fragments.single { it is SunScheduleFragment }
        val gear = fm.fragments.single { it is GearBookFragment }
        assertTrue(sun.isVisible && gear.isHidden)
        snapshot(activity.window.decorView, "tab_sun_schedule")

        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!
        nav.selectedItemId = R.id.tab_gear_book
        // executePendingTransactions applies the queued show and hide before visibility is read.
        fm.executePendingTransactions()
        assertTrue(gear.isVisible && sun.isHidden)
        snapshot(activity.window.decorView, "tab_gear_book")

        nav.selectedItemId = R.id.tab_sun_schedule
        fm.executePendingTransactions()
        assertTrue(sun.isVisible && gear.isHidden)
    }

    private fun snapshot(view: View, name: String) {
        // Idling the main looper first runs posted work so the snapshot shows the settled screen.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // It measures and lays out at the view's current size, so the view must already have a
        // non-zero width and height, which createBitmap requires.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.width, view.height)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The directory is relative to the working directory and created if missing; each run
        // overwrites the PNG of the same name.
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
