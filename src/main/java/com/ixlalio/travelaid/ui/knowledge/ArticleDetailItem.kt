/*
 * One row of the article detail list: the subtitle, a section heading, a paragraph, a section's
 * bullets or an image with its caption.
 */
package com.ixlalio.travelaid.ui.knowledge

import androidx.annotation.DrawableRes

sealed class ArticleDetailItem {
    data class Subtitle(val text: String) : ArticleDetailItem()
    data class Heading(val text: String) : ArticleDetailItem()
    data class Paragraph(val text: String) : ArticleDetailItem()
    data class Bullets(val items: List<String>) : ArticleDetailItem()
    data class Image(@DrawableRes val imageRes: Int, val caption: String?) : ArticleDetailItem()
}
