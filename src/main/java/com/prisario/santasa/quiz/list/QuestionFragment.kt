/*
 * Shows one quiz question at a time from a question list held by an activity-scoped
 * QuizListViewModel, and submits the user's answer to it. initialize reads the section and
 * position from the arguments. It then observes two streams: the question list, which redraws the
 * question at currentPos, and the save-answer response, which updates the status views and
 * redraws. setQuestionData builds the text, radio or checkbox UI from the item's type and records
 * questionId and questionType, which onClick later uses to read and send the answer. Skipping
 * advances currentPos; on the last question it calls the host's startSection.
 */
package com.prisario.santasa.quiz.list

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.prisario.santasa.R
import com.prisario.santasa.quiz.list.model.QuestionItem
import com.prisario.santasa.signinpage.SignInActivity
import com.prisario.santasa.utilities.RealmUtils
import com.prisario.santasa.utilities.Utilities
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber

class QuestionFragment : Fragment(), View.OnClickListener {

    /**
     * Nullable because getString can return null; it is sent as an empty string in that case.
     */
    private var sectionId: String? = ""
    /**
     * Id of the question on screen, set by setQuestionData; it stays empty until the list first
     * arrives.
     */
    private var questionId = ""
    /**
     * Index into questionItemList of the question on screen; it starts from the arguments and only
     * skipping advances it.
     */
    private var currentPos: Int = 0
    private lateinit var progressBar: ProgressBar
    private lateinit var titleTv: TextView
    private lateinit var progressTv: TextView
    private lateinit var ansCbLl: LinearLayout
    private lateinit var ansEt: EditText
    private lateinit var skipBtn: TextView
    private lateinit var submitBtn: Button
    private lateinit var answerRadioGrp: RadioGroup
    private lateinit var quizListViewModel: QuizListViewModel
    /**
     * Overlay shown while a save runs; its clicks reach onClick, where its id matches no branch,
     * so they are ignored.
     */
    private lateinit var blockView: View
    /**
     * Decides in onClick which widget the answer is read from; a null or unknown type gives an
     * empty answer and the snackbar.
     */
    private var questionType: String? = ""
    /**
     * Null until the first emission; the skip logic treats null as size 0.
     */
    private var questionItemList: List<QuestionItem?>? = null
    private lateinit var startSectionInterface: StartSectionInterface
    /**
     * Checked options joined with "-|-"; reset whenever a checkbox question is drawn and rebuilt
     * on each checkbox click.
     */
    private var checkBoxSolution: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view = inflater.inflate(R.layout.fragment_question, container, false)
        initViews(view)
        return view
    }

    /**
     * Must run before initialize, since the observers and status helpers touch these lateinit
     * views.
     */
    fun initViews(view: View) {
        progressBar = view.findViewById(R.id.que_pb)
        titleTv = view.findViewById(R.id.que_title_tv)
        progressTv = view.findViewById(R.id.progress_tv)
        answerRadioGrp = view.findViewById(R.id.que_radio_grp)
        ansEt = view.findViewById(R.id.quiz_text_area_et)
        ansCbLl = view.findViewById(R.id.quiz_checkbox_ll)
        skipBtn = view.findViewById<TextView>(R.id.skip_que_btn).apply {
            setOnClickListener(this@QuestionFragment)
        }

        submitBtn = view.findViewById<Button>(R.id.que_submit_btn).apply {
            setOnClickListener(this@QuestionFragment)
        }

        blockView =
            view.findViewById<View>(R.id.block_view).apply { setOnClickListener(this@QuestionFragment) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initialize(view)
    }

    /**
     * ViewModelProviders.of(activity) shares one QuizListViewModel, and its list, with the
     * activity. The observers are tied to viewLifecycleOwner, so they stop when the view is
     * destroyed. Throws if the fragment has no activity.
     */
    fun initialize(view: View) {
        sectionId = arguments?.getString(SECTION_ID)
        // getInt returns 0 when the key is missing.
        currentPos = arguments?.getInt(QUESTION_POS) ?: 0
        Timber.e("Section $sectionId question $currentPos")


        activity?.let {
            quizListViewModel =
                ViewModelProviders.of(it).get(QuizListViewModel::class.java)?.also {
                    // Each emission replaces the whole list and redraws the same position, so a
                    // reloaded list shows the current question with its new completed state.
                    it.questionListLiveData()
                        .observe(viewLifecycleOwner, Observer { bqListResponse ->
                            questionItemList = bqListResponse.data
                            setQuestionData(view, currentPos)
                        })
                    it.saveAnswerResponse().observe(viewLifecycleOwner, Observer {

                        Timber.e("save answer response observer triggered")
                        // Only a non-null contentIfNotHandled is acted on. Statuses other than
                        // "1", "0" and "-1" match no branch and leave the status views as they
                        // are.
                        it.contentIfNotHandled?.let { response ->
                            when (response.status) {
                                "1" -> {
                                    val message = response.message
                                        ?: resources.getString(R.string.que_submit_success)
                                    setStatusSuccess(view, message)
                                    // Redraws from the current list so the submit button and
                                    // answer fields match the item's completed flag.
                                    setQuestionData(view, currentPos)
                                }
                                "0" -> {
                                    val message = response.message
                                        ?: resources.getString(R.string.que_submit_fail)
                                    setStatusFailure(view, message)
                                }
                                "-1" -> {
                                    // For "-1" the server message is ignored, and a fixed string
                                    // is shown instead.
                                    val message = resources.getString(R.string.on_failure_msg)
                                    setStatusFailure(view, message)
                                }
                            }
                        }
                    })
                } ?: throw Exception("Invalid Activity")
        } ?: throw Exception("Invalid Activity")


    }

    override fun onClick(v: View) {
        when (v.id) {
            // The answer's source depends on the shown question's type. A text answer is taken
            // raw, so whitespace alone passes the isNotEmpty check.
            R.id.que_submit_btn -> {
                when (questionType) {
                    "radio" -> getSelectedRadioBtnText()
                    "text" -> ansEt.text.toString()
                    "checkbox" -> checkBoxSolution
                    else -> ""
                }.let {
                    if (it.isNotEmpty()) {
                        // The sign-in check comes before the connectivity check; a signed-out user
                        // gets the dialog and nothing is sent.
                        if (RealmUtils.isUserAvailable()) {
                            startSaveTask(v, it)
                        } else {
                            alertDialogSignIn(
                                v.context,
                                resources.getString(R.string.not_signed_in)
                            )
                        }
                    } else {
                        showSnackBar(v, resources.getString(R.string.select_radio_msg))
                    }
                }
            }

            R.id.skip_que_btn -> {

                // Example with 5 questions: at position 3, 3 < 4 holds, so question 4 is drawn and
                // the button turns to Finish. At position 4 the test fails and 4 == 4, so
                // startSection runs. With a null list both tests compare against -1 and nothing
                // happens.
                when (currentPos < (questionItemList?.size ?: 0) - 1) {
                    true -> {
                        // setQuestionData runs before the increment, and its own setSkipBtnTitle
                        // still sees the old position. That is why the title is set again
                        // afterwards.
                        setQuestionData(v, currentPos + 1)
                        currentPos++
                        // Kept in the arguments, so a rebuilt view or fragment resumes here.
                        arguments?.putInt(QUESTION_POS, currentPos)
                        setSkipBtnTitle()
                    }
                    false -> when (currentPos == (questionItemList?.size ?: 0) - 1) {
                        true -> startSectionInterface.startSection()
                        false -> {}
                    }
                }

            }
        }
    }

    /**
     * The result does not return here; it arrives through the saveAnswerResponse observer, which
     * clears the progress bar and overlay shown by setStatusRefreshing.
     */
    private fun startSaveTask(view: View, selectedAnswer: String) {
        when (Utilities.isConnected(context)) {
            true -> {
                setStatusRefreshing()
                quizListViewModel.saveAnswer(sectionId.orEmpty(), questionId, selectedAnswer)
            }
            false -> setStatusNoInternet(view)
        }
    }

    /**
     * Shows Next while a later question exists and Finish otherwise, including when the list is
     * null.
     */
    private fun setSkipBtnTitle() {
        when (currentPos < (questionItemList?.size ?: 0) - 1) {
            true -> skipBtn.text = resources.getString(R.string.title_next)
            false -> skipBtn.text = resources.getString(R.string.title_finish)
        }
    }

    /**
     * get(pos) throws when pos is outside the list. A null item leaves the screen, questionId and
     * questionType unchanged. A completed value of "1" hides the submit button. An unknown type
     * builds no answer widget but is still recorded.
     */
    private fun setQuestionData(view: View, pos: Int) {
        Timber.e("pos %d", pos)
        setSkipBtnTitle()
        questionItemList?.get(pos)?.let { quesItem ->
            titleTv.text = quesItem.question
            progressTv.text = setProgress(view.context, pos)

            when (quesItem.type) {
                "text" -> setTextQue(view, quesItem)
                "radio" -> setRadioGrpQue(view, quesItem)
                "checkbox" -> setCheckBoxQue(view, quesItem)
            }
            when (quesItem.completed == "1") {
                true -> hideSubmitBtn()
                false -> showSubmitBtn()
            }
            questionId = quesItem.id.orEmpty()
            questionType = quesItem.type
        }
    }

    /**
     * Example: pos 2 of 7 questions gives "Question 3/7". "Question 3" is bold and 1.4 times
     * larger, and the colour span, applied after the append, covers the whole text. A null list
     * prints "/null".
     */
    private fun setProgress(
        context: Context, currentQuePos: Int
    ): SpannableStringBuilder {
        val quePos = "Question ${currentQuePos + 1}"
        val queTotal = "/${questionItemList?.size}"
        return SpannableStringBuilder().apply {
            append(quePos)
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(RelativeSizeSpan(1.4f), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(queTotal)
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.que_text_progress
                    )
                ),
                0,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    companion object {
        private const val SECTION_ID = "section_id"
        /**
         * The key text is "question_id" but it stores the position; the same constant is used both
         * to write and to read it.
         */
        private const val QUESTION_POS = "question_id"

        /**
         * The host creates the fragment through this, so initialize finds both keys in the
         * arguments.
         */
        fun newInstance(sectionId: String?, pos: Int) = QuestionFragment().apply {
            arguments = Bundle(2).apply {
                putString(SECTION_ID, sectionId)
                putInt(QUESTION_POS, pos)
            }
        }

    }

    /**
     * The host context must implement StartSectionInterface; otherwise attaching fails with
     * ClassCastException, which keeps the skip path from using an unset lateinit.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StartSectionInterface) {
            startSectionInterface = context
        } else {
            throw ClassCastException("$context must implement StartSectionInterface")
        }
    }

    private fun hideSubmitBtn() {
        submitBtn.visibility = View.GONE
    }

    private fun showSubmitBtn() {
        submitBtn.visibility = View.VISIBLE
    }

    private fun showSnackBar(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so it closes only through its
     * two buttons; the negative one opens SignInActivity.
     */
    private fun alertDialogSignIn(context: Context, message: String) {

        val builder = AlertDialog.Builder(context)
        val alertDialog = builder.create()
        builder.setMessage(message)
            .setPositiveButton(resources.getString(R.string.dismiss_msg)) { dialog, which -> alertDialog.dismiss() }
            .setNegativeButton(resources.getString(R.string.sign_in)) { dialog, which ->
                val intent = Intent(context, SignInActivity::class.java)
                startActivity(intent)
                alertDialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    private fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    private fun enableInteraction() {
        blockView.visibility = View.GONE
    }

    private fun disableInteraction() {
        blockView.visibility = View.VISIBLE
    }

    /**
     * This and the two helpers below undo setStatusRefreshing, then show a snackbar.
     */
    private fun setStatusNoInternet(view: View) {
        hideProgressBar();enableInteraction();showSnackBar(
        view, resources.getString(R.string.internet_msg)
    )
    }

    private fun setStatusRefreshing() {
        showProgressBar();disableInteraction()
    }


    private fun setStatusSuccess(view: View, message: String) {
        hideProgressBar();enableInteraction();showSnackBar(
        view, message
    )
    }

    private fun setStatusFailure(view: View, message: String) {
        hideProgressBar();enableInteraction();showSnackBar(
        view, message
    )
    }


    /**
     * Each of these three helpers leaves exactly one answer container visible.
     */
    private fun setTextUi() {
        ansEt.visibility = View.VISIBLE
        ansCbLl.visibility = View.GONE
        answerRadioGrp.visibility = View.GONE
    }

    private fun setRadioUi() {
        ansEt.visibility = View.GONE
        ansCbLl.visibility = View.GONE
        answerRadioGrp.visibility = View.VISIBLE
    }

    private fun setCheckBoxUi() {
        ansEt.visibility = View.GONE
        ansCbLl.visibility = View.VISIBLE
        answerRadioGrp.visibility = View.GONE
    }

    /**
     * A completed question shows the stored answer read-only with focus cleared. Otherwise the
     * field is emptied, made focusable and given focus. The keyboard is hidden first.
     */
    private fun setTextQue(view: View, questionItem: QuestionItem) {
        hideSoftInput(view)
        setTextUi()
        if (questionItem.completed == "1") {
            ansEt.setText(questionItem.myAns)
            ansEt.isFocusableInTouchMode = false
            ansEt.clearFocus()
        } else {
            ansEt.setText("")
            ansEt.isFocusableInTouchMode = true
            ansEt.requestFocus()
        }

    }

    /**
     * Example: myAns "A-|-C" splits to ["A", "C"], so with options A, B and C the boxes A and C
     * start checked. clickedAnswers starts empty on each redraw and changes only through clicks.
     */
    private fun setCheckBoxQue(view: View, questionItem: QuestionItem) {
        hideSoftInput(view)
        setCheckBoxUi()
        ansCbLl.removeAllViews()
        checkBoxSolution = ""
        val myAns = questionItem.myAns
        // Stored checkbox answers are joined with "-|-"
        val ansArray: Array<String> = myAns?.split("-|-")?.toTypedArray() ?: emptyArray()
        val clickedAnswers = ArrayList<String>()

        for (optionText in questionItem.options.orEmpty()) {
            // A non-null copy of the option so it can be added to and removed from clickedAnswers.
            val tempText = optionText ?: ""
            val checkBox =
                CheckBox(view.context).apply {
                    text = optionText
                    textSize = 18f
                    buttonTintList = ColorStateList.valueOf(Color.WHITE)
                    setTextColor(Color.WHITE)
                    if (questionItem.completed == "1") {
                        isEnabled = false
                    }
                    for (ans in ansArray) {
                        if (ans == optionText)
                            isChecked = true
                    }
                }
            ansCbLl.addView(checkBox)

            checkBox.setOnClickListener {
                when (checkBox.isChecked) {
                    true -> clickedAnswers.add(tempText)
                    false -> clickedAnswers.remove(tempText)
                }
                // Recomputed on every click from clickedAnswers, which holds the options in the
                // order they were checked.
                checkBoxSolution = Utilities.joinNonBlankStringArray(clickedAnswers, "-|-")

            }
        }

    }

    /**
     * A button starts checked when its text equals myAns exactly, and a completed question
     * disables every button. The buttons have no ids, so RadioGroup gives each one a generated id
     * when it is added.
     */
    private fun setRadioGrpQue(view: View, questionItem: QuestionItem) {
        hideSoftInput(view)
        setRadioUi()
        answerRadioGrp.removeAllViews()
        for (text in questionItem.options.orEmpty()) {
            val radioButton = RadioButton(view.context).apply {
                this.text = text
                this.setTextColor(Color.WHITE)
                buttonTintList = ColorStateList.valueOf(Color.WHITE)
                textSize = 18f
                if (questionItem.completed == "1") {
                    isEnabled = false
                }

                when (text) {
                    questionItem.myAns -> isChecked = true
                }
            }
            answerRadioGrp.addView(radioButton)
        }
    }

    /**
     * -1 means nothing is checked; the empty result then triggers the selection snackbar in
     * onClick.
     */
    private fun getSelectedRadioBtnText(): String {
        val selectedId: Int = answerRadioGrp.checkedRadioButtonId
        return when (selectedId) {
            -1 -> ""
            else -> answerRadioGrp.findViewById<RadioButton>(selectedId)?.text?.toString() ?: ""
        }
    }

    /**
     * The safe cast means a missing service yields null, and then nothing is done.
     */
    private fun hideSoftInput(view: View) {
        val imm: InputMethodManager? =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
