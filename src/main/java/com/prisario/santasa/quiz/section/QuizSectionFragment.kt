/*
 * Shows a list of quiz sections loaded through QuizSectionViewModel, above a fixed six-step help
 * panel, and swaps between that list and an error panel as loading results arrive. The host
 * activity is captured in onAttach; onCreateView binds the views, then wires the adapter and
 * subscribes to the ViewModel's LiveData. A fetch can start on first display when no data is held,
 * on swipe-to-refresh, or from the retry button. Every fetch first checks connectivity, then shows
 * the spinner and a blocking overlay until the observer receives a response, whose status picks
 * the success, empty or failure panel. Item taps are passed on to the host.
 */
package com.prisario.santasa.quiz.section

import android.content.Context
import android.graphics.Color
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
import com.prisario.santasa.quiz.section.model.BaseQuizSectionResponse
import com.prisario.santasa.quiz.section.model.SectionItem
import com.prisario.santasa.utilities.LinearItemOffsetDecoration
import com.prisario.santasa.utilities.Utilities
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber
import java.util.ArrayList

/**
 * Acts as its own click, swipe-refresh and adapter-callback listener, so every event lands in one
 * of the overridden methods below.
 */
class QuizSectionFragment : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, SectionItemClickedAdapterInterface {
    private lateinit var sectionViewModel: QuizSectionViewModel
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var quizRv: RecyclerView


    private lateinit var errorLayout: View
    private lateinit var errorLayoutTitle: TextView
    private lateinit var errorLayoutDesc: TextView
    private lateinit var errorLayoutIcon: ImageView
    private lateinit var blockView: View
    private lateinit var quizSectionAdapter: QuizSectionAdapter
    /**
     * Set in onAttach, which runs before onCreateView, so it is always assigned before any item
     * tap can reach sectionItemClicked.
     */
    private lateinit var sectionItemClickedFragmentInterface: SectionItemClickedFragmentInterface
    private lateinit var howToLayout: View

    private lateinit var step1Iv: ImageView
    private lateinit var step2Iv: ImageView
    private lateinit var step3Iv: ImageView
    private lateinit var step4Iv: ImageView
    private lateinit var step5Iv: ImageView
    private lateinit var step6Iv: ImageView

    private lateinit var step1Tv: TextView
    private lateinit var step2Tv: TextView
    private lateinit var step3Tv: TextView
    private lateinit var step4Tv: TextView
    private lateinit var step5Tv: TextView
    private lateinit var step6Tv: TextView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_quiz_section, container, false)
        // initViews has to run first, because initialize reads quizRv, and the status setters it
        // triggers read the other lateinit views.
        initViews(rootView)
        initialize(rootView)
        Timber.e("section frag started")
        return rootView
    }

    fun initViews(rootView: View) {
        howToLayout = rootView.findViewById(R.id.how_to_quiz_layout)
        errorLayout = rootView.findViewById(R.id.wifi_err_layout)
        errorLayoutTitle = rootView.findViewById(R.id.wifi_layout_label)
        errorLayoutTitle.setTextColor(ContextCompat.getColor(rootView.context, android.R.color.white))
        errorLayoutDesc = rootView.findViewById(R.id.wifi_layout_desc)
        errorLayoutDesc.setTextColor(ContextCompat.getColor(rootView.context, android.R.color.white))
        errorLayoutIcon = rootView.findViewById(R.id.wifi_icon_iv)
        quizRv = rootView.findViewById(R.id.quiz_rv)
        blockView = rootView.findViewById(R.id.block_view)
        // While a fetch runs, blockView is made visible over the content, so taps hit it and only
        // produce a snackbar instead of reaching the list.
        blockView.setOnClickListener(this)
        swipeRefreshLayout = rootView.findViewById(R.id.quiz_section_str)
        swipeRefreshLayout.setOnRefreshListener(this)
        // The retry button runs the same startFetchTask path as a swipe, using the button's own
        // context.
        rootView.findViewById<Button>(R.id.retry_btn).setOnClickListener(this)

        initHowItWorks(rootView)

    }


    /**
     * Fills the six help steps with fixed icons and strings; nothing here depends on the fetched
     * data.
     */
    private fun initHowItWorks(rootView: View) {

        // White texts on the black panel, as the error texts of this screen.
        howToLayout.setBackgroundColor(Color.BLACK)

        rootView.findViewById<TextView>(R.id.quiz_help_title_tv).setTextColor(Color.WHITE)


        step1Iv = rootView.findViewById(R.id.step_1_iv)
        step1Iv.setImageResource(R.drawable.ic_quiz_section)

        step2Iv = rootView.findViewById(R.id.step_2_iv)
        step2Iv.setImageResource(R.drawable.ic_quiz_click)

        step3Iv = rootView.findViewById(R.id.step_3_iv)
        step3Iv.setImageResource(R.drawable.ic_quiz_read)


        step4Iv = rootView.findViewById(R.id.step_4_iv)
        step4Iv.setImageResource(R.drawable.ic_quiz_submit)

        step5Iv = rootView.findViewById(R.id.step_5_iv)
        step5Iv.setImageResource(R.drawable.ic_quiz_next)

        step6Iv = rootView.findViewById(R.id.step_6_iv)
        step6Iv.setImageResource(R.drawable.ic_quiz_doc)


        step1Tv = rootView.findViewById(R.id.step_1_quiz_help_tv)
        step1Tv.text = resources.getString(R.string.quiz_help_step_1)
        step1Tv.setTextColor(Color.WHITE)

        step2Tv = rootView.findViewById(R.id.step_2_quiz_help__tv)
        step2Tv.text = resources.getString(R.string.quiz_help_step_2)
        step2Tv.setTextColor(Color.WHITE)


        step3Tv = rootView.findViewById(R.id.step_3_quiz_help__tv)
        step3Tv.text = resources.getString(R.string.quiz_help_step_3)
        step3Tv.setTextColor(Color.WHITE)

        step4Tv = rootView.findViewById(R.id.step_4_quiz_help__tv)
        step4Tv.text = resources.getString(R.string.quiz_help_step_4)
        step4Tv.setTextColor(Color.WHITE)


        step5Tv = rootView.findViewById(R.id.step_5_quiz_help__tv)
        step5Tv.text = resources.getString(R.string.quiz_help_step_5)
        step5Tv.setTextColor(Color.WHITE)


        step6Tv = rootView.findViewById(R.id.step_6_quiz_help__tv)
        step6Tv.text = resources.getString(R.string.quiz_help_step_6)
        step6Tv.setTextColor(Color.WHITE)



    }

    fun initialize(rootView: View) {
        // The adapter starts empty and only gets rows when the observer passes a successful,
        // non-empty response to setSectionData.
        val sectionList = ArrayList<SectionItem>()
        quizSectionAdapter = QuizSectionAdapter(sectionList, this)
        // Tells RecyclerView that content changes do not alter its own size, so it can skip
        // relayout of the parent on updates.
        quizRv.setHasFixedSize(true)
        quizRv.layoutManager = LinearLayoutManager(rootView.context)
        quizRv.adapter = quizSectionAdapter
        // Added once per created view; a recreated view has a new RecyclerView, so decorations do
        // not pile up.
        val itemDecoration = LinearItemOffsetDecoration(rootView.context, R.dimen.dimen_8dp)
        quizRv.addItemDecoration(itemDecoration)
        // Scoped to the fragment rather than its view, so the ViewModel and its cached response
        // outlive view recreation and configuration changes.
        sectionViewModel = ViewModelProviders.of(this).get(QuizSectionViewModel::class.java)
        // Only fetch when no cached section data is present
        if (sectionViewModel.getSectionData().value?.data.isNullOrEmpty()) {
            Timber.e("fetching fresh data on start")
            startFetchTask(rootView.context)
        }
        // The observer is bound to the view, so a recreated view replaces it rather than adding
        // another. A cached response already held by the ViewModel is redelivered on subscribe,
        // which is how a recreated view shows data without refetching.
        sectionViewModel.getSectionData().observe(viewLifecycleOwner, object : Observer<BaseQuizSectionResponse> {
            override fun onChanged(response: BaseQuizSectionResponse) {
                Timber.e("observer section response %d", response.status)
                // Status 1 with rows shows the list; status 1 with null or empty data shows the
                // "no items" panel; -1 shows the generic failure text. Any other status changes
                // nothing, so a spinner and overlay set by startFetchTask stay in place.
                when (response.status) {
                    1 -> {
                        if (!response.data.isNullOrEmpty()) {
                            Timber.e("section response %d", response.status)
                            setStatusSuccess()
                            quizSectionAdapter.setSectionData(response.data)
                        } else {
                            setStatusNoItems()
                        }
                    }
                    -1 -> {
                        setStatusFailure(resources.getString(R.string.on_failure_msg))
                    }
                }
            }
        })
    }


    /**
     * A null section id reaches the host as an empty string, since orEmpty maps null to "".
     */
    override fun sectionItemClicked(sectionId: String?) {
        sectionItemClickedFragmentInterface.sectionItemClicked(sectionId.orEmpty())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface fails right at attach time with
        // ClassCastException, not later on the first tap.
        if (context is SectionItemClickedFragmentInterface) {
            sectionItemClickedFragmentInterface = context
        } else {
            throw ClassCastException(context.toString() + " must implement SectionItemClickedFragmentInterface")
        }
    }

    /**
     * Uses the fragment's context, which is null once detached; that null is passed to
     * Utilities.isConnected as is.
     */
    override fun onRefresh() {
        Timber.e("refreshing data")
        startFetchTask(context)
    }

    override fun onClick(v: View?) {
        // A null view ends the handler at once.
        v?: return
        when (v.id) {
            R.id.block_view -> {
                showSnackBar(v, resources.getString(R.string.refresh_msg))
            }
            R.id.retry_btn -> {
                startFetchTask(v.context)
            }
        }
    }

    /**
     * Only when connected does it ask the ViewModel to fetch; the result comes back asynchronously
     * through the observer set in initialize. When offline it skips the ViewModel and shows the
     * no-internet panel directly. For example, a swipe while offline turns the spinner on, and
     * setStatusNoInternet then turns it off again.
     */
    private fun startFetchTask(context: Context?) {
        if (Utilities.isConnected(context)) {
            Timber.e("connected")
            setStatusRefreshing()
            sectionViewModel.fetchSectionData()
        } else {
            Timber.e("not connected")
            setStatusNoInternet()
        }
    }

    /**
     * Checks the current state first, so the refreshing flag is only written when it actually
     * changes.
     */
    private fun setRefreshingTrue() {
        if (!swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = true
        }
    }

    private fun setRefreshingFalse() {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Hiding the overlay with GONE lets taps reach the list and the retry button again.
     */
    private fun enableInteraction() {
        blockView.visibility = View.GONE
    }

    private fun disableInteraction() {
        blockView.visibility = View.VISIBLE
    }

    /**
     * Hides both the list and the help panel, so only the error panel with the connection texts
     * and the wifi-off icon is visible.
     */
    private fun setStatusNoInternet() {
        Timber.e("")
        setRefreshingFalse()
        enableInteraction()
        quizRv.visibility = View.GONE
        howToLayout.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        errorLayoutTitle.text = resources.getString(R.string.conn_msg)
        errorLayoutDesc.text = resources.getString(R.string.internet_msg)
        errorLayoutIcon.setImageResource(R.drawable.ic_signal_wifi_off_white_24dp)
    }

    /**
     * Leaves panel visibility as it was, so the previous list or error panel stays on screen
     * behind the overlay while loading.
     */
    private fun setStatusRefreshing() {
        setRefreshingTrue()
        disableInteraction()
    }

    private fun showSnackBar(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Only changes visibility; the error panel's texts from an earlier failure stay set but
     * hidden.
     */
    private fun setStatusSuccess() {
        Timber.e("success set")
        setRefreshingFalse()
        enableInteraction()
        quizRv.visibility = View.VISIBLE
        howToLayout.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
    }

    /**
     * Shares its title and icon with setStatusNoItems; the two differ only in the description
     * text.
     */
    private fun setStatusFailure(description: String) {
        setRefreshingFalse()
        enableInteraction()
        quizRv.visibility = View.GONE
        howToLayout.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        errorLayoutTitle.text = resources.getString(R.string.conn_error)
        errorLayoutDesc.text = description
        errorLayoutIcon.setImageResource(R.drawable.ic_sentiment_dissatisfied_white_24dp)
    }

    /**
     * Used when the request succeeded but returned no sections, so it still clears the spinner and
     * the overlay.
     */
    private fun setStatusNoItems() {
        setRefreshingFalse()
        enableInteraction()
        quizRv.visibility = View.GONE
        howToLayout.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        errorLayoutTitle.text = resources.getString(R.string.conn_error)
        errorLayoutDesc.text = resources.getString(R.string.no_items_found)
        errorLayoutIcon.setImageResource(R.drawable.ic_sentiment_dissatisfied_white_24dp)
    }

    companion object {
        /**
         * Takes no arguments, so all state comes from the ViewModel rather than from a Bundle.
         */
        fun newInstance(): QuizSectionFragment {
            return QuizSectionFragment()
        }
    }
}
