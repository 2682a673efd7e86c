/*
 * Shows the book on the home screen as an expandable list, in an index or a book layout, with
 * adjustable text size. onCreateView opens the shared database and builds a ReaderViewModel
 * through BookViewModelFactory. It then loads textSize, browse and chapter from the activity's
 * preferences, writing defaults for missing keys, and observes the view model's results. Each
 * delivery of results rebuilds the list adapter for the current mode and hides the loading views.
 * onClick handles the binding's buttons; it changes text size or mode, rebuilds the adapter and
 * saves the change.
 */
package com.dalsarix.albeanandtbean.home;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.reader.BookViewModelFactory;
import app.reader.HomeFragmentDirections;
import app.reader.ReaderViewModel;

import com.dalsarix.albeanandtbean.R;
import com.dalsarix.albeanandtbean.data.BookDataBase;

import dao.BookDao;

import databinding.FragmentHomeBindingBase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import book.BookExpandableAdapter;

import index.IndexExpandableAdapter;

public final class HomeFragment extends Fragment {
    /**
     * Set in onCreateView; the save methods need it to be non-null and throw otherwise.
     */
    private SharedPreferences preferences;
    private ReaderViewModel viewModel;
    private FragmentHomeBindingBase binding;
    /**
     * Only "index" selects index mode; any other stored value, including "book", is shown as book
     * mode.
     */
    private String browse = "index";
    private int textSize = 18;
    private int chapter;
    /**
     * Copied from the binding in onCreateView; both adapter setters need it to be set first.
     */
    private ExpandableListView expandableListView;

    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Views are matched against the binding's buttons; a view that matches none of them does
        // nothing.
        if (Intrinsics.areEqual(view, this.binding.privacyPolicyButton)) {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/privacy_policy.html")));
        } else if (Intrinsics.areEqual(view, this.binding.textSizeUpButton)) {
            // Example: at 18, a tap rebuilds the current adapter at 19 and stores 19, so the list
            // redraws at the new size at once and keeps it on the next start.
            ++this.textSize;
            if (!Intrinsics.areEqual(this.browse, "index")) {
                this.setBookAdapter(this.textSize);
            } else {
                this.setIndexAdapter(this.textSize);
            }

            this.saveTextSize(this.textSize);
        } else if (Intrinsics.areEqual(view, this.binding.textSizeDownButton)) {
            --this.textSize;
            if (!Intrinsics.areEqual(this.browse, "index")) {
                this.setBookAdapter(this.textSize);
            } else {
                this.setIndexAdapter(this.textSize);
            }

            this.saveTextSize(this.textSize);
        } else if (Intrinsics.areEqual(view, this.binding.indexModeButton)) {
            // The mode is saved before the adapter is rebuilt. The active mode's button turns
            // green and is disabled, and the other turns gray and is enabled, so only the switch
            // to the other mode can be tapped.
            this.browse = "index";
            this.saveBrowse(this.browse);
            this.setIndexAdapter(this.textSize);
            this.binding.indexModeButton.setImageResource(R.drawable.ic_book_green);
            this.binding.indexModeButton.setEnabled(false);
            this.binding.bookModeButton.setImageResource(R.drawable.ic_vertical_gray);
            this.binding.bookModeButton.setEnabled(true);
        } else if (Intrinsics.areEqual(view, this.binding.bookModeButton)) {
            this.browse = "book";
            this.saveBrowse(this.browse);
            this.setBookAdapter(this.textSize);
            this.binding.bookModeButton.setImageResource(R.drawable.ic_vertical_green);
            this.binding.bookModeButton.setEnabled(false);
            this.binding.indexModeButton.setImageResource(R.drawable.ic_book_gray);
            this.binding.indexModeButton.setEnabled(true);
        } else if (Intrinsics.areEqual(view, this.binding.searchButton)) {
            // Moves to the search screen through the navigation graph action.
            NavController navController = NavHostFragment.findNavController(this);
            NavDirections action = HomeFragmentDirections.actionHomeFragmentToSearchFragment();
            Intrinsics.checkNotNullExpressionValue(action, "actionHomeFragmentToSearchFragment(...)");
            navController.navigate(action);
        }

    }

    /**
     * Throws when binding is null, for example before onCreateView has run.
     */
    private FragmentHomeBindingBase requireBinding() {
        FragmentHomeBindingBase current = this.binding;
        Intrinsics.checkNotNull(current);
        return current;
    }

    /**
     * Reads header names, rows and row maps from the view model and sets an index adapter with the
     * given text size on the list. Throws if viewModel or the list is not set yet.
     */
    private void setIndexAdapter(int textSize) {
        Context context = this.requireContext();
        ReaderViewModel model = this.viewModel;
        ReaderViewModel checkedModel = null;
        if (model == null) {
            // throwUninitializedPropertyAccessException always throws, so a missing view model
            // stops here.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }

        String[] groups = model.getHeaderNames();
        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }

        List rows = model.getRows();
        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            checkedModel = model;
        }

        ArrayList rowMaps = checkedModel.getRowMaps();
        IndexExpandableAdapter expandableAdapter = new IndexExpandableAdapter(context, groups, rows, rowMaps, textSize, "");
        ExpandableListView listView = this.expandableListView;
        Intrinsics.checkNotNull(listView);
        listView.setAdapter(expandableAdapter);
        listView = this.expandableListView;
        Intrinsics.checkNotNull(listView);
        // Keep only one group expanded at a time.
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Starts at -1, so the first expansion calls collapseGroup(-1). Each new adapter gets
            // a new listener with this value reset.
            private int lastExpanded = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: with group 2 open, expanding group 5 collapses 2 and records 5;
                // expanding 5 again after closing it collapses nothing.
                if (groupPosition != this.lastExpanded) {
                    ExpandableListView currentList = HomeFragment.this.expandableListView;
                    Intrinsics.checkNotNull(currentList);
                    currentList.collapseGroup(this.lastExpanded);
                }

                this.lastExpanded = groupPosition;
            }
        });
    }

    /**
     * Same steps as setIndexAdapter, but it builds a BookExpandableAdapter, which takes no
     * trailing string argument.
     */
    private void setBookAdapter(int textSize) {
        Context context = this.requireContext();
        ReaderViewModel model = this.viewModel;
        ReaderViewModel checkedModel = null;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }

        String[] groups = model.getHeaderNames();
        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }

        List rows = model.getRows();
        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            checkedModel = model;
        }

        ArrayList rowMaps = checkedModel.getRowMaps();
        BookExpandableAdapter expandableAdapter = new BookExpandableAdapter(context, groups, rows, rowMaps, textSize);
        ExpandableListView listView = this.expandableListView;
        Intrinsics.checkNotNull(listView);
        listView.setAdapter(expandableAdapter);
        listView = this.expandableListView;
        Intrinsics.checkNotNull(listView);
        // Keep only one group expanded at a time.
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            private int lastExpanded = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != this.lastExpanded) {
                    ExpandableListView currentList = HomeFragment.this.expandableListView;
                    Intrinsics.checkNotNull(currentList);
                    currentList.collapseGroup(this.lastExpanded);
                }

                this.lastExpanded = groupPosition;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding must exist before the preference loading and the observer below, which all
        // go through it.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        Activity activity = this.getActivity();
        // Without an activity there is no application for the database or the preferences, so this
        // fails at once.
        if (activity == null) {
            throw new IllegalArgumentException("Required value was null.");
        } else {
            Application application = activity.getApplication();
            BookDataBase.Companion companion = BookDataBase.Companion;
            Intrinsics.checkNotNull(application);
            // getDatabase returns the shared instance and creates it from the asset on first use.
            BookDao bookData = companion.getDatabase(application).getBookDao();
            BookViewModelFactory factory = new BookViewModelFactory(bookData, application);
            // Scoped to this fragment, so the same view model is returned while the fragment
            // lives, even when its view is re-created.
            this.viewModel = new ViewModelProvider(this, factory).get(ReaderViewModel.class);
            activity = this.getActivity();
            // Uses the activity's own private preferences, not the default ones that
            // MainActivity writes.
            SharedPreferences data = this.preferences = activity != null ? activity.getPreferences(Context.MODE_PRIVATE) : null;
            // A missing key means a first run, so the field's default is saved; otherwise the
            // stored value replaces it. The same pattern follows for browse and chapter.
            Boolean hasKey = data != null ? data.contains("textSize") : null;
            // If the activity was null, data is null and this check throws instead of falling back
            // to a default.
            Intrinsics.checkNotNull(hasKey);
            if (!hasKey) {
                this.saveTextSize(this.textSize);
            } else {
                data = this.preferences;
                Intrinsics.checkNotNull(data);
                this.textSize = data.getInt("textSize", this.textSize);
            }

            data = this.preferences;
            hasKey = data != null ? data.contains("browse") : null;
            Intrinsics.checkNotNull(hasKey);
            if (!hasKey) {
                this.saveBrowse(this.browse);
            } else {
                data = this.preferences;
                Intrinsics.checkNotNull(data);
                String savedBrowse = data.getString("browse", this.browse);
                Intrinsics.checkNotNull(savedBrowse);
                this.browse = savedBrowse;
            }

            data = this.preferences;
            hasKey = data != null ? data.contains("chapter") : null;
            Intrinsics.checkNotNull(hasKey);
            if (!hasKey) {
                this.saveChapter(this.chapter);
            } else {
                data = this.preferences;
                Intrinsics.checkNotNull(data);
                this.chapter = data.getInt("chapter", this.chapter);
            }

            // Must be set before any results arrive, because the callback's adapter setters read
            // it.
            this.expandableListView = this.binding.expandableListView;
            ReaderViewModel model = this.viewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                model = null;
            }

            LiveData results = model.getResults();
            // Observing with the view's lifecycle stops deliveries when the view is destroyed,
            // while the fragment itself may live on.
            LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
            final class ResultsCallback extends Lambda implements Function1 {
                ResultsCallback() {
                    super(1);
                }

                /**
                 * Runs for every emitted result, not only the first, so each update rebuilds the
                 * adapter in the saved mode and sets the button states again.
                 */
                public final void onResults(List vals) {
                    if (Intrinsics.areEqual(HomeFragment.this.browse, "index")) {
                        HomeFragment.this.setIndexAdapter(HomeFragment.this.textSize);
                        HomeFragment.this.binding.indexModeButton.setImageResource(R.drawable.ic_book_green);
                        HomeFragment.this.binding.indexModeButton.setEnabled(false);
                        HomeFragment.this.binding.bookModeButton.setImageResource(R.drawable.ic_vertical_gray);
                        HomeFragment.this.binding.bookModeButton.setEnabled(true);
                    } else {
                        HomeFragment.this.setBookAdapter(HomeFragment.this.textSize);
                        HomeFragment.this.binding.bookModeButton.setImageResource(R.drawable.ic_vertical_green);
                        HomeFragment.this.binding.bookModeButton.setEnabled(false);
                        HomeFragment.this.binding.indexModeButton.setImageResource(R.drawable.ic_book_gray);
                        HomeFragment.this.binding.indexModeButton.setEnabled(true);
                    }

                    // Once gone, the loading indicator and message no longer take space.
                    HomeFragment.this.binding.loadingIndicator.setVisibility(View.GONE);
                    HomeFragment.this.binding.loadingMessage.setVisibility(View.GONE);
                }

                @Override
                public Object invoke(Object value) {
                    // Adapts the untyped Function1 call to onResults; the Unit return satisfies
                    // the function type.
                    this.onResults((List) value);
                    return Unit.INSTANCE;
                }
            }
            // Wrapping the callback in FunctionObserver lets LiveData call it as an Observer.
            results.observe(viewLifecycleOwner, new FunctionObserver(new ResultsCallback()));
            // Sets the layout variable named fragment, the one convertBrIdToString maps from id 1.
            this.binding.setFragment(this);
            View bindingInstance = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(bindingInstance, "getRoot(...)");
            return bindingInstance;
        }
    }

    /**
     * apply writes in the background and reports no failure; the in-memory preferences show the
     * change at once.
     */
    private void saveBrowse(String browse) {
        SharedPreferences current = this.preferences;
        Intrinsics.checkNotNull(current);
        SharedPreferences.Editor editor = current.edit();
        editor.putString("browse", browse);
        editor.apply();
    }

    private void saveTextSize(int textSize) {
        SharedPreferences current = this.preferences;
        Intrinsics.checkNotNull(current);
        SharedPreferences.Editor editor = current.edit();
        editor.putInt("textSize", textSize);
        editor.apply();
    }

    private void saveChapter(int chapter) {
        SharedPreferences current = this.preferences;
        Intrinsics.checkNotNull(current);
        SharedPreferences.Editor editor = current.edit();
        editor.putInt("chapter", chapter);
        editor.apply();
    }

    /**
     * These static accessors take the fragment as a parameter, so other code can reach its private
     * adapter setters and state.
     */
    public static final void setBookAdapterFor(final HomeFragment fragment, int textSize) {
        fragment.setBookAdapter(textSize);
    }

    public static final void setIndexAdapterFor(final HomeFragment fragment, int textSize) {
        fragment.setIndexAdapter(textSize);
    }

    /**
     * Throws as requireBinding does when the binding is null.
     */
    public static final FragmentHomeBindingBase getBinding(final HomeFragment fragment) {
        return fragment.requireBinding();
    }

    public static final String getBrowse(final HomeFragment fragment) {
        return fragment.browse;
    }

    public static final int getTextSize(final HomeFragment fragment) {
        return fragment.textSize;
    }

    /**
     * Returns null before onCreateView has set the list.
     */
    public static final ExpandableListView getExpandableListView(final HomeFragment fragment) {
        return fragment.expandableListView;
    }
}
