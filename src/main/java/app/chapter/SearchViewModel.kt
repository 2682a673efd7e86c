package app.chapter

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.data.ChapterItem
import dao.BookDao

/**  
 * Вью модель для хранения живой даты результата поиска, а также запуск поиска в бд  
 *  
 * @property dataBaseDao - дао, отвечающее за операции над бд  
 *  
 * @constructor application - Приложение, которое запускается  
 *  
 *  
 */  
class SearchViewModel(val dataBaseDao: BookDao, application: Application) : AndroidViewModel(application) {  
  
    /**
     * Assigned inside searchDatabase before it is read, so that path never touches the lateinit
     * field unassigned.
     */
    private lateinit var _getSearchResults: List<ChapterItem>  
    private val liveResults = MutableLiveData<List<ChapterItem>>()  
  
    private val job = Job()  
    /**
     * Coroutines start on the main thread, so search can set liveResults.value directly, and the
     * single Job lets them all be cancelled together.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)  
    private var lastQuery: String = ""  
  
    fun getLiveResults(): LiveData<List<ChapterItem>> {  
        return liveResults  
    }  
  
    /**
     * The DAO query runs on the IO dispatcher, and withContext resumes on the caller's dispatcher
     * before the stored list is returned.
     */
    private suspend fun searchDatabase(searchText: String) : List<ChapterItem> {  
        withContext(Dispatchers.IO) {  
            _getSearchResults = dataBaseDao.search(searchText)  
        }  
        return _getSearchResults  
    }  
  
    /**
     * Each call launches a new coroutine and leaves earlier ones running.
     */
    fun search(searchText: String) {  
        scope.launch {  
            val results = searchDatabase(searchText)  
            liveResults.value = results  
        }  
    }  

    override fun onCleared() {
        super.onCleared()
        // Cancelling the Job stops any search still running in scope once the ViewModel is
        // cleared.
        job.cancel()
    }
  
  
}
