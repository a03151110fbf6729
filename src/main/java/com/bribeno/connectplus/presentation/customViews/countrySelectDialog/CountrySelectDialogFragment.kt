/*
 * Full-screen dialog built in code: a search field above a list of countries. Each query change or
 * submit goes to CountrySelectViewModel, and every list its countries flow emits replaces the
 * adapter's items. A tap on a row hands the country to the callback found in onAttach and closes
 * the dialog.
 */
package com.bribeno.connectplus.presentation.customViews.countrySelectDialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bribeno.connectplus.R
import com.bribeno.connectplus.databinding.ItemCountryBinding
import com.bribeno.connectplus.domain.model.CountryModel
import com.bribeno.connectplus.presentation.customViews.CustomSearchView
import com.bribeno.connectplus.presentation.customViews.CustomSearchViewListener
import com.bribeno.connectplus.utils.observe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lets the user search and pick a country; the choice goes to the parent fragment (or the activity),
 * which must be a [CountrySelectCallback].
 */
class CountrySelectDialogFragment : DialogFragment() {

    private val viewModel: CountrySelectViewModel by viewModel()

    /**
     * Held only between onAttach and onDetach; it is cleared on detach so the dialog drops its
     * reference to the host.
     */
    private var callback: CountrySelectCallback? = null

    private val countryAdapter = CountryAdapter { country ->
        callback?.onCountrySelected(country)
        // Dismisses after notifying, so the host gets the selection before the dialog closes; if
        // the callback was already cleared, the country is dropped.
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked first, and the host context only when there is no parent
        // fragment. If the chosen target does not implement the callback, attaching fails with an
        // exception, even when the other one does implement it.
        callback = when (val target = parentFragment ?: context) {
            is CountrySelectCallback -> target
            else -> throw IllegalArgumentException("Context must implement CountrySelectCallback")
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen each time the dialog starts.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val searchView = CustomSearchView(context).apply {
            setHint(getString(R.string.hint_search_dots))
            addListener(object : CustomSearchViewListener {
                override fun onQueryTextChanged(query: String) {
                    // Every keystroke starts a new search; the view model cancels the one before
                    // it.
                    viewModel.search(query)
                }

                override fun onQueryTextSubmit(query: String) {
                    viewModel.search(query)
                }
            })
        }
        val countriesList = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = countryAdapter
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(searchView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // A height of zero with weight 1 lets the list take all the space left under the
            // search field.
            addView(countriesList, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emitted list replaces the adapter's items as a whole.
        viewModel.countries.observe(this) { countryAdapter.setItems(it) }
    }

    override fun onDetach() {
        callback = null
        super.onDetach()
    }

    private class CountryAdapter(
        private val onCountryClicked: (CountryModel) -> Unit
    ) : RecyclerView.Adapter<CountryAdapter.CountryViewHolder>() {

        private var items: List<CountryModel> = listOf()

        /**
         * Replaces the list and redraws every row; no diff is made.
         */
        fun setItems(items: List<CountryModel>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder =
            CountryViewHolder(ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        inner class CountryViewHolder(private val binding: ItemCountryBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(country: CountryModel) {
                binding.countryName.text = country.countryDisplayName
                binding.countryCode.text = country.countryPhonePrefix
                binding.countryFlag.setImageDrawable(country.flag)
                // The listener is set again on each bind, so a recycled row reports the country it
                // now shows.
                binding.root.setOnClickListener { onCountryClicked(country) }
            }
        }
    }

    companion object {
        fun newInstance(): CountrySelectDialogFragment = CountrySelectDialogFragment()
    }
}
