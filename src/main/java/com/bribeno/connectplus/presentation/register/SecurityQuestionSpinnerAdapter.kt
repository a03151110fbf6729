/*
 * Backs a spinner of security questions. Its closed view shows either a placeholder layout or the
 * currently selected question, and the open list shows every loaded question. Callers load items
 * through replaceItems and set the shown choice through setSelectedItem. Tapping a dropdown row
 * records that row as selected and reports it to the listener. Items live in this class's own list
 * rather than in the ArrayAdapter's backing list, so getCount is overridden to size the spinner
 * from it.
 */
package com.bribeno.connectplus.presentation.register

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.ItemSecurityQuestionBinding
import com.bribeno.connectplus.domain.model.SecurityQuestionModel
import com.bribeno.connectplus.utils.layoutInflater

internal class SecurityQuestionSpinnerAdapter(
    ctx: Context,
    private val listener: Listener
) : ArrayAdapter<SecurityQuestionModel>(ctx, R.layout.item_security_question, emptyList()) {

    private val securityQuestions = mutableListOf<SecurityQuestionModel>()

    private var selectedQuestion: SecurityQuestionModel? = null

    /**
     * Replaces the whole list, and an empty input simply leaves it cleared. The selected question
     * is kept even if it is not among the new items.
     */
    fun replaceItems(items: List<SecurityQuestionModel>) {
        securityQuestions.clear()

        if (items.isNotEmpty()) {
            securityQuestions.addAll(items)
        }

        notifyDataSetChanged()
    }

    fun setSelectedItem(item: SecurityQuestionModel?) {
        // The comparison uses equals, so setting the same question again skips a redraw.
        if (selectedQuestion != item) {
            selectedQuestion = item
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int {
        return securityQuestions.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = context.layoutInflater
        // Copied to a local so the null check below smart-casts to a non-null question.
        val selectedQuestion = selectedQuestion

        return if (selectedQuestion == null) {
            inflater.inflate(R.layout.item_security_question_dropdown, parent, false)
        } else {
            val binding = ItemSecurityQuestionBinding.inflate(inflater, parent, false)
            with(binding) {
                questionText.text = selectedQuestion.question
                dropdownIcon.visibility = View.VISIBLE
            }

            binding.root
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = ItemSecurityQuestionBinding.inflate(
            /*inflater=*/    context.layoutInflater,
            /*parent=*/      parent,
            /*attachToRoot=*/false)
        binding.dropdownIcon.visibility = View.GONE
        binding.questionText.text = securityQuestions[position].question
        binding.root.setOnClickListener { view ->
            selectedQuestion = securityQuestions[position]
            listener.onSecurityQuestionSelected(view, securityQuestions[position])
        }
        return binding.root
    }

    internal interface Listener {

        fun onSecurityQuestionSelected(view: View, question: SecurityQuestionModel)

    }

}
