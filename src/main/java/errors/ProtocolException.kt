/*
 * Protocol exception carrying only a message, with no cause attached.
 */
package errors

class ProtocolException(msg: String) : Exception(msg)
