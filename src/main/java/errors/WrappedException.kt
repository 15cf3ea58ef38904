/*
 * Pairs a new message with the original exception kept as its cause.
 */
package errors

class WrappedException(msg: String, parent: Exception) : Exception(msg, parent)
