/*
 * Reads an article id from the intent, looks the article up and records it as read in
 * KnowledgeRepository. It then flattens the subtitle and sections into ArticleDetailItem rows,
 * which ArticleDetailAdapter shows in a vertical RecyclerView. If no article matches the id, the
 * screen closes at once.
 */
package com.ixlalio.travelaid.ui.knowledge

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlalio.travelaid.R

/**
 * 文章详情页：把 [Article.sections] 渲染为垂直正文流。
 *
 * 跳转：`Intent(ctx, ArticleDetailActivity::class.java).putExtra(EXTRA_ARTICLE_ID, id)`
 *
 * 进入即调 [KnowledgeRepository.markRead] 累加已读，
 * 列表会读 [KnowledgeRepository.isRead] 显示已读角标。
 */
class ArticleDetailActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_ARTICLE_ID = "article_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_detail)

        // orEmpty gives findById a non-null String even when the extra is absent. A null lookup
        // ends the activity before anything is marked read or bound.
        val id = intent.getStringExtra(EXTRA_ARTICLE_ID).orEmpty()
        val article = KnowledgeRepository.findById(id)
        if (article == null) {
            finish()
            return
        }
        // Runs on every onCreate, including recreation after a configuration change.
        KnowledgeRepository.markRead(article.id)

        findViewById<TextView>(R.id.tv_detail_title).text = article.title
        findViewById<TextView>(R.id.btn_back).setOnClickListener { finish() }

        // section → ArticleDetailItem 行（副标题先引出，再展开 sections）
        val items = buildList {
            add(ArticleDetailItem.Subtitle(article.subtitle))
            // Example: a section with a heading, two paragraphs, three bullets and no image yields
            // four rows: Heading, Paragraph, Paragraph, Bullets.
            article.sections.forEach { section ->
                section.heading?.takeIf { it.isNotBlank() }?.let {
                    add(ArticleDetailItem.Heading(it))
                }
                section.paragraphs.forEach { add(ArticleDetailItem.Paragraph(it)) }
                // All bullets of a section form one row. An empty list adds nothing.
                if (section.bullets.isNotEmpty()) add(ArticleDetailItem.Bullets(section.bullets))
                // An image row appears only when imageRes is set. The caption is passed along
                // unchanged.
                section.imageRes?.let { add(ArticleDetailItem.Image(it, section.imageCaption)) }
            }
        }

        findViewById<RecyclerView>(R.id.rv_detail).apply {
            layoutManager = LinearLayoutManager(this@ArticleDetailActivity)
            adapter = ArticleDetailAdapter(items)
        }
    }
}
