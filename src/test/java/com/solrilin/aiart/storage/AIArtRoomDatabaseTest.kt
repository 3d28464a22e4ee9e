/*
 * Runs the app's shared Room database through a bulk insert, a read by result id, the distinct
 * prompt list and a status change. It checks that an AIArtPhoto row keeps its fields and that the
 * queries filter and order as expected.
 */
package com.solrilin.aiart.storage

import org.robolectric.RuntimeEnvironment
import com.solrilin.aiart.models.ImageStatusMessage
import com.solrilin.aiart.storage.database.AIArtRoomDatabase
import com.solrilin.aiart.storage.entities.AIArtPhoto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AIArtRoomDatabaseTest {
    /**
     * Builds a row whose file name is "<id>.png" and whose status is DOWNLOADED, so every inserted
     * row starts out matching the getAll filter below.
     */
    private fun photo(id: Long, prompt: String, resultId: String) = AIArtPhoto(
        id, "normal", prompt, "oil", "$id.png", resultId,
        ImageStatusMessage.DOWNLOADED.code, "portrait", "", "", 0.4f, "dream-shaper-v8",
    )

    @Test
    fun artRowRoundTripsAndPromptsComeDistinctNewestFirst() = runBlocking(Dispatchers.IO) {
        // One database serves the whole run (the app's own rows too): start from empty tables.
        val dao = AIArtRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).apply { clearAllTables() }.photoDao()
        dao.insertAll(photo(1, "cat", "r1"), photo(2, "dog", "r2"), photo(3, "cat", "r3"))

        val read = dao.findByResultId("r2")!!
        assertEquals(listOf("dog", "oil", "2.png", 0.4f, "dream-shaper-v8"),
            listOf(read.prompt, read.styleKeyword, read.fileName, read.strength, read.model))
        // Three rows but only two prompts: the duplicate "cat" appears once. Newest first by id
        // gives 3 cat, 2 dog, 1 cat, which collapses to cat, dog.
        assertEquals(listOf("cat", "dog"), dao.getAllPrompt(20))

        dao.updateStatus("r2", ImageStatusMessage.FAIL_OTHER.code)
        // After r2 moves to FAIL_OTHER, only rows 3 and 1 still match DOWNLOADED, listed with the
        // highest id first.
        assertEquals(listOf(3L, 1L), dao.getAll(listOf(ImageStatusMessage.DOWNLOADED.code)).map { it.id })
    }
}
