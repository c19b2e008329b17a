/*
 * Binds Article objects to rows that show a cover image, title, summary, a category-and-minutes
 * meta line and a read/unread badge. The host supplies the click callback and replaces the whole
 * list through submit. Read state is looked up at bind time, so badges update whenever rows are
 * rebound.
 */
package com.ixlalio.travelaid.ui.knowledge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixlalio.travelaid.R

/**
 * 文章列表 RV Adapter。插图 + 标题/摘要/分类与阅读分钟 + 已读角标。
 */
internal class ArticleListAdapter(
    private val onClick: (Article) -> Unit
) : RecyclerView.Adapter<ArticleListAdapter.VH>() {

    /**
     * Replaced as a whole and never mutated. It starts empty, so the count is 0 until the first
     * submit.
     */
    private var items: List<Article> = emptyList()

    /**
     * Swaps the reference and rebinds every row through notifyDataSetChanged, with no diffing.
     * This full rebind is also what refreshes the read badges.
     */
    fun submit(newItems: List<Article>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_article_list_item, parent, false)
        return VH(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        private val thumb: ImageView = view.findViewById(R.id.iv_article_thumb)
        private val title: TextView = view.findViewById(R.id.tv_article_title)
        private val summary: TextView = view.findViewById(R.id.tv_article_summary)
        private val meta: TextView = view.findViewById(R.id.tv_article_meta)
        private val readBadge: TextView = view.findViewById(R.id.tv_article_read_badge)

        fun bind(article: Article) {
            thumb.setImageResource(article.coverImageRes)
            title.text = article.title
            summary.text = article.summary

            val ctx = itemView.context
            // The repository turns the category id into its display name, which is then formatted
            // together with readMinutes through a string resource.
            meta.text = ctx.getString(
                R.string.knowledge_article_meta_format,
                KnowledgeRepository.categoryName(article.categoryId),
                article.readMinutes
            )

            // Queried live rather than stored on Article, so the badge is only as fresh as the
            // last bind.
            val read = KnowledgeRepository.isRead(article.id)
            // Text, background and colour are all set in both branches because holders are
            // recycled. Setting only the read case would leave a stale orange badge on a reused
            // unread row.
            readBadge.setText(if (read) R.string.knowledge_badge_read else R.string.knowledge_badge_unread)
            readBadge.setBackgroundResource(
                if (read) R.drawable.bg_chip_orange else R.drawable.bg_chip_default
            )
            readBadge.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (read) R.color.text_on_brand else R.color.text_tertiary
                )
            )

            // Reassigned on each bind so a recycled holder reports its current article.
            itemView.setOnClickListener { onClick(article) }
        }
    }
}
