/*
 * The after-sun self-check. The user picks the skin's state (none, red, peel, blister); the screen
 * shows the stage it belongs to and that stage's home-care checklist, whose ticks drive a count and
 * a progress bar. Blisters are a medical signal, so that state also shows the doctor advice.
 */
package com.ixlalio.travelaid.ui.main

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixlalio.travelaid.R

class HealFragment : Fragment() {

    /**
     * stage is the text shown in the hero line, care is the checklist, and medicalSignal decides
     * whether the risk card shows.
     */
    enum class SkinState(@StringRes val labelRes: Int, val stage: String, val care: List<String>, val medicalSignal: Boolean) {
        NONE(R.string.heal_risk_none, "未晒伤 · 日常保湿", listOf("晒后清水洗脸", "涂抹保湿乳"), false),
        RED(R.string.heal_risk_red, "红斑期 · 降温镇静", listOf("冷敷 15 分钟", "涂无香料芦荟胶", "多喝水", "48 小时内避免日晒"), false),
        PEEL(R.string.heal_risk_peel, "脱皮期 · 修复屏障", listOf("不要撕扯死皮", "温水轻柔清洁", "厚涂修护霜"), false),
        BLISTER(R.string.heal_risk_blister, "水疱期 · 保护创面", listOf("不要挑破水疱", "用干净纱布覆盖", "穿宽松棉质衣物"), true),
    }

    /**
     * The screen opens on RED.
     */
    private var state = SkinState.RED
    /**
     * Indexes into state.care of the ticked items; they only mean something for the current state,
     * so they are cleared whenever the state changes.
     */
    private val done = mutableSetOf<Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_heal, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        render(view)
    }

    private fun render(root: View) {
        val options = root.findViewById<LinearLayout>(R.id.layout_state_options)
        // render runs again on every state pick, so the chips and checklist are rebuilt from
        // scratch rather than added a second time.
        options.removeAllViews()
        SkinState.values().forEachIndexed { index, s ->
            val selected = s == state
            options.addView(TextView(requireContext()).apply {
                // Zero width with weight 1 splits the row equally among the four chips; every chip
                // after the first gets a 6dp start gap.
                layoutParams = LinearLayout.LayoutParams(0, dp(36), 1f).apply { if (index > 0) marginStart = dp(6) }
                gravity = Gravity.CENTER
                setText(s.labelRes)
                textSize = 12f
                setBackgroundResource(if (selected) R.drawable.bg_chip_orange else R.drawable.bg_chip_default)
                setTextColor(ContextCompat.getColor(requireContext(), if (selected) R.color.text_on_brand else R.color.text_primary))
                setOnClickListener {
                    state = s
                    // Clearing before the rerender keeps old indexes from ticking items of the new
                    // list; e.g. RED's fourth tick has no item among PEEL's three.
                    done.clear()
                    render(root)
                }
            })
        }
        root.findViewById<TextView>(R.id.tv_hero_stage).text = getString(R.string.heal_stage_current_format, state.stage)
        root.findViewById<View>(R.id.card_risk).visibility = if (state.medicalSignal) View.VISIBLE else View.GONE

        val list = root.findViewById<LinearLayout>(R.id.layout_care_list)
        list.removeAllViews()
        state.care.forEachIndexed { index, text ->
            list.addView(CheckBox(requireContext()).apply {
                this.text = text
                // isChecked is set before the listener is attached, so restoring a tick does not
                // run the listener and change done.
                isChecked = index in done
                setOnCheckedChangeListener { _, checked ->
                    if (checked) done += index else done -= index
                    // A tick only changes the count text and bar, so only those are redrawn, not
                    // the whole view.
                    renderProgress(root)
                }
            })
        }
        renderProgress(root)
    }

    private fun renderProgress(root: View) {
        val total = state.care.size
        val count = getString(R.string.heal_care_count_format, done.size, total)
        // E.g. RED with one tick shows 1 of 4 with three remaining; once all four are ticked the
        // all-done text replaces the remainder.
        val rest = if (done.size == total) getString(R.string.heal_care_all_done)
        else getString(R.string.heal_care_remaining, total - done.size)
        root.findViewById<TextView>(R.id.tv_care_progress).text = "$count · $rest"
        root.findViewById<ProgressBar>(R.id.progress_bar).apply {
            // max comes from the list size, which is at least two for every state, so the bar
            // never has max 0.
            max = total
            progress = done.size
        }
    }

    /**
     * Rounds down; 36 at density 2.75 gives 99 pixels.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()
}
