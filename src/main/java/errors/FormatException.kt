/*
 * Format exception carrying only a message; its class body is empty.
 */
package errors

class FormatException(s: String) : Exception(s) {
}
