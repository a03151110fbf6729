/*
 * Extension functions on Context, Activity and Fragment for common UI chores: toasts, snackbars,
 * alert dialogs, soft keyboard control, launching other apps by intent, status bar flags, bitmap
 * decoding and theme lookups. Fragment variants get their host through requireContext or
 * requireActivity and delegate to the Context or Activity versions, so they throw when the
 * fragment is not attached. The maps, email, phone and local-file launchers catch launch failures
 * and report them in a snackbar, which can appear only when the receiver is an Activity. The
 * snackbar action color and the custom tab toolbar color both come from
 * ApplicationSkin.currentPrimaryColor.
 */
package com.bribeno.connectplus.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.bribeno.connectplus.R
import com.bribeno.connectplus.domain.model.ApiErrors

fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)

/**
 * Looks up the platform's own dimension by name; getIdentifier returns 0 when it is not found, and
 * the height is then 0.
 */
fun Context.getStatusBarHeight(): Int {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    var result = 0
    if (resourceId > 0) {
        result = resources.getDimensionPixelSize(resourceId)
    }
    return result
}

/**
 * Below API 33 notifications need no runtime permission, so this is true without a check.
 */
fun Context.isPostNotificationsPermissionGranted() =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
/**
 * Always false below API 33, where there is no such permission to explain.
 */
fun Activity.shouldRequestPostNotificationsPermissionRationale() =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)

fun Fragment.toast(message: String) = requireContext().toast(message)
fun Context.toast(message: String) { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }

fun Fragment.snackBar(message: String) {
    requireActivity().snackBar(message)
}

fun Fragment.alert(title: String, message: String) = requireActivity().alert(title = title, message = message)

/**
 * Example: errors {a: ["x","y"], b: ["z","w"]} reduce to ["x","y","z\nw"] and join to
 * "x\n\ny\n\nz\nw". A null or empty errors map gives null, and then the trimmed errorMessage
 * becomes the body under the title "Error".
 */
fun Fragment.showApiErrorAlert(error: ApiErrors) {
    // The first field's messages stay separate entries; each further field's messages are joined into one entry
    val errors = error.errors?.values?.reduceOrNull { acc, list -> acc + list.joinToString("\n") }?.joinToString("\n\n")
    if (errors != null) requireActivity().alert(title = error.errorMessage?.trim() ?: "", message = "\n$errors") else alert("Error", error.errorMessage?.trim() ?: "")
}

/**
 * The OK listener is empty; pressing it only closes the dialog.
 */
fun Activity.alert(title: String, message: String) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ ->
        }
        .create()
        .show()
}

fun Fragment.settingsAlert(title: String, message: String) = requireActivity().settingsAlert(title = title, message = message)

/**
 * The positive button opens this app's details page in system settings, addressed by a "package"
 * URI built from packageName.
 */
fun Activity.settingsAlert(title: String, message: String) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.label_settings) { _, _ ->
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.also(::startActivity)
        }
        .create()
        .show()
}

/**
 * Anchored to the activity's content view; the action text is tinted only when a primary color has
 * been set, and the OK action dismisses the bar.
 */
fun Activity.snackBar(message: String) {
    val snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
    if (ApplicationSkin.currentPrimaryColor != 0) snackbar.setActionTextColor(ApplicationSkin.currentPrimaryColor)
    snackbar.setBackgroundTint(Color.WHITE)
    snackbar.setTextColor(Color.BLACK)
    snackbar.setAction(resources.getString(android.R.string.ok)) {
        snackbar.dismiss()
    }
    if (!snackbar.isShownOrQueued) {
        snackbar.show()
    }
}

/**
 * Restricted to the Maps package, so when that app is missing startActivity throws and a snackbar
 * is shown instead.
 */
fun Activity.openGoogleMaps(address: String) {
    val uri = Uri.parse("geo:0,0?q=${Uri.encode(address)}")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    intent.setPackage("com.google.android.apps.maps")
    try {
        startActivity(intent)
    } catch (_: Exception) {
        snackBar(getString(R.string.error_no_maps_application))
    }
}

fun Context.showKeyboard(view: View) {
    // The no-argument Handler uses the calling thread's looper, so this must run on a looper
    // thread; posting defers the work until the current message finishes.
    Handler().post {
        ((getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?))?.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            0
        )
        view.requestFocus()
    }
}

/**
 * Hides the keyboard for the given view's window and, for an Activity, also for the currently
 * focused view, then clears the given view's focus.
 */
fun Context.hideKeyboard(view: View? = null) {
    Handler().post {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
        if (this is Activity && imm != null) imm.hideSoftInputFromWindow(
            currentFocus?.windowToken,
            0
        )
        view?.clearFocus()
    }
}

/**
 * A receiver that is not an Activity fails silently, since only an Activity can show the snackbar.
 */
fun Context.sendEmail(email: String) {
    val theIntent = Intent(Intent.ACTION_SENDTO)
    theIntent.data = Uri.parse("mailto:$email")
    try {
        startActivity(theIntent)
    } catch (e: Exception) {
        (this as? Activity)?.snackBar(getString(R.string.error_no_email_application))
    }
}

/**
 * Opens an email app's main screen rather than composing a message.
 */
fun Context.goToEmail() {
    val theIntent = Intent(Intent.ACTION_MAIN)
    theIntent.addCategory(Intent.CATEGORY_APP_EMAIL)
    try {
        startActivity(theIntent)
    } catch (e: Exception) {
        (this as? Activity)?.snackBar(getString(R.string.error_no_email_application))
    }
}

/**
 * ACTION_DIAL only fills in the number in the dialer, so no call permission is needed.
 */
fun Context.phoneCall(phoneNumber: String) {
    try {
        val theIntent = Intent(Intent.ACTION_DIAL)
        theIntent.data = Uri.parse("tel:$phoneNumber")
        startActivity(theIntent)
    } catch (e: Exception) {
        (this as? Activity)?.snackBar(getString(R.string.error_no_phone_application))
    }
}

/**
 * Unlike the other launchers this does not catch a launch failure.
 */
fun Context.openUriInBrowser(uri: Uri) {
    CustomTabsIntent.Builder()
        .apply {
            setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ApplicationSkin.currentPrimaryColor)
                    .build()
            )
            setShowTitle(true)
        }
        .build()
        .apply { intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        .launchUrl(this, uri)
}

fun Context.openLocalUri(uri: Uri, mimeType: String) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, mimeType)
        // Lets the receiving app read the content URI it is handed.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    try {
        startActivity(intent)
    } catch (_: Exception) {
        (this as? Activity)?.snackBar(getString(R.string.error_no_application_to_open_file))
    }
}

@Suppress("DEPRECATION")
fun Activity.setScreenStatusBarStyle(style: StatusBarStyle) {
    // Both styles lay content out behind the status bar; LIGHT adds dark status bar icons.
    // Assigning replaces every other system UI flag.
    window.decorView.systemUiVisibility = when (style) {
        StatusBarStyle.LIGHT -> View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        StatusBarStyle.DARK -> View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}

fun Activity.getBitmapCompat(imageUri: Uri): Bitmap {
    // Below API 29 this uses the older MediaStore call; from API 29 it uses ImageDecoder.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        MediaStore.Images.Media.getBitmap(this.contentResolver, imageUri)
    } else {
        val source = ImageDecoder.createSource(this.contentResolver, imageUri)
        ImageDecoder.decodeBitmap(source)
    }
}

/**
 * Example: a string "Name" becomes "Name*", with only the asterisk in red.
 */
fun Context.requiredFieldTitle(@StringRes textResId: Int): SpannedString {
    val spanBuilder = SpannableStringBuilder()
    spanBuilder.append(getString(textResId))
    val color = ContextCompat.getColor(this, R.color.red_C71E1E)
    val span = ForegroundColorSpan(color)
    val start = spanBuilder.length
    spanBuilder.append("*")
    spanBuilder.setSpan(span, start, spanBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return SpannedString(spanBuilder)
}

fun Context.themeColor(@AttrRes themeAttrId: Int): Int {
    val attrs = this.obtainStyledAttributes(intArrayOf(themeAttrId))
    // MAGENTA is returned when the attribute does not resolve to a color; recycling releases the
    // TypedArray afterwards.
    val themeColor = attrs.getColor(0, Color.MAGENTA)
    attrs.recycle()
    return themeColor
}

fun Context.themeStyle(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    // References are resolved; if the attribute is missing, data keeps its default of 0.
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

/**
 * Returns 0 when the app has no drawable with this name.
 */
fun Context.getDrawableId(name: String) =
    this.resources.getIdentifier(name, "drawable", packageName)

fun Context.getDrawableOrNull(@DrawableRes drawableResId: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableResId)
}
