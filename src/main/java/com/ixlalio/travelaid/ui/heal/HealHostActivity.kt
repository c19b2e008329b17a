/*
 * A standalone screen that reuses a toolbar layout, titles it with tab_heal, closes on the back
 * button, and shows a HealFragment in its single container.
 */
package com.ixlalio.travelaid.ui.heal

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.main.HealFragment

/**
 * 看书独立页 · 承载层。
 *
 * 当前托管 [HealFragment]。
 */
class HealHostActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_host_toolbar)

        findViewById<TextView>(R.id.tv_host_title).setText(R.string.tab_heal)
        findViewById<TextView>(R.id.btn_back).setOnClickListener { finish() }

        // Only adds the fragment on first creation. After recreation the FragmentManager restores
        // the existing one, and replacing again would build a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.single_fragment_container, HealFragment())
                .commit()
        }
    }
}
