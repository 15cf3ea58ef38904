/*
 * Holds a storage path, a save path and an integer file type.
 */
package com.welnetix.fileguanlijh.model

import androidx.annotation.Keep

@Keep
data class FileSpecialModel(
    var pathStorage: String,
    var pathSave: String,
    var fileType: Int
)
