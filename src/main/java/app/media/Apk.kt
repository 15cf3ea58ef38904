/*
 * Holds an APK's path, display name and byte size; all nullable.
 */
package app.media

data class Apk(
    val path: String?,
    val displayName: String?,
    val size: Long?
)
