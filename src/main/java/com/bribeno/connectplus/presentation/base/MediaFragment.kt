/*
 * Base fragment that gets an image from the system document picker or a camera app, optionally
 * crops it with UCrop, and hands the final Uri to finishedChoosePhoto. Gallery access first checks
 * storage permission through EasyPermissions; once it is granted, the method annotated with the
 * matching request code runs again. Results come back through onActivityResult, which routes on
 * the request code. Camera results are located through the path given to
 * setIntermediatePhotoFilePath and the Uri returned by getIntermediatePhotoFileUri, so a subclass
 * using the camera must store that path and return it, since this class keeps none.
 */
package com.bribeno.connectplus.presentation.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBinding
import com.bribeno.connectplus.R
import com.bribeno.connectplus.mvvm.MvvmFragment
import com.bribeno.connectplus.utils.getBitmapCompat
import com.bribeno.connectplus.utils.ImageManager
import com.bribeno.connectplus.utils.settingsAlert
import com.bribeno.connectplus.utils.toast
import com.yalantis.ucrop.UCrop
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

private const val GALLERY_PERMISSIONS = 3
private const val GALLERY_LIST_PERMISSIONS = 10
private const val CAMERA_PERMISSIONS = 4

/**
 * Activity request codes that onActivityResult routes on; they must not collide with
 * UCrop.REQUEST_CROP or UCrop.RESULT_ERROR.
 */
private const val REQUEST_GALLERY_PICTURE = 5
private const val REQUEST_CAMERA_PICTURE = 6

/**
 * cropEnabled decides whether results pass through UCrop; maxDimension caps both the width and the
 * height of the cropped result.
 */
abstract class MediaFragment<VB : ViewBinding, VM : BaseViewModel>(
    private val cropEnabled: Boolean = true,
    private val aspectRatioX: Float = 1f,
    private val aspectRatioY: Float = 1f,
    private val maxDimension: Int = 1000
) : MvvmFragment<VB, VM>(), EasyPermissions.PermissionCallbacks {

    /**
     * From Android 13 (TIRAMISU) on, image reads need READ_MEDIA_IMAGES instead of
     * READ_EXTERNAL_STORAGE.
     */
    private val galleryPicturePermissions =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        }

    private val galleryListPermissions =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        }

    // All Android versions
    private val cameraPermissions =
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // UCrop.RESULT_ERROR is let through so crop failures get handled; any other non-OK result,
        // such as a cancel, is ignored silently.
        if (resultCode == Activity.RESULT_OK || resultCode == UCrop.RESULT_ERROR) {
            // On a crop error the result code itself becomes the subject, so control lands in the
            // RESULT_ERROR branch whatever the request code was.
            when (if (resultCode == UCrop.RESULT_ERROR) resultCode else requestCode) {
                REQUEST_GALLERY_PICTURE -> {
                    // Creates a fresh temp file as the crop destination and reports its path via
                    // setIntermediatePhotoFilePath before any decoding.
                    val originUri = setupNewDestinationFileGallery() ?: return

                    // The picked content Uri is decoded to a bitmap and re-stored with
                    // ImageManager.storeTempImage, whose returned Uri feeds the crop or the
                    // callback.
                    val imageUri = if (data?.data != null) {
                        val bitmap = requireActivity().getBitmapCompat(data.data!!)
                        ImageManager.storeTempImage(requireContext(), bitmap)
                    } else {
                        // With no Uri in the result, the bitmap is read from the "data" extra
                        // instead.
                        val bitmap = data?.extras?.get("data") as Bitmap
                        ImageManager.storeTempImage(requireContext(), bitmap)
                    }

                    if (imageUri == null) {
                        toast(getString(R.string.error_something_went_wrong))
                        return
                    }

                    if (cropEnabled) {
                        crop(imageUri, originUri)
                    } else {
                        finishedChoosePhoto(imageUri)
                    }
                }
                REQUEST_CAMERA_PICTURE -> {
                    // The camera wrote to the EXTRA_OUTPUT file, so the subclass must return that
                    // same file's Uri here; cropping then overwrites it in place.
                    val intermediateUri = getIntermediatePhotoFileUri()

                    if (cropEnabled) {
                        crop(intermediateUri, intermediateUri)
                    } else {
                        finishedChoosePhoto(intermediateUri)
                    }
                }
                UCrop.REQUEST_CROP -> {
                    if (data != null) {
                        // If UCrop reports no output Uri, neither the callback nor a toast
                        // happens.
                        UCrop.getOutput(data)?.also { finishedChoosePhoto(it) }
                    } else {
                        toast(getString(R.string.error_something_went_wrong))
                    }
                }
                UCrop.RESULT_ERROR -> {
                    if (data != null) {
                        UCrop.getError(data)?.printStackTrace()
                    }
                    toast(getString(R.string.error_something_went_wrong))
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // EasyPermissions dispatches to onPermissionsGranted or onPermissionsDenied and reruns the
        // @AfterPermissionGranted method when all requested permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Any denial, whatever the request code, shows the same settings prompt.
        settingsAlert(
            getString(R.string.warning_storage_permission),
            getString(R.string.warning_go_to_settings)
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // NO-OP
    }

    // Overridden to specify where the file is to be selected from the camera
    protected open fun getIntermediatePhotoFileUri(): Uri {
        // Default for subclasses that do not use the camera.
        return Uri.EMPTY
    }

    fun attemptGalleryPicture() {
        // Each permission array holds one entry, so only index 0 is checked and requested.
        if (!EasyPermissions.hasPermissions(requireContext(), galleryPicturePermissions[0])) {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, GALLERY_PERMISSIONS, galleryPicturePermissions[0])
                    .setRationale(null)
                    .build()
            )
        } else {
            getGalleryPicture()
        }
    }

    protected fun attemptGalleryList() {
        if (!EasyPermissions.hasPermissions(requireContext(), galleryListPermissions[0])) {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, GALLERY_LIST_PERMISSIONS, galleryListPermissions[0])
                    .setRationale(null)
                    .build()
            )
        } else {
            getGalleryList()
        }
    }

    @AfterPermissionGranted(GALLERY_LIST_PERMISSIONS)
    protected open fun getGalleryList() {
        // NO-OP
    }

    @AfterPermissionGranted(GALLERY_PERMISSIONS)
    private fun getGalleryPicture() {
        // ACTION_OPEN_DOCUMENT restricted to image MIME types.
        val getIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        getIntent.addCategory(Intent.CATEGORY_OPENABLE)
        getIntent.type = "image/*"
        startActivityForResult(getIntent, REQUEST_GALLERY_PICTURE)
    }

    protected fun attemptCameraPicture() {
        getCameraPicture()
    }

    @AfterPermissionGranted(CAMERA_PERMISSIONS)
    private fun getCameraPicture() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // resolveActivity returns null when no installed app handles image capture.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            try {
                // setupNewDestinationFile records the file path before launching, so the path is
                // known when the result arrives.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, setupNewDestinationFile())
                startActivityForResult(intent, REQUEST_CAMERA_PICTURE)
            } catch (e: Exception) {
                e.printStackTrace()
                toast(getString(R.string.error_something_went_wrong))
            }
        } else {
            toast(getString(R.string.error_no_camera_application_found))
        }
    }

    private fun setupNewDestinationFile(): Uri {
        val photoFile = ImageManager.createTempImageFile(requireContext())
        setIntermediatePhotoFilePath(photoFile.absolutePath)

        return try {
            // The authority string must match a FileProvider declared in the manifest, or
            // getUriForFile throws.
            FileProvider.getUriForFile(
                requireContext(),
                getString(R.string.file_provider_auth),
                photoFile
            )
        } catch (e: Exception) {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            Uri.fromFile(photoFile)
        }
    }

    private fun setupNewDestinationFileGallery(): Uri? {
        val destinationFile = ImageManager.createTempImageFile(requireContext())
        setIntermediatePhotoFilePath(destinationFile.absolutePath)

        // A file Uri is used here because UCrop writes the cropped image to it inside this app.
        return Uri.fromFile(destinationFile)
    }

    // Override is called when setIntermediatePhotoFilePath() is called to save the String path somewhere
    protected open fun setIntermediatePhotoFilePath(path: String) {
        // NO-OP
    }

    /**
     * Started with this fragment, so UCrop returns its result to onActivityResult under
     * UCrop.REQUEST_CROP.
     */
    private fun crop(inUri: Uri, outUri: Uri) {
        UCrop.of(inUri, outUri)
            .withAspectRatio(aspectRatioX, aspectRatioY)
            .withMaxResultSize(maxDimension, maxDimension)
            .start(requireContext(), this)
    }

    /**
     * Receives the final image Uri, either cropped or uncropped.
     */
    protected open fun finishedChoosePhoto(finalUri: Uri) {
        // NO-OP
    }
}
