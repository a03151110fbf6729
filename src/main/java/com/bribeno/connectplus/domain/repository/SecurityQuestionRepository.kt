/*
 * Declares fetching of the security question list, wrapped in ApiDataResponse rather than the
 * paged wrapper that other list calls use.
 */
package com.bribeno.connectplus.domain.repository

import com.bribeno.connectplus.data.model.ApiDataResponse
import com.bribeno.connectplus.data.model.request.GetSecurityQuestionsRequest
import com.bribeno.connectplus.data.model.response.ApiSecurityQuestion

interface SecurityQuestionRepository {
    suspend fun getSecurityQuestions(
        request: GetSecurityQuestionsRequest
    ): ApiDataResponse<List<ApiSecurityQuestion>>
}
