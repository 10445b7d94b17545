/*
 * Binds a nullable list of section items to coloured rows that show a title and a completion mark,
 * and forwards each row tap to a click interface. setSectionData replaces the whole list and
 * redraws every row.
 */
package com.prisario.santasa.quiz.section

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prisario.santasa.R
import com.prisario.santasa.quiz.section.model.SectionItem

class QuizSectionAdapter(
    private var sectionItemList: List<SectionItem>?,
    private val sectionItemClickedAdapterInterface: SectionItemClickedAdapterInterface
) : RecyclerView.Adapter<QuizSectionAdapter.QuizSectionViewHolder>() {

    class QuizSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTv: TextView = view.findViewById(R.id.quiz_section_title)
        val checkMarkView: FrameLayout = view.findViewById(R.id.check_mark_view)
    }

    /**
     * Row backgrounds cycle through these four colours by position, so position 5 gets index 5 % 4
     * = 1, the second colour.
     */
    private val colors = arrayOf("#ab47bc", "#9575cd", "#7986cb", "#64b5f6")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizSectionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_quiz_section, parent, false
        )
        return QuizSectionViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return sectionItemList?.size ?: 0
    }

    override fun onBindViewHolder(holder: QuizSectionViewHolder, position: Int) {
        val item = sectionItemList?.get(position)
        holder.titleTv.text = item?.title
        holder.itemView.setBackgroundColor(Color.parseColor(colors[position % colors.size]))
        holder.itemView.setOnClickListener {
            // The id is passed on as it is, so an item without an id reports null.
            sectionItemClickedAdapterInterface.sectionItemClicked(item?.id)
        }

        // Both branches set the visibility because holders are reused for other rows. The mark
        // shows only when completed is exactly 1, and INVISIBLE keeps its space in the layout.
        if (item?.completed != null && item.completed == 1)
            holder.checkMarkView.visibility = View.VISIBLE
        else
            holder.checkMarkView.visibility = View.INVISIBLE
    }

    fun setSectionData(sectionItemList: List<SectionItem>?) {
        this.sectionItemList = sectionItemList
        notifyDataSetChanged()
    }
}
