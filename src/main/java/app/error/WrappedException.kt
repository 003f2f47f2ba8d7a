/*
 * Exception subclass that keeps a message and passes the given exception on as its cause.
 */
package app.error

class WrappedException(msg: String, parent: Exception) : Exception(msg, parent)
