/*
 * Shows quiz question items as colored rows in a RecyclerView and reports taps on those rows. The
 * owner passes in the list and a section id, either through the constructor or through
 * setQuestionItemData. setQuestionItemData replaces both and redraws every row. onBindViewHolder
 * fills in each row's title, a background color that cycles through four entries, and a check
 * mark. It hands clicks to the interface by position only.
 */
package com.prisario.santasa.quiz.list

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prisario.santasa.R
import com.prisario.santasa.quiz.list.model.QuestionItem

class QuestionListAdapter(private var questionItemList: List<QuestionItem?>?,
                          private var sectionId:String?,
                          private val questionItemClickedAdapterInterface: QuestionItemClickedAdapterInterface
): RecyclerView.Adapter<QuestionListAdapter.QuestionListViewHolder>() {

    class QuestionListViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val titleTv: TextView = view.findViewById(R.id.quiz_section_title)
        val checkMarkView: FrameLayout = view.findViewById(R.id.check_mark_view)
    }

    /**
     * Row backgrounds repeat every four positions, so position 5 uses index 5 % 4 = 1.
     */
    private val colors = arrayOf("#ab47bc","#9575cd", "#7986cb", "#64b5f6")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_section,parent, false)
        return QuestionListViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return questionItemList?.size ?: 0
    }

    override fun onBindViewHolder(holder: QuestionListViewHolder, position: Int) {
        val item = questionItemList?.get(position)
        holder.titleTv.text = item?.question
        holder.itemView.setBackgroundColor(Color.parseColor(colors[position % colors.size]))
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // The listener reports the position captured at bind time, not the item itself.
                questionItemClickedAdapterInterface.questionItemClicked(position)
            }
        })

        // The check mark shows only for the exact string "1". INVISIBLE hides it but keeps its
        // space in the layout.
        if(item?.completed == "1")
            holder.checkMarkView.visibility = View.VISIBLE
        else
            holder.checkMarkView.visibility = View.INVISIBLE
    }

    fun setQuestionItemData(questionItemList:List<QuestionItem?>?, sectionId:String?){
        this.questionItemList = questionItemList
        this.sectionId = sectionId
        this.notifyDataSetChanged()
    }


}
