/*
 * Shows a searchable list of locations and hands the one the user picks back to the fragment that
 * opened it. The list comes from the view model's state flow, and search text and pull-to-refresh
 * go back to the view model. A tap posts a fragment result under REQUEST_LOCATION_SELECTED_KEY and
 * leaves the screen, and callers read it with fromBundle. It also has permission and map-marker
 * helpers that depend on googleMap being set.
 */
package com.bribeno.connectplus.presentation.locationSearch

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.databinding.FragmentLocationSearchBinding
import com.bribeno.connectplus.domain.model.LocationModel
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.common.recyclerview.VGreyDividerItemDecoration
import com.bribeno.connectplus.presentation.components.location.LocationAdapter
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.ToolbarOwner
import com.bribeno.connectplus.utils.FragmentObserver
import com.bribeno.connectplus.utils.hideKeyboard
import kotlinx.coroutines.flow.onEach
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import kotlin.reflect.KClass

class LocationSearchFragment :
    MvvmFragment<FragmentLocationSearchBinding, LocationSearchViewModel>(),
    HasToolbarOwner, LocationAdapter.Listener, EasyPermissions.PermissionCallbacks {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLocationSearchBinding =
        FragmentLocationSearchBinding::inflate

    override val viewModelClass: KClass<LocationSearchViewModel> = LocationSearchViewModel::class

    override val toolbarConfiguration: ToolbarOwner.Configuration = ToolbarOwner.Configuration(
        toolbarTitle = appContext.getString(R.string.title_location),
        optionsMenuId = R.menu.members_search_menu
    )

    /**
     * Opening with the search view expanded lets the user type at once.
     */
    override val searchViewInitialExpanded: Boolean = true

    /**
     * The optional location argument is read when this runs and passed to the view model's
     * definition through Koin parameters. It is null when create was called without one.
     */
    override fun viewModelParameters(): () -> DefinitionParameters {
        val location = arguments?.getParcelable<LocationModel>(LOCATION_KEY)
        return { parametersOf(location) }
    }

    override val checkedBottomMenuItem: BottomNavigationMenuItem =
        BottomNavigationMenuItem.CALENDAR

    private var googleMap: GoogleMap? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = LocationAdapter(this)

        binding.recyclerView.apply {
            this.adapter = adapter
            addItemDecoration(VGreyDividerItemDecoration(context))
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        subscribeUi(adapter)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard so it does not stay open over whatever screen comes next.
        requireContext().hideKeyboard(searchView)
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onDestroyView() {
        // Detaching the adapter before the view is torn down stops the RecyclerView from keeping a
        // reference to it after the view is gone.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Collapsing the search view leaves the screen, because the search view is the main input
     * here.
     */
    override fun onMenuItemActionCollapsed() {
        activity?.onBackPressed()
    }

    override fun onRetryFromError() {
        viewModel.refresh()
    }

    override fun onLocationClicked(view: View, location: LocationModel) {
        //Change fragment result
        requireContext().hideKeyboard(searchView)
        // The result must be set before going back, so the caller gets it when it resumes.
        setFragmentResult(REQUEST_LOCATION_SELECTED_KEY, location.toBundle())
        activity?.onBackPressed()
    }

    override fun initialSearchQuery(): String {
        return viewModel.initialQuery.orEmpty()
    }

    override fun onSearchViewQueryChanged(query: String?) {
        viewModel.onChangeQuery(query)
    }

    override fun onLoadingChanged(loading: Boolean) {
        super.onLoadingChanged(loading)
        // Keeps the swipe indicator in step with the base class's loading state, including loads
        // started by refresh or retry.
        binding.swipeRefreshLayout.isRefreshing = loading
    }

    private fun setupMap(savedInstanceState: Bundle?) {
    }

    private fun subscribeUi(adapter: LocationAdapter) {
        // Every state emission replaces the adapter's list inside onEach. The observer's own block
        // is empty because the work happens in that onEach step.
        val uiStateFlow = viewModel.stateFlow
            .onEach {
                adapter.submitList(it.locations)
            }
        FragmentObserver(this, uiStateFlow) {}
    }

    private fun attemptShowUserLocation() {
        val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        // If fine location is already granted, the user's location is shown at once. Otherwise a
        // request is made with the LOCATION_PERMISSIONS code.
        if (EasyPermissions.hasPermissions(requireContext(), perms[0])) {
            showUserLocation()
        } else {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(
                    this,
                    LOCATION_PERMISSIONS,
                    perms[0]
                )
                    .setRationale(null)
                    .build()
            )
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {

    }

    /**
     * EasyPermissions calls this again once the LOCATION_PERMISSIONS request is granted. It
     * returns null and does nothing when there is no map.
     */
    @AfterPermissionGranted(LOCATION_PERMISSIONS)
    private fun showUserLocation(): GoogleMap? {
        return googleMap?.apply {
            isMyLocationEnabled = true
        }
    }

    private fun updateMarker(location: LocationModel?) {
        googleMap?.apply {
            // Clearing first leaves at most one marker on the map. A location without coordinates
            // leaves the map empty and the camera where it was.
            clear()
            location?.getCoordinates()?.let { latLng ->
                addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .title(location.name)
                ).showInfoWindow()
                // Zoom level 10 frames the marker at about city scale.
                animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10f))
            }
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the system result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied and run the @AfterPermissionGranted method for the matching request
        // code.
        EasyPermissions.onRequestPermissionsResult(
            requestCode, permissions, grantResults, this
        )
    }

    companion object {
        private const val LOCATION_KEY = "args.location"
        private const val LOCATION_PERMISSIONS = 0x1
        const val REQUEST_LOCATION_SELECTED_KEY = "request.location_selected"

        /**
         * Writes under the same key that fromBundle reads, so both sides of the fragment result
         * agree.
         */
        private fun LocationModel.toBundle(): Bundle {
            return bundleOf(REQUEST_LOCATION_SELECTED_KEY to this)
        }

        fun fromBundle(bundle: Bundle): LocationModel? {
            return bundle.getParcelable(REQUEST_LOCATION_SELECTED_KEY)
        }

        fun create(location: LocationModel? = null): LocationSearchFragment {
            return LocationSearchFragment().apply {
                // Arguments are always set, even for a null location, so viewModelParameters can
                // read them without a null check.
                arguments = bundleOf(LOCATION_KEY to location)
            }
        }
    }
}
