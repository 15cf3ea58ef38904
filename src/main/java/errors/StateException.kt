/*
 * State exception carrying only a message, with no cause attached.
 */
package errors

class StateException(msg: String) : Exception(msg)
