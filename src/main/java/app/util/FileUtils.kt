@file:JvmName("FileUtils")

package app.util

import java.io.File

/** The last segment of a path: "/sdcard/DCIM/a.jpg" gives "a.jpg". */
fun String.getFileName(): String = substringAfterLast(File.separatorChar)

/** The name as the lists show it with "show full name" off: long names keep their start and end. */
fun String.getShortName(): String {
    val name = getFileName()
    return if (name.length <= 20) name else name.take(10) + "..." + name.takeLast(7)
}

/** The text after the last dot of the name, "" when there is none. */
fun String.getExtension(): String = getFileName().substringAfterLast('.', "")
