/*
 * Callback contract with confirm and cancel hooks for an action.
 */
package app.callback

interface Listener {
    fun onConfirm()
    fun onCancel()
}
