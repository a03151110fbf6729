/*
 * Builds a UserModel from an API user profile through a companion invoke.
 */
package com.bribeno.connectplus.domain.model

import com.bribeno.connectplus.data.model.response.ApiUserProfile

data class UserModel(
    val id: String,
    var avatarSmall: String?,
    var avatarLarge: String?,
    val firstName: String,
    val lastName: String,
    val fullName: String,
    val email: String,
){
    companion object {

        /**
         * A null avatar makes both avatar fields null; fullName is copied from the API, not joined
         * from the first and last names.
         */
        operator fun invoke(api: ApiUserProfile)=UserModel(
            id=api.id,
            avatarSmall=api.avatar?.small,
            avatarLarge=api.avatar?.large,
            firstName=api.first_name,
            lastName=api.last_name,
            fullName=api.full_name,
            email=api.email
        )
    }
}
