/*
 * Shows the question list for one section, loading it through a QuizListViewModel shared at
 * activity scope and switching the screen between loading, list, no-internet, failure and empty
 * states. onCreateView inflates the layout and binds views in initViews; onViewCreated then calls
 * initialize, which builds the RecyclerView, obtains the view model, fetches unless matching
 * cached data exists, and observes the LiveData. Retry taps and swipe-to-refresh both go through
 * startFetchTask, which checks connectivity first. While a fetch runs, a covering block view is
 * shown and taps on it produce a snackbar. Item taps are passed on with the section id to the host
 * activity, which onAttach requires to implement QuestionItemClickedFragmentInterface.
 */
package com.prisario.santasa.quiz.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prisario.santasa.R
import com.prisario.santasa.quiz.list.model.BaseQuizListResponse
import com.prisario.santasa.utilities.LinearItemOffsetDecoration
import com.prisario.santasa.utilities.Utilities
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber

class QuizListFragment : Fragment(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, QuestionItemClickedAdapterInterface {
    /**
     * Filled from the arguments in initialize; stays null if no SECTION_NO argument was stored.
     */
    private var sectionId: String? = ""
    private lateinit var quizListViewModel: QuizListViewModel
    /**
     * Assigned in onAttach from the host context, so it is set before any item click can reach
     * questionItemClicked.
     */
    private lateinit var questionItemClickedFragmentInterface: QuestionItemClickedFragmentInterface

    companion object {
        private const val SECTION_NO = "section_no"

        /**
         * A null sectionId is stored as a null string and later read back as null.
         */
        fun newInstance(sectionId: String?): QuizListFragment {
            val fragment = QuizListFragment()
            val args = Bundle(1)
            args.putString(SECTION_NO, sectionId)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var questionRv: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var blockView: View
    private lateinit var errorLayout: View
    private lateinit var errorLayoutTitle: TextView
    private lateinit var errorLayoutDesc: TextView
    private lateinit var errorLayoutIcon: ImageView
    private lateinit var questionListAdapter: QuestionListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(
            R.layout.fragment_quiz_list, container, false
        ).apply {
            Timber.e("onCreateView sectionId %s", arguments?.getString(SECTION_NO))
            initViews(this)
        }

    /**
     * Must run before initialize and before any setStatus method, because those use the lateinit
     * view fields it assigns.
     */
    fun initViews(parentView: View) {
        errorLayout = parentView.findViewById(R.id.wifi_err_layout)
        errorLayoutTitle = parentView.findViewById(R.id.wifi_layout_label)
        errorLayoutTitle.setTextColor(ContextCompat.getColor(parentView.context, android.R.color.white))
        errorLayoutDesc = parentView.findViewById(R.id.wifi_layout_desc)
        errorLayoutDesc.setTextColor(ContextCompat.getColor(parentView.context, android.R.color.white))
        errorLayoutIcon = parentView.findViewById(R.id.wifi_icon_iv)

        questionRv = parentView.findViewById(R.id.question_rv)
        blockView = parentView.findViewById(R.id.block_view)
        // The block view is registered as a click target so that taps on it are handled by onClick
        // while a fetch is in progress.
        blockView.setOnClickListener(this)
        swipeRefreshLayout = parentView.findViewById(R.id.question_str)
        swipeRefreshLayout.setOnRefreshListener(this)
        parentView.findViewById<Button>(R.id.retry_btn).setOnClickListener(this)
    }

    fun initialize(view: View) {
        sectionId = arguments?.getString(SECTION_NO)

        //rv code
        questionListAdapter = QuestionListAdapter(arrayListOf(), sectionId, this)
        with(questionRv) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(view.context)
            adapter = questionListAdapter
            addItemDecoration(
                LinearItemOffsetDecoration(
                    view.context,
                    R.dimen.dimen_8dp
                )
            )
        }

        //rv code ends
        quizListViewModel = activity?.run {
            // The view model is scoped to the activity, so it outlives this fragment's view and is
            // shared by every QuizListFragment in that activity; this is why its sectionId is
            // compared with this fragment's below. Without an attached activity an exception is
            // thrown.
            ViewModelProviders.of(this).get(QuizListViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        Timber.e("newInstance $sectionId VM ${quizListViewModel.sectionId}")
        // This is true when the cached list is null or empty.
        val noCachedItems = quizListViewModel.questionListLiveData().value?.data.isNullOrEmpty()
        // A fetch is skipped only when the cache has items and belongs to this section. Example:
        // the cache holds 5 items for "3"; a fragment for "3" reuses them, while one for "4"
        // fetches. String?.equals treats two nulls as equal.
        if (!((!noCachedItems) && sectionId.equals(quizListViewModel.sectionId))) {
            Timber.e("fetch newInstance $sectionId VM ${quizListViewModel.sectionId}")
            startFetchTask(view.context, sectionId)
        }

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed.
        // Responses are applied only while the view model's sectionId matches, so another
        // section's list is never shown here.
        quizListViewModel.questionListLiveData().observe(viewLifecycleOwner, Observer { it ->
            if (sectionId.equals(quizListViewModel.sectionId)) {
                setListData(it)
            }
        })

    }

    private fun setListData(baseQuizListResponse: BaseQuizListResponse?) {
        // Only statuses "1" and "-1" are handled; a null response or any other status changes
        // nothing, so the refresh indicator and block view stay as they were.
        when (baseQuizListResponse?.status) {
            "1" -> {
                Timber.e("1")
                val list = baseQuizListResponse.data
                if (!list.isNullOrEmpty()) {
                    setStatusSuccess()
                    questionListAdapter.setQuestionItemData(list, sectionId)
                } else {
                    // A status of "1" with a null or empty list is shown as "no items" rather than
                    // as a failure.
                    setStatusNoItems()
                }
            }
            "-1" -> {
                setStatusFailure(resources.getString(R.string.on_failure_msg))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initialize(view)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Retry fetches again for the same section and goes through the same connectivity
            // check.
            R.id.retry_btn -> startFetchTask(view.context, sectionId)
            R.id.block_view -> {
                Timber.e("block view clicked")
                showSnackBar(view, resources.getString(R.string.refresh_msg))
            }
        }
    }

    private fun showSnackBar(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun onRefresh() {
        startFetchTask(context, sectionId)
    }

    /**
     * Without a connection no request is made; the no-internet state is shown instead. A null
     * sectionId is sent as an empty string.
     */
    private fun startFetchTask(context: Context?, sectionId: String?) {
        if (Utilities.isConnected(context)) {
            Timber.e("connected")
            setStatusRefreshing()
            quizListViewModel.fetchQuestionList(sectionId.orEmpty())
        } else {
            Timber.e("not connected")
            setStatusNoInternet()
        }
    }

    /**
     * The isRefreshing check only prevents setting the same value twice; the visible result is the
     * same either way.
     */
    private fun setRefreshingTrue() {
        if (!swipeRefreshLayout.isRefreshing) {
            Timber.e("show refreshing")
            swipeRefreshLayout.isRefreshing = true
        }
    }

    private fun setRefreshingFalse() {
        if (swipeRefreshLayout.isRefreshing) {
            Timber.e("not show refreshing")
            swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun enableInteraction() {
        blockView.visibility = View.GONE
    }

    /**
     * Making the block view visible covers the content, so the list and retry button cannot be
     * tapped during a fetch.
     */
    private fun disableInteraction() {
        blockView.visibility = View.VISIBLE
    }

    private fun setStatusNoInternet() {
        Timber.e("no internet")
        setRefreshingFalse()
        enableInteraction()

        questionRv.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        errorLayoutTitle.text = resources.getString(R.string.conn_msg)
        errorLayoutDesc.text = resources.getString(R.string.internet_msg)
        errorLayoutIcon.setImageResource(R.drawable.ic_signal_wifi_off_white_24dp)
    }

    /**
     * Only the spinner and block view change here; the list and error layout keep their current
     * visibility until a result arrives.
     */
    private fun setStatusRefreshing() {
        Timber.e("start refreshing")
        setRefreshingTrue()
        disableInteraction()
    }

    private fun setStatusSuccess() {
        Timber.e("success")
        setRefreshingFalse()
        enableInteraction()

        questionRv.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
    }

    private fun setStatusFailure(message: String?) {
        Timber.e("failure")
        setRefreshingFalse()
        enableInteraction()

        questionRv.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        errorLayoutTitle.text = resources.getString(R.string.conn_error)
        errorLayoutDesc.text = message
        errorLayoutIcon.setImageResource(R.drawable.ic_sentiment_dissatisfied_white_24dp)
    }

    /**
     * Uses the same title and icon as the failure state; only the description text differs.
     */
    private fun setStatusNoItems() {
        Timber.e("no item")
        setRefreshingFalse()
        enableInteraction()

        questionRv.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        errorLayoutTitle.text = resources.getString(R.string.conn_error)
        errorLayoutDesc.text = resources.getString(R.string.no_items_found)
        errorLayoutIcon.setImageResource(R.drawable.ic_sentiment_dissatisfied_white_24dp)
    }

    override fun questionItemClicked(pos: Int) {
        // The position is forwarded together with this fragment's section, and a null section
        // becomes an empty string.
        questionItemClickedFragmentInterface.questionItemClicked(sectionId.orEmpty(), pos)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement the interface fails at once with
        // ClassCastException instead of failing later on the first item click.
        if (context is QuestionItemClickedFragmentInterface) {
            questionItemClickedFragmentInterface = context
        } else {
            throw ClassCastException("$context must implement QuestionItemClickedFragmentInterface")
        }
    }
}
