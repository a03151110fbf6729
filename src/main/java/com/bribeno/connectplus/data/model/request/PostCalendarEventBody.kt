/*
 * Builds the multipart form for posting a calendar event. Boolean fields are sent as "1" or "0".
 * Optional text fields are left out when null. The optional image URI is added as a file part.
 */
package com.bribeno.connectplus.data.model.request

import android.net.Uri
import com.bribeno.connectplus.utils.toMultipartBodyPart
import okhttp3.MultipartBody

/** The form of a calendar event, sent as multipart: text fields plus the optional local image file `image`. */
class PostCalendarEventBody(
    val all_day: Boolean,
    val details: String,
    val end_date: String,
    val image: Uri?,
    val location: String?,
    val membership_group_id: String,
    val send_notification: Boolean,
    val start_date: String,
    val timezone: String,
    val title: String,
    val web_link: String?,
) {
    /**
     * Parts appear in the order they are added. For example, all_day = true with location = null
     * gives an all_day part of "1" and no location part. The image part comes last and is built
     * from the Uri by toMultipartBodyPart.
     */
    fun asMultipartBody(): MultipartBody = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("all_day", if (all_day) "1" else "0")
        .addFormDataPart("details", details)
        .addFormDataPart("end_date", end_date)
        .apply { location?.let { addFormDataPart("location", it) } }
        .addFormDataPart("membership_group_id", membership_group_id)
        .addFormDataPart("send_notification", if (send_notification) "1" else "0")
        .addFormDataPart("start_date", start_date)
        .addFormDataPart("timezone", timezone)
        .addFormDataPart("title", title)
        .apply { web_link?.let { addFormDataPart("web_link", it) } }
        .apply { image?.let { addPart(it.toMultipartBodyPart("image")) } }
        .build()
}
