/*
 * Starts the knowledge list, the article detail and the quiz as activities and drives them by
 * clicks and typed text. The detail is opened from the intent the list itself fired, and the
 * list's read badge is checked after it returns from pause.
 */
package com.ixlalio.travelaid.ui.knowledge

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlalio.travelaid.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The knowledge centre, the article detail and the quiz, each started from its intent. */
@RunWith(RobolectricTestRunner::class)
class KnowledgeScreensTest {

    /**
     * A RecyclerView has no children before measure and layout; width is fixed at 1080 and height
     * capped at 4000, so only rows fitting that height come back.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun titles(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.tv_article_title).text.toString() }

    @Test
    fun listSwitchesCategoriesAndFilters() {
        val activity = Robolectric.buildActivity(KnowledgeActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_articles)!!
        val empty = activity.findViewById<View>(R.id.tv_knowledge_empty)!!
        // The first category is selected on start and shows these two articles in this order.
        assertEquals(listOf("看懂紫外线指数", "UVA 与 UVB 的区别"), titles(list))

        // Chip index 1 switches to the second category.
        activity.findViewById<ViewGroup>(R.id.layout_category_chips)!!.getChildAt(1).performClick()
        assertEquals(listOf("防晒霜要涂多少才够", "晒伤后的居家护理"), titles(list))

        val search = activity.findViewById<EditText>(R.id.et_knowledge_search)!!
        // The padded query still matches, so the search text is trimmed before matching.
        search.setText(" 水疱 ")
        assertEquals(listOf("晒伤后的居家护理"), titles(list))
        assertEquals(View.GONE, empty.visibility)
        // A query with no match shows the empty view and leaves the adapter with no items.
        search.setText("沙滩排球")
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun openingAnArticleShowsItsRowsAndMarksItRead() {
        val controller = Robolectric.buildActivity(KnowledgeActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.rv_articles)!!
        rows(list)[0].performClick()
        // The intent the row click fired is passed on unchanged, so the detail reads the id the
        // list put in it.
        val opened = shadowOf(controller.get()).nextStartedActivity
        val detail = Robolectric.buildActivity(ArticleDetailActivity::class.java, opened).setup().get()
        assertEquals("看懂紫外线指数", detail.findViewById<TextView>(R.id.tv_detail_title)!!.text.toString())
        // Subtitle; heading, paragraph, bullets; heading, paragraph, image.
        assertEquals(7, detail.findViewById<RecyclerView>(R.id.rv_detail)!!.adapter!!.itemCount)

        // The read badge and progress are expected only after pause and resume, so the list picks
        // up read state on resume.
        controller.pause().resume()
        val badge = rows(list)[0].findViewById<TextView>(R.id.tv_article_read_badge)
        assertEquals(controller.get().getString(R.string.knowledge_badge_read), badge.text.toString())
        assertEquals(controller.get().getString(R.string.knowledge_read_progress_fmt, 1, 4),
            controller.get().findViewById<TextView>(R.id.tv_read_progress)!!.text.toString())
    }

    @Test
    fun unknownArticleClosesTheDetail() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity::class.java)
            .putExtra(ArticleDetailActivity.EXTRA_ARTICLE_ID, "no_such_article")
        // An unknown id finishes the detail already during setup.
        assertTrue(Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().get().isFinishing)
    }

    @Test
    fun quizRunsToItsScoreAndRestarts() {
        val quiz = Robolectric.buildActivity(QuizActivity::class.java).setup().get()
        val options = listOf(R.id.btn_option_a, R.id.btn_option_b, R.id.btn_option_c)
        // For question 0, (answer + 1) % 3 picks a wrong option, e.g. answer 2 gives option a; the
        // other three are right, which gives the 3 of 4 below.
        QuizActivity.QUESTIONS.forEachIndexed { i, q ->
            // Every question but the first is answered right.
            quiz.findViewById<View>(options[if (i == 0) (q.answer + 1) % 3 else q.answer])!!.performClick()
            // The explanation appears after a wrong answer as well as a right one.
            assertEquals(q.explanation, quiz.findViewById<TextView>(R.id.tv_explain)!!.text.toString())
            quiz.findViewById<View>(R.id.btn_next)!!.performClick()
        }
        assertEquals(View.VISIBLE, quiz.findViewById<View>(R.id.card_result)!!.visibility)
        assertEquals(quiz.getString(R.string.quiz_score_format, 3, 4), quiz.findViewById<TextView>(R.id.tv_score)!!.text.toString())
        assertEquals(quiz.getString(R.string.quiz_comment_good), quiz.findViewById<TextView>(R.id.tv_comment)!!.text.toString())

        // Restart brings back the play card at question 1 of 4.
        quiz.findViewById<View>(R.id.btn_restart)!!.performClick()
        assertEquals(View.VISIBLE, quiz.findViewById<View>(R.id.card_play)!!.visibility)
        assertEquals(quiz.getString(R.string.quiz_progress_format, 1, 4), quiz.findViewById<TextView>(R.id.tv_progress)!!.text.toString())
    }
}
