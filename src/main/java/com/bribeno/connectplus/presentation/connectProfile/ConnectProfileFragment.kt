/*
 * Shows the signed-in user's profile screen: name and email fields, the app version, the avatar,
 * an organization switcher menu and an account deactivation prompt. onViewCreated wires the click
 * listeners and then subscribeUi collects the view model's state flow, which fills the fields and
 * the menu, and its event flow, which shows a snackbar or opens an organization profile. Avatar
 * changes go through the MediaFragment base: a bottom sheet picks camera or gallery, the
 * overridden photo hooks keep the temporary file path on the view model, and finishedChoosePhoto
 * passes the final Uri to updateAvatar. Deactivation runs only after the alert dialog reports its
 * confirm action back to onAlertActionClicked.
 */
package com.bribeno.connectplus.presentation.connectProfile

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bribeno.connectplus.R
import com.bribeno.connectplus.appContext
import com.bribeno.connectplus.databinding.FragmentConnectProfileBinding
import com.bribeno.connectplus.domain.model.NepAccount
import com.bribeno.connectplus.presentation.base.HasToolbarOwner
import com.bribeno.connectplus.presentation.base.MediaFragment
import com.bribeno.connectplus.presentation.customViews.CustomAlertAction
import com.bribeno.connectplus.presentation.customViews.CustomAlertActionType
import com.bribeno.connectplus.presentation.customViews.CustomAlertDialog
import com.bribeno.connectplus.presentation.customViews.OnAlertActionListener
import com.bribeno.connectplus.presentation.customViews.PowerMenuItem
import com.bribeno.connectplus.presentation.customViews.bottomSheetMenu.BottomMenuItem
import com.bribeno.connectplus.presentation.customViews.bottomSheetMenu.BottomSheetMenu
import com.bribeno.connectplus.presentation.customViews.bottomSheetMenu.BottomSheetMenuCallback
import com.bribeno.connectplus.presentation.main.BottomNavigationMenuItem
import com.bribeno.connectplus.presentation.main.ToolbarOwner
import com.bribeno.connectplus.presentation.organizationprofile.OrganizationProfileFragment
import com.bribeno.connectplus.utils.loadImage
import com.bribeno.connectplus.utils.observeIn
import com.bribeno.connectplus.utils.recycle
import com.bribeno.connectplus.utils.snackBar
import kotlinx.coroutines.flow.onEach
import java.io.File
import timber.log.Timber

/**
 * Passes 200 as maxDimension to the MediaFragment base, which receives the photo hooks overridden
 * further down.
 */
class ConnectProfileFragment :
    MediaFragment<FragmentConnectProfileBinding, ConnectProfileViewModel>(
        maxDimension = 200
    ),
    HasToolbarOwner, BottomSheetMenuCallback, OnAlertActionListener {


    companion object {

        fun newInstance() = ConnectProfileFragment()

        private const val LOG_TAG = "ConnectProfileFragment"

        /**
         * onBottomMenuItemSelected matches these two IDs against the picked bottom sheet item.
         */
        private const val TAKE_CAMERA_PICTURE_ID = 0
        private const val CHOOSE_GALLERY_PICTURE_ID = 1
        /**
         * onAlertActionClicked matches this ID against the action the confirmation dialog reports
         * back.
         */
        private const val CONFIRM_DEACTIVATION_ACTION = 2
    }


    /**
     *  -------------
     *  Configuration
     *  -------------
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentConnectProfileBinding =
        FragmentConnectProfileBinding::inflate

    override val viewModelClass = ConnectProfileViewModel::class


    /**
     * The title is resolved through appContext when the fragment instance is built, not from the
     * fragment's own context.
     */
    override val toolbarConfiguration = ToolbarOwner.Configuration(
        toolbarTitle = appContext.getString(R.string.profile_connect_plus),
        optionsMenuId = R.menu.more_menu,
    )

    override val checkedBottomMenuItem = BottomNavigationMenuItem.MENU


    /**
     *  ---------------------
     *  Lifecycle-driven area
     *  ---------------------
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            firstName.optionName.text = getString(R.string.hint_first_name)
            lastName.optionName.text = getString(R.string.hint_last_name)
            email.optionName.text = getString(R.string.hint_email_address)

            deactivateAccount.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    R.color.red_FF0000
                )
            )

            // The avatar image and the edit control open the same camera or gallery choice sheet.
            image.setOnClickListener { openChoiceMenu() }

            edit.setOnClickListener { openChoiceMenu() }

            deactivateAccount.setOnClickListener { promptDeactivateAccountConfirmation() }
        }

        subscribeUi()
    }

    override fun onBottomMenuItemSelected(item: BottomMenuItem) {
        // Any item ID other than the camera and gallery IDs is ignored.
        when (item.id) {
            TAKE_CAMERA_PICTURE_ID -> attemptCameraPicture()
            CHOOSE_GALLERY_PICTURE_ID -> attemptGalleryPicture()
        }
    }

    override fun onAlertActionClicked(action: CustomAlertAction) {
        Timber.tag(LOG_TAG).i("onAlertActionClicked: ${action.title}")
        when (action.id) {
            // This is the only path to deactivateAccount, so the account is deactivated only after
            // the user confirms in the dialog.
            CONFIRM_DEACTIVATION_ACTION -> viewModel.deactivateAccount()
        }
    }

    override fun onDestroyView() {
        // Recycles the avatar view before calling super, while this fragment still reaches it
        // through binding.
        binding.image.recycle()

        super.onDestroyView()
    }

    /**
     *  ----------------
     *  Business Logic
     *  ----------------
     */
    override fun getIntermediatePhotoFileUri(): Uri {
        return Uri.fromFile(File(viewModel.tempImagePath))

    }

    override fun setIntermediatePhotoFilePath(path: String) {
        // Stored on the view model, and getIntermediatePhotoFileUri reads it back from there.
        viewModel.tempImagePath = path
    }

    override fun finishedChoosePhoto(finalUri: Uri) {
        viewModel.updateAvatar(finalUri)

    }

    override fun onMenuItemClicked(id: String) {
        viewModel.onMenuItemClicked(id)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
        // Shows the blocking indicator for as long as the loading flag is true, after the base
        // class has handled the change.
        baseBinding.isLoadingIndicatorBlocking.isVisible = isLoading
    }

    private fun subscribeUi() {
        // Each emitted state that has a non-null account refills the fields and the menu, and a
        // state with a null account leaves the screen as it was.
        viewModel.stateFlow.onEach { state ->
            state.account?.let { loggedUser ->
                initFieldsForUser(loggedUser)
                populateMenu(loggedUser)

            }
        }.observeIn(this)

        viewModel.eventsFlow.onEach { event ->
            when (event) {
                is ConnectProfileViewModel.Event.AvatarUpdated -> {
                    snackBar(getString(R.string.success_change_profile_picture))
                }

                is ConnectProfileViewModel.Event.NavToOrganizationProfile -> {
                    // If navigationCallback is null, the navigation event is dropped.
                    navigationCallback?.changeFragment(
                        OrganizationProfileFragment.newInstance(event.membershipId)
                    )
                }
            }
        }.observeIn(this)
    }

    private fun initFieldsForUser(loggedUser: NepAccount) {
        with(binding) {
            firstName.optionValue.text = loggedUser.profile?.firstName
            lastName.optionValue.text = loggedUser.profile?.lastName

            email.optionValue.text = loggedUser.profile?.email

            // The installed package's versionName is read through the package manager and passed
            // as the format argument of the version string.
            appVersion.text = getString(
                R.string.version, requireContext().packageManager.getPackageInfo(
                    requireContext().packageName,
                    0
                ).versionName
            )

            // The same profile icon is shown when the avatar URL is null and when loading fails.
            image.loadImage(
                url = loggedUser.profile?.avatarLargeUrl,
                placeholderRes = R.drawable.ic_profile_photo,
                errorRes = R.drawable.ic_profile_photo,
            )

        }
    }

    private fun populateMenu(loggedUser: NepAccount) {

        // initialize menu
        menu?.addList(
            listOf(
                PowerMenuItem("0", getString(R.string.connect_plus)),
                PowerMenuItem("1", loggedUser.organization?.name ?: "")
            )
        )
        // Selects the app entry "0", so the organization entry starts unselected.
        menu?.setSelectedItemId("0")
    }

    private fun openChoiceMenu() {
        Timber.tag(LOG_TAG).i("openChoiceMenu")
        // The sheet reports the choice back through onBottomMenuItemSelected, because this
        // fragment implements BottomSheetMenuCallback.
        BottomSheetMenu.newInstance(arrayOf(
            BottomMenuItem(TAKE_CAMERA_PICTURE_ID, getString(R.string.label_camera_picture)),
            BottomMenuItem(CHOOSE_GALLERY_PICTURE_ID, getString(R.string.label_gallery_picture))
        )).show(childFragmentManager, "")
    }

    private fun promptDeactivateAccountConfirmation() {
        Timber.tag(LOG_TAG).i("promptDeactivateAccountConfirmation")
        // The title is uppercased, and the dialog offers a single red confirm action carrying
        // CONFIRM_DEACTIVATION_ACTION.
        CustomAlertDialog.newInstance(
            getString(R.string.profile_deactivate_account_dialog_title).uppercase(),
            getString(R.string.profile_deactivate_account_dialog_message),
            CustomAlertAction(
                id = CONFIRM_DEACTIVATION_ACTION,
                title = getString(R.string.profile_deactivate_account_dialog_positive_button),
                type = CustomAlertActionType.RED
            )
        ).show(childFragmentManager, "")
    }
}
