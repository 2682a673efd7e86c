package app.chapter;

import android.app.Application;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.k0_2;

import app.data.BookDao;

import c5.l_2;

/**
 * factory class for creating a new instance of the ViewModel class
 */
public final class ViewModelFactory implements j0_2.b_2 {

    /**
     * Kept so that every SearchViewModel created here shares the same dao and application.
     */
    private final BookDao dao;
    private final Application application;

    public ViewModelFactory(BookDao bookDao, Application application) {
        l_2.f(bookDao, "dataBaseDao");
        l_2.f(application, "application");
        dao = bookDao;
        this.application = application;
    }

    @Override
    public i0_2 a(Class modelClass) {
        return k0_2.a(this, modelClass);
    }

    @Override
    public i0_2 b(Class modelClass, j0.a_2 extras) {
        l_2.f(modelClass, "modelClass");
        l_2.f(extras, "extras");
        // Only the SearchViewModel can be created; any other class is rejected.
        if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            return new SearchViewModel(dao, application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

}
