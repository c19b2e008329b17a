/*
 * Rates how much sun protection each piece of gear keeps over time, and scores how well a packed
 * set fits a trip type. evaluate turns an item's purchase date and wash/use count into a retention
 * percent using its material's linear decay rates, picks a health status from that, and builds the
 * hint and advice text. evaluateScenario and summarizeFleet both run evaluate on each item with
 * one shared reference date and then combine the results. All dates are "year-month-day" strings
 * read by parseYearMonthDay, and an unreadable date counts as zero months. The enums map stored
 * keys back through of(), which returns a fixed default for any unknown key.
 */
package com.ixlalio.travelaid.ui.gear

import kotlin.math.roundToInt

object UpfLifecycleEngine {

    enum class GearOwner(val key: String, val label: String) {
        SELF("self", "本人"),
        FAMILY("family", "家人同行");

        companion object {
            /**
             * An unknown or empty key resolves to SELF rather than failing.
             */
            fun of(key: String): GearOwner =
                entries.firstOrNull { it.key == key } ?: SELF
        }
    }

    /**
     * coveredZones holds zone indices that evaluateScenario merges into a set to count distinct
     * covered zones; the shown entries use indices 0 to 4.
     */
    enum class GearCategory(
        val key: String,
        val label: String,
        val coveredZones: IntArray,
        val defaultNominal: String,
        val legacySlotId: Int?
    ) {
        SUN_CLOTHING("sun_clothing", "防晒衣", intArrayOf(2, 3), "UPF50+", 2),
        PARASOL("parasol", "遮阳伞", intArrayOf(0, 1, 2, 3), "UPF50+", 4),
        WIDE_HAT("wide_hat", "宽檐帽", intArrayOf(0, 1), "UPF50+", 0),
        ARM_SLEEVE("arm_sleeve", "冰袖", intArrayOf(3, 4), "UPF50+", 5),
        SUNGLASSES("sunglasses", "墨镜", intArrayOf(0), "UV400", 1),
        SUNSCREEN("sunscreen", "防晒霜", intArrayOf(0, 1, 4), "SPF50+", null);

        companion object {
            fun of(key: String): GearCategory =
                entries.firstOrNull { it.key == key } ?: SUN_CLOTHING
        }
    }

    /** 材质衰减系数：按水洗/使用次数与开封/使用月数线性衰减 */
    enum class MaterialType(
        val key: String,
        val label: String,
        val washDecayPerTime: Double,
        val monthDecayRate: Double
    ) {
        /**
         * Example for ORIGINAL_YARN with 20 washes and 12 months open: 100 − 20×0.65 − 12×0.55 =
         * 80.4, which rounds to 80 and rates GOOD because WARN needs a value below 80.
         */
        ORIGINAL_YARN("original_yarn", "原纱抗UV", washDecayPerTime = 0.65, monthDecayRate = 0.55),
        COATED_FABRIC("coated_fabric", "涂层防晒", washDecayPerTime = 1.85, monthDecayRate = 1.0),
        BLACK_GLUE("black_glue", "物理黑胶", washDecayPerTime = 0.85, monthDecayRate = 1.35),
        /**
         * The high monthly rate means age dominates for this material: at 10 months with no uses,
         * 100 − 42 gives 58.
         */
        CHEMICAL_CREAM("chemical_cream", "化学霜体", washDecayPerTime = 0.4, monthDecayRate = 4.2);

        companion object {
            fun of(key: String): MaterialType =
                entries.firstOrNull { it.key == key } ?: ORIGINAL_YARN
        }
    }

    /**
     * evaluateScenario scores the share of each list found among packed items, so moving a
     * category between lists changes its weight in the score.
     */
    enum class PackingScenario(
        val key: String,
        val label: String,
        val requiredCategories: List<GearCategory>,
        val recommendedCategories: List<GearCategory>
    ) {
        COMMUTE(
            "commute",
            "通勤",
            requiredCategories = listOf(
                GearCategory.PARASOL,
                GearCategory.SUNSCREEN,
                GearCategory.SUNGLASSES
            ),
            recommendedCategories = listOf(GearCategory.SUN_CLOTHING, GearCategory.WIDE_HAT)
        ),
        CAMPING(
            "camping",
            "露营",
            requiredCategories = listOf(
                GearCategory.SUN_CLOTHING,
                GearCategory.WIDE_HAT,
                GearCategory.SUNGLASSES,
                GearCategory.SUNSCREEN
            ),
            recommendedCategories = listOf(GearCategory.ARM_SLEEVE, GearCategory.PARASOL)
        ),
        BEACH(
            "beach",
            "海边",
            requiredCategories = listOf(
                GearCategory.SUN_CLOTHING,
                GearCategory.WIDE_HAT,
                GearCategory.SUNGLASSES,
                GearCategory.SUNSCREEN,
                GearCategory.PARASOL
            ),
            recommendedCategories = listOf(GearCategory.ARM_SLEEVE)
        ),
        FAMILY(
            "family",
            "亲子",
            requiredCategories = listOf(
                GearCategory.WIDE_HAT,
                GearCategory.PARASOL,
                GearCategory.SUNSCREEN,
                GearCategory.SUN_CLOTHING
            ),
            recommendedCategories = listOf(GearCategory.ARM_SLEEVE, GearCategory.SUNGLASSES)
        );

        companion object {
            fun of(key: String): PackingScenario =
                entries.firstOrNull { it.key == key } ?: COMMUTE
        }
    }

    enum class HealthStatus(val key: String, val label: String) {
        GOOD("good", "良好"),
        WARN("warn", "衰减提醒"),
        REPLACE("replace", "建议换新")
    }

    /**
     * purchaseDate must be in the "year-month-day" form parseYearMonthDay accepts; otherwise
     * openedMonths is 0 and only washes reduce retention.
     */
    data class GearLifecycleItem(
        val id: String,
        val name: String,
        val category: GearCategory,
        val nominalValue: String,
        val materialType: MaterialType,
        val purchaseDate: String,
        val washOrUseCount: Int,
        val owner: GearOwner,
        val packedForTrip: Boolean = true
    )

    data class GearEvaluation(
        val retentionPercent: Int,
        val effectiveProtectionHint: String,
        val status: HealthStatus,
        val openedMonths: Int,
        val advice: String
    )

    data class ScenarioPackingResult(
        val scenario: PackingScenario,
        val score: Int,
        val readinessLabel: String,
        val coveredZonesCount: Int,
        val missingRequired: List<GearCategory>,
        val missingRecommended: List<GearCategory>,
        val warnOrReplacePackedCount: Int,
        val hasFamilyCoverage: Boolean
    )

    data class FleetSummary(
        val totalCount: Int,
        val goodCount: Int,
        val warnCount: Int,
        val replaceCount: Int,
        val avgRetentionPercent: Int,
        val packedCount: Int
    ) {
        /**
         * Counts items in either non-GOOD status.
         */
        val attentionCount: Int get() = warnCount + replaceCount
    }

    private data class SimpleDate(val year: Int, val month: Int, val day: Int)

    /**
     * Uses the same parser as monthsBetween, so a date that passes here will also produce a real
     * month count.
     */
    fun isValidDate(raw: String): Boolean = parseYearMonthDay(raw) != null

    /**
     * Counts whole calendar months and drops one when the reference day-of-month is earlier than
     * the start day. It returns 0 for an unreadable date or for a reference date before the start.
     */
    fun monthsBetween(startDate: String, referenceDate: String): Int {
        val start = parseYearMonthDay(startDate) ?: return 0
        val ref = parseYearMonthDay(referenceDate) ?: return 0
        var months = (ref.year - start.year) * 12 + (ref.month - start.month)
        // Example: from month 1 day 31 to month 3 day 15 of the same year gives 2 months, then 1,
        // because day 15 comes before day 31.
        if (ref.day < start.day) months -= 1
        return months.coerceAtLeast(0)
    }

    fun evaluate(item: GearLifecycleItem, referenceDate: String): GearEvaluation {
        val openedMonths = monthsBetween(item.purchaseDate, referenceDate)
        val washCount = item.washOrUseCount.coerceAtLeast(0)
        // An item counts as a cream if its category is SUNSCREEN or its material is
        // CHEMICAL_CREAM, so sunscreen in any material follows the shelf-life rules.
        val isCream = item.category == GearCategory.SUNSCREEN ||
            item.materialType == MaterialType.CHEMICAL_CREAM

        // Negative wash counts are already clamped to 0. The result is kept within 5..100, so
        // heavily worn gear never reads as 0%.
        var retention = (
            100.0 -
                (washCount * item.materialType.washDecayPerTime) -
                (openedMonths * item.materialType.monthDecayRate)
            ).roundToInt().coerceIn(5, 100)

        // Creams opened 12 or more months are capped at 42, below the 55 REPLACE line, so the
        // displayed percent matches the status.
        if (isCream && openedMonths >= 12) {
            retention = retention.coerceAtMost(42)
        }

        // Order matters. A cream aged 12+ months is REPLACE whatever its retention. A retention
        // below 55 beats the 9–11 month cream WARN. Example: sunscreen in ORIGINAL_YARN at 10
        // months gives 94.5, which rounds to 95, yet it still rates WARN.
        val status = when {
            isCream && openedMonths >= 12 -> HealthStatus.REPLACE
            retention < 55 -> HealthStatus.REPLACE
            isCream && openedMonths in 9..11 -> HealthStatus.WARN
            retention < 80 -> HealthStatus.WARN
            else -> HealthStatus.GOOD
        }

        val hint = buildEffectiveHint(item, retention, status, openedMonths, isCream)
        val advice = buildAdvice(item, status, openedMonths, washCount, isCream)

        return GearEvaluation(
            retentionPercent = retention,
            effectiveProtectionHint = hint,
            status = status,
            openedMonths = openedMonths,
            advice = advice
        )
    }

    fun evaluateScenario(
        scenario: PackingScenario,
        items: List<GearLifecycleItem>,
        referenceDate: String
    ): ScenarioPackingResult {
        // Unpacked items are ignored for every part of the scenario score, including health and
        // family coverage.
        val packed = items.filter { it.packedForTrip }
        val packedCategories = packed.map { it.category }.toSet()
        val missingRequired = scenario.requiredCategories.filter { it !in packedCategories }
        val missingRecommended = scenario.recommendedCategories.filter { it !in packedCategories }
        val coveredZones = packed.flatMap { it.category.coveredZones.toList() }.toSet()
        // The floor of 1 prevents division by zero if a scenario ever has an empty list.
        val requiredTotal = scenario.requiredCategories.size.coerceAtLeast(1)
        val recommendedTotal = scenario.recommendedCategories.size.coerceAtLeast(1)

        val requiredMet = requiredTotal - missingRequired.size
        val recommendedMet = recommendedTotal - missingRecommended.size
        val familyPacked = packed.any { it.owner == GearOwner.FAMILY }

        // Outside FAMILY the weights sum to 70+20+10 = 100. For FAMILY they are 60+15+15 plus a 10
        // bonus, which also reaches 100 at most.
        val requiredWeight = if (scenario == PackingScenario.FAMILY) 60.0 else 70.0
        val recommendedWeight = if (scenario == PackingScenario.FAMILY) 15.0 else 20.0
        val healthWeight = if (scenario == PackingScenario.FAMILY) 15.0 else 10.0
        val familyBonus = if (scenario == PackingScenario.FAMILY && familyPacked) 10.0 else 0.0

        val evaluations = packed.map { evaluate(it, referenceDate) }
        val avgRetention = if (evaluations.isEmpty()) 0.0 else evaluations.map { it.retentionPercent }.average()
        // Counts both WARN and REPLACE items; replaceCount below counts only REPLACE.
        val warnOrReplaceCount = evaluations.count { it.status != HealthStatus.GOOD }
        val replaceCount = evaluations.count { it.status == HealthStatus.REPLACE }

        val requiredScore = requiredWeight * (requiredMet.toDouble() / requiredTotal.toDouble())
        val recommendedScore = recommendedWeight * (recommendedMet.toDouble() / recommendedTotal.toDouble())
        // Each REPLACE item costs 4 points, with the total floored at 0. Example: BEACH with all
        // five required packed, no arm sleeve, average retention 90 and one REPLACE item gives 70
        // + 0 + (9 − 4) = 75, which reads as 基本可用.
        val healthScore = (healthWeight * (avgRetention / 100.0) - (replaceCount * 4.0)).coerceAtLeast(0.0)
        // An empty packed list scores 0 even though missing-list ratios alone would not reach 0.
        val score = if (packed.isEmpty()) {
            0
        } else {
            (requiredScore + recommendedScore + healthScore + familyBonus)
                .roundToInt()
                .coerceIn(0, 100)
        }

        // The top label also requires no missing required category, so a high score with a gap
        // still falls to the middle label.
        val readiness = when {
            score >= 85 && missingRequired.isEmpty() -> "出征就绪"
            score >= 60 -> "基本可用（建议补齐）"
            else -> "缺件较多（需补充）"
        }

        return ScenarioPackingResult(
            scenario = scenario,
            score = score,
            readinessLabel = readiness,
            coveredZonesCount = coveredZones.size.coerceIn(0, 6),
            missingRequired = missingRequired,
            missingRecommended = missingRecommended,
            warnOrReplacePackedCount = warnOrReplaceCount,
            hasFamilyCoverage = familyPacked
        )
    }

    /**
     * Unlike evaluateScenario, this counts every item whether packed or not; packedCount only
     * reports how many are packed. An empty list returns all zeros, which avoids averaging
     * nothing.
     */
    fun summarizeFleet(items: List<GearLifecycleItem>, referenceDate: String): FleetSummary {
        if (items.isEmpty()) {
            return FleetSummary(0, 0, 0, 0, 0, 0)
        }
        val evaluations = items.map { evaluate(it, referenceDate) }
        val good = evaluations.count { it.status == HealthStatus.GOOD }
        val warn = evaluations.count { it.status == HealthStatus.WARN }
        val replace = evaluations.count { it.status == HealthStatus.REPLACE }
        val avg = evaluations.map { it.retentionPercent }.average().roundToInt().coerceIn(0, 100)
        val packed = items.count { it.packedForTrip }
        return FleetSummary(
            totalCount = items.size,
            goodCount = good,
            warnCount = warn,
            replaceCount = replace,
            avgRetentionPercent = avg,
            packedCount = packed
        )
    }

    /**
     * Branches are checked in order: cream or SPF-rated items first, then sunglasses or UV400
     * items, and everything else falls through to an effective UPF computed from retention.
     */
    private fun buildEffectiveHint(
        item: GearLifecycleItem,
        retention: Int,
        status: HealthStatus,
        openedMonths: Int,
        isCream: Boolean
    ): String {
        // Creams and anything rated in SPF are judged by time since opening
        if (isCream || item.nominalValue.contains("SPF", ignoreCase = true)) {
            // This check comes first, so an aged cream always shows its month count instead of an
            // SPF estimate.
            if (openedMonths >= 12) {
                return "开封满 $openedMonths 月 · 活性成分已衰减"
            }
            return when {
                status == HealthStatus.GOOD -> "等效 ${item.nominalValue}"
                status == HealthStatus.WARN -> "等效 SPF30–35（临近换季更新）"
                else -> "等效 <SPF20（建议更换新瓶）"
            }
        }
        // A UV400 nominal value on a non-sunglasses category also takes this branch.
        if (item.category == GearCategory.SUNGLASSES || item.nominalValue.contains("UV400", ignoreCase = true)) {
            return when {
                status == HealthStatus.GOOD -> "UV400 全波段有效"
                status == HealthStatus.WARN -> "镜片轻微磨损，阻隔略降"
                else -> "镜片老化散射，建议更换"
            }
        }
        // Any nominal value containing "40" starts from 40; all others, including non-UPF text,
        // start from 50.
        val baseUpf = if (item.nominalValue.contains("40")) 40 else 50
        // Example: base 50 at retention 70 gives 35, shown as 等效 UPF35. The floor of 10 applies
        // once retention drops below 20% of a 50 base.
        val effectiveUpf = (baseUpf * retention / 100.0).roundToInt().coerceAtLeast(10)
        // These text thresholds read retention directly and are separate from the 80/55 status
        // rules.
        return when {
            retention >= 85 -> "等效 ${item.nominalValue}"
            retention >= 55 -> "等效 UPF$effectiveUpf"
            else -> "等效 UPF$effectiveUpf（防护力不足）"
        }
    }

    private fun buildAdvice(
        item: GearLifecycleItem,
        status: HealthStatus,
        openedMonths: Int,
        washCount: Int,
        isCream: Boolean
    ): String {
        // Cream items get month-based wording in WARN, and in REPLACE once opened 12 or more
        // months; in WARN, COATED_FABRIC items get wash-based wording.
        return when (status) {
            HealthStatus.GOOD -> "状态良好，可正常作为主力携带"
            HealthStatus.WARN -> {
                if (isCream) {
                    "已开封 ${openedMonths} 个月，避光存放并留意质地变化"
                } else if (item.materialType == MaterialType.COATED_FABRIC) {
                    "涂层款已水洗 $washCount 次，紫外阻隔出现衰减，建议减少机洗"
                } else {
                    "已使用 $openedMonths 个月 / $washCount 次，建议出门搭配涂抹防晒"
                }
            }
            HealthStatus.REPLACE -> {
                if (isCream && openedMonths >= 12) {
                    "已开封 ${openedMonths} 个月（超过 12 个月效期），请勿继续作为高 UV 主力"
                } else {
                    "防护保持率已低于安全线，建议尽快换新"
                }
            }
        }
    }

    private fun parseYearMonthDay(raw: String): SimpleDate? {
        // Needs exactly three dash-separated integers after trimming. Month must be 1..12 and day
        // 1..31, and day is not checked against the month's length.
        val parts = raw.trim().split("-")
        if (parts.size != 3) return null
        val y = parts[0].toIntOrNull() ?: return null
        val m = parts[1].toIntOrNull()?.takeIf { it in 1..12 } ?: return null
        val d = parts[2].toIntOrNull()?.takeIf { it in 1..31 } ?: return null
        return SimpleDate(y, m, d)
    }
}
