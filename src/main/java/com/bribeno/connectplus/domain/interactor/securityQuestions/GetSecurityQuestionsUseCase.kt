/*
 * Fetches the security questions from the repository with a default request and returns them as
 * domain models; callers pass Unit because no input is used.
 */
package com.bribeno.connectplus.domain.interactor.securityQuestions

import com.bribeno.connectplus.data.model.request.GetSecurityQuestionsRequest
import com.bribeno.connectplus.domain.interactor.CoroutineUseCase
import com.bribeno.connectplus.domain.model.SecurityQuestionModel
import com.bribeno.connectplus.domain.repository.SecurityQuestionRepository

class GetSecurityQuestionsUseCase(
    private val securityQuestionRepository: SecurityQuestionRepository
): CoroutineUseCase<Unit, List<SecurityQuestionModel>>() {
    override suspend fun execute(params: Unit): List<SecurityQuestionModel> {
        val optionRequest = GetSecurityQuestionsRequest()
        val response = securityQuestionRepository.getSecurityQuestions(optionRequest)
        // Only each entry's question text is kept, and order and count follow response.data, so an
        // empty list gives an empty result.
        return response.data.map { SecurityQuestionModel(it.question) }
    }
}
