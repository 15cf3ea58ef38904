/*
 * Mutable record of one file path; @Keep shields it from code shrinking.
 */
package com.welnetix.fileguanlijh.model

import androidx.annotation.Keep

@Keep
data class FileScannedModel(
    var path: String
)
