/*
 * Result exception carrying only a message, with no cause attached.
 */
package errors

class ResultException(s: String) : Exception(s)
