/*
 * A short quiz on the knowledge articles. Each question has three options; picking one locks the
 * options, marks the right answer and shows the explanation, and the next button moves on. After
 * the last question the result card shows the score and a comment by score; restart begins again.
 */
package com.ixlalio.travelaid.ui.knowledge

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixlalio.travelaid.R

class QuizActivity : AppCompatActivity() {

    /**
     * answer is the 0-based index of the right entry in options; options needs at least three
     * entries, one per option button.
     */
    data class Question(val prompt: String, val options: List<String>, val answer: Int, val explanation: String)

    companion object {
        val QUESTIONS = listOf(
            Question("紫外线指数达到多少时就需要防护？", listOf("1", "3", "8"), 1, "指数 3 及以上为中等，需要戴帽并涂防晒。"),
            Question("哪种紫外线是晒红、晒伤的主因？", listOf("UVA", "UVB", "可见光"), 1, "UVB 作用于表皮，SPF 衡量的就是对它的防护。"),
            Question("户外活动时防晒霜多久补涂一次？", listOf("每两小时", "每天一次", "不用补涂"), 0, "出汗和摩擦会带走防晒霜，户外每两小时补涂一次。"),
            Question("晒后起了水疱，应该怎么做？", listOf("挑破放液", "热敷消肿", "冷敷并避免挑破"), 2, "水疱是皮肤的保护层，挑破易感染；面积大或发烧要就医。"),
        )

        /** The comment for a score out of [total]: all right, at least three quarters, half, less. */
        fun commentRes(score: Int, total: Int): Int = when {
            // Integer cross-multiplication compares the fractions without division; with four
            // questions, 4 is perfect, 3 gives 12 >= 12 so good, 2 gives 4 >= 4 so basic, and 1 or
            // 0 is low.
            score == total -> R.string.quiz_comment_perfect
            score * 4 >= total * 3 -> R.string.quiz_comment_good
            score * 2 >= total -> R.string.quiz_comment_basic
            else -> R.string.quiz_comment_low
        }
    }

    /**
     * index is the 0-based question on screen and reaches QUESTIONS.size once the result is shown;
     * score counts right answers so far.
     */
    private var index = 0
    private var score = 0
    /**
     * Assigned in onCreate before the first showQuestion, which reads it.
     */
    private lateinit var optionButtons: List<Button>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz)
        findViewById<TextView>(R.id.btn_back)!!.setOnClickListener { finish() }
        // The order of these ids fixes which option index each button answers.
        optionButtons = listOf(R.id.btn_option_a, R.id.btn_option_b, R.id.btn_option_c).map { findViewById<Button>(it)!! }
        optionButtons.forEachIndexed { i, button -> button.setOnClickListener { answer(i) } }
        findViewById<Button>(R.id.btn_next)!!.setOnClickListener {
            // index only moves after an answer, since btn_next stays hidden until answer shows it.
            index++
            if (index < QUESTIONS.size) showQuestion() else showResult()
        }
        // Both counters are reset before showQuestion, which reads QUESTIONS[index].
        findViewById<Button>(R.id.btn_restart)!!.setOnClickListener {
            index = 0
            score = 0
            showQuestion()
        }
        showQuestion()
    }

    private fun showQuestion() {
        val q = QUESTIONS[index]
        // Switching back to the play card is what lets restart leave the result screen.
        findViewById<View>(R.id.card_result)!!.visibility = View.GONE
        findViewById<View>(R.id.card_play)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_progress)!!.text = getString(R.string.quiz_progress_format, index + 1, QUESTIONS.size)
        findViewById<TextView>(R.id.tv_prompt)!!.text = q.prompt
        optionButtons.forEachIndexed { i, button ->
            button.text = q.options[i]
            button.isEnabled = true
        }
        findViewById<View>(R.id.layout_explain)!!.visibility = View.GONE
        findViewById<View>(R.id.btn_next)!!.visibility = View.GONE
    }

    private fun answer(choice: Int) {
        val q = QUESTIONS[index]
        // The buttons are disabled right after, so one question can raise score at most once.
        if (choice == q.answer) score++
        optionButtons.forEachIndexed { i, button ->
            button.isEnabled = false
            // The right option gets the check mark even when another was chosen; a wrong choice
            // gets the cross, and the remaining option keeps its plain text.
            if (i == q.answer) button.text = getString(R.string.symbol_check) + " " + q.options[i]
            else if (i == choice) button.text = getString(R.string.symbol_cross) + " " + q.options[i]
        }
        findViewById<TextView>(R.id.tv_explain)!!.text = q.explanation
        findViewById<View>(R.id.layout_explain)!!.visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_next)!!.apply {
            // On the last question the button leads to the result instead of another question.
            setText(if (index == QUESTIONS.size - 1) R.string.quiz_view_result else R.string.quiz_next)
            visibility = View.VISIBLE
        }
    }

    private fun showResult() {
        findViewById<View>(R.id.card_play)!!.visibility = View.GONE
        findViewById<View>(R.id.card_result)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_score)!!.text = getString(R.string.quiz_score_format, score, QUESTIONS.size)
        findViewById<TextView>(R.id.tv_comment)!!.setText(commentRes(score, QUESTIONS.size))
    }
}
