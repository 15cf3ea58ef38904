/*
 * Document query row: id, path, name, MIME type, date in milliseconds, size.
 */
package app.media

data class Document(
    val id: Int?,
    val path: String?,
    val displayName: String?,
    val mimeType: String?,
    val date: Long?,
    val size: Long?
)
