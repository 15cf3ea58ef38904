/*
 * Value exception carrying only a message, with no cause attached.
 */
package errors

class ValueException(str: String) : Exception(str)
