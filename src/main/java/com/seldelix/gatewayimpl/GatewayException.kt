/*
 * Exception type that carries only a message string, with no cause.
 */
package com.seldelix.gatewayimpl

class GatewayException : Exception {

    constructor(message: String) : super(message)
}
