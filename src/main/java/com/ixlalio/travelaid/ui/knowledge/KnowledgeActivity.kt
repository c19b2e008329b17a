/*
 * Lists knowledge articles, driven by two pieces of state: the selected category id and the
 * trimmed search keyword. A non-empty keyword takes over and uses KnowledgeRepository.search.
 * Otherwise the list shows the selected category's articles. renderArticles rebuilds the list from
 * this state on creation, on each text change, on a chip tap and on every resume. Resuming also
 * refreshes the read counter, so both reflect articles just opened in ArticleDetailActivity.
 */
package com.ixlalio.travelaid.ui.knowledge

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixlalio.travelaid.R

/**
 * 「小知识」入口页。分类标签 + 搜索框 + 文章列表。
 */
class KnowledgeActivity : AppCompatActivity() {

    companion object {
        /** 启动本页的 Intent extra —— 文章搜索关键词。 */
        const val EXTRA_KEYWORD = "extra_keyword"
    }

    /**
     * Starts on the first repository category. first() throws if categories is empty.
     */
    private var currentCategoryId: String = KnowledgeRepository.categories.first().id
    /**
     * Empty means no search is active. It is always stored trimmed, so whitespace-only input
     * counts as empty.
     */
    private var currentKeyword: String = ""
    private lateinit var listAdapter: ArticleListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_knowledge)

        // A keyword from the caller pre-fills the search box and filters the first render.
        currentKeyword = intent.getStringExtra(EXTRA_KEYWORD).orEmpty().trim()

        findViewById<TextView>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btn_quiz_entry).setOnClickListener {
            startActivity(Intent(this, QuizActivity::class.java))
        }

        // Rows open the detail screen, passing only the article id.
        listAdapter = ArticleListAdapter { article ->
            startActivity(
                Intent(this, ArticleDetailActivity::class.java)
                    .putExtra(ArticleDetailActivity.EXTRA_ARTICLE_ID, article.id)
            )
        }
        findViewById<RecyclerView>(R.id.rv_articles).apply {
            layoutManager = LinearLayoutManager(this@KnowledgeActivity)
            adapter = listAdapter
        }

        // 搜索框：实时过滤
        val searchInput = findViewById<EditText>(R.id.et_knowledge_search)
        // Runs before the watcher is attached, so it triggers no render of its own. The explicit
        // renderArticles call below covers it.
        if (currentKeyword.isNotEmpty()) searchInput.setText(currentKeyword)
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Example: typing "  sun " stores "sun". Clearing the box stores an empty keyword,
                // and the list falls back to the current category.
                currentKeyword = s?.toString().orEmpty().trim()
                renderArticles()
            }
        })

        // Chips are built before the first render so the active chip is highlighted from the
        // start.
        buildCategoryChips()
        renderArticles()
        refreshReadProgress()
    }

    override fun onResume() {
        super.onResume()
        // 从阅读页返回后刷新已读进度
        refreshReadProgress()
        // Resubmitting the list forces rows to rebind and re-read isRead after returning from a
        // detail page.
        renderArticles()
    }

    private fun refreshReadProgress() {
        // The ?. call does nothing if the layout has no tv_read_progress view.
        findViewById<TextView>(R.id.tv_read_progress)?.text = getString(
            R.string.knowledge_read_progress_fmt,
            KnowledgeRepository.readCount(),
            KnowledgeRepository.totalCount
        )
    }

    private fun buildCategoryChips() {
        val container = findViewById<LinearLayout>(R.id.layout_category_chips)
        // Cleared first because this runs again on every chip change. Without it, chips would pile
        // up.
        container.removeAllViews()
        KnowledgeRepository.categories.forEachIndexed { index, category ->
            val chip = TextView(this).apply {
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    dp(32)
                )
                // Only chips after the first get a start margin, so the gaps are 8dp between chips
                // with none before the first.
                if (index > 0) lp.marginStart = dp(8)
                layoutParams = lp
                gravity = android.view.Gravity.CENTER
                text = category.name
                textSize = 13f
                setPadding(dp(14), 0, dp(14), 0)

                val active = category.id == currentCategoryId
                setBackgroundResource(
                    if (active) R.drawable.bg_chip_orange else R.drawable.bg_chip_default
                )
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (active) R.color.text_on_brand else R.color.text_primary
                    )
                )
                setOnClickListener {
                    // Tapping the already active chip returns early and skips the rebuild.
                    if (currentCategoryId == category.id) return@setOnClickListener
                    currentCategoryId = category.id
                    // Rebuilds every chip so the highlight moves to the new selection.
                    buildCategoryChips()
                    // While a keyword is set, the category is ignored, so a chip tap only moves
                    // the highlight.
                    renderArticles()
                }
            }
            container.addView(chip)
        }
    }

    private fun renderArticles() {
        val list = if (currentKeyword.isNotEmpty()) {
            KnowledgeRepository.search(currentKeyword)
        } else {
            KnowledgeRepository.articlesOf(currentCategoryId)
        }
        // The empty-state view is visible only when the computed list has no articles.
        findViewById<TextView>(R.id.tv_knowledge_empty)?.visibility =
            if (list.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        listAdapter.submit(list)
    }

    /**
     * Truncates rather than rounds. Example: at density 2.75, dp(14) is 38.5, which becomes 38.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
