@file:JvmName("FileUtils")

package app.util

/** The last segment of a path, with its extension. */
fun String.getFullName(): String = substringAfterLast('/')

/** The last segment of a path, without its extension. */
fun String.getShortName(): String = getFullName().let { if (it.lastIndexOf('.') > 0) it.substringBeforeLast('.') else it }
