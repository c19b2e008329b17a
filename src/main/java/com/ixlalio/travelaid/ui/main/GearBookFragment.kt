/*
 * Renders a tabbed screen that tracks sun-protection coverage zones, a packing-scenario check and
 * a ledger of gear items, each with a lifecycle evaluation. Every section reads from the singleton
 * repositories `GearLifecycleRepository` and `ZoneRepository` and scores through
 * `UpfLifecycleEngine`. Each user action writes to a repository, then calls `refreshAll`, which
 * clears and rebuilds every section from fresh repository state. Most ledger changes also call
 * `triggerAsyncSync`, which tracks one sync coroutine at a time through `syncJob` and `isSyncing`.
 * The add/edit bottom sheet keeps its draft values in local variables that its chip callbacks
 * capture, and builds a `GearLifecycleItem` only on save.
 */
package com.ixlalio.travelaid.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.ui.gear.GearLifecycleRepository
import com.ixlalio.travelaid.ui.gear.GearRepository
import com.ixlalio.travelaid.ui.gear.MockGearBookSyncRepository
import com.ixlalio.travelaid.ui.gear.UpfLifecycleEngine
import com.ixlalio.travelaid.ui.widget.SegmentProgressView
import com.ixlalio.travelaid.ui.widget.TabPromoCard
import com.ixlalio.travelaid.ui.zone.ZoneRepository
import com.ixlalio.travelaid.util.refreshWhenTabVisible
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.UUID

class GearBookFragment : Fragment() {

    /**
     * Holds the most recent sync coroutine; `triggerAsyncSync` cancels it before launching
     * another, so the banner ends up describing the latest snapshot.
     */
    private var syncJob: Job? = null
    /**
     * Set true before a sync is launched and false after `sync` returns or the view is destroyed;
     * `refreshSyncBanner` checks it first, so the "syncing" text overrides any stored sync record
     * while a job runs.
     */
    private var isSyncing: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_gear_book, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the shared promo card at the top of the tab with this tab's own drawable, title
        // and subtitle.
        TabPromoCard.bind(
            view.findViewById(R.id.tab_promo_card),
            R.drawable.img_tab_promo_record,
            R.string.tab_promo_record_title,
            R.string.tab_promo_record_subtitle
        )
        // The safe call lets a layout without this image still inflate and bind.
        view.findViewById<ImageView>(R.id.iv_gear_empty_sun)?.setImageResource(R.drawable.img_empty_sun)
        // Listeners are attached once here; `refreshAll` then fills the content and can be re-run
        // any number of times without rebinding these buttons.
        bindActions(view)
        refreshAll(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view's scope cancels a running sync here, so the next view starts without the
        // syncing text.
        isSyncing = false
    }

    override fun onResume() {
        super.onResume()
        // Passes `refreshAll` as a function reference to the shared tab helper, so returning to
        // the screen rebuilds it from repository state.
        refreshWhenTabVisible(::refreshAll)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Fragments switched with show/hide get no `onResume` call when shown again, so becoming
        // visible goes through the same refresh path.
        if (!hidden) refreshWhenTabVisible(::refreshAll)
    }

    private fun bindActions(root: View) {
        root.findViewById<View>(R.id.btn_add_gear)?.setOnClickListener {
            showGearEditorBottomSheet(root, null)
        }
        // Clearing refreshes the screen but, unlike the other ledger actions, does not start a
        // sync.
        root.findViewById<View>(R.id.btn_clear_gear)?.setOnClickListener {
            GearLifecycleRepository.clearAllItems()
            refreshAll(root)
        }
        root.findViewById<View>(R.id.btn_restore_defaults)?.setOnClickListener {
            // Restoring defaults changes the ledger, so the view is rebuilt first and then the new
            // ledger is synced.
            GearLifecycleRepository.restoreDefaults()
            refreshAll(root)
            triggerAsyncSync(root)
        }
        root.findViewById<View>(R.id.btn_sync_now)?.setOnClickListener {
            triggerAsyncSync(root)
        }
    }

    /**
     * Reads the ledger and today's date once and hands the same snapshot to both the scenario and
     * ledger sections, so they evaluate the same items against the same date.
     */
    private fun refreshAll(root: View) {
        val ledger = GearLifecycleRepository.allItems()
        val today = GearLifecycleRepository.todayDateString()
        bindZoneCoverage(root)
        bindScenarioPacking(root, ledger, today)
        bindGearLedger(root, ledger, today)
        refreshSyncBanner(root)
    }

    /**
     * The total of 6 is fixed both in the ratio text and in the segment count. Zone chips go three
     * per row: indices 0–2 fill `row1` and all later indices fill `row2`.
     */
    private fun bindZoneCoverage(root: View) {
        val covered = ZoneRepository.coveredCount()
        val coverage = GearRepository.coveragePercent()
        root.findViewById<TextView>(R.id.tv_zone_ratio)?.text =
            getString(R.string.gear_zone_ratio_format, covered, 6, coverage)

        root.findViewById<SegmentProgressView>(R.id.pv_zone_compact)?.apply {
            setSegments(6)
            setProgress(covered)
            setColors(
                androidx.core.content.ContextCompat.getColor(requireContext(), R.color.ring_track),
                androidx.core.content.ContextCompat.getColor(requireContext(), R.color.brand_primary),
                androidx.core.content.ContextCompat.getColor(requireContext(), R.color.uv_fill_moderate)
            )
            // `getOrNull` ignores taps on a segment index that has no matching zone, for example
            // segment 5 when only four zones exist.
            setOnSegmentClick { index ->
                val zone = ZoneRepository.zones.getOrNull(index) ?: return@setOnSegmentClick
                ZoneRepository.toggle(zone.id)
                refreshAll(root)
            }
        }

        // If either chip row is missing, chip rendering is skipped, but the ratio text and
        // progress bar above have already been updated.
        val row1 = root.findViewById<LinearLayout>(R.id.layout_zone_chips_row1) ?: return
        val row2 = root.findViewById<LinearLayout>(R.id.layout_zone_chips_row2) ?: return
        // Both rows are emptied first because this runs on every refresh; without this, each
        // refresh would append a duplicate set of chips.
        row1.removeAllViews()
        row2.removeAllViews()
        ZoneRepository.zones.forEachIndexed { index, zone ->
            val row = if (index < 3) row1 else row2
            val isCovered = ZoneRepository.isCovered(zone.id)
            val chip = TextView(requireContext()).apply {
                // A width of zero with weight 1 splits each row equally among its chips.
                layoutParams = LinearLayout.LayoutParams(0, dp(36), 1f).apply {
                    // Only the first chip of each row has no start margin: index 3 gives 3 % 3 = 0
                    // (no margin) and index 4 gives 1 (6dp margin).
                    if (index % 3 > 0) marginStart = dp(6)
                }
                gravity = android.view.Gravity.CENTER
                text = getString(if (isCovered) R.string.zone_budget_chip_covered else R.string.zone_budget_chip_uncovered, zone.name)
                textSize = 12f
                setBackgroundResource(if (isCovered) R.drawable.bg_chip_orange else R.drawable.bg_chip_default)
                setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), if (isCovered) R.color.text_on_brand else R.color.text_primary))
                setOnClickListener {
                    ZoneRepository.toggle(zone.id)
                    refreshAll(root)
                }
            }
            row.addView(chip)
        }
    }

    /**
     * Adds one chip per `PackingScenario` value and shows the engine's evaluation of the selected
     * scenario. Tapping a chip re-runs only this method, reusing the `ledger` and `today` captured
     * from the `refreshAll` call that built it; the zone and ledger sections are not rebuilt.
     */
    private fun bindScenarioPacking(root: View, ledger: List<UpfLifecycleEngine.GearLifecycleItem>, today: String) {
        val container = root.findViewById<LinearLayout>(R.id.layout_packing_scenarios) ?: return
        container.removeAllViews()
        val current = GearLifecycleRepository.selectedScenario()
        UpfLifecycleEngine.PackingScenario.values().forEachIndexed { index, scenario ->
            val selected = scenario == current
            val chip = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(0, dp(36), 1f).apply {
                    // Every chip after the first gets a 6dp start margin, so the gaps sit only
                    // between chips.
                    if (index > 0) marginStart = dp(6)
                }
                gravity = android.view.Gravity.CENTER
                text = scenario.label
                textSize = 12f
                setBackgroundResource(if (selected) R.drawable.bg_chip_orange else R.drawable.bg_chip_default)
                setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), if (selected) R.color.text_on_brand else R.color.text_primary))
                setOnClickListener {
                    GearLifecycleRepository.setSelectedScenario(scenario)
                    bindScenarioPacking(root, ledger, today)
                }
            }
            container.addView(chip)
        }

        // The selection is read once at the top, so the chips and this evaluation always agree on
        // which scenario is current.
        val result = UpfLifecycleEngine.evaluateScenario(current, ledger, today)
        root.findViewById<TextView>(R.id.tv_packing_zones)?.text =
            getString(R.string.gear_packing_zones_format, result.coveredZonesCount)
        root.findViewById<TextView>(R.id.tv_packing_score)?.text =
            getString(R.string.gear_packing_score_format, result.score, result.readinessLabel)

        // Builds one line per note. The missing-items line is always present, the family line
        // appears only for `FAMILY`, and the decay warning appears only when its count is
        // positive. For example, `FAMILY` with two missing items and no warnings gives two lines.
        val notes = mutableListOf<String>()
        if (result.missingRequired.isEmpty()) {
            notes.add(getString(R.string.gear_packing_missing_none))
        } else {
            // Labels of the missing categories are joined with the ideographic comma, e.g. two
            // labels become "A、B" inside the format string.
            notes.add(getString(R.string.gear_packing_missing_format, result.missingRequired.joinToString("、") { it.label }))
        }
        if (current == UpfLifecycleEngine.PackingScenario.FAMILY) {
            notes.add(getString(if (result.hasFamilyCoverage) R.string.gear_packing_family_ok else R.string.gear_packing_family_tip))
        }
        if (result.warnOrReplacePackedCount > 0) {
            notes.add("提示：已打包装备中有 ${result.warnOrReplacePackedCount} 件存在衰减或超期，建议核查")
        }
        root.findViewById<TextView>(R.id.tv_packing_missing)?.text = notes.joinToString("\n")
    }

    /**
     * Shows fleet totals from `summarizeFleet` and then inflates one card per item, each evaluated
     * against the same `today`.
     */
    private fun bindGearLedger(root: View, ledger: List<UpfLifecycleEngine.GearLifecycleItem>, today: String) {
        val summary = UpfLifecycleEngine.summarizeFleet(ledger, today)
        root.findViewById<TextView>(R.id.tv_gear_stats)?.text =
            getString(R.string.gear_ledger_stats_format, summary.totalCount, summary.goodCount, summary.attentionCount)

        val emptyHint = root.findViewById<View>(R.id.layout_gear_empty)
        val listContainer = root.findViewById<LinearLayout>(R.id.layout_gear_items) ?: return
        // The list is cleared before the empty check, so deleting the last item also removes its
        // old card while the hint is shown.
        listContainer.removeAllViews()
        if (ledger.isEmpty()) {
            emptyHint?.visibility = View.VISIBLE
            return
        }
        emptyHint?.visibility = View.GONE
        val inflater = LayoutInflater.from(requireContext())
        ledger.forEach { item ->
            val evaluation = UpfLifecycleEngine.evaluate(item, today)
            val card = inflater.inflate(R.layout.item_gear_lifecycle_card, listContainer, false)
            card.findViewById<TextView>(R.id.tv_gear_name).text = item.name
            card.findViewById<TextView>(R.id.tv_gear_owner).text = item.owner.label
            card.findViewById<TextView>(R.id.tv_gear_spec).text =
                "${item.category.label} · ${item.materialType.label} · 标称 ${item.nominalValue}"

            val badge = card.findViewById<TextView>(R.id.tv_gear_status_badge)
            badge.text = evaluation.status.label
            // The `when` is used as an expression over the enum, so it must cover every
            // `HealthStatus`; a new status fails to compile until it gets its own colour triple.
            // The three values are badge background, badge text colour and retention bar colour.
            val (bg, textColor, retColor) = when (evaluation.status) {
                UpfLifecycleEngine.HealthStatus.GOOD -> Triple(R.color.status_good_bg, R.color.status_good_text, R.color.brand_primary)
                UpfLifecycleEngine.HealthStatus.WARN -> Triple(R.color.status_warn_bg, R.color.status_warn_text, R.color.uv_fill_moderate)
                UpfLifecycleEngine.HealthStatus.REPLACE -> Triple(R.color.status_replace_bg, R.color.status_replace_text, R.color.uv_fill_very_high)
            }
            badge.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), textColor))
            // `mutate()` gives this badge its own drawable state, so the tint does not spread to
            // other views that share the same background resource.
            badge.background.mutate().setTint(androidx.core.content.ContextCompat.getColor(requireContext(), bg))

            val retention = card.findViewById<SegmentProgressView>(R.id.pv_gear_retention)
            retention.setSegments(20)
            // Maps a 0–100 retention onto 20 five-percent segments, with at least one always lit.
            // For example, 73 becomes 14, 3 becomes 0 and is raised to 1, and 100 becomes 20.
            retention.setProgress((evaluation.retentionPercent / 5).coerceIn(1, 20))
            retention.setColors(
                androidx.core.content.ContextCompat.getColor(requireContext(), R.color.ring_track),
                androidx.core.content.ContextCompat.getColor(requireContext(), retColor),
                androidx.core.content.ContextCompat.getColor(requireContext(), R.color.uv_fill_moderate)
            )
            card.findViewById<TextView>(R.id.tv_gear_retention).text =
                getString(R.string.gear_retention_format, evaluation.retentionPercent, evaluation.effectiveProtectionHint)
            card.findViewById<TextView>(R.id.tv_gear_meta).text =
                getString(R.string.gear_meta_format, item.purchaseDate, evaluation.openedMonths, item.washOrUseCount)
            card.findViewById<TextView>(R.id.tv_gear_advice).text = evaluation.advice

            card.findViewById<View>(R.id.btn_gear_wash_plus).setOnClickListener {
                // The wash count changes in the repository first; the refresh then redraws this
                // card from the new ledger before the sync snapshot is taken.
                GearLifecycleRepository.incrementWash(item.id)
                refreshAll(root)
                triggerAsyncSync(root)
            }
            val packBtn = card.findViewById<TextView>(R.id.btn_gear_pack_toggle)
            // Text, background and colour all come from the snapshot's `packedForTrip`; after a
            // toggle, the card is rebuilt instead of being patched in place.
            packBtn.text = getString(if (item.packedForTrip) R.string.gear_pack_checked else R.string.gear_pack_unchecked)
            packBtn.setBackgroundResource(if (item.packedForTrip) R.drawable.bg_chip_orange else R.drawable.bg_chip_default)
            packBtn.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), if (item.packedForTrip) R.color.text_on_brand else R.color.text_secondary))
            packBtn.setOnClickListener {
                GearLifecycleRepository.togglePacked(item.id)
                refreshAll(root)
                triggerAsyncSync(root)
            }
            card.findViewById<View>(R.id.btn_gear_edit).setOnClickListener {
                // Opens the editor prefilled from this card's item, so saving later replaces it
                // under the same id.
                showGearEditorBottomSheet(root, item)
            }
            card.findViewById<View>(R.id.btn_gear_delete).setOnClickListener {
                // Deletion takes effect at once, then the screen refreshes and the reduced ledger
                // is synced.
                GearLifecycleRepository.deleteItem(item.id)
                refreshAll(root)
                triggerAsyncSync(root)
            }
            listContainer.addView(card)
        }
    }

    /**
     * Shows one of three states. The syncing text wins while a job runs. Otherwise the receipt and
     * time appear only when the record is `SYNCED` with a non-blank receipt id, and every other
     * record shows pending.
     */
    private fun refreshSyncBanner(root: View) {
        val syncText = root.findViewById<TextView>(R.id.tv_sync_status) ?: return
        if (isSyncing) {
            syncText.text = getString(R.string.gear_syncing)
            return
        }
        val record = GearLifecycleRepository.currentSyncRecord()
        syncText.text = if (record.state == MockGearBookSyncRepository.SyncState.SYNCED && record.receiptId.isNotBlank()) {
            getString(R.string.gear_sync_done_format, record.receiptId, MockGearBookSyncRepository.formatSyncTime(record.syncedAt))
        } else {
            getString(R.string.gear_sync_pending)
        }
    }

    /**
     * Cancels any running sync, shows the syncing state right away, and snapshots the ledger and
     * scenario before launching. Edits made after this point need another call to be included.
     */
    private fun triggerAsyncSync(rootView: View) {
        syncJob?.cancel()
        isSyncing = true
        refreshSyncBanner(rootView)
        val ledger = GearLifecycleRepository.allItems()
        val scenario = GearLifecycleRepository.selectedScenario()
        // Running in the view lifecycle scope ties the job to the view, and `isAdded` is checked
        // before the banner is touched after `sync` returns.
        syncJob = viewLifecycleOwner.lifecycleScope.launch {
            MockGearBookSyncRepository.sync(ledger, scenario)
            isSyncing = false
            if (isAdded) refreshSyncBanner(rootView)
        }
    }

    /**
     * One editor serves both cases: a null `existing` means add. Draft choices live in the local
     * variables below and reach the repository only when Save passes validation.
     */
    private fun showGearEditorBottomSheet(rootView: View, existing: UpfLifecycleEngine.GearLifecycleItem?) {
        val dialog = BottomSheetDialog(requireContext())
        val content = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_gear_item_editor, null, false)
        dialog.setContentView(content)

        val title = content.findViewById<TextView>(R.id.tv_editor_title)
        val nameInput = content.findViewById<EditText>(R.id.et_gear_name)
        val dateInput = content.findViewById<EditText>(R.id.et_gear_date)
        val washText = content.findViewById<TextView>(R.id.tv_editor_wash_count)

        // A new item starts as sun clothing in original yarn, with that category's default
        // nominal, the `SELF` owner and zero washes.
        var selectedCategory = existing?.category ?: UpfLifecycleEngine.GearCategory.SUN_CLOTHING
        var selectedMaterial = existing?.materialType ?: UpfLifecycleEngine.MaterialType.ORIGINAL_YARN
        var selectedNominal = existing?.nominalValue ?: selectedCategory.defaultNominal
        var selectedOwner = existing?.owner ?: UpfLifecycleEngine.GearOwner.SELF
        var currentWash = existing?.washOrUseCount ?: 0

        title.text = getString(if (existing == null) R.string.gear_editor_add_title else R.string.gear_editor_edit_title)
        nameInput.setText(existing?.name.orEmpty())
        dateInput.setText(existing?.purchaseDate ?: GearLifecycleRepository.todayDateString())
        washText.text = currentWash.toString()

        // Tapping a category chip re-renders this row and then the material and nominal rows. For a
        // new item only, it also resets the nominal to the category default and forces the material
        // for sunscreen and parasol; other categories keep the current material.
        var renderMaterialAndNominalChips: (View) -> Unit = {}
        fun renderCategoryChips(panel: View) {
            val container = panel.findViewById<LinearLayout>(R.id.layout_editor_categories)
            container.removeAllViews()
            UpfLifecycleEngine.GearCategory.values().forEachIndexed { index, category ->
                val selected = category == selectedCategory
                val chip = buildOptionChip(category.label, selected, index > 0) {
                    selectedCategory = category
                    if (existing == null) {
                        selectedNominal = category.defaultNominal
                        if (category == UpfLifecycleEngine.GearCategory.SUNSCREEN) {
                            selectedMaterial = UpfLifecycleEngine.MaterialType.CHEMICAL_CREAM
                        } else if (category == UpfLifecycleEngine.GearCategory.PARASOL) {
                            selectedMaterial = UpfLifecycleEngine.MaterialType.BLACK_GLUE
                        }
                    }
                    renderCategoryChips(panel)
                    renderMaterialAndNominalChips(panel)
                }
                container.addView(chip)
            }
        }
        fun renderMaterialChips(panel: View) {
            val container = panel.findViewById<LinearLayout>(R.id.layout_editor_materials)
            container.removeAllViews()
            UpfLifecycleEngine.MaterialType.values().forEachIndexed { index, material ->
                val selected = material == selectedMaterial
                val chip = buildOptionChip(material.label, selected, index > 0) {
                    selectedMaterial = material
                    renderMaterialChips(panel)
                }
                container.addView(chip)
            }
        }
        // A chip appears selected only when its text equals `selectedNominal`. If the category
        // default is not in the list passed in, no chip is highlighted until the user picks one.
        fun renderNominalChips(panel: View, nominals: List<String>) {
            val container = panel.findViewById<LinearLayout>(R.id.layout_editor_nominal)
            container.removeAllViews()
            nominals.forEachIndexed { index, nominal ->
                val selected = nominal == selectedNominal
                val chip = buildEqualChip(nominal, selected, index > 0) {
                    selectedNominal = nominal
                    renderNominalChips(panel, nominals)
                }
                container.addView(chip)
            }
        }
        fun renderOwnerChips(panel: View) {
            val container = panel.findViewById<LinearLayout>(R.id.layout_editor_owner)
            container.removeAllViews()
            UpfLifecycleEngine.GearOwner.values().forEachIndexed { index, owner ->
                val selected = owner == selectedOwner
                val chip = buildEqualChip(owner.label, selected, index > 0) {
                    selectedOwner = owner
                    renderOwnerChips(panel)
                }
                container.addView(chip)
            }
        }

        // A fixed pool of nominal labels offered for every category, whatever category is
        // selected.
        val nominalPool = listOf("UPF50+", "UPF40+", "SPF50+", "UV400")
        renderMaterialAndNominalChips = { panel -> renderMaterialChips(panel); renderNominalChips(panel, nominalPool) }
        renderCategoryChips(content)
        renderMaterialChips(content)
        renderNominalChips(content, nominalPool)
        renderOwnerChips(content)

        content.findViewById<View>(R.id.btn_wash_minus).setOnClickListener {
            // Minus stops at zero; plus has no upper bound.
            currentWash = (currentWash - 1).coerceAtLeast(0)
            washText.text = currentWash.toString()
        }
        content.findViewById<View>(R.id.btn_wash_plus).setOnClickListener {
            currentWash += 1
            washText.text = currentWash.toString()
        }

        content.findViewById<View>(R.id.btn_editor_cancel).setOnClickListener { dialog.dismiss() }
        // The name is trimmed and must be non-empty, and the date must pass `isValidDate`. Either
        // failure shows a toast and leaves the sheet open with the draft intact.
        content.findViewById<Button>(R.id.btn_editor_save).setOnClickListener {
            val name = nameInput.text?.toString()?.trim().orEmpty()
            if (name.isEmpty()) {
                Toast.makeText(requireContext(), R.string.gear_editor_name_required, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val purchaseDate = dateInput.text?.toString()?.trim().orEmpty()
            if (!UpfLifecycleEngine.isValidDate(purchaseDate)) {
                Toast.makeText(requireContext(), R.string.gear_editor_date_invalid, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Editing keeps the existing id; a new item gets a `gear_` prefix plus a random UUID.
            // New items start packed, and edits keep their current packed flag.
            val item = UpfLifecycleEngine.GearLifecycleItem(
                id = existing?.id ?: "gear_${UUID.randomUUID()}",
                name = name,
                category = selectedCategory,
                nominalValue = selectedNominal,
                materialType = selectedMaterial,
                purchaseDate = purchaseDate,
                washOrUseCount = currentWash,
                owner = selectedOwner,
                packedForTrip = existing?.packedForTrip ?: true
            )
            // The sheet is dismissed only after the upsert, then the screen is rebuilt and the
            // updated ledger is synced.
            GearLifecycleRepository.upsertItem(item)
            dialog.dismiss()
            refreshAll(rootView)
            triggerAsyncSync(rootView)
        }
        dialog.show()
    }

    /**
     * Sizes the chip to its text plus 12dp side padding, so a row of these (categories, materials)
     * takes only as much width as its labels need.
     */
    private fun buildOptionChip(label: String, selected: Boolean, hasLeftMargin: Boolean, onClick: () -> Unit): TextView {
        return TextView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp(34)).apply {
                if (hasLeftMargin) marginStart = dp(6)
            }
            gravity = android.view.Gravity.CENTER
            setPadding(dp(12), 0, dp(12), 0)
            text = label
            textSize = 12f
            setBackgroundResource(if (selected) R.drawable.bg_chip_orange else R.drawable.bg_chip_default)
            setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), if (selected) R.color.text_on_brand else R.color.text_primary))
            setOnClickListener { onClick() }
        }
    }

    /**
     * Uses zero width with weight 1 so the chips share the row equally; this suits the short,
     * fixed nominal and owner sets.
     */
    private fun buildEqualChip(label: String, selected: Boolean, hasLeftMargin: Boolean, onClick: () -> Unit): TextView {
        return TextView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(0, dp(34), 1f).apply {
                if (hasLeftMargin) marginStart = dp(6)
            }
            gravity = android.view.Gravity.CENTER
            text = label
            textSize = 12f
            setBackgroundResource(if (selected) R.drawable.bg_chip_orange else R.drawable.bg_chip_default)
            setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), if (selected) R.color.text_on_brand else R.color.text_primary))
            setOnClickListener { onClick() }
        }
    }

    /**
     * Multiplies by the screen density and truncates, e.g. density 2.75 turns 6 into 16.5 and then
     * 16.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()
}
