/*
 * Under the real MainApplication, checks that Koin's global graph resolves each listed view model.
 * It then uses PhotoRepository to generate a landscape picture against the server rule. The
 * request runs on the IO dispatcher while the test turns the main looper, and it also reads the
 * saved row back through AIArtPhotoDao. Finally the stored file is decoded from
 * FileInternalManager's path to check its size, and the row's prompt and style are checked.
 */
package com.solrilin.aiart.di

import android.graphics.BitmapFactory
import android.os.Looper
import com.solrilin.aiart.ArtServerRule
import com.solrilin.aiart.MainApplication
import com.solrilin.aiart.models.Aspect
import com.solrilin.aiart.storage.repositories.PhotoRepository
import com.solrilin.aiart.viewmodels.CreatorArtViewModel
import com.solrilin.aiart.viewmodels.DetailArtViewModel
import com.solrilin.aiart.viewmodels.MainActivityViewModel
import com.solrilin.aiart.viewmodels.MainViewModel
import com.solrilin.aiart.viewmodels.OnboardingViewModel
import com.solrilin.aiart.viewmodels.SplashViewModel
import com.solrilin.aiart.viewmodels.StyleViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AIArtPhotoDao
import unnamed.FileInternalManager
import unnamed.ImageCreatorParamBuilder
import java.time.Duration

/** The real app starts Koin with its four modules; the graph's repository makes a picture on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {
    @get:Rule
    val art = ArtServerRule()

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun appGraphResolvesViewModelsAndItsRepositoryMakesAndStoresAPicture() {
        // Fails early if Robolectric did not create the app's own application, which is what
        // starts Koin.
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)
        shadowOf(Looper.getMainLooper()).idle() // the remote config fetch writes its values back first
        val koin = GlobalContext.get()
        listOf(SplashViewModel::class, MainViewModel::class, CreatorArtViewModel::class, DetailArtViewModel::class,
            MainActivityViewModel::class, OnboardingViewModel::class, StyleViewModel::class).forEach { koin.get<Any>(it) }

        val repo = koin.get<PhotoRepository>()
        // build() may return null; the !! makes that fail here.
        val param = ImageCreatorParamBuilder("a lighthouse", "watercolor", null, null, null, Aspect.LANDSCAPE, null, null).build()!!
        // App Check answers on the main looper: run the request elsewhere and turn the looper meanwhile.
        val result = GlobalScope.async(Dispatchers.IO) {
            // data is null when the repository reports an error, so a failed generation fails the
            // test here.
            val art = repo.genArtV5("a lighthouse", "watercolor", Aspect.LANDSCAPE.text, param).data!!
            art to koin.get<AIArtPhotoDao>().findByResultId(art.resultId)!!
        }
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        val (art, row) = runBlocking { result.await() }

        val picture = BitmapFactory.decodeFile(koin.get<FileInternalManager>().getFile(art.fileName).path)
        // The stored landscape picture must decode to 768 wide by 512 high.
        assertEquals(768 to 512, picture.width to picture.height)
        assertEquals("a lighthouse" to "watercolor", row.prompt to row.styleKeyword)
    }
}
