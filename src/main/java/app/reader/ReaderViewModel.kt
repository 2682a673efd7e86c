package app.reader

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.t_2
import database.BookDao
import database.ChapterItem
import k5.g1_2
import k5.o0_2
import k5.q_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import p4.n_2
import r4.a_2

class ReaderViewModel(val dataBaseDao: BookDao, application: Application) :
    AndroidViewModel(application) {
    private lateinit var _loadHeaders: List<String?>
    var headers: List<String?>? = null
    private lateinit var _loadChildContent: List<ChapterItem>
    private val chaptersLiveData = t_2<Any?>()
    private val _results = t_2<List<ChapterItem>>()
    val results: LiveData<List<ChapterItem>>
        get() = _results
    val chapterTitles = ArrayList<String>()
    val rows: MutableList<Array<String>> = ArrayList()
    val rowMaps = ArrayList<Map<String, Array<String>>>()
    private val job: q_2
    private val scope: CoroutineScope
    var searchResults: List<ChapterItem>? = null
    var headerNames: Array<String?>? = null

    init {
        job = g1_2.b(null, 1, null)
        scope = CoroutineScope(o0_2.c() + job)
        loadChapter("", "")
    }

    private suspend fun loadContents(
        chapterTitle: String,
        cname: String,
        query: String,
    ): List<ChapterItem> {
        withContext(o0_2.b()) { _loadChildContent = dataBaseDao.b(cname, query) }
        return _loadChildContent
    }

    private suspend fun loadHeaders(cname: String, query: String): List<String?> {
        withContext(o0_2.b()) { _loadHeaders = dataBaseDao.e(cname, query) }
        return _loadHeaders
    }

    // Builds one row (keys) and one map (key -> title) per chapter title
    private fun buildRows(chapterTitle: String, cname: ArrayList<String>, query: String) {
        scope.launch {
            var titleList = ArrayList<String>()
            var codepts = ArrayList<String>()
            var size = chapterTitles.size
            for (position in 0 until size) {
                try {
                    val cn = chapterTitles[position]
                    searchResults = loadContents(chapterTitle, cn, "")
                    n_2.Z(
                        searchResults!!,
                        Comparator { t1: ChapterItem, t2: ChapterItem ->
                            a_2.a(
                                t1.c(),
                                t2.c()
                            )
                        },
                    )
                } catch (e: Throwable) {
                    chapterTitles.clear()
                }
                for (i in searchResults!!.indices) {
                    codepts.add(searchResults!![i].d()!!)
                    titleList.add(searchResults!![i].b()!!)
                }
                val targets = codepts.toTypedArray()
                val rowMap = LinkedHashMap<String, Array<String>>()
                for (index in targets.indices) rowMap[targets[index]] = arrayOf(
                    titleList[index])
                rows.add(targets)
                rowMaps.add(rowMap)
                codepts.clear()
                titleList.clear()
            }
            _results.k(n_2.d(ChapterItem(1, "", "", "")))
        }
    }

    fun loadChapter(chapter: String, searchWord: String) {
        chapterTitles.clear()
        rows.clear()
        rowMaps.clear()
        scope.launch {
            headers = loadHeaders(chapter, searchWord)
            if (headers!!.isNotEmpty()) {
                headerNames = headers!!.toTypedArray()
            }
            for (i in headers!!.indices) {
                chapterTitles.add(headers?.get(i).orEmpty())
            }
            buildRows("", chapterTitles, "")
        }
    }
}
