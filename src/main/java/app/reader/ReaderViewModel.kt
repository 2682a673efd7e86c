/*
 * Loads chapter names from BookDao for a chapter and search word, then loads each named chapter's
 * items, sorts them by id, and stores them as one array of content strings plus one map from
 * content to a one-element title array. loadChapter clears the shared lists and launches on the
 * Main-bound scope; the DAO calls switch to IO, and buildRows runs only after chapterTitles is
 * filled. The end of the work is signalled by posting a single placeholder item to results.
 * Cancelling the job in onCleared stops any pending loading.
 */
package app.reader

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.ChapterItem
import dao.BookDao
import java.util.Collections
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReaderViewModel(val dataBaseDao: BookDao, application: Application) :
    AndroidViewModel(application) {
    private lateinit var _loadHeaders: List<String?>
    var headers: List<String?>? = null
    private lateinit var _loadChildContent: List<ChapterItem>
    private val chaptersLiveData = MutableLiveData<Any?>()
    private val _results = MutableLiveData<List<ChapterItem>>()
    val results: LiveData<List<ChapterItem>>
        get() = _results
    val chapterTitles = ArrayList<String>()
    val rows: MutableList<Array<String>> = ArrayList()
    val rowMaps = ArrayList<Map<String, Array<String>>>()
    private val job: CompletableJob
    private val scope: CoroutineScope
    var searchResults: List<ChapterItem>? = null
    var headerNames: Array<String?>? = null

    init {
        job = Job()
        scope = CoroutineScope(Dispatchers.Main + job)
        // Loading starts at construction, with an empty chapter and search word.
        loadChapter("", "")
    }

    private suspend fun loadContents(
        chapterTitle: String,
        cname: String,
        query: String,
    ): List<ChapterItem> {
        // The DAO query runs on the IO dispatcher; its result is kept in the field and returned
        // once withContext resumes.
        withContext(Dispatchers.IO) { _loadChildContent = dataBaseDao.getChapterRows(cname, query) }
        return _loadChildContent
    }

    private suspend fun loadHeaders(cname: String, query: String): List<String?> {
        withContext(Dispatchers.IO) { _loadHeaders = dataBaseDao.getChapterNames(cname, query) }
        return _loadHeaders
    }

    // Builds one row (keys) and one map (key -> title) per chapter title
    private fun buildRows(chapterTitle: String, cname: ArrayList<String>, query: String) {
        scope.launch {
            var titleList = ArrayList<String>()
            var contents = ArrayList<String>()
            var size = chapterTitles.size
            for (position in 0 until size) {
                try {
                    val cn = chapterTitles[position]
                    // Each title is loaded with an empty query.
                    searchResults = loadContents(chapterTitle, cn, "")
                    Collections.sort(
                        searchResults!!,
                        Comparator { t1: ChapterItem, t2: ChapterItem ->
                            compareValues(
                                t1.id,
                                t2.id
                            )
                        },
                    )
                } catch (e: Throwable) {
                    // If loading or sorting fails, that title gets an empty row, so rows and
                    // rowMaps stay index-aligned with chapterTitles.
                    searchResults = emptyList()
                }
                for (i in searchResults!!.indices) {
                    contents.add(searchResults!![i].content!!)
                    titleList.add(searchResults!![i].title!!)
                }
                val targets = contents.toTypedArray()
                val rowMap = LinkedHashMap<String, Array<String>>()
                // Duplicate contents collapse in the map, with the later title winning; for
                // contents [a, b, a], targets has 3 entries but rowMap has 2, with a mapped to the
                // third title.
                for (index in targets.indices) rowMap[targets[index]] = arrayOf(
                    titleList[index])
                rows.add(targets)
                rowMaps.add(rowMap)
                // These lists are reused for every title and must be cleared so one chapter's
                // items do not spill into the next row.
                contents.clear()
                titleList.clear()
            }
            _results.postValue(listOf(ChapterItem(1, "", "", "")))
        }
    }

    fun loadChapter(chapter: String, searchWord: String) {
        chapterTitles.clear()
        rows.clear()
        rowMaps.clear()
        scope.launch {
            headers = loadHeaders(chapter, searchWord)
            // headerNames is replaced only when headers is non-empty; otherwise it keeps its
            // earlier value.
            if (headers!!.isNotEmpty()) {
                headerNames = headers!!.toTypedArray()
            }
            for (i in headers!!.indices) {
                chapterTitles.add(headers?.get(i).orEmpty())
            }
            buildRows("", chapterTitles, "")
        }
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
