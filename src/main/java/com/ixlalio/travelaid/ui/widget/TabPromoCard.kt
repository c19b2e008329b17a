/*
 * Fills the promo card that heads each tab (view_tab_promo_card) with the tab's own image, title
 * and subtitle.
 */
package com.ixlalio.travelaid.ui.widget

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixlalio.travelaid.databinding.ViewTabPromoCardBinding

object TabPromoCard {
    fun bind(view: View, @DrawableRes imageRes: Int, @StringRes titleRes: Int, @StringRes subtitleRes: Int) {
        val binding = ViewTabPromoCardBinding.bind(view)
        binding.ivPromoImage.setImageResource(imageRes)
        binding.tvPromoTitle.setText(titleRes)
        binding.tvPromoSubtitle.setText(subtitleRes)
    }
}
