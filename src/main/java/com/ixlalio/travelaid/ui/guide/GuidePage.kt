/*
 * One onboarding page of GuidePages.PAGES, held as resource ids to be resolved through a Context.
 */
package com.ixlalio.travelaid.ui.guide

import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class GuidePage(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descRes: Int,
    @ArrayRes val tagsRes: Int,
)
