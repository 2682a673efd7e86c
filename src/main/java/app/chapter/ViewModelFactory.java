/*
 * Gives the ViewModelProvider a SearchViewModel built from the BookDao and Application held since
 * construction.
 */
package app.chapter;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dao.BookDao;

import kotlin.jvm.internal.Intrinsics;

/**
 * factory class for creating a new instance of the ViewModel class
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {

    private final BookDao dao;
    private final Application application;

    public ViewModelFactory(BookDao bookDao, Application application) {
        Intrinsics.checkNotNullParameter(bookDao, "dataBaseDao");
        Intrinsics.checkNotNullParameter(application, "application");
        dao = bookDao;
        this.application = application;
    }

    @Override
    public ViewModel create(Class modelClass) {
        // Defers to the interface's default one-argument create.
        return ViewModelProvider.Factory.super.create(modelClass);
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras, "extras");
        // Only the SearchViewModel can be created; any other class is rejected.
        if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            return new SearchViewModel(dao, application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

}
