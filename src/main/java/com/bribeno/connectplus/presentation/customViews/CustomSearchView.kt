/*
 * Wraps an inflated search layout, a text input plus a done button, and forwards their events to a
 * single CustomSearchViewListener. Each edit goes to onQueryTextChanged, the keyboard's search key
 * submits the whole text and hides the keyboard, and the button calls onDoneAction. Events before
 * addListener are dropped, since the listener is still null.
 */
package com.bribeno.connectplus.presentation.customViews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.textfield.TextInputEditText
import com.bribeno.connectplus.R
import com.bribeno.connectplus.utils.hideKeyboard
import reactivecircus.flowbinding.android.widget.textChanges
import reactivecircus.flowbinding.common.InitialValueFlow

class CustomSearchView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val searchTextInput: TextInputEditText
    private val doneAction: AppCompatButton
    private var listener: CustomSearchViewListener? = null

    init {
        // Inflated without attaching and then added filling this view, so the findViewById calls
        // below find its children.
        LayoutInflater.from(context).inflate(R.layout.layout_search, this, false)
            .also { addView(it, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) }
        searchTextInput = findViewById(R.id.searchTextInput)
        doneAction = findViewById(R.id.doneAction)

        searchTextInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires for every change, including text set through setQuery; a null sequence is
                // reported as an empty string.
                listener?.onQueryTextChanged(text?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Only the search IME action is handled and consumed by returning true; other actions fall
        // through to default handling.
        searchTextInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                listener?.onQueryTextSubmit(searchTextInput.text?.toString() ?: "")
                context.hideKeyboard(this)
                true
            } else {
                false
            }
        }

        doneAction.setOnClickListener {
            listener?.onDoneAction()
        }
    }

    /**
     * Emits the current text first on collection, then each change, whether or not a listener is
     * set.
     */
    fun searchTextChanges(): InitialValueFlow<CharSequence> = searchTextInput.textChanges()

    fun addListener(listener: CustomSearchViewListener) {
        // Replaces any earlier listener; only one is held at a time.
        this.listener = listener
    }

    fun setQuery(query: String) {
        // Identical text is skipped, avoiding a redundant onQueryTextChanged and a cursor jump to
        // the end.
        if ((searchTextInput.text?.toString() ?: "") == query) return
        searchTextInput.setText(query)
        searchTextInput.setSelection(query.length)
    }

    fun hideKeyboard(force: Boolean = false) {
        // Without force, nothing happens unless the input currently has focus.
        if (searchTextInput.isFocused || force) {
            searchTextInput.context.hideKeyboard(searchTextInput)
        }
    }

    fun setHint(hint: CharSequence) {
        // The hint is applied on a later pass of the input's message queue, not immediately.
        searchTextInput.post {
            searchTextInput.hint = hint
        }
    }

    fun showDoneAction(isEnabled: Boolean) {
        if (isEnabled) {
            doneAction.visibility = View.VISIBLE
        } else {
            doneAction.visibility = View.GONE
        }
    }

    fun isDoneEnabled(isEnabled: Boolean) {
        doneAction.isEnabled = isEnabled
    }
}
