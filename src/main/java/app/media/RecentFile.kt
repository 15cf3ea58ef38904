/*
 * Recent-file query row: id, path, name, MIME type, millisecond date, size.
 */
package app.media

data class RecentFile(
    val id: Int?,
    val path: String?,
    val displayName: String?,
    val mimeType: String?,
    val date: Long?,
    val size: Long?
)
