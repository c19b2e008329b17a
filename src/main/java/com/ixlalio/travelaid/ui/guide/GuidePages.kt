/*
 * Holds the fixed, ordered set of onboarding pages. Each entry bundles a drawable, a title string,
 * a description string and a string array of tags, all as resource ids.
 */
package com.ixlalio.travelaid.ui.guide

import com.ixlalio.travelaid.R

/**
 * 新手引导内容清单(5 页)。
 */
object GuidePages {

    /**
     * List order is the page order. Entries store only resource ids, so icons and text must be
     * resolved through a Context when a page is shown.
     */
    val PAGES: List<GuidePage> = listOf(
        GuidePage(
            iconRes = R.drawable.ic_guide_target,
            titleRes = R.string.guide_title_1,
            descRes = R.string.guide_desc_1,
            tagsRes = R.array.guide_tags_1
        ),
        GuidePage(
            iconRes = R.drawable.ic_guide_clipboard_check,
            titleRes = R.string.guide_title_2,
            descRes = R.string.guide_desc_2,
            tagsRes = R.array.guide_tags_2
        ),
        GuidePage(
            iconRes = R.drawable.ic_guide_sunscreen,
            titleRes = R.string.guide_title_3,
            descRes = R.string.guide_desc_3,
            tagsRes = R.array.guide_tags_3
        ),
        GuidePage(
            iconRes = R.drawable.ic_guide_bulb,
            titleRes = R.string.guide_title_4,
            descRes = R.string.guide_desc_4,
            tagsRes = R.array.guide_tags_4
        ),
        GuidePage(
            iconRes = R.drawable.ic_guide_clipboard,
            titleRes = R.string.guide_title_5,
            descRes = R.string.guide_desc_5,
            tagsRes = R.array.guide_tags_5
        ),
    )

    /**
     * Hard-coded to match PAGES.size (5) rather than derived from it, so adding or removing a page
     * means changing both.
     */
    const val TOTAL_PAGES = 5
}
