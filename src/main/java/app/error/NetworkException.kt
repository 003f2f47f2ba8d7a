/*
 * Exception subclass that carries only a message string and no cause.
 */
package app.error

class NetworkException(msg: String) : Exception(msg)
