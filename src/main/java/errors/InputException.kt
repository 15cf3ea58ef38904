/*
 * Input exception carrying only a message, with no cause attached.
 */
package errors

class InputException(msg: String) : Exception(msg)
