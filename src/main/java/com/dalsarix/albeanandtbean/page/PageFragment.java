/*
 * Shows one chapter page with previous and next paging, text-size controls, sharing and a way back
 * home. onCreateView inflates the data-bound layout and builds a ChapterViewModel over the book
 * DAO. It fills the views from the navigation arguments, then observes the view model's
 * current-page, page-count and row LiveData. The row observer redraws the page, while the other
 * two keep currentPage and pageCount up to date for onClick's bounds checks. The fragment is
 * handed to the binding so the layout can route button clicks to onClick, and the text size is
 * kept in the activity's private preferences under "textSize".
 */
package com.dalsarix.albeanandtbean.page;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import com.dalsarix.albeanandtbean.R;
import com.dalsarix.albeanandtbean.data.BookDataBase;

import app.data.ChapterItem;
import dao.BookDao;

import databinding.FragmentPageBinding;

import app.reader2.ChapterViewModel;
import reader.ChapterViewModelFactory;
import reader.PageFragmentArgs;
import reader.PageFragmentDirections;

public final class PageFragment extends Fragment {

    /**
     * Null until onCreateView inflates the layout. All access goes through requireBinding, which
     * throws while it is still null.
     */
    private FragmentPageBinding binding;
    private ChapterViewModel viewModel;

    private SharedPreferences preferences;

    /**
     * Starts at 18 and is replaced by the stored preference in onCreateView when one exists.
     * TextView.setTextSize reads it as scaled pixels.
     */
    private int textSize = 18;
    /**
     * Upper bound for the next button. Starts at 10 and is overwritten by every non-null
     * page-count LiveData value.
     */
    private int pageCount = 10;
    /**
     * Starts at 0 and is set by the current-page LiveData. onClick moves it by one after asking
     * the view model for the neighbouring row.
     */
    private int currentPage;

    /**
     * These static accessors let the local observer classes and DataCallback reach the fragment's
     * private state.
     */
    public static final FragmentPageBinding getBinding(PageFragment fragment) {
        return fragment.requireBinding();
    }

    public static final int getPageCount(PageFragment fragment) {
        return fragment.pageCount;
    }

    public static final void setPageCount(PageFragment fragment, int pageCount) {
        fragment.pageCount = pageCount;
    }

    public static final void setCurrentPage(PageFragment fragment, int currentPage) {
        fragment.currentPage = currentPage;
    }

    private final FragmentPageBinding requireBinding() {
        FragmentPageBinding fragmentPageBinding = this.binding;
        Intrinsics.checkNotNull(fragmentPageBinding);
        return fragmentPageBinding;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    private final void savePageTextSize(int textSize) {

        SharedPreferences sharedPreferences = this.preferences;
        Intrinsics.checkNotNull(sharedPreferences);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("textSize", textSize);
        editor.apply();

    }

    /**
     * Compares the clicked view with each bound button in turn, so only the first match runs; a
     * view matching none of them does nothing.
     */
    public final void onClick(@NotNull View view) {

        Intrinsics.checkNotNullParameter(view, "view");

        Log.i("LastId", String.valueOf(pageCount));
        Log.i("LastIdRRR", String.valueOf(currentPage));

        if (Intrinsics.areEqual(view, requireBinding().nextButton)) {

            // With pageCount 10, a tap at currentPage 10 is ignored. At 9 it requests row 10, and
            // currentPage then becomes 10 to match the requested row.
            if (currentPage >= pageCount) return;

            viewModel.loadRow(currentPage + 1);
            currentPage++;

        } else     if (Intrinsics.areEqual(view, requireBinding().previousButton)) {

            // Row 1 is the lowest page reachable this way: at 2 a tap requests row 1, and at 1 the
            // tap is ignored.
            if (currentPage <= 1) return;

            viewModel.loadRow(currentPage - 1);
            currentPage--;

        } else          if (Intrinsics.areEqual(view, requireBinding().increaseTextButton)) {

            // Each tap changes the size by one unit, applies it to the content view and saves it,
            // so the next onCreateView restores it.
            textSize++;
            requireBinding().contentText.setTextSize(textSize);
            savePageTextSize(textSize);

        } else           if (Intrinsics.areEqual(view, requireBinding().decreaseTextButton)) {

            textSize--;
            requireBinding().contentText.setTextSize(textSize);
            savePageTextSize(textSize);

        } else           if (Intrinsics.areEqual(view, requireBinding().shareButton)) {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");

            String appName = getString(R.string.app_name);
            CharSequence titleNow = requireBinding().dataText.getText();
            CharSequence contentNow = requireBinding().contentText.getText();

            // The shared text holds the app name, the title shown in dataText and the content
            // shown in contentText, each on its own line, followed by a store link.
            intent.putExtra(
                    Intent.EXTRA_TEXT,
                    appName + "\n " +
                            titleNow + " \n " +
                            contentNow + " \n" + "https://play.google.com/store/apps/dev?id=DEVELOPER_ID");

            // A chooser titled with the app name lets the user pick the receiving app on each
            // share.
            startActivity(Intent.createChooser(intent, getString(R.string.app_name)));

        } else          if (Intrinsics.areEqual(view, requireBinding().homeButton)) {

            NavController navController = NavHostFragment.findNavController(this);
            NavDirections action = PageFragmentDirections
                    .actionPageFragmentToHomeFragment();
            Intrinsics.checkNotNullExpressionValue(action, "actionPageFragmentToHomeFragment(...)");
            navController.navigate(action);        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this fragment as lifecycle owner, so while the fragment is started, back
        // navigates to the home destination instead of the default back handling.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NavController navController = NavHostFragment.findNavController(PageFragment.this);
                NavDirections action = PageFragmentDirections
                        .actionPageFragmentToHomeFragment();
                Intrinsics.checkNotNullExpressionValue(action, "actionPageFragmentToHomeFragment(...)");
                navController.navigate(action);
            }
        };
        FragmentActivity activity = this.requireActivity();
        activity.getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the container only supplies layout parameters; the
        // fragment framework attaches the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_page,
                container, false);

        Activity activity = this.getActivity();
        if (activity == null) {
            throw new IllegalArgumentException("Required value was null.");
        } else {
            Application application = activity.getApplication();
            Intrinsics.checkNotNull(application);
            // The DAO comes from the database obtained with the application, and the factory
            // passes both to the ChapterViewModel it creates.
            BookDao dataSource = BookDataBase.Companion.getDatabase(application).getBookDao();

            ChapterViewModelFactory viewModelFactory = new ChapterViewModelFactory(dataSource, application);
            // The provider is scoped to this fragment, so the same view model is returned across
            // configuration changes.
            ViewModelProvider provider = new ViewModelProvider(this, viewModelFactory);
            this.viewModel = provider.get(ChapterViewModel.class);

            preferences = getActivity() != null ? getActivity().getPreferences(Context.MODE_PRIVATE) : null;

            // On the first run the default 18 is written so the key exists afterwards. Otherwise
            // the stored value overrides the default before the content view is sized.
            if (!preferences.contains("textSize")) {
                savePageTextSize(textSize);
            } else {
                textSize = preferences.getInt("textSize", textSize);
            }

            Ref.ObjectRef headersRef = new Ref.ObjectRef<>();
            // requireArguments throws if the fragment was opened without arguments. Each field is
            // read through a fresh PageFragmentArgs parse of the same bundle.
            String headers = PageFragmentArgs.fromBundle(requireArguments()).getHeaders();

            Ref.ObjectRef dataRef = new Ref.ObjectRef<>();
            dataRef.element = PageFragmentArgs.fromBundle(requireArguments()).getData();

            String[] children = PageFragmentArgs.fromBundle(requireArguments()).getChild();

            Ref.ObjectRef childTextRef = new Ref.ObjectRef<>();
            childTextRef.element = "";

            // Each child is appended after a newline, so the text begins with one: children
            // {"a","b"} give "\na\nb", and an empty array leaves "".
            for (String child : children) {
                childTextRef.element = ((String) childTextRef.element) + '\n' + child;
            }

            requireBinding().headersText.setText(headers);
            requireBinding().dataText.setText((String) dataRef.element);
            requireBinding().contentText.setTextSize(textSize);
            requireBinding().contentText.setText((String) childTextRef.element);


            // Passes the header and data strings plus an empty string to loadChapter. Its results
            // reach the fragment only through the LiveData observed below, not as a return value.
            this.viewModel.loadChapter(headers, (String) dataRef.element, "");
            LiveData<Integer> pageNumberLive = this.viewModel.getChapterLive();
            LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();

            // Copies each non-null page number into currentPage; a null value is ignored, so the
            // last known page stays.
            final class PageNumberObserver extends Lambda implements Function1 {
                PageNumberObserver() {
                    super(1);
                }

                public final void updateCurrentPage(Integer page) {
                    if (page != null) {
                        PageFragment.setCurrentPage(PageFragment.this, page.intValue());
                    }
                }

                @Override
                public Object invoke(Object value) {
                    updateCurrentPage((Integer) value);
                    return Unit.INSTANCE;
                }
            }

            // Observing with the view lifecycle owner stops delivery when the view is destroyed,
            // and a new onCreateView registers fresh observers.
            Observer<Integer> observer = new PageObserver(new PageNumberObserver());
            pageNumberLive.observe(viewLifecycleOwner, observer);

            LiveData<Integer> pageCountLive = this.viewModel.getPageCountLive();
            LifecycleOwner viewLifecycleOwner1 = this.getViewLifecycleOwner();

            // Copies each non-null count into pageCount, the bound that the next button checks.
            final class PageCountObserver extends Lambda implements Function1 {
                PageCountObserver() {
                    super(1);
                }

                public final void updatePageCount(Integer count) {
                    if (count != null) {
                        PageFragment.setPageCount(PageFragment.this, count.intValue());
                    }
                }

                @Override
                public Object invoke(Object value) {
                    updatePageCount((Integer) value);
                    return Unit.INSTANCE;
                }
            }

            Observer<Integer> observer2 = new PageObserver(new PageCountObserver());
            pageCountLive.observe(viewLifecycleOwner1, observer2);

            LiveData<ChapterItem> rowLive = this.viewModel.getRowLive();
            LifecycleOwner viewLifecycleOwner2 = this.getViewLifecycleOwner();
            // The holders shared with DataCallback start out holding the argument strings, and
            // each row delivered later overwrites them and the views.
            Observer<ChapterItem> observer3 = new PageObserver(new DataCallback(headersRef, dataRef, childTextRef, this));
            rowLive.observe(viewLifecycleOwner2, observer3);

            pageCountLive = this.viewModel.getPageCountLive();
            LifecycleOwner viewLifecycleOwner3 = this.getViewLifecycleOwner();

            // Re-assigns the stored page count to itself on every change.
            final class PageCountRefreshObserver extends Lambda implements Function1 {
                PageCountRefreshObserver() {
                    super(1);
                }

                public final void refreshPageCount(Integer count) {
                    PageFragment fragment = PageFragment.this;
                    PageFragment.setPageCount(fragment, PageFragment.getPageCount(fragment));
                }

                @Override
                public Object invoke(Object value) {
                    refreshPageCount((Integer) value);
                    return Unit.INSTANCE;
                }
            }

            Observer<Integer> observer4 = new PageObserver(new PageCountRefreshObserver());
            pageCountLive.observe(viewLifecycleOwner3, observer4);

            // The lifecycle owner lets LiveData bound in the layout refresh the views; setFragment
            // exposes this fragment to the layout's expressions.
            requireBinding().setLifecycleOwner(this);
            requireBinding().setFragment(this);

            View view = requireBinding().getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
            return view;
        }
    }
}
