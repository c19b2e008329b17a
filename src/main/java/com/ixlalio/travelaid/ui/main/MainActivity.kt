/*
 * The launcher: a fragment container above a bottom navigation bar with two tabs. Both tab
 * fragments are added once and switched by show and hide, so each keeps its state and refreshes
 * itself in onHiddenChanged when it is shown again.
 */
package com.ixlalio.travelaid.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixlalio.travelaid.R

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val fm = supportFragmentManager
        // After recreation the FragmentManager has restored both tabs under their tags.
        val sun = fm.findFragmentByTag(TAG_SUN) ?: SunScheduleFragment()
        val gear = fm.findFragmentByTag(TAG_GEAR) ?: GearBookFragment()
        if (savedInstanceState == null) {
            fm.beginTransaction()
                .add(R.id.fragment_container, sun, TAG_SUN)
                .add(R.id.fragment_container, gear, TAG_GEAR)
                .hide(gear)
                .commitNow()
        }

        val nav = findViewById<BottomNavigationView>(R.id.bottom_nav)!!
        nav.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.tab_sun_schedule -> showTab(sun, gear)
                R.id.tab_gear_book -> showTab(gear, sun)
                else -> return@setOnNavigationItemSelectedListener false
            }
            true
        }
    }

    private fun showTab(shown: Fragment, hidden: Fragment) {
        supportFragmentManager.beginTransaction().hide(hidden).show(shown).commit()
    }

    private companion object {
        const val TAG_SUN = "tab_sun_schedule"
        const val TAG_GEAR = "tab_gear_book"
    }
}
