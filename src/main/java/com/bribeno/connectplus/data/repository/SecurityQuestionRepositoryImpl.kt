/*
 * Fetches the list of security questions through the auth service, running the call inside
 * managedExecution so that the caller receives it as an ApiDataResponse.
 */
package com.bribeno.connectplus.data.repository

import com.bribeno.connectplus.data.api.MockHelper
import com.bribeno.connectplus.data.api.managedExecution
import com.bribeno.connectplus.data.api.services.AuthService
import com.bribeno.connectplus.data.model.ApiDataResponse
import com.bribeno.connectplus.data.model.request.GetSecurityQuestionsRequest
import com.bribeno.connectplus.data.model.response.ApiSecurityQuestion
import com.bribeno.connectplus.domain.repository.SecurityQuestionRepository

class SecurityQuestionRepositoryImpl(
    private val authApi: AuthService
) : SecurityQuestionRepository {
    override suspend fun getSecurityQuestions(request: GetSecurityQuestionsRequest): ApiDataResponse<List<ApiSecurityQuestion>> = managedExecution {
        // Only the value that MockHelper.getMockNameForRequest derives from the request reaches
        // the service; the request object itself is not passed.
        authApi.getSecurityQuestions(MockHelper.getMockNameForRequest(request)) }
}
