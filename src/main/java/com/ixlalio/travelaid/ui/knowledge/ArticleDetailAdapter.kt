/*
 * Shows ArticleDetailItem rows, one item_article_detail_* layout per kind. A bullets row gets one
 * text view per bullet; an image row hides its caption when there is none.
 */
package com.ixlalio.travelaid.ui.knowledge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlalio.travelaid.R

/**
 * The item list is read as given and never changed here, so adapter positions map straight to list
 * indexes.
 */
internal class ArticleDetailAdapter(
    private val items: List<ArticleDetailItem>
) : RecyclerView.Adapter<ArticleDetailAdapter.VH>() {

    class VH(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The layout id itself serves as the view type, and onCreateViewHolder inflates it unchanged,
     * so a holder is only rebound to items of the same kind. Because ArticleDetailItem is sealed,
     * this when and the one in onBindViewHolder must both cover any new subclass.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ArticleDetailItem.Subtitle -> R.layout.item_article_detail_subtitle
        is ArticleDetailItem.Heading -> R.layout.item_article_detail_heading
        is ArticleDetailItem.Paragraph -> R.layout.item_article_detail_paragraph
        is ArticleDetailItem.Bullets -> R.layout.item_article_detail_bullet
        is ArticleDetailItem.Image -> R.layout.item_article_detail_image
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val view = holder.itemView
        when (val item = items[position]) {
            is ArticleDetailItem.Subtitle -> view.findViewById<TextView>(R.id.tv_detail_subtitle).text = item.text
            is ArticleDetailItem.Heading -> view.findViewById<TextView>(R.id.tv_detail_heading).text = item.text
            is ArticleDetailItem.Paragraph -> view.findViewById<TextView>(R.id.tv_detail_paragraph).text = item.text
            is ArticleDetailItem.Bullets -> {
                val list = view.findViewById<LinearLayout>(R.id.layout_bullets)
                // A recycled holder can still hold the previous Bullets row's text views, so they
                // are cleared before one is added per bullet; an empty list leaves the container
                // empty.
                list.removeAllViews()
                item.items.forEach { bullet ->
                    list.addView(TextView(view.context).apply {
                        text = view.context.getString(R.string.article_detail_bullet_format, bullet)
                        // textSize is taken in sp; these text views are created in code, so their
                        // size is set here rather than in a layout.
                        textSize = 15f
                    })
                }
            }
            is ArticleDetailItem.Image -> {
                view.findViewById<ImageView>(R.id.iv_detail_image).setImageResource(item.imageRes)
                view.findViewById<TextView>(R.id.tv_detail_image_caption).apply {
                    text = item.caption
                    // A null or blank caption hides the view, so a caption left over from an
                    // earlier image row never shows.
                    visibility = if (item.caption.isNullOrBlank()) View.GONE else View.VISIBLE
                }
            }
        }
    }
}
