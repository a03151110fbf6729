/*
 * Carries no fields, because reading push notification settings takes no parameters.
 */
package com.bribeno.connectplus.data.model.request

class GetPushNotificationsSettingsRequest
