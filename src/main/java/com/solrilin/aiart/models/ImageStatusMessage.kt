/*
 * Pairs each image status with the integer code used to match it.
 */
package com.solrilin.aiart.models

enum class ImageStatusMessage(val code: Int) {
    PROCESSING(1),
    PREPARE_DOWNLOAD(2),
    FAIL(3),
    FAIL_OTHER(4),
    DOWNLOADED(2021),
    DELETED(2020)
}
