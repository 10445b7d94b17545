/*
 * Hosts a three-level quiz flow in one container: the section list is added once, and each click
 * callback from a child fragment swaps in the next level and records it on the back stack. A
 * section click shows that section's question list, and a question click shows the question at
 * that position. startSection pops the whole back stack so the section list is showing again. Up
 * in the toolbar acts as Back, undoing one step at a time.
 */
package com.prisario.santasa.quiz

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.prisario.santasa.R
import com.prisario.santasa.quiz.list.QuestionFragment
import com.prisario.santasa.quiz.list.QuestionItemClickedFragmentInterface
import com.prisario.santasa.quiz.list.QuizListFragment
import com.prisario.santasa.quiz.list.StartSectionInterface
import com.prisario.santasa.quiz.section.QuizSectionFragment
import com.prisario.santasa.quiz.section.SectionItemClickedFragmentInterface

/**
 * The questionnaire: its sections, then a section's questions, then one question at a time.
 */
class QuizActivity : AppCompatActivity(), SectionItemClickedFragmentInterface,
    QuestionItemClickedFragmentInterface, StartSectionInterface {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only on a fresh start; after recreation the fragment manager restores the section
        // fragment itself, and adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, QuizSectionFragment.newInstance())
                .commit()
        }
    }

    override fun sectionItemClicked(sectionId: String) = show(QuizListFragment.newInstance(sectionId))

    override fun questionItemClicked(sectionId: String, pos: Int) = show(QuestionFragment.newInstance(sectionId, pos))

    /** Past the last question, back to the sections. */
    override fun startSection() {
        // A null name with the inclusive flag pops every back-stack entry, leaving the section
        // fragment from onCreate, which was never put on the stack.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Replaces rather than adds, and records the step so Back returns to the previous level.
     */
    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
