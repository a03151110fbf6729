/*
 * Runs a four-page sign-up form (name, security question, phone, SMS code) and exposes every
 * field, button state and error set as read-only LiveData for the screen to observe. Setters store
 * a value and then run a matching check that adds or removes one ErrorType in the shared
 * _formErrors set. MediatorLiveData fields recompute the per-page "next" flags from their source
 * fields. Network steps run inside doWork and record lastAction first, so retry can replay the
 * same step after a failure.
 */
package com.bribeno.connectplus.presentation.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.hadilq.liveevent.LiveEvent
import com.bribeno.connectplus.domain.interactor.auth.LoginUseCase
import com.bribeno.connectplus.domain.interactor.auth.RegisterUseCase
import com.bribeno.connectplus.domain.interactor.auth.RequestAuthorizationTokenUseCase
import com.bribeno.connectplus.domain.interactor.securityQuestions.GetSecurityQuestionsUseCase
import com.bribeno.connectplus.domain.interactor.user.SyncAccountUseCase
import com.bribeno.connectplus.domain.model.CountryModel
import com.bribeno.connectplus.domain.model.SecurityQuestionModel
import com.bribeno.connectplus.domain.model.USA
import com.bribeno.connectplus.presentation.base.BaseViewModel
import com.bribeno.connectplus.utils.ErrorType
import com.bribeno.connectplus.utils.NepUtils
import timber.log.Timber

class RegisterViewModel(
    private val securityQuestionsUseCase: GetSecurityQuestionsUseCase,
    internal val registerUseCase: RegisterUseCase,
    private val loginUseCase: LoginUseCase,
    private val authTokenUseCase: RequestAuthorizationTokenUseCase,
    private val syncAccountUseCase: SyncAccountUseCase
) : BaseViewModel() {
    /**
     * Network step most recently started in a doWork block: fetching questions, requesting the
     * token, or resending the code. retry reads it once and clears it. register never sets it, so
     * it keeps its earlier value.
     */
    private var lastAction: LastAction? = null

    private val _currentPage = MutableLiveData<RegisterFormPage>()
    private val _firstName = MutableLiveData<String>()
    private val _lastName = MutableLiveData<String>()
    private val _email = MutableLiveData<String>()
    private val _securityQuestions = MutableLiveData<List<SecurityQuestionModel>>()
    private val _securityQuestion = MutableLiveData<SecurityQuestionModel?>()
    private val _securityAnswer = MutableLiveData<String>()
    /**
     * Prefix plus local number for display, derived from _phoneNumber and _country in
     * updateFormattedPhoneNumber rather than set directly.
     */
    private val _formattedPhoneNumber = MediatorLiveData<String>()
    private val _phoneNumber = MutableLiveData<String>()
    private val _country = MutableLiveData<CountryModel>()
    private val _hasAcceptedTerms = MutableLiveData<Boolean>()
    private val _verificationCode = MutableLiveData<String?>()
    /**
     * One-shot event, so a resend confirmation reaches each observer once and is not replayed
     * after a configuration change.
     */
    private val _verificationCodeResend = LiveEvent<Unit>()
    private val _registerEnabled = MediatorLiveData<Boolean>()
    internal val _registerSuccess = LiveEvent<Boolean>()
    private val _tokenSuccess = LiveEvent<Boolean>()
    /**
     * Holds every open validation error across all pages. The check functions edit it one
     * ErrorType at a time, but checkFieldsCredentials replaces the whole set.
     */
    private val _formErrors = MutableLiveData<Set<ErrorType>>()
    private val _isNextNameEnabled = MediatorLiveData<Boolean>()
    private val _isNextSecurityQuestionEnabled = MediatorLiveData<Boolean>()
    private val _isNextPhoneEnabled = MediatorLiveData<Boolean>()

    val currentPage get() = _currentPage as LiveData<RegisterFormPage>
    val firstName get() = _firstName as LiveData<String>
    val lastName get() = _lastName as LiveData<String>
    val email get() = _email as LiveData<String>
    val securityQuestions get() = _securityQuestions as LiveData<List<SecurityQuestionModel>>
    val securityQuestion get() = _securityQuestion as LiveData<SecurityQuestionModel?>
    val securityAnswer get() = _securityAnswer as LiveData<String>
    val formattedPhoneNumber get() = _formattedPhoneNumber as LiveData<String>
    val phoneNumber get() = _phoneNumber as LiveData<String>
    val country get() = _country as LiveData<CountryModel>
    val hasAcceptedTerms get() = _hasAcceptedTerms as LiveData<Boolean>
    val verificationCode get() = _verificationCode as LiveData<String?>
    val verificationCodeResend get() = _verificationCodeResend as LiveData<Unit>
    val registerEnabled get() = _registerEnabled as LiveData<Boolean>
    val registerSuccess get() = _registerSuccess as LiveData<Boolean>
    val tokenSuccess get() = _tokenSuccess as LiveData<Boolean>
    /**
     * Each read builds a new distinct-until-changed wrapper over _formErrors, so an observer is
     * not called again when an equal set is posted.
     */
    val formErrors: LiveData<Set<ErrorType>>
        get() = Transformations.distinctUntilChanged(
            _formErrors
        )
    val isNextNameEnabled get() = _isNextNameEnabled as LiveData<Boolean>
    val isNextSecurityQuestionEnabled get() = _isNextSecurityQuestionEnabled as LiveData<Boolean>
    val isNextPhoneEnabled get() = _isNextPhoneEnabled as LiveData<Boolean>

    /**
     * The mediator sources only run while the matching LiveData has an active observer. Until then
     * each flag keeps the false posted here.
     */
    init {
        setCurrentPage(RegisterFormPage.NAME)

        _isNextNameEnabled.postValue(false)
        _isNextNameEnabled.addSource(_firstName) { updateNextNameIsEnabled() }
        _isNextNameEnabled.addSource(_lastName) { updateNextNameIsEnabled() }
        _isNextNameEnabled.addSource(_email) { updateNextNameIsEnabled() }

        fetchSecurityQuestions()

        _isNextSecurityQuestionEnabled.postValue(false)
        _isNextSecurityQuestionEnabled.addSource(_securityQuestion) { updateNextSecurityQuestionEnabled() }
        _isNextSecurityQuestionEnabled.addSource(_securityAnswer) { updateNextSecurityQuestionEnabled() }

        _isNextPhoneEnabled.postValue(false)
        _isNextPhoneEnabled.addSource(_phoneNumber) { updateNextPhoneEnabled() }
        _isNextPhoneEnabled.addSource(_country) { updateNextPhoneEnabled() }
        _isNextPhoneEnabled.addSource(_hasAcceptedTerms) { updateNextPhoneEnabled() }

        _registerEnabled.postValue(false)
        _registerEnabled.addSource(_verificationCode) { refreshIsRegisterEnabled() }
        _registerEnabled.addSource(_hasAcceptedTerms) { refreshIsRegisterEnabled() }

        // Default country, posted asynchronously. setPhoneNumber does nothing until _country.value
        // is non-null.
        _country.postValue(USA)
        // The public getters return the same objects as _phoneNumber and _country, so these are
        // the same sources.
        _formattedPhoneNumber.addSource(phoneNumber) { updateFormattedPhoneNumber() }
        _formattedPhoneNumber.addSource(country) { updateFormattedPhoneNumber() }
    }

    /**
     * This setter and the others below write with setValue, so they must be called on the main
     * thread.
     */
    fun setFirstName(firstName: String) {
        _firstName.value = firstName
        checkFirstName()
    }

    fun setLastName(lastName: String) {
        _lastName.value = lastName
        checkLastName()
    }

    fun setEmail(email: String) {
        _email.value = email
        checkEmail()
    }

    fun setSecurityQuestion(question: SecurityQuestionModel) {
        _securityQuestion.value = question
        checkSecurityQuestion()
    }

    fun setSecurityAnswer(answer: String) {
        _securityAnswer.value = answer
        checkSecurityQuestion()
    }

    fun setCountry(countryModel: CountryModel) {
        _country.value = countryModel
        checkPhone()
    }

    /**
     * Stores only the local part: the number is run through the country's formatter, the country
     * prefix is stripped and the rest is trimmed. A formatter result of "<prefix> 555 0100" is
     * stored as "555 0100".
     */
    fun setPhoneNumber(phoneNumber: String) {
        val country = _country.value ?: return
        _phoneNumber.value = NepUtils.formatPhoneNumber(phoneNumber, country.countryCode)
            .removePrefix(country.countryPhonePrefix).trim()
        checkPhone()
    }

    /**
     * Uses postValue, so it is callable from any thread. The check happens later in
     * checkFieldsCredentials, not here.
     */
    fun setVerificationCode(code: String) {
        _verificationCode.postValue(code)
    }

    fun setHasAcceptedTerms(hasAccepted: Boolean) {
        _hasAcceptedTerms.postValue(hasAccepted)
    }

    fun goToSecurityQuestionStep() {
        setCurrentPage(RegisterFormPage.SECURITY_QUESTION)
    }

    fun goToPhoneNumberStep() {
        setCurrentPage(RegisterFormPage.PHONE)
    }

    fun attemptRegister() {
        register()
    }

    fun goToPinVerificationStep() {
        setCurrentPage(RegisterFormPage.SMS_VERIFICATION)
    }

    /**
     * A token is requested only when checkFieldsCredentials finds no errors. If it finds any, only
     * _formErrors changes.
     */
    fun attemptGetToken() {
        val checkCredentialsSuccess = checkFieldsCredentials()

        if (checkCredentialsSuccess) getToken()
    }

    /**
     * Clears every field and error and returns to the first page. The fetched security question
     * list is kept.
     */
    fun reset() {
        _firstName.value = ""
        _lastName.value = ""
        _email.value = ""
        _securityQuestion.value = null
        _securityAnswer.value = ""
        _country.value = USA
        _phoneNumber.value = ""
        _hasAcceptedTerms.value = false
        _verificationCode.value = ""
        _formErrors.value = emptySet()
        setCurrentPage(RegisterFormPage.NAME)
    }

    fun goToNameStep() {
        setCurrentPage(RegisterFormPage.NAME)
    }

    /**
     * Without a stored phone number and country code this returns before doing any work.
     */
    fun resendVerificationCode() {
        val phone = _phoneNumber.value ?: return
        val countryCode = _country.value?.countryCode ?: return

        doWork {
            lastAction = LastAction.LOGIN
            loginUseCase.execute(
                LoginUseCase.Params(
                    phoneNumber = phone,
                    countryCode = countryCode
                )
            )

            // Only reached if execute returned without throwing, so a failed resend emits no event
            // and leaves lastAction at LOGIN for retry.
            _verificationCodeResend.value = Unit
        }
    }

    fun retry() {
        val lastAction = lastAction ?: return
        // Cleared before dispatch so a second retry does nothing until the replayed step sets it
        // again. Any value not listed below is simply dropped.
        this.lastAction = null

        when (lastAction) {
            LastAction.GET_SECURITY_QUESTIONS -> fetchSecurityQuestions()
            LastAction.GET_TOKEN -> attemptGetToken()
            LastAction.LOGIN -> resendVerificationCode()
            else -> return
        }
    }

    /**
     * Called from init, so the list starts loading as soon as the ViewModel is created. The same
     * call is reused by retry.
     */
    private fun fetchSecurityQuestions() {
        doWork {
            lastAction = LastAction.GET_SECURITY_QUESTIONS
            val questions = securityQuestionsUseCase.execute(Unit)
            _securityQuestions.value = questions
        }
    }

    /**
     * Any missing field makes this return silently without an error. Text fields are trimmed, and
     * only the question text is sent, not the whole model.
     */
    private fun register() {
        val firstName = _firstName.value?.trim() ?: return
        val lastName = _lastName.value?.trim() ?: return
        val email = _email.value?.trim() ?: return
        val question = _securityQuestion.value?.question ?: return
        val answer = _securityAnswer.value?.trim() ?: return
        val phone = _phoneNumber.value?.trim() ?: return
        val countryCode = _country.value?.countryCode ?: return
        val acceptTerms = _hasAcceptedTerms.value ?: return

        doWork {
            runRegister(firstName, lastName, email, phone, countryCode, acceptTerms, question, answer)
        }
    }

    /**
     * A null code aborts. An empty or short code is expected to have been rejected already by
     * checkFieldsCredentials.
     */
    private fun getToken() {
        val code = _verificationCode.value ?: return

        doWork {
            lastAction = LastAction.GET_TOKEN
            // The code is exchanged for a token before the account sync runs, because the sync
            // comes after it inside the same block.
            authTokenUseCase.execute(code)
            syncAccount()

            // True when the fetched account has no organization, and also when getAccount returns
            // null. False when an organization is set.
            _tokenSuccess.value = getAccount(true)?.organization == null
        }
    }

    /**
     * Failures are only logged, so a sync error does not stop getToken from emitting tokenSuccess.
     */
    private suspend fun syncAccount() {
        try {
            syncAccountUseCase.execute(Unit)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Posted asynchronously, so a navigation call from any thread lands on the main thread.
     */
    private fun setCurrentPage(page: RegisterFormPage) {
        _currentPage.postValue(page)
    }

    /**
     * Replaces _formErrors with only the code and terms errors, which drops any errors left from
     * earlier pages. For example, code "12345" with terms accepted gives
     * {VERIFICATION_CODE_INVALID} and returns false.
     */
    private fun checkFieldsCredentials(): Boolean {
        val errors = mutableSetOf<ErrorType>()

        // A null code counts as empty, so it is reported as invalid rather than skipped.
        val verificationCode = _verificationCode.value?.trim() ?: ""
        if (verificationCode.length != 6) {
            errors.add(ErrorType.VERIFICATION_CODE_INVALID)
        }

        if (_hasAcceptedTerms.value != true) {
            errors.add(ErrorType.ACCEPT_TERMS_ERROR)
        }

        _formErrors.postValue(errors)
        return errors.isEmpty()
    }

    /**
     * Enabled exactly when the code has six characters: "123456" gives true, "12345" or null gives
     * false. The terms source only triggers a recompute.
     */
    private fun refreshIsRegisterEnabled() {
        val enabled = _verificationCode.value?.length == 6

        // Posts only on a change, so observers are not woken for an identical value.
        if (enabled != _registerEnabled.value) {
            _registerEnabled.postValue(enabled)
        }
    }

    /**
     * Does nothing until both number and country exist. With prefix "+44" and number "7700 900123"
     * the result is "+44 7700 900123".
     */
    private fun updateFormattedPhoneNumber() {
        val phoneNumber = _phoneNumber.value ?: return
        val country = _country.value ?: return

        val formattedPhoneNumber = "${country.countryPhonePrefix} $phoneNumber"

        val oldNumber = _formattedPhoneNumber.value ?: ""
        if (oldNumber != formattedPhoneNumber) {
            _formattedPhoneNumber.postValue(formattedPhoneNumber)
        }
    }

    private fun checkFirstName() {
        // Copies the current set so the posted value is a new object and the set already held is
        // never mutated. The same pattern is used in each check below.
        val errors = _formErrors.value?.toMutableSet() ?: mutableSetOf()

        val firstName = _firstName.value?.trim() ?: ""
        if (firstName.isEmpty()) {
            errors.add(ErrorType.FIRSTNAME_ERROR)
        } else {
            errors.remove(ErrorType.FIRSTNAME_ERROR)
        }

        _formErrors.postValue(errors)
    }

    private fun checkLastName() {
        val errors = _formErrors.value?.toMutableSet() ?: mutableSetOf()

        val lastName = _lastName.value?.trim() ?: ""
        if (lastName.isEmpty()) {
            errors.add(ErrorType.LASTNAME_ERROR)
        } else {
            errors.remove(ErrorType.LASTNAME_ERROR)
        }

        _formErrors.postValue(errors)
    }

    private fun checkEmail() {
        val errors = _formErrors.value?.toMutableSet() ?: mutableSetOf()

        val email = _email.value?.trim() ?: ""
        if (!NepUtils.isEmailValid(email)) {
            errors.add(ErrorType.INVALID_EMAIL)
        } else {
            errors.remove(ErrorType.INVALID_EMAIL)
        }

        _formErrors.postValue(errors)
    }

    /**
     * Recomputed whenever first name, last name or email changes. All three must pass, and the
     * email uses the same validator as checkEmail.
     */
    private fun updateNextNameIsEnabled() {
        val firstName = _firstName.value?.trim() ?: ""
        val lastName = _lastName.value?.trim() ?: ""
        val email = _email.value?.trim() ?: ""
        val enabled = firstName.isNotEmpty() && lastName.isNotEmpty() && NepUtils.isEmailValid(email)
        _isNextNameEnabled.postValue(enabled)
    }

    /**
     * Checks the question and the answer together. Setting either one refreshes both errors.
     */
    private fun checkSecurityQuestion() {
        val errors = _formErrors.value?.toMutableSet() ?: mutableSetOf()

        val securityQuestion = _securityQuestion.value
        if (securityQuestion == null) {
            errors.add(ErrorType.NO_SECURITY_QUESTION)
        } else {
            errors.remove(ErrorType.NO_SECURITY_QUESTION)
        }

        val securityAnswer = _securityAnswer.value?.trim() ?: ""
        if (securityAnswer.isEmpty()) {
            errors.add(ErrorType.NO_SECURITY_ANSWER)
        } else {
            errors.remove(ErrorType.NO_SECURITY_ANSWER)
        }

        _formErrors.postValue(errors)
    }

    /**
     * Enables the next button only with a chosen question and a non-blank answer after trimming.
     */
    private fun updateNextSecurityQuestionEnabled() {
        val securityQuestion = _securityQuestion.value
        val securityAnswer = _securityAnswer.value?.trim() ?: ""
        _isNextSecurityQuestionEnabled.postValue(securityQuestion != null && securityAnswer.isNotEmpty())
    }


    /**
     * Falls back to USA when no country is set, so validation always has a country code.
     */
    private fun checkPhone() {
        val errors = _formErrors.value?.toMutableSet() ?: mutableSetOf()

        val phoneNumber = _phoneNumber.value?.trim() ?: ""
        val country = _country.value ?: USA
        if (!NepUtils.isPhoneNumberValid(phoneNumber, country.countryCode)) {
            errors.add(ErrorType.INVALID_PHONE_NUMBER)
        } else {
            errors.remove(ErrorType.INVALID_PHONE_NUMBER)
        }

        _formErrors.postValue(errors)

    }

    /**
     * Also requires accepted terms, so a valid number alone keeps the phone page's next button
     * disabled.
     */
    private fun updateNextPhoneEnabled() {
        val phoneNumber = _phoneNumber.value?.trim() ?: ""
        val country = _country.value ?: USA
        val hasAcceptedTerms = _hasAcceptedTerms.value ?: false
        val enabled = NepUtils.isPhoneNumberValid(phoneNumber, country.countryCode) && hasAcceptedTerms
        _isNextPhoneEnabled.postValue(enabled)
    }
}
