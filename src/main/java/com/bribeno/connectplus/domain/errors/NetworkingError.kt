/*
 * Closed set of singleton networking failures, each giving a fixed human-readable message from
 * toString.
 */
package com.bribeno.connectplus.domain.errors

/**
 * Errors occurring in networking library.
 */
sealed class NetworkingError : Throwable() {

    object HostUnreachable : NetworkingError()

    object OperationTimeout : NetworkingError()

    object ConnectionSpike : NetworkingError()

    /**
     * The when covers all three objects, so it needs no else branch; adding a subtype forces a new
     * branch here.
     */
    override fun toString(): String {
        return when (this) {
            HostUnreachable -> "Cannot reach remote host"
            OperationTimeout -> "Networking operation timed out"
            ConnectionSpike -> "In-flight networking operation interrupted"
        }
    }
}
