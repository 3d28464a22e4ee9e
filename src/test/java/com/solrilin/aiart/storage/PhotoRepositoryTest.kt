/*
 * Drives PhotoRepository.genArtV5 against an ArtServer on a free local port and an in-memory Room
 * database. The tests check that an input image changes the saved result, that a refused request
 * returns PARAM_FAIL and stores no downloaded row, and that HTTP 406 becomes an NSFWException.
 * Each test builds its repository through buildServiceClient, pointed at a chosen URL, with the
 * file, App Check and preference helpers made from the Robolectric application. The server is
 * stopped after every test.
 */
package com.solrilin.aiart.storage

import android.app.Application
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import aiartserver.ArtServer
import co.solvaza.library.managers.BaseSharePreference
import com.solrilin.aiart.api.response.ErrorType
import com.solrilin.aiart.api.services.AIArtService
import com.solrilin.aiart.appcheck.AppCheckManager
import com.solrilin.aiart.di.buildServiceClient
import com.solrilin.aiart.models.ArtworkQuality
import com.solrilin.aiart.models.Aspect
import com.solrilin.aiart.models.ImageStatusMessage
import com.solrilin.aiart.models.NSFWException
import com.solrilin.aiart.models.ResultAction
import com.solrilin.aiart.storage.database.AIArtRoomDatabase
import com.solrilin.aiart.storage.repositories.PhotoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AiArtPhoto
import unnamed.FileExternalManager
import unnamed.FileInternalManager
import unnamed.ImageCreatorParamBuilder
import unnamed.ServiceClientConfig

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The database lives in memory and allows main-thread queries, so test code can read the DAO
     * directly, as the refusal test does after the request.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AIArtRoomDatabase::class.java).allowMainThreadQueries().build()
    private val files = FileInternalManager(app)
    private val pref = BaseSharePreference(app)
    /**
     * Port 0 lets the system pick a free port. repository() reads the actual port back from
     * server.address.
     */
    private val server = ArtServer.start(0)

    @After
    fun stop() = server.stop(0)

    private fun repository(url: String = "http://127.0.0.1:${server.address.port}/") = PhotoRepository(
        buildServiceClient<AIArtService>(ServiceClientConfig(app, url, 30, false, false)),
        db.photoDao(), files, FileExternalManager(app), AppCheckManager(app), pref,
    )

    // App Check answers on the main looper: run the request elsewhere and turn the looper meanwhile.
    private fun genArt(repo: PhotoRepository, quality: ArtworkQuality? = null, image: Uri? = null): ResultAction<AiArtPhoto?> {
        // build() yields a nullable value, so !! makes a null fail the test at once. The prompt,
        // style and LANDSCAPE aspect match the arguments genArtV5 gets next.
        val param = ImageCreatorParamBuilder("a red fox", "ukiyo-e print", null, quality, null, Aspect.LANDSCAPE, image, null).build()!!
        val result = GlobalScope.async(Dispatchers.IO) { repo.genArtV5("a red fox", "ukiyo-e print", Aspect.LANDSCAPE.text, param) }
        // Polls in 10 ms steps of looper time until the IO job finishes. By the time runBlocking
        // is reached, the job is complete and await returns at once.
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        return runBlocking { result.await() }
    }

    @Test
    fun img2imgSendsThePickedImage() {
        // A 4×4 RGB JPEG. A fresh BufferedImage is all black, which gives the server a fixed
        // input.
        val input = File(app.cacheDir, "input.jpg").also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpeg", it) }
        val colour = { art: AiArtPhoto -> BitmapFactory.decodeFile(files.getFile(art.fileName).path).getPixel(0, 0) }
        // Compares the top-left pixel of the saved file with and without the input image.
        // Different colours show that the picked image was sent along.
        assertNotEquals(colour(genArt(repository()).data!!), colour(genArt(repository(), image = Uri.fromFile(input)).data!!))
    }

    @Test
    fun serverRefusalReachesTheErrorResult() {
        // These quality values must be refused by the server, and the refusal must come back as
        // PARAM_FAIL.
        val quality = ArtworkQuality("m", 512, 768, null, 0.5f, 50, 7.5f, null, "dpmsolver++", "gif")
        val result = genArt(repository(), quality)
        assertEquals(ErrorType.PARAM_FAIL.code, result.errorCode)
        // A refused job must leave no DOWNLOADED row behind.
        assertTrue(db.photoDao().getAll(listOf(ImageStatusMessage.DOWNLOADED.code)).isEmpty())
    }

    @Test
    fun http406IsNsfw() {
        // A one-shot server that answers the first request with status 406 and an empty JSON
        // object. The repository must turn that status into NSFWException.
        val nsfw = MockWebServer().apply { enqueue(MockResponse().setResponseCode(406).setBody("{}")); start() }
        val result = genArt(repository(nsfw.url("/").toString()))
        // Shut down before asserting, so a failed assertion does not leave this server running.
        nsfw.shutdown()
        assertTrue(result.exception is NSFWException)
    }
}
