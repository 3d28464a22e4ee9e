/*
 * Holds the app's Room database of AIArtPhoto rows. The companion keeps one instance, opened by
 * getDatabase, and photoDao gives access to its queries.
 */
package com.solrilin.aiart.storage.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.solrilin.aiart.storage.dao.AIArtPhotoDao
import com.solrilin.aiart.storage.entities.AIArtPhoto

@Database(entities = [AIArtPhoto::class], version = 1, exportSchema = false)
abstract class AIArtRoomDatabase : RoomDatabase() {
    abstract fun photoDao(): AIArtPhotoDao

    companion object {
        @Volatile
        private var instance: AIArtRoomDatabase? = null

        /**
         * Double-checked: the volatile read skips the lock once the database is built, and the
         * check inside the lock stops a second thread from building another. The application
         * context keeps no activity alive.
         */
        fun getDatabase(context: Context): AIArtRoomDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(
                context.applicationContext, AIArtRoomDatabase::class.java, "aiart_database"
            ).build().also { instance = it }
        }
    }
}
