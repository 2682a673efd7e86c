package dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.data.ChapterItem;

import java.util.List;

/**
 * Queries on the bundled book. A text "holds" a query when the query stands in it exactly as
 * typed (case-sensitive); the empty query is held by every text.
 */
@Dao
public interface BookDao {

    /**
     * instr returns 0 when the text is absent, so > 0 means it is contained. An empty query
     * matches every row whose content is not NULL, because instr returns 1 for it.
     */
    @Query("SELECT * FROM beanwtbean WHERE instr(content, :text) > 0 ORDER BY id")
    List<ChapterItem> search(String text);

    /**
     * An unknown chapter and title pair reads as 0, since no id starts at 0.
     */
    @Query("SELECT id FROM beanwtbean WHERE chapter = :chapter AND title = :title")
    int getPageNumber(String chapter, String title);

    @Query("SELECT COUNT(*) FROM beanwtbean")
    int getPageCount();

    /**
     * An unknown id returns null rather than throwing.
     */
    @Query("SELECT * FROM beanwtbean WHERE id = :id")
    ChapterItem getRow(int id);

    /**
     * The chapter names holding chapter, each once, in reading order, with a section whose content
     * holds query.
     */
    @Query("SELECT chapter FROM beanwtbean WHERE instr(chapter, :chapter) > 0 AND instr(content, :query) > 0 GROUP BY chapter ORDER BY MIN(id)")
    List<String> getChapterNames(String chapter, String query);

    /**
     * The sections of one chapter whose content holds query, in reading order.
     */
    @Query("SELECT * FROM beanwtbean WHERE chapter = :chapter AND instr(content, :query) > 0 ORDER BY id")
    List<ChapterItem> getChapterRows(String chapter, String query);
}
