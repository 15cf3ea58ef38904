/*
 * Archive record: path, display name, byte size and modified time in milliseconds.
 */
package app.media

data class Compressed(
    val path: String?,
    val displayName: String?,
    val size: Long?,
    val date: Long?,
)
