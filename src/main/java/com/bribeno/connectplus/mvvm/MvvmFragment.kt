/*
 * A base Fragment that places each screen's own view binding inside a shared base layout, resolves
 * a view model through Koin, and connects the screen to the hosting activity's navigation,
 * toolbar, option menus, search view and back handling. The calls run in lifecycle order: onAttach
 * captures the host callbacks, onCreate registers fragment result listeners and obtains the view
 * model, and onCreateView inflates the base layout and then the subclass layout into it.
 * onViewCreated configures the toolbar, menu helpers and back callback, and collects the view
 * model's loading and error flows into a loading indicator, error overlays or alerts. Subclasses
 * supply bindingInflater and viewModelClass and override the open hooks. View bindings are
 * released in onDestroyView and host references in onDetach.
 */
package com.bribeno.connectplus.mvvm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.databinding.FragmentBaseBinding
import com.bribeno.connectplus.databinding.LayoutNoInternetErrorBinding
import com.bribeno.connectplus.databinding.LayoutNotFoundErrorBinding
import com.bribeno.connectplus.databinding.LayoutServerErrorBinding
import com.bribeno.connectplus.domain.errors.NetworkingError
import com.bribeno.connectplus.domain.errors.RemoteApiServiceError
import com.bribeno.connectplus.presentation.base.BaseViewModel
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.customViews.CustomSearchView
import com.bribeno.connectplus.presentation.customViews.CustomSearchViewListener
import com.bribeno.connectplus.presentation.customViews.ToolbarMenuHelper
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.ToolbarOwner
import com.bribeno.connectplus.utils.ApplicationSkin
import com.bribeno.connectplus.utils.alert
import com.bribeno.connectplus.utils.hideKeyboard
import com.bribeno.connectplus.utils.observeIn
import com.bribeno.connectplus.utils.observeInLifecycle
import com.bribeno.connectplus.utils.showApiErrorAlert
import com.bribeno.connectplus.utils.showKeyboard
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import timber.log.Timber
import kotlin.reflect.KClass

/**
 * VB is the subclass's content binding, which is inflated inside
 * FragmentBaseBinding.contentContainer; VM is resolved from viewModelClass.
 */
abstract class MvvmFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM
        protected set

    private var _baseBinding: FragmentBaseBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window checkNotNull throws
     * IllegalStateException.
     */
    protected val baseBinding: FragmentBaseBinding
        get() = checkNotNull(_baseBinding)

    private var _binding: VB? = null
    val binding: VB
        get() = checkNotNull(_binding)

    protected var navigationCallback: NavigationCallback? = null
    protected var toolbarOwner: ToolbarOwner? = null

    protected var menu: ToolbarMenuHelper? = null
    protected var sortMenu: ToolbarMenuHelper? = null

    /**
     * Each error binding is created on the first error of its kind and cleared in onDestroyView,
     * so a recreated view inflates its own stub again.
     */
    protected var noInternetErrorBinding: LayoutNoInternetErrorBinding? = null
    protected var notFoundErrorBinding: LayoutNotFoundErrorBinding? = null
    protected var serverErrorBinding: LayoutServerErrorBinding? = null

    protected var searchView: CustomSearchView? = null

    /**
     * Results are only received for keys listed here, through the listeners registered in
     * onCreate.
     */
    protected open val fragmentResultKeys: List<String> = listOf()
    protected open val requiresNavigationCallback: Boolean = true
    protected open val applySkin: Boolean = true
    protected open val toolbarConfiguration: ToolbarOwner.Configuration = ToolbarOwner.Configuration()
    /**
     * Read from appContext when the instance is constructed, not when the search view is built.
     */
    protected open val searchViewHint: String = appContext.getString(R.string.hint_search_dots)
    protected open val searchViewInitialKeyboardOpen: Boolean = true
    protected open val searchViewInitialExpanded: Boolean = false
    protected open val sharedViewModel: Boolean = false
    protected open val checkedBottomMenuItem: BottomNavigationMenuItem? = null

    /**
     * Stays true until the search item expands for the first time; the expand listener uses it to
     * treat that first expansion differently.
     */
    private var searchViewIsInitialExpand: Boolean = true
    protected open val isBottomMenuVisible: Boolean = true

    /**
     * Invoked with attachToParent = true, so the returned binding is already added to
     * contentContainer.
     */
    protected abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
    protected abstract val viewModelClass: KClass<VM>

    internal open fun onMenuItemClicked(id: String) {}

    internal open fun onSortMenuItemClicked(id: String) {}

    open fun onRetryFromError() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // One listener is registered per key, with this fragment as the lifecycle owner, so
        // listeners are dropped when the fragment is destroyed.
        fragmentResultKeys.forEach { fragmentResultKey ->
            parentFragmentManager.setFragmentResultListener(fragmentResultKey, this) { resultKey, result ->
                if (fragmentResultKeys.contains(resultKey)) {
                    onFragmentResult(resultKey, result)
                }
            }
        }

        // Without an options menu id the framework never calls onCreateOptionsMenu, so the search
        // view is not set up either.
        setHasOptionsMenu(toolbarConfiguration.optionsMenuId != null)

        // With sharedViewModel the view model is scoped to the activity, so fragments of the same
        // activity asking for the same class receive one instance.
        viewModel = if (sharedViewModel) {
            requireActivity().getViewModel(clazz = viewModelClass, parameters = viewModelParameters())
        } else {
            getViewModel(clazz = viewModelClass, parameters = viewModelParameters())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails at attach time if the host does not implement NavigationCallback, so later
        // navigation calls are not silently dropped.
        if (requiresNavigationCallback) {
            context.let {
                if (it is NavigationCallback) navigationCallback = it
                else throw IllegalArgumentException("Context must implement navigation callback")
            }
        }

        // Only fragments that implement HasToolbarOwner get a toolbar owner; for the rest it stays
        // null and toolbar configuration is skipped.
        if (this is HasToolbarOwner) {
            toolbarOwner = context.let {
                if (it is ToolbarOwner) it
                else throw IllegalArgumentException("Context must implement Toolbar Owner")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base layout is not attached here because the FragmentManager attaches the returned
        // root itself.
        _baseBinding = FragmentBaseBinding.inflate(inflater, container, false)
        _binding = bindingInflater(inflater, baseBinding.contentContainer, true)

        if (applySkin) {
            ApplicationSkin.applySkin(requireContext(), baseBinding.root)
        }

        return baseBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag(javaClass.simpleName).i("onViewCreated")

        // The toolbar is configured on every new view, so a fragment returning from the back stack
        // restores its own configuration.
        toolbarOwner?.configure(toolbarConfiguration)

        @Suppress("LeakingThis")
        toolbarConfiguration.optionsMenuId?.also {
            menu = ToolbarMenuHelper.Builder(requireContext())
                .setLifecycleOwner(viewLifecycleOwner)
                .setOnMenuItemClicked(MvvmFragmentOnViewCreatedClosure(this))
                .build()
                .also {
                    configureMenu(it)
                }
        }

        // The sort menu depends only on hasSortMenu, independent of the options menu id.
        if (toolbarConfiguration.hasSortMenu) {
            sortMenu = ToolbarMenuHelper.Builder(requireContext())
                .setLifecycleOwner(viewLifecycleOwner)
                .setOnMenuItemClicked(MvvmFragmentOnViewCreatedClosure2(this))
                .build()
                .also {
                    configureSortMenu(it)
                }
        }

        navigationCallback?.isBottomMenuVisible(isBottomMenuVisible)
        checkedBottomMenuItem?.also { checkedBottomMenuItem ->
            navigationCallback?.setBottomMenuItemChecked(checkedBottomMenuItem)
        }

        // Registered with viewLifecycleOwner so it is removed when the view is destroyed. Back
        // presses close an open sort menu first, then an open options menu, and only otherwise
        // reach onBackPressed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    when {
                        sortMenu?.isOpen() == true -> {
                            sortMenu?.closeMenu()
                        }
                        menu?.isOpen() == true -> {
                            menu?.closeMenu()
                        }
                        else -> {
                            this@MvvmFragment.onBackPressed()
                        }
                    }
                }
            })

        // Null values are skipped, and each non-null value is acknowledged to the view model
        // before the UI reacts to it.
        viewModel.loadingFlow
            .filterNotNull()
            .onEach { isLoading ->
                viewModel.onLoadingEventProcessed()
                onLoadingChanged(isLoading)
            }
            .observeIn(this)

        viewModel.errorFlow
            .filterNotNull()
            .onEach { error ->
                viewModel.onErrorEventProcessed()
                handleError(error)
            }
            .observeIn(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Timber.tag(javaClass.simpleName).i("onCreateOptionsMenu")

        @Suppress("LeakingThis")
        toolbarConfiguration.optionsMenuId?.also { menuId ->
            inflater.inflate(menuId, menu)
        }

        // findItem returns null when the inflated menu has no search item, and the whole search
        // setup below is then skipped.
        val searchMenuItem = menu.findItem(R.id.search_item)
        searchMenuItem?.apply {
            // The action view is cast without a check, so a search item with any other action view
            // throws ClassCastException.
            val searchView = (actionView as CustomSearchView).apply {
                setHint(searchViewHint)
                setQuery(initialSearchQuery())
            }.also { this@MvvmFragment.searchView = it }

            if (applySkin) ApplicationSkin.applySkin(requireContext(), searchView)

            // Typing emits only after 500 ms without a change; for example, "abc" typed quickly is
            // reported once, and an empty query is reported as null.
            searchView.searchTextChanges()
                .debounce(500L)
                .onEach {
                    onSearchViewQueryChanged(it.toString().takeIf { query -> query.isNotEmpty() })
                }
                .observeInLifecycle(viewLifecycleOwner)

            // A submitted query is reported at once, without waiting for the debounce.
            searchView.addListener(object : CustomSearchViewListener {

                override fun onQueryTextChanged(query: String) {}

                override fun onQueryTextSubmit(query: String) {
                    onSearchViewQueryChanged(query.takeIf { it.isNotEmpty() })
                }

                override fun onCancelAction() {
                    collapseActionView()
                }
            })

            this.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    // On the first expand the keyboard opens only when the search view starts expanded with the keyboard open
                    if (!(searchViewIsInitialExpand && (!searchViewInitialExpanded || !searchViewInitialKeyboardOpen))) {
                        requireContext().showKeyboard(searchView)
                    }
                    // Clearing the flag means every expansion after the first opens the keyboard,
                    // whatever the initial settings are.
                    searchViewIsInitialExpand = false
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    // Collapsing clears the query and hides the keyboard before notifying the
                    // subclass.
                    searchView.setQuery("")
                    requireContext().hideKeyboard(searchView)
                    onMenuItemActionCollapsed()
                    return true
                }
            })
        }

        super.onCreateOptionsMenu(menu, inflater)

        // Expanding here, after setup, sends this first expansion through the listener above while
        // searchViewIsInitialExpand is still true.
        if (searchViewInitialExpanded && searchMenuItem != null) {
            searchMenuItem.expandActionView()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each id is checked in its own if, and the result always comes from the superclass, so
        // these items are not reported as consumed here.
        if (item.itemId == R.id.filter_action) {
            onFilterActionOptionsItemSelected()
        }

        if (item.itemId == R.id.sort_action) {
            onSortActionOptionsItemSelected()
        }

        if (item.itemId == R.id.more_action) {
            // The options menu helper opens anchored to the toolbar view with this id, looked up
            // in the activity.
            menu?.apply {
                openMenu(requireActivity().findViewById(R.id.more_action))
            }
        }

        if (item.itemId == R.id.action_save) {
            onSaveActionOptionsItemSelected()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // The bindings are cleared before super so no view references outlive the view while the
        // fragment instance remains.
        noInternetErrorBinding = null
        notFoundErrorBinding = null
        serverErrorBinding = null
        _binding = null
        _baseBinding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        // Host references are dropped so a detached fragment cannot call into an activity that may
        // be gone.
        navigationCallback = null
        toolbarOwner = null
        super.onDetach()
    }

    open fun onBackPressed() {
        // The default back action is delegated to the host, and nothing happens if no navigation
        // callback was captured.
        navigationCallback?.doOnBackPressed()
    }

    open fun onResultReceived(result: Any?) {}

    protected open fun onMenuItemActionCollapsed() {}

    protected open fun onSearchViewQueryChanged(query: String?) {}

    open fun initialSearchQuery(): String = ""

    protected open fun onSaveActionOptionsItemSelected() {}

    protected open fun onFragmentResult(key: String, result: Bundle) {}

    /**
     * By default the filter action opens the same options menu helper as the more action, anchored
     * to the filter view.
     */
    protected open fun onFilterActionOptionsItemSelected() {
        menu?.apply {
            openMenu(requireActivity().findViewById(R.id.filter_action))
        }
    }

    protected open fun onSortActionOptionsItemSelected() {
        sortMenu?.apply {
            openMenu(requireActivity().findViewById(R.id.sort_action))
        }
    }

    protected fun navigateTo(fragment: Fragment) {
        navigationCallback?.changeFragment(fragment)
    }

    protected fun navigateTo(fragment: Fragment, transitionType: ScreenTransactionType) {
        navigationCallback?.changeFragment(fragment, transitionType)
    }

    /**
     * The default shows or hides the base layout's loading indicator; overrides that skip super
     * lose it.
     */
    protected open fun onLoadingChanged(loading: Boolean) {
        baseBinding.isLoadingIndicator.isVisible = loading
    }

    /**
     * Networking errors show the no-connection overlay and remote system errors the server
     * overlay; any other throwable gets a generic alert.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is NetworkingError -> {
                showNoConnectionError()
            }
            is RemoteApiServiceError.ClientOrigin -> {
                // A not-found client error shows the full-screen overlay only when none of the
                // three account flags is set; otherwise the API error is shown as an alert, or
                // nothing at all if apiError is null.
                if (error.isNotFound && !error.isDeactivatedAccount && !error.isNoUserByPhoneNumber && !error.isSmsConfirmationRequired) {
                    showNotFoundError()
                } else {
                    error.apiError?.let { showApiErrorAlert(it) }
                }
            }
            is RemoteApiServiceError.RemoteSystem -> {
                showServerError()
            }
            else -> {
                alert("Error", appContext.getString(R.string.label_oops_something_went_wrong))
            }
        }
    }

    protected open fun configureMenu(menu: ToolbarMenuHelper) {}

    protected open fun configureSortMenu(menu: ToolbarMenuHelper) {}

    /**
     * Reruns configureMenu on the existing helper, and does nothing when no options menu was
     * built.
     */
    protected fun refreshMenu() {
        menu?.apply(::configureMenu)
    }

    /**
     * When non-null, the returned parameters are passed to Koin when the view model is resolved in
     * onCreate.
     */
    protected open fun viewModelParameters(): (() -> DefinitionParameters)? = null

    /**
     * A ViewStub can be inflated only once, so the binding is kept and reused on later errors.
     * Retry hides the overlay before calling onRetryFromError.
     */
    private fun showNoConnectionError() {
        if (noInternetErrorBinding == null) {
            LayoutNoInternetErrorBinding.bind(baseBinding.noInternetErrorStub.inflate())
                .apply {
                    retryAction.setOnClickListener {
                        root.isVisible = false
                        onRetryFromError()
                    }
                }.also { noInternetErrorBinding = it }
        }
        noInternetErrorBinding?.root?.isVisible = true
    }

    private fun showNotFoundError() {
        // Follows the same inflate-once and hide-before-retry pattern, using the not-found stub.
        if (notFoundErrorBinding == null) {
            LayoutNotFoundErrorBinding.bind(baseBinding.notFoundErrorStub.inflate())
                .apply {
                    retryAction.setOnClickListener {
                        root.isVisible = false
                        onRetryFromError()
                    }
                }.also { notFoundErrorBinding = it }
        }
        notFoundErrorBinding?.root?.isVisible = true
    }

    private fun showServerError() {
        // Follows the same pattern with the server error stub; the overlay stays visible until
        // retry is tapped or the view is recreated.
        if (serverErrorBinding == null) {
            LayoutServerErrorBinding.bind(baseBinding.serverErrorStub.inflate())
                .apply {
                    retryAction.setOnClickListener {
                        root.isVisible = false
                        onRetryFromError()
                    }
                }.also { serverErrorBinding = it }
        }
        serverErrorBinding?.root?.isVisible = true
    }
}
