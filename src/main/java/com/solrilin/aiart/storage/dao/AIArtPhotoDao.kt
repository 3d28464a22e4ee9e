/*
 * Room data-access interface for the AIArtPhoto table. Reads return rows newest first by id, while
 * updates find rows by result_id rather than by the primary key, so one call changes every row
 * that shares that result id.
 */
package com.solrilin.aiart.storage.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.solrilin.aiart.storage.entities.AIArtPhoto

@Dao
interface AIArtPhotoDao {
    /**
     * Returns each distinct non-empty prompt once, ranked by the newest row that used it, with at
     * most limit results; for example a prompt stored at ids 3 and 9 ranks by 9.
     */
    @Query("SELECT prompt FROM AIArtPhoto where prompt IS NOT NULL AND prompt <>'' Group By prompt ORDER BY max(id) desc limit :limit")
    fun getAllPrompt(limit: Int): List<String>

    @Query("SELECT * FROM AIArtPhoto where status in (:listStatus) ORDER BY id desc")
    fun getAll(listStatus: List<Int>): List<AIArtPhoto>

    @Query("SELECT * FROM AIArtPhoto where status = :status ORDER BY id desc")
    fun fetchAllPhotoWithByStatus(status: Int): List<AIArtPhoto>

    @Query("SELECT * FROM AIArtPhoto where result_id = :resultId limit 1")
    fun findByResultId(resultId: String): AIArtPhoto?

    @Insert
    fun insertAll(vararg users: AIArtPhoto)

    @Delete
    fun delete(photo: AIArtPhoto)

    /**
     * Changes every row with this resultId and does nothing when no row matches; updateName and
     * updateFileName behave the same way.
     */
    @Query("update AIArtPhoto set status = :status where result_id = :resultId")
    fun updateStatus(resultId: String, status: Int)

    @Query("update AIArtPhoto set name = :name where result_id = :resultId")
    fun updateName(resultId: String, name: String)

    @Query("update AIArtPhoto set file_name = :fileName, status = :status where result_id = :resultId")
    fun updateFileName(resultId: String, fileName: String, status: Int)

}
