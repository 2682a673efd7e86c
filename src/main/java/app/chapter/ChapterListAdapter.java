/*
 * Binds chapter search results from the list held by this ListAdapter into four text views, and
 * opens the page screen when a row's content is tapped. ItemDiffCallback decides which rows
 * changed when a new list arrives. onCreateViewHolder inflates ItemChapterBinding into a
 * ChapterViewHolder, and onBindViewHolder passes each row to bindChapter. The search query is
 * state shared across rows: bindChapter reads it to choose where the shown content starts, so rows
 * already bound keep their old text until they are bound again after setSearchQuery.
 */
package app.chapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.data.ChapterItem;

import app.databinding.ItemChapterBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import androidx.navigation.Navigation;
import androidx.navigation.NavController;

/**
 * List adapter for chapter search results. It shows each item's id, chapter, title and
 * content starting at the search query.
 */
public final class ChapterListAdapter extends ListAdapter {

    /**
     * Starts empty, and indexOf of an empty string is 0, so rows show their whole content until a
     * query is set.
     */
    private String searchQuery="";

    public ChapterListAdapter(){
        super(new ItemDiffCallback());
    }

    /**
     * represents each member of the chapter list
     */
    public static final class ChapterViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per holder and reused each time the holder is rebound.
         */
        private final TextView idView;
        private final TextView chapterView;
        private final TextView titleView;
        private final TextView contentView;

        /**
         * Each Intrinsics check throws a NullPointerException naming the missing binding view, so
         * a layout without one of the four views fails here rather than during binding.
         */
        public ChapterViewHolder(ItemChapterBinding binding){
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            TextView textView = binding.idItem;
            Intrinsics.checkNotNullExpressionValue(textView, "idItem");
            this.idView= textView;
            TextView textView2 = binding.chapterItem;
            Intrinsics.checkNotNullExpressionValue(textView2, "chapterItem");
            this.chapterView= textView2;
            TextView textView3 = binding.titleItem;
            Intrinsics.checkNotNullExpressionValue(textView3, "titleItem");
            this.titleView = textView3;
            TextView textView4 = binding.contentItem;
            Intrinsics.checkNotNullExpressionValue(textView4, "contentItem");
            this.contentView= textView4;
        }
        public final TextView getChapterView() {
            return chapterView;
        }

        public final TextView getContentView() {
            return contentView;
        }

        public final TextView getIdView() {
            return idView;
        }
        public final TextView getTitleView() {
            return titleView;
        }
    }


    /**
     * Kept static with the adapter passed in, so it reads the item at the position it is given
     * when the tap happens. Arguments map in order to the keys chapter, headers, child and data:
     * chapter gets an empty string, headers gets the item's chapter, child gets a one-element
     * array holding the content, and data gets the title.
     */
    private static final void navigateToPage(ChapterListAdapter adapter, int position, View v) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(v, "v");
        String title = ((ChapterItem)adapter.getItem(position)).getTitle();
        // A null title or chapter throws here, before any navigation starts.
        Intrinsics.checkNotNull(title);
        String chapter = ((ChapterItem)adapter.getItem(position)).getChapter();
        Intrinsics.checkNotNull(chapter);
        NavController navController = Navigation.findNavController(v);
        SearchFragmentDirections.ActionSearchFragmentToPageFragment action = SearchFragmentDirections
                .actionToPageFragment("", chapter,
                new String[]{((ChapterItem)adapter.getItem(position)).getContent()},
                title);
        Intrinsics.checkNotNullExpressionValue(action, "actionSearchFragmentToPageFragment(...)");
        navController.navigate(action);
    }

    /**
     * Re-reads the item at the position for each field it shows.
     */
    public void bindChapter(ChapterViewHolder chapterViewHolder, int position) {
        Intrinsics.checkNotNullParameter(chapterViewHolder, "holder");
        String chapter = ((ChapterItem)getItem(position)).getChapter();
        // The content starts at the first case-sensitive match of the query. For example, with
        // content "abc def" and query "def", indexOf returns 4 and the row shows "def".
        // String.valueOf turns null content into the text "null" before the search.
        String content = String.valueOf(((ChapterItem)getItem(position)).getContent())
                .substring(StringsKt.indexOf(String.valueOf(((ChapterItem)getItem(position)).getContent()),searchQuery,0,false));
        Intrinsics.checkNotNullExpressionValue(content, "this as java.lang.String).substring(startIndex)");

        // The id is turned into a String first because TextView.setText with an int looks up a
        // string resource rather than showing the number.
        chapterViewHolder.getIdView().setText(String.valueOf(((ChapterItem)getItem(position)).getId()));
        chapterViewHolder.getChapterView().setText(chapter);
        chapterViewHolder.getTitleView().setText(((ChapterItem)getItem(position)).getTitle());
        chapterViewHolder.getContentView().setText(content);

        // The listener reads the holder's current position, so a click uses the item the row shows
        // even after rows were inserted or removed above it.
        chapterViewHolder.getContentView().setOnClickListener(view ->
                navigateToPage(this,chapterViewHolder.getBindingAdapterPosition(),view)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        // The cast holds because onCreateViewHolder only creates ChapterViewHolder instances.
        this.bindChapter((ChapterViewHolder)holder, position);
    }


    /**
     * create a ViewHolder object to recycle the chapter list views
     * @param parent represents the view that the ViewHolder will be added to
     * @param i represents view type of the new view
     * @return initialized ViewHolder object
     */
    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        ItemChapterBinding binding = ItemChapterBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return  new ChapterViewHolder(binding);
    }

    /**
     * Only changes the stored query. Rows show the new cut only after they are rebound.
     */
    public final void setSearchQuery(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        searchQuery = str;
    }

}
