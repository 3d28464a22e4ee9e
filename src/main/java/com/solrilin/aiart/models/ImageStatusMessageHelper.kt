/*
 * Answers yes-or-no questions about integer image status codes by comparing them with
 * ImageStatusMessage codes.
 */
package com.solrilin.aiart.models

object ImageStatusMessageHelper {
    /**
     * Returns null when the code is null or matches no constant.
     */
    private fun findImageStatusMessage(statusCode: Int?): ImageStatusMessage? {
        return ImageStatusMessage.values().find { it.code == statusCode }
    }

    fun statusLoading(statusCode: Int): Boolean {
        return when (statusCode) {
            ImageStatusMessage.PROCESSING.code -> true
            else -> false
        }
    }

    /**
     * A null or unknown code maps to null, which the list never contains, so it gives false; only
     * codes 3 and 4 give true.
     */
    fun failedStatus(statusCode: Int?): Boolean {
        val failedStatus = listOf(ImageStatusMessage.FAIL, ImageStatusMessage.FAIL_OTHER)
        val getImageStatusMessage = findImageStatusMessage(statusCode)
        return failedStatus.contains(getImageStatusMessage)
    }

    /**
     * The source list holds only DOWNLOADED, so the result is always the one-element list [2021].
     */
    fun listStatusShowDownloaded(): List<Int> {
        return listOf(ImageStatusMessage.DOWNLOADED).map {
            it.code
        }
    }

    fun statusFinishDownloadPhoto(code: Int?): Boolean {
        val downloadedCode = ImageStatusMessage.DOWNLOADED.code
        return code != null && code == downloadedCode
    }

    /**
     * The server has made the picture and the app has yet to store it.
     */
    fun prepareDownloadPhoto(code: Int?): Boolean = code == ImageStatusMessage.PREPARE_DOWNLOAD.code

    /**
     * Does the same check as statusFinishDownloadPhoto: true only for 2021, and false for null.
     */
    fun downloaded(code: Int?): Boolean {
        val downloadedCode = ImageStatusMessage.DOWNLOADED.code
        return code != null && code == downloadedCode
    }
}
