package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One section of the book: a row of table beanwtbean, in reading order by id.
 */
@Entity(tableName = "beanwtbean")
data class ChapterItem(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val chapter: String?,
    val title: String?,
    val content: String?,
)
