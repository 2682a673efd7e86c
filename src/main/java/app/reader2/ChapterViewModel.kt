/*
 * Loads page numbers, the page count and chapter rows from BookDao and posts each to its own
 * LiveData. Each load launches a main-thread coroutine, queries on the IO dispatcher and keeps the
 * result in a field before posting it. All loads share one Job.
 */
package app.reader2

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.data.ChapterItem
import dao.BookDao

class ChapterViewModel(val dataBaseDao: BookDao, application: Application) : AndroidViewModel(application) {
    private val job = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + job)

    private var pageNumber: Int = 1
    private var pageCount: Int = 0
    private lateinit var currentRow: ChapterItem
    val chapterLive = MutableLiveData<Int>()
    val pageCountLive = MutableLiveData<Int>()
    val rowLive = MutableLiveData<ChapterItem>()

    /**
     * The page count is requested as soon as the view model is created, before any observer asks
     * for it.
     */
    init {
        loadPageCount()
    }

    fun loadChapter(chapter: String, header: String, child: String) {
        uiScope.launch {
            val i = getPageNumber(chapter,header,child)
            chapterLive.postValue(i)
        }
    }

    /**
     * If the query throws, the last page number found is returned instead, which is 1 until a
     * lookup succeeds.
     */
    private suspend fun getPageNumber(chapter: String, header: String, child: String): Int {
        withContext(Dispatchers.IO) {
            try {
                pageNumber = dataBaseDao.getPageNumber(chapter, header)
            }
            catch (e: Throwable) {
                // lookup failed: keep the previous page number
            }
        }
        return pageNumber
    }

    fun loadPageCount() {
        uiScope.launch {
            val i = getPageCount()
            pageCountLive.postValue(i)
        }
    }

    private suspend fun getPageCount(): Int {
        withContext(Dispatchers.IO) {
            pageCount = dataBaseDao.getPageCount()
        }
        return pageCount
    }

    fun loadRow(rowId: Int) {
        uiScope.launch {
            val row = getRow(rowId)
            rowLive.postValue(row)
        }
    }

    private suspend fun getRow(rowId: Int): ChapterItem {
        withContext(Dispatchers.IO) {
            currentRow = dataBaseDao.getRow(rowId)
        }
        return currentRow
    }

    /**
     * Cancelling the shared Job here ends every pending load, so none posts after the view model
     * is gone.
     */
    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
