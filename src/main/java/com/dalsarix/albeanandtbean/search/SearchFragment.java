/*
 * Searches chapters as the user types and lists the matches. onCreateView inflates the layout,
 * builds a SearchViewModel over the book DAO, watches the search input and observes the view
 * model's results LiveData. Input of three or more characters sends the query to the list adapter
 * and to the view model. The results observer then shows either the result list or the empty view,
 * and shorter input hides both.
 */
package com.dalsarix.albeanandtbean.search;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.dalsarix.albeanandtbean.R;
import com.dalsarix.albeanandtbean.data.BookDataBase;

import java.util.List;

import dao.BookDao;

import databinding.FragmentSearchBinding;

import app.chapter.ChapterListAdapter;
import app.chapter.SearchViewModel;
import app.chapter.ViewModelFactory;

public final class SearchFragment extends Fragment {
    private ChapterListAdapter adapter;

    /**
     * Null until onCreateView inflates the layout; requireBinding throws while it is still null.
     */
    private FragmentSearchBinding binding;

    private final FragmentSearchBinding requireBinding() {
        FragmentSearchBinding fragmentSearchBinding = binding;
        Intrinsics.checkNotNull(fragmentSearchBinding);
        return fragmentSearchBinding;
    }

    private SearchViewModel viewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false; the fragment framework attaches the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);

        Application applicationContext;
        {
            // Throws when the fragment has no activity, since the application is needed to open
            // the database.
            Activity activity = getActivity();
            if (activity == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            applicationContext = activity.getApplication();
        }

        Intrinsics.checkNotNull(applicationContext);
        BookDao bookDao = BookDataBase.Companion.getDatabase(applicationContext).getBookDao();
        // The factory hands the DAO and the application to the SearchViewModel it creates for this
        // fragment's scope.
        ViewModelFactory viewModelFactory = new ViewModelFactory(bookDao, applicationContext);
        ViewModelProvider provider = new ViewModelProvider(this, viewModelFactory);
        this.viewModel = provider.get(SearchViewModel.class);

        // Only onTextChanged does any work; the other two callbacks just enforce a non-null
        // argument.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                Intrinsics.checkNotNullParameter(s, "s");
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                Intrinsics.checkNotNullParameter(s, "s");

                // Typing "ab" hides both the list and the empty view without searching. Typing
                // "abc" starts a search, and the views keep their state until results arrive.
                if (s.length() >= 3) {
                    // The adapter receives the query before the search runs, so it already holds
                    // the current query when results are submitted.
                    adapter.setSearchQuery(s.toString());
                    viewModel.search(s.toString());
                } else {
                    getBinding(SearchFragment.this).resultsList.setVisibility(View.GONE);
                    getBinding(SearchFragment.this).emptyView.setVisibility(View.GONE);
                }
            }
        };
        requireBinding().searchInput.addTextChangedListener(textWatcher);

        this.adapter = new ChapterListAdapter();

        RecyclerView recyclerView = requireBinding().resultsList;
        recyclerView.setAdapter(this.adapter);

        LiveData resultsLive = viewModel.getLiveResults();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();

        // A non-empty list is submitted to the adapter and shown with the empty view hidden. An
        // empty list shows only the empty view, and a null list fails the not-null check.
        final class ResultsObserver extends Lambda implements Function1 {
            ResultsObserver() {
                super(1);
            }

            public final void showResults(List results) {
                Intrinsics.checkNotNull(results);
                if (!results.isEmpty()) {
                    ChapterListAdapter adapter = SearchFragment.getAdapter(SearchFragment.this);
                    adapter.submitList(results);
                    getBinding(SearchFragment.this).resultsList.setVisibility(View.VISIBLE);
                    getBinding(SearchFragment.this).emptyView.setVisibility(View.GONE);
                } else {
                    getBinding(SearchFragment.this).resultsList.setVisibility(View.GONE);
                    getBinding(SearchFragment.this).emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public Object invoke(Object value) {
                showResults((List) value);
                return Unit.INSTANCE;
            }
        }

        // Bound to the view lifecycle, so results stop arriving once the view is destroyed.
        resultsLive.observe(viewLifecycleOwner, new SearchObserver(new ResultsObserver()));

        View view = requireBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    /**
     * These static accessors let the local ResultsObserver and the text watcher reach the
     * fragment's private fields.
     */
    public static final ChapterListAdapter getAdapter(SearchFragment fragment) {
        return fragment.adapter;
    }

    public static final FragmentSearchBinding getBinding(SearchFragment fragment) {
        return fragment.requireBinding();
    }

    public static final SearchViewModel getViewModel(SearchFragment fragment) {
        return fragment.viewModel;
    }
}
