/*
 * Supplies the ViewModelProvider with a ReaderViewModel built on the given BookDao and
 * Application, both checked non-null when the factory is made. Any other requested class ends in
 * IllegalArgumentException.
 */
package app.reader;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dao.BookDao;

import kotlin.jvm.internal.Intrinsics;

/**
 * factory class for creating the ReaderViewModel of the home screen
 */
public final class BookViewModelFactory implements ViewModelProvider.Factory {

    private final BookDao dao;
    private final Application application;

    public BookViewModelFactory(BookDao bookDao, Application application) {
        Intrinsics.checkNotNullParameter(bookDao, "dataBaseDao");
        Intrinsics.checkNotNullParameter(application, "application");
        dao = bookDao;
        this.application = application;
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        // isAssignableFrom is true for ReaderViewModel and for each of its supertypes, such as
        // ViewModel, so a request for either gets a ReaderViewModel.
        if (modelClass.isAssignableFrom(ReaderViewModel.class)) {
            return new ReaderViewModel(dao, application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
