/*
 * The knowledge centre's articles, grouped in categories, and which of them have been read. The
 * articles are built in; the read ids are kept in MMKVStore as one comma-separated string.
 */
package com.ixlalio.travelaid.ui.knowledge

import androidx.annotation.DrawableRes
import com.ixlalio.travelaid.R
import com.ixlalio.travelaid.util.MMKVStore

/**
 * id is what Article.categoryId refers to; name is the text shown for it.
 */
data class KnowledgeCategory(val id: String, val name: String)

/**
 * Every field has a default, so a section may hold any mix of heading, paragraphs, bullets and an
 * image; a null heading or imageRes means that part is absent.
 */
data class ArticleSection(
    val heading: String? = null,
    val paragraphs: List<String> = emptyList(),
    val bullets: List<String> = emptyList(),
    @DrawableRes val imageRes: Int? = null,
    val imageCaption: String? = null,
)

/**
 * categoryId must match a KnowledgeCategory id for articlesOf and categoryName to find it; id is
 * what gets stored as read, so it must not contain a comma.
 */
data class Article(
    val id: String,
    val title: String,
    val subtitle: String,
    val summary: String,
    @DrawableRes val coverImageRes: Int,
    val categoryId: String,
    val readMinutes: Int,
    val sections: List<ArticleSection>,
)

object KnowledgeRepository {
    private const val KEY_READ = "knowledge_read_ids"

    val categories = listOf(
        KnowledgeCategory("uv", "紫外线常识"),
        KnowledgeCategory("care", "防护与晒后"),
    )

    /**
     * The articles are fixed in code, so ids, counts and categories only change with this list.
     */
    private val articles = listOf(
        Article(
            id = "uv_index",
            title = "看懂紫外线指数",
            subtitle = "从 0 到 11+，每一档该怎么做",
            summary = "UV 指数 3 以上就需要防护，8 以上尽量待在阴凉处。",
            coverImageRes = R.drawable.img_article_01,
            categoryId = "uv",
            readMinutes = 3,
            sections = listOf(
                ArticleSection(
                    heading = "指数分档",
                    paragraphs = listOf("紫外线指数衡量到达地面的紫外线强度，数值越高，皮肤晒伤越快。"),
                    bullets = listOf("0–2 低：一般无需防护", "3–5 中等：戴帽并涂防晒", "6–7 强：正午减少外出", "8–10 很强：尽量待在阴凉处", "11+ 极强：避免直晒"),
                ),
                ArticleSection(
                    heading = "一天中的高峰",
                    paragraphs = listOf("晴天的紫外线在 10 点到 16 点最强，正午前后达到峰值。阴天云层也挡不住大部分紫外线。"),
                    imageRes = R.drawable.img_article_02,
                    imageCaption = "正午前后是一天中紫外线最强的时段",
                ),
            ),
        ),
        Article(
            id = "uva_uvb",
            title = "UVA 与 UVB 的区别",
            subtitle = "晒黑和晒伤，来自两种光",
            summary = "UVB 让皮肤发红晒伤，UVA 穿透更深，加速老化。",
            coverImageRes = R.drawable.img_article_02,
            categoryId = "uv",
            readMinutes = 4,
            sections = listOf(
                ArticleSection(
                    paragraphs = listOf(
                        "UVB 主要作用于表皮，是晒红、晒伤的主因，SPF 值衡量的就是对 UVB 的防护。",
                        "UVA 能穿透玻璃和云层，深入真皮，长期累积会导致色斑和皱纹，PA 等级衡量对 UVA 的防护。",
                    ),
                ),
            ),
        ),
        Article(
            id = "sunscreen_dose",
            title = "防晒霜要涂多少才够",
            subtitle = "大多数人只涂了一半",
            summary = "面部约需 1.2ml，户外每两小时补涂一次。",
            coverImageRes = R.drawable.img_article_03,
            categoryId = "care",
            readMinutes = 3,
            sections = listOf(
                ArticleSection(
                    heading = "用量",
                    paragraphs = listOf("标称的 SPF 是按每平方厘米 2mg 测得的，涂得太薄，实际防护会大打折扣。"),
                    bullets = listOf("面部约一元硬币大小", "出门前 15 分钟涂抹", "出汗或游泳后立即补涂"),
                ),
            ),
        ),
        Article(
            id = "after_sun",
            title = "晒伤后的居家护理",
            subtitle = "先降温，再补水，别挑破水疱",
            summary = "冷敷降温、多喝水，出现大面积水疱或发烧要就医。",
            coverImageRes = R.drawable.img_article_04,
            categoryId = "care",
            readMinutes = 4,
            sections = listOf(
                ArticleSection(
                    heading = "24 小时内",
                    bullets = listOf("用冷水或湿毛巾冷敷 15 分钟", "涂抹无香料的保湿产品", "多喝水，避免再次日晒"),
                ),
                ArticleSection(
                    heading = "何时就医",
                    paragraphs = listOf("出现大面积水疱、发烧、寒战或头晕时，说明晒伤较重，应尽快就医。"),
                ),
            ),
        ),
    )

    /**
     * Four with the list as it stands.
     */
    val totalCount: Int get() = articles.size

    /**
     * An unknown category id yields an empty list, not an error.
     */
    fun articlesOf(categoryId: String): List<Article> = articles.filter { it.categoryId == categoryId }

    /** Matches the keyword, ignoring case, in the title, subtitle or summary. */
    fun search(keyword: String): List<Article> {
        // Trimming means a keyword of only spaces counts as empty, and a blank query returns no
        // articles instead of all of them.
        val k = keyword.trim()
        if (k.isEmpty()) return emptyList()
        return articles.filter {
            // The second argument is ignoreCase, so for example the keyword uva matches the title
            // that begins with UVA.
            it.title.contains(k, true) || it.subtitle.contains(k, true) || it.summary.contains(k, true)
        }
    }

    /**
     * Returns null when no article has that id.
     */
    fun findById(id: String): Article? = articles.firstOrNull { it.id == id }

    /**
     * An unknown category id gives an empty name.
     */
    fun categoryName(categoryId: String): String = categories.firstOrNull { it.id == categoryId }?.name.orEmpty()

    /**
     * Reads storage on each call; the filter drops the empty pieces that splitting an unset or
     * empty value produces.
     */
    private fun readIds(): Set<String> =
        MMKVStore.getString(KEY_READ, "").split(',').filter { it.isNotEmpty() }.toSet()

    fun markRead(id: String) {
        // Adding to a Set keeps a repeated markRead of the same id from storing it twice; e.g.
        // stored uv_index plus after_sun is written back as uv_index,after_sun.
        MMKVStore.putString(KEY_READ, (readIds() + id).joinToString(","))
    }

    /**
     * Each call reads and splits the stored string again, so readCount does this once per article.
     */
    fun isRead(id: String): Boolean = id in readIds()

    /** Counts only ids of articles that exist. */
    fun readCount(): Int = articles.count { isRead(it.id) }
}
