package com.bribeno.connectplus.domain.interactor

/**
 * A Use Case describes the interactive use of an application system in order to generate value for a particular actor or persona.
 * It defines a sequence of actions and variants. It may yield output values..
 */
interface UseCase<P, R> {
    /**
     * Non-suspending, so it runs to completion on the calling thread.
     */
    fun execute(params: P): R
}
