/*
 * Builds a sun-planning screen from several repositories: an hourly UV strip with a detail panel
 * for the chosen hour, a prep checklist, a quick trip recorder, a weekly outdoor-minutes bar chart
 * and three daily punch chips. Every section is built in code, and each bind method clears its
 * container and rebuilds it from current repository or view-model data. The fields selectedHour,
 * tripSceneIndex and tripMinutes hold what the user has picked. Click handlers change that state
 * or a repository, then call the matching bind method again. refreshAll runs when the view is
 * created and is handed to refreshWhenTabVisible on resume and when the fragment is shown again.
 */
package com.ixlalio.travelaid.ui.main

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.dose.DoseRepository
import com.ixlalio.travelaid.ui.outdoor.OutdoorTimerRepository
import com.ixlalio.travelaid.ui.punch.PunchViewModel
import com.ixlalio.travelaid.ui.solar.PrepChecklistRepository
import com.ixlalio.travelaid.ui.solar.SolarRepository
import com.ixlalio.travelaid.ui.solar.TripRecordHelper
import com.ixlalio.travelaid.ui.widget.SegmentProgressView
import com.ixlalio.travelaid.ui.widget.TabPromoCard
import com.ixlalio.travelaid.util.refreshWhenTabVisible
import kotlin.math.roundToInt

class SunScheduleFragment : Fragment() {

    /**
     * The current hour is rounded and clamped to 6..20 so that it always matches one strip cell.
     * For example, 22.6 rounds to 23 and becomes 20, and 5.4 rounds to 5 and becomes 6.
     */
    private var selectedHour: Int = SolarRepository.currentHour().roundToInt().coerceIn(6, 20)
    /**
     * Index into TripRecordHelper.scenePresets. It is read when the save button is clicked.
     */
    private var tripSceneIndex: Int = 0
    /**
     * This starts at a value in the durations list of bindQuickTripCard, so one minute chip is
     * highlighted on first bind.
     */
    private var tripMinutes: Int = 60
    /**
     * The view model is scoped to this fragment, so punch state survives view rebuilds only as
     * long as the fragment instance does.
     */
    private val punchVm: PunchViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_sun_schedule, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TabPromoCard.bind(
            view.findViewById(R.id.tab_promo_card),
            imageRes = R.drawable.img_tab_promo_solar,
            titleRes = R.string.tab_promo_solar_title,
            subtitleRes = R.string.tab_promo_solar_subtitle,
        )
        // The first fill happens here because the view and its containers exist only from this
        // point.
        refreshAll(view)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on resume lets sections pick up repository changes made while the screen was
        // away.
        refreshWhenTabVisible(::refreshAll)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onHiddenChanged also fires on hide, so a refresh is requested only when the fragment
        // becomes visible.
        if (!hidden) {
            refreshWhenTabVisible(::refreshAll)
        }
    }

    /**
     * The strip and the hour panel both read selectedHour, and the other sections are independent.
     * Each bind method returns early when its container is missing from the layout.
     */
    private fun refreshAll(root: View) {
        bindUvStrip(root)
        refreshSelectedHourPanel(root)
        bindPrepChecklist(root)
        bindQuickTripCard(root)
        bindWeekFootprint(root)
        bindDailyPunch(root)
    }

    // ---------------- UV time strip ----------------

    private fun bindUvStrip(root: View) {
        val strip = root.findViewById<LinearLayout>(R.id.layout_uv_band_strip) ?: return
        // The strip is rebuilt from scratch on every call, including from cell clicks, so old
        // cells must be removed first or they would pile up.
        strip.removeAllViews()

        // This makes 15 cells, one per whole hour from 6 to 20 inclusive, which is the same range
        // selectedHour is clamped to.
        for (h in 6..20) {
            val uv = SolarRepository.uvAt(h.toDouble())
            val level = SolarRepository.Level.of(uv)
            val selected = h == selectedHour

            val cell = LinearLayout(requireContext()).apply {
                val lp = LinearLayout.LayoutParams(dp(56), LinearLayout.LayoutParams.WRAP_CONTENT)
                // The margin is added only before the second and later cells, so the strip has no
                // leading gap.
                if (h > 6) lp.marginStart = dp(6)
                layoutParams = lp
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(dp(6), dp(8), dp(6), dp(8))
                setBackgroundResource(if (selected) R.drawable.bg_chip_orange else R.drawable.bg_chip_default)
                // A click stores the hour, then rebuilds the whole strip to move the highlight and
                // refreshes the detail panel for the new hour.
                setOnClickListener {
                    selectedHour = h
                    bindUvStrip(root)
                    refreshSelectedHourPanel(root)
                }
            }
            val colorBar = View(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(8))
                background = GradientDrawable().apply {
                    cornerRadius = dp(4).toFloat()
                    // The bar colour comes from the UV level through fillColorFor, not from the
                    // raw UV number.
                    setColor(ContextCompat.getColor(requireContext(), fillColorFor(level)))
                }
            }
            val hourText = TextView(requireContext()).apply {
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
                lp.topMargin = dp(6)
                layoutParams = lp
                text = getString(R.string.solar_hour_chip_format, h)
                textSize = 12f
                setTextColor(ContextCompat.getColor(requireContext(), if (selected) R.color.text_on_brand else R.color.text_primary))
                paint.isFakeBoldText = selected
            }
            val uvText = TextView(requireContext()).apply {
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
                lp.topMargin = dp(2)
                layoutParams = lp
                text = "UV $uv"
                textSize = 11f
                setTextColor(ContextCompat.getColor(requireContext(), if (selected) R.color.text_on_brand else R.color.text_secondary))
            }
            cell.addView(colorBar)
            cell.addView(hourText)
            cell.addView(uvText)
            strip.addView(cell)
        }
    }

    /**
     * Fills four text views for selectedHour: a UV and level badge, a sunburn estimate, the day's
     * safe windows, and an action hint.
     */
    private fun refreshSelectedHourPanel(root: View) {
        val h = selectedHour.toDouble()
        val uv = SolarRepository.uvAt(h)
        val level = SolarRepository.Level.of(uv)
        val clock = SolarRepository.formatClock(h)

        root.findViewById<TextView>(R.id.tv_selected_uv_badge)?.text =
            getString(R.string.solar_compass_detail_format, clock, uv, level.label)

        // A UV at or below zero shows the no-direct-sun text instead of asking SolarRepository for
        // minutes to redness.
        val redText = if (uv <= 0) getString(R.string.solar_hero_no_direct) else {
            val mins = SolarRepository.minutesToRed(uv)
            getString(R.string.solar_hero_minutes_to_red, mins)
        }
        root.findViewById<TextView>(R.id.tv_selected_redness)?.text = redText

        // Each safe window is shown as "start–end", and the windows are joined with a separator
        // from string resources.
        val windows = SolarRepository.safeWindows()
            .joinToString(getString(R.string.solar_safe_window_separator)) { "${it.startText}–${it.endText}" }
        root.findViewById<TextView>(R.id.tv_safe_window_summary)?.text =
            getString(R.string.sun_safe_window_badge, windows)

        // A negative value is treated by the branches below as no application on record.
        val sinceApply = DoseRepository.minutesSinceApply()
        // Branches are checked in order, so UV 8 or more always advises shade whatever the
        // application time. UV 7 with 150 minutes since applying gives the reapply message with
        // 150. UV 7 with 60 minutes falls through to the final hint with 60. UV 3 with no record
        // gives the no-record continue message.
        root.findViewById<TextView>(R.id.tv_selected_advice)?.text = when {
            uv >= 8 -> getString(R.string.solar_action_shade)
            uv in 6..7 && sinceApply < 0 -> getString(R.string.solar_action_reapply_no_record)
            uv in 6..7 && sinceApply > 120 -> getString(R.string.solar_action_reapply, sinceApply)
            sinceApply < 0 -> getString(R.string.solar_action_continue_no_record)
            else -> getString(R.string.solar_hint_reapply, sinceApply)
        }
    }

    /**
     * The when has no else branch, so adding a Level entry stops this from compiling until the new
     * entry gets a colour.
     */
    private fun fillColorFor(level: SolarRepository.Level): Int = when (level) {
        SolarRepository.Level.LOW -> R.color.uv_fill_low
        SolarRepository.Level.MODERATE -> R.color.uv_fill_moderate
        SolarRepository.Level.HIGH -> R.color.uv_fill_high
        SolarRepository.Level.VERY_HIGH -> R.color.uv_fill_very_high
        SolarRepository.Level.EXTREME -> R.color.uv_fill_extreme
    }

    // ---------------- Trip checklist ----------------

    private fun bindPrepChecklist(root: View) {
        // The checklist is rebuilt fully on each call, including after every checkbox change.
        val list = root.findViewById<LinearLayout>(R.id.layout_prep_list) ?: return
        list.removeAllViews()
        val done = PrepChecklistRepository.doneItems()
        val totalItems = PrepChecklistRepository.items.size
        // Integer division truncates the percentage, so 2 of 3 done gives 66. An empty item list
        // gives 0 instead of dividing by zero.
        val percent = if (totalItems == 0) 0 else done.size * 100 / totalItems
        root.findViewById<TextView>(R.id.tv_prep_readiness)?.text =
            getString(
                R.string.sun_prep_readiness_format,
                percent,
                PrepChecklistRepository.todayProgressText(),
            )
        root.findViewById<SegmentProgressView>(R.id.pv_prep_readiness)?.apply {
            // At least one segment is requested even when the item list is empty.
            setSegments(totalItems.coerceAtLeast(1))
            setProgress(done.size)
            setColors(
                unfilledColor = ContextCompat.getColor(requireContext(), R.color.ring_track),
                filledColor = ContextCompat.getColor(requireContext(), R.color.brand_primary),
                warningColor = ContextCompat.getColor(requireContext(), R.color.uv_fill_moderate),
            )
        }

        val inflater = LayoutInflater.from(requireContext())
        PrepChecklistRepository.items.forEachIndexed { index, item ->
            val row = inflater.inflate(R.layout.item_prep_check_row, list, false)
            // This cast works because inflating with list as the parent gives the row LinearLayout
            // params while leaving it unattached.
            if (index > 0) (row.layoutParams as LinearLayout.LayoutParams).topMargin = dp(8)
            val box = row.findViewById<CheckBox>(R.id.check)
            val title = row.findViewById<TextView>(R.id.tv_title)
            val hint = row.findViewById<TextView>(R.id.tv_hint)
            val checked = item.id in done
            title.text = item.title
            hint.text = item.hint
            // The old listener is removed before isChecked is set, so restoring the saved state
            // does not call setDone, show a toast or start another rebind.
            box.setOnCheckedChangeListener(null)
            box.isChecked = checked
            title.setTextColor(ContextCompat.getColor(requireContext(), if (checked) R.color.text_tertiary else R.color.text_primary))
            row.setBackgroundResource(if (checked) R.drawable.bg_card_peach else R.drawable.bg_chip_default)
            // A user change is saved first. The toast shows the item title, and the list is
            // rebuilt so the colours, background and readiness percent match the new state.
            box.setOnCheckedChangeListener { _, isChecked ->
                PrepChecklistRepository.setDone(item.id, isChecked)
                Toast.makeText(requireContext(), getString(R.string.prep_item_toast, item.title), Toast.LENGTH_SHORT).show()
                bindPrepChecklist(root)
            }
            // Tapping anywhere on the row flips the checkbox, which fires the listener above.
            row.setOnClickListener { box.isChecked = !box.isChecked }
            list.addView(row)
        }
    }

    // ---------------- Quick trip recorder ----------------

    private fun bindQuickTripCard(root: View) {
        val sceneRow = root.findViewById<LinearLayout>(R.id.layout_trip_scene) ?: return
        // Both chip rows must exist, or nothing in this card is bound, including the save button.
        val minuteRow = root.findViewById<LinearLayout>(R.id.layout_trip_minutes) ?: return

        sceneRow.removeAllViews()
        // The scene chips share the row equally through weight 1 and zero width. A click stores
        // the index and rebuilds the card to move the highlight.
        TripRecordHelper.scenePresets.forEachIndexed { idx, name ->
            val selected = idx == tripSceneIndex
            val tv = TextView(requireContext()).apply {
                val lp = LinearLayout.LayoutParams(0, dp(38), 1f)
                if (idx > 0) lp.marginStart = dp(6)
                layoutParams = lp
                gravity = Gravity.CENTER
                text = name
                textSize = 12f
                setBackgroundResource(if (selected) R.drawable.bg_chip_orange else R.drawable.bg_chip_default)
                setTextColor(ContextCompat.getColor(requireContext(), if (selected) R.color.text_on_brand else R.color.text_primary))
                setOnClickListener {
                    tripSceneIndex = idx
                    bindQuickTripCard(root)
                }
            }
            sceneRow.addView(tv)
        }

        // These are fixed duration choices. A chip is highlighted only when tripMinutes equals its
        // value exactly.
        val durations = listOf(30, 60, 90, 120)
        minuteRow.removeAllViews()
        durations.forEachIndexed { idx, mins ->
            val selected = mins == tripMinutes
            val tv = TextView(requireContext()).apply {
                val lp = LinearLayout.LayoutParams(0, dp(38), 1f)
                if (idx > 0) lp.marginStart = dp(6)
                layoutParams = lp
                gravity = Gravity.CENTER
                text = getString(R.string.fmt_minutes, mins)
                textSize = 12f
                setBackgroundResource(if (selected) R.drawable.bg_chip_orange else R.drawable.bg_chip_default)
                setTextColor(ContextCompat.getColor(requireContext(), if (selected) R.color.text_on_brand else R.color.text_primary))
                setOnClickListener {
                    tripMinutes = mins
                    bindQuickTripCard(root)
                }
            }
            minuteRow.addView(tv)
        }

        // The scene and minutes are read when the click happens, not when the listener is set.
        // After saving, only the week chart is redrawn.
        root.findViewById<Button>(R.id.btn_save_trip)?.setOnClickListener {
            val scene = TripRecordHelper.scenePresets[tripSceneIndex]
            TripRecordHelper.save(scene, tripMinutes)
            Toast.makeText(requireContext(), R.string.sun_save_trip_toast_new, Toast.LENGTH_SHORT).show()
            bindWeekFootprint(root)
        }
    }

    // ---------------- Week footprint ----------------

    private fun bindWeekFootprint(root: View) {
        val row = root.findViewById<LinearLayout>(R.id.layout_week_bars) ?: return
        row.removeAllViews()
        // Gives one entry per day with minutes, dayOfWeek and isToday. That data drives the bars,
        // labels and total.
        val days = OutdoorTimerRepository.currentWeekDailyMinutes()
        // The maximum is clamped to 1 so the bar scaling below never divides by zero when every
        // day has 0 minutes.
        val maxMinutes = (days.maxOf { it.minutes }).coerceAtLeast(1)
        val totalMinutes = days.sumOf { it.minutes }

        val weekdayLabels = resources.getStringArray(R.array.solar_weekday_labels).toList()
        days.forEach { day ->
            val col = LinearLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
            }
            val minuteText = TextView(requireContext()).apply {
                text = if (day.minutes > 0) day.minutes.toString() else ""
                textSize = 10f
                setTextColor(ContextCompat.getColor(requireContext(), if (day.isToday) R.color.brand_primary else R.color.text_tertiary))
            }
            // The bar is scaled against the week's maximum within a 46dp track. At density 2 the
            // track is 92px, so 30 minutes against a 120-minute maximum gives 30*92/120 = 23px.
            // Any nonzero day gets at least 4dp, and a zero day gets no bar.
            val barHeight = if (day.minutes > 0) {
                ((day.minutes * dp(46)).toFloat() / maxMinutes).toInt().coerceAtLeast(dp(4))
            } else {
                0
            }
            val barTrack = FrameLayout(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(dp(14), dp(46)).apply {
                    topMargin = dp(4)
                    bottomMargin = dp(4)
                }
            }
            // The grey background fills the whole track height, so empty days still show a
            // full-height slot.
            val barBackground = View(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dp(46))
                background = GradientDrawable().apply {
                    cornerRadius = dp(4).toFloat()
                    setColor(ContextCompat.getColor(requireContext(), R.color.ring_track))
                }
            }
            val bar = View(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, barHeight).apply {
                    // Bottom gravity makes the coloured bar rise from the base of the track.
                    gravity = Gravity.BOTTOM
                }
                background = GradientDrawable().apply {
                    cornerRadius = dp(4).toFloat()
                    setColor(
                        ContextCompat.getColor(
                            requireContext(),
                            if (day.isToday) R.color.brand_primary else R.color.uv_fill_moderate,
                        ),
                    )
                }
            }
            barTrack.addView(barBackground)
            barTrack.addView(bar)
            val label = TextView(requireContext()).apply {
                // dayOfWeek is treated as 1-based, so 1 maps to the first label. An index outside
                // the array shows an empty label instead of throwing.
                val labelIndex = day.dayOfWeek - 1
                text = weekdayLabels.getOrElse(labelIndex) { "" }
                textSize = 11f
                setTextColor(ContextCompat.getColor(requireContext(), if (day.isToday) R.color.brand_primary else R.color.text_secondary))
            }
            col.addView(minuteText)
            col.addView(barTrack)
            col.addView(label)
            row.addView(col)
        }
        root.findViewById<TextView>(R.id.tv_week_footprint_total)?.text =
            getString(R.string.solar_week_total_format, totalMinutes)
    }

    // ---------------- Daily punch + streak ----------------

    private fun bindDailyPunch(root: View) {
        val slotsRow = root.findViewById<LinearLayout>(R.id.layout_punch_slots) ?: return
        slotsRow.removeAllViews()
        // Each pair links a punch slot to its display label, and the chips are laid out in this
        // order.
        val slots = listOf(
            PunchViewModel.PunchSlot.MORNING to getString(R.string.solar_punch_morning),
            PunchViewModel.PunchSlot.NOON to getString(R.string.solar_punch_noon),
            PunchViewModel.PunchSlot.NIGHT to getString(R.string.solar_punch_night),
        )
        slots.forEachIndexed { index, (slot, label) ->
            val done = when (slot) {
                PunchViewModel.PunchSlot.MORNING -> punchVm.morning.value == true
                PunchViewModel.PunchSlot.NOON -> punchVm.noon.value == true
                PunchViewModel.PunchSlot.NIGHT -> punchVm.night.value == true
            }
            val chip = TextView(requireContext()).apply {
                val lp = LinearLayout.LayoutParams(0, dp(34), 1f)
                if (index > 0) lp.marginStart = dp(6)
                layoutParams = lp
                gravity = Gravity.CENTER
                text = if (done) getString(R.string.symbol_check) + " " + label else label
                textSize = 12f
                setBackgroundResource(if (done) R.drawable.bg_chip_orange else R.drawable.bg_chip_default)
                setTextColor(ContextCompat.getColor(requireContext(), if (done) R.color.text_on_brand else R.color.text_secondary))
                setOnClickListener {
                    // The slot is toggled, then the chips are rebuilt at once from the view
                    // model's values.
                    punchVm.toggle(slot)
                    bindDailyPunch(root)
                }
            }
            slotsRow.addView(chip)
        }
        // The streak text updates whenever streakDays emits, and the observation is tied to the
        // view's lifecycle. Each rebind drops the view's earlier observer first.
        punchVm.streakDays.removeObservers(viewLifecycleOwner)
        punchVm.streakDays.observe(viewLifecycleOwner) { days ->
            root.findViewById<TextView>(R.id.tv_streak)?.text =
                getString(R.string.solar_streak_format, days)
        }
    }

    /**
     * Converts dp to pixels and truncates toward zero. At density 2.625, dp(6) is 15.75 and
     * becomes 15.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()
}
