/*
 * Supplies the ViewModelProvider with a ChapterViewModel from app.reader2, built on the BookDao
 * and Application that are checked non-null when the factory is made. Any other requested class
 * ends in IllegalArgumentException.
 */
package reader;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.reader2.ChapterViewModel;

import dao.BookDao;

import kotlin.jvm.internal.Intrinsics;

/**
 * factory class for creating the ChapterViewModel of the page screen
 */
public final class ChapterViewModelFactory implements ViewModelProvider.Factory {

    private final BookDao dao;
    private final Application application;

    public ChapterViewModelFactory(BookDao bookDao, Application application) {
        Intrinsics.checkNotNullParameter(bookDao, "dataBaseDao");
        Intrinsics.checkNotNullParameter(application, "application");
        dao = bookDao;
        this.application = application;
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        // isAssignableFrom is true for ChapterViewModel and for its supertypes such as ViewModel,
        // so a request for either gets a ChapterViewModel.
        if (modelClass.isAssignableFrom(ChapterViewModel.class)) {
            return new ChapterViewModel(dao, application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
