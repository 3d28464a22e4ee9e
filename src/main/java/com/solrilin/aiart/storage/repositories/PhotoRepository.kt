/*
 * Stores AI-generated art photos by keeping database rows through the photo DAO and image files
 * through internal and external file managers. genArtV5 turns the callback-based attestation token
 * fetch into a suspend call. It then increments a stored counter and calls the server. On success
 * it inserts an AiArtPhoto row with savePhoto and writes the decoded image with saveDecodedImage.
 * Most methods log failures and return false, null or an empty list rather than throwing;
 * saveDecodedImage is the exception, marking the row failed and rethrowing.
 */
package com.solrilin.aiart.storage.repositories

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import co.solvaza.library.managers.BaseSharePreference
import com.solrilin.aiart.api.response.ErrorType
import com.solrilin.aiart.api.services.AIArtService
import com.solrilin.aiart.appcheck.AppAttestationException
import com.solrilin.aiart.appcheck.AppCheckManager
import com.solrilin.aiart.ext.getData
import com.solrilin.aiart.ext.storeData
import com.solrilin.aiart.models.ImageStatusMessage
import com.solrilin.aiart.models.NSFWException
import com.solrilin.aiart.models.ResultAction
import com.solrilin.aiart.storage.preference.SharedPreferenceKey
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.AIArtPhotoDao
import unnamed.AiArtPhoto
import unnamed.ConfigParser
import unnamed.FileExternalManager
import unnamed.FileInternalManager
import unnamed.ImageCreatorParamV5
import unnamed.Logger
import com.solrilin.aiart.events.APIRequestTracking

/**
 * Holds no state of its own beyond its collaborators; every call reads or writes through the DAO,
 * the file managers or the shared preferences.
 */
class PhotoRepository(
    private val server: AIArtService,
    private val photoDao: AIArtPhotoDao,
    private val fileInternalManager: FileInternalManager,
    private val fileExternalManager: FileExternalManager,
    private val appCheckManager: AppCheckManager,
    private val sharePreference: BaseSharePreference,
) {
    companion object

    /**
     * Reads the stored count with a default of 0 and writes it back plus one, so the first call
     * ever stores 1.
     */
    private fun incrementPhotoCreatedCount() {
        val currentCount =
            sharePreference.getData(SharedPreferenceKey.LONG_NUMBER_ART_PHOTO_CREATED, 0L)
        sharePreference.storeData(SharedPreferenceKey.LONG_NUMBER_ART_PHOTO_CREATED, currentCount + 1)
    }

    /**
     * Passes the limit straight to the DAO query and returns its strings unchanged.
     */
    fun listPhotoIds(limit: Int): List<String> = photoDao.getAllPrompt(limit)

    /**
     * The result is true whenever the DAO delete does not throw, even if removing the file failed.
     */
    fun deletePhoto(aiArtPhoto: AiArtPhoto): Boolean {
        return try {
            // a failed file delete is logged and the database row is still removed
            try {
                fileInternalManager.delete(aiArtPhoto.fileName)
            } catch (e: Exception) {
                Logger.log("PhotoRepository delete File $e")
            }
            photoDao.delete(aiArtPhoto)
            true
        } catch (e: Exception) {
            Logger.log("PhotoRepository delete $e")
            false
        }
    }

    /**
     * Any DAO exception gives an empty list, so callers cannot tell a failed query from no
     * matching photos.
     */
    fun fetchPhotosByStatus(listStatus: List<Int>): List<AiArtPhoto> {
        return try {
            photoDao.getAll(listStatus)
        } catch (e: Exception) {
            Logger.log("PhotoRepository fetchAll $e")
            return emptyList()
        }
    }

    /**
     * The argument is matched through findByResultId, and null means either no row or a failed
     * lookup.
     */
    fun findPhotoByRequestId(requestId: String): AiArtPhoto? {
        var photo: AiArtPhoto? = null
        try {
            photo = photoDao.findByResultId(requestId)
        } catch (e: Exception) {
            // lookup failure yields null
        }
        return photo
    }

    suspend fun genArtV5(
        requestId: String,
        resultId: String,
        style: String,
        param: ImageCreatorParamV5,
    ): ResultAction<AiArtPhoto?> {
        // Each path in the callback resumes the continuation once; the labelled return keeps the
        // failure path from also running the request.
        return suspendCoroutine { cont ->
            appCheckManager.fetchAppCheckData(false) {
                val tokenState = it.getOrNull()
                if (!it.isSuccess) {
                    cont.resume(
                        ResultAction.errorResult(
                            exception = AppAttestationException(),
                            message = tokenState?.appCheckToken,
                            errorCode = ErrorType.MOD.code,
                        ),
                    )
                    return@fetchAppCheckData
                }


                try {
                    // The count goes up before the request is sent, so failed requests are counted
                    // too.
                    incrementPhotoCreatedCount()

                    val result =
                        server.genArtV5(
                            param.toRequest(),
                            tokenState?.getToken(),
                            tokenState?.errorMessage,
                        )
                    val payload = result.body()?.data
                    // Both a successful status and a non-null data field are needed; a successful
                    // response without data falls into the error branch.
                    if (result.isSuccessful && payload != null) {
                        // The latency is received minus sent time, for example 1850 - 1000 giving
                        // the string "850".
                        APIRequestTracking.onArtRequestResult(
                            result.message(),
                            result.raw().let { it.receivedResponseAtMillis - it.sentRequestAtMillis }.toString(),
                        )

                        val currentTimeMillis = System.currentTimeMillis()
                        val mImageName = payload.imageName
                        // The created name is the millisecond time plus ".png", for example 1234
                        // becoming "1234.png".
                        val mCreatedName = currentTimeMillis.toString().toPngName()
                        val mImgStatus = ImageStatusMessage.DOWNLOADED.code
                        // Left empty when the request had no source image.
                        val mImgUriLocal = param.image?.toString() ?: ""
                        val mImgStrength = param.strength
                        val mImgModel = param.model

                        // The constructor arguments are positional, so their order must match
                        // AiArtPhoto's parameter order.
                        val aiArtPhoto =
                            AiArtPhoto(
                                currentTimeMillis,
                                "normal",
                                requestId,
                                resultId,
                                mCreatedName,
                                mImageName,
                                mImgStatus,
                                style,
                                "",
                                mImgUriLocal,
                                mImgStrength,
                                mImgModel,
                            )
                        // The row is inserted before the file is written. If the insert fails,
                        // data is null while the file is still written. If the write throws, the
                        // catch below reports an error even though the row exists.
                        val save = savePhoto(aiArtPhoto)
                        saveDecodedImage(payload.imageBase64, aiArtPhoto)
                        cont.resume(
                            ResultAction.successResult(
                                data = if (save) aiArtPhoto else null,
                                "savePhoto is $save",
                            ),
                        )
                    } else {
                        val errorBody = result.errorBody()?.charStream()?.readText().orEmpty()
                        val aiArtError = ConfigParser.parse(errorBody)
                        APIRequestTracking.onError(aiArtError?.message ?: "")

                        var exception: Exception? = null
                        // An NSFW exception is chosen when the parsed code matches or the HTTP
                        // status is 406; otherwise the error carries only the parsed message and
                        // code.
                        if (aiArtError?.code == ErrorType.ERR_NSFW.code || result.code() == 406) {
                            exception = NSFWException()
                        }
                        cont.resume(
                            ResultAction.errorResult(
                                exception = exception,
                                message = aiArtError?.message,
                                errorCode = aiArtError?.code,
                            ),
                        )
                    }
                } catch (exception: Exception) {
                    // Only a retrofit HttpException gives a code, for example 500 becoming "500";
                    // other exceptions leave it null.
                    val errorCode =
                        if (exception is retrofit2.HttpException) exception.code().toString() else null

                    APIRequestTracking.onError(exception.message ?: "")
                    cont.resume(
                        ResultAction.errorResult(
                            exception = exception,
                            message = exception.message,
                            errorCode = errorCode,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Decodes the base64 payload and re-encodes the bitmap as PNG. The result is stored under the
     * photo's fileName, which is the created name genArtV5 builds.
     */
    fun saveDecodedImage(
        imageBase64: String,
        photo: AiArtPhoto,
    ) {
        try {
            // Base64 -> byte array
            val imageBytes = Base64.decode(imageBase64, Base64.DEFAULT)
            // Base64 image -> bitmap
            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

            // bitmap -> PNG byte array
            val byteArrayOutputStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(
                Bitmap.CompressFormat.PNG,
                100,
                byteArrayOutputStream,
            )
            val byteArray = byteArrayOutputStream.toByteArray()

            // byte array -> input stream
            val inputStream = ByteArrayInputStream(byteArray)
            fileInternalManager.writeFile(photo.fileName, inputStream)
        } catch (e: Throwable) {
            // mark the photo as failed, then let the caller see the error
            photoDao.updateStatus(photo.resultId, ImageStatusMessage.FAIL_OTHER.code)
            // Rethrowing after the status update lets genArtV5's catch turn the failure into an
            // error result.
            throw e
        }
    }

    /**
     * Returns true only if insertAll completed without throwing; errors are logged.
     */
    fun savePhoto(photo: AiArtPhoto): Boolean {
        var isSaved = false
        try {
            photoDao.insertAll(photo)
            isSaved = true
        } catch (e: Exception) {
            // handle db error
            Logger.log("PhotoRepository savePhoto $e")
        }
        return isSaved
    }

    /**
     * Returns true unless the DAO throws; it does not check that a row with this resultId exists.
     */
    fun updatePhotoName(
        resultId: String,
        newName: String,
    ): Boolean {
        return try {
            photoDao.updateName(resultId, newName)
            true
        } catch (e: Exception) {
            Logger.log("PhotoRepository updateNewName $e")
            false
        }
    }

    private fun String.toPngName(): String = "$this.png"

    /**
     * Both bitmap savers delegate to fileInternalManager and return whatever Uri it gives.
     */
    fun saveBitmapInternal(bitmap: Bitmap?): Uri? = fileInternalManager.writeOriginBitmap(bitmap)

    fun saveBitmapExternal(bitmap: Bitmap?): Uri? = fileInternalManager.writeTemplateBitmap(bitmap)

    /**
     * Exceptions are printed and not passed on, so callers get no signal of failure.
     */
    fun clearExternalFiles() {
        try {
            fileExternalManager.clearFiles()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true when copyFile completes and false, with a log entry, when it throws.
     */
    fun saveFileToPictures(uri: Uri): Boolean {
        return try {
            fileExternalManager.copyFile(uri)
            true
        } catch (e: Exception) {
            Logger.log("PhotoRepository writeFileDirectoryPictures $e")
            false
        }
    }

    /**
     * Saves a Bitmap as a JPEG file.
     *
     * @param bitmap The Bitmap to be saved as JPEG.
     * @return The Uri of the saved JPEG file, or null if saving fails.
     */
    fun saveBitmapAsJpeg(bitmap: Bitmap): Uri? {
        // The use block closes the stream even if compress throws, and that exception then reaches
        // the catch, which returns null.
        return try {
            // Generate a unique filename for the JPEG file
            val filename = "${System.currentTimeMillis()}.jpg"
            val file = fileExternalManager.createFile(filename)

            // Create an OutputStream to write the Bitmap data to the file
            FileOutputStream(file).use { outputStream ->
                // Compress the Bitmap as JPEG and write it to the output stream
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }

            // Get the Uri of the saved JPEG file
            Uri.fromFile(file)
        } catch (e: Exception) {
            // Return null if there's an error during saving
            null
        }
    }
}
