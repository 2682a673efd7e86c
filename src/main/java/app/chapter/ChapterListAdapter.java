package app.chapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import app.data.ChapterItem;

import app.databinding.ItemChapterBinding;

import c5.l_2;

import j5.e_2;

import k0.g0_2;
import k0.k_2;

/**
 * Paged list adapter for chapter search results. It shows each item's id, chapter, title and
 * content starting at the search query.
 */
public final class ChapterListAdapter extends m_2 {

    /**
     * Starts empty, so the content offset is 0 and the full content shows until setSearchQuery is
     * called.
     */
    private String searchQuery="";

    public ChapterListAdapter(){
        super(new ItemDiffCallback());
    }

    /**
     * represents each member of the chapter list
     */
    public static final class ChapterViewHolder extends RecyclerView.c0_2 {
        private final TextView idView;
        private final TextView chapterView;
        private final TextView titleView;
        private final TextView contentView;

        public ChapterViewHolder(ItemChapterBinding binding){
            super(binding.getRoot());
            l_2.f(binding, "binding");
            TextView textView = binding.idItem;
            l_2.e(textView, "idItem");
            this.idView= textView;
            TextView textView2 = binding.chapterItem;
            l_2.e(textView2, "chapterItem");
            this.chapterView= textView2;
            TextView textView3 = binding.titleItem;
            l_2.e(textView3, "titleItem");
            this.titleView = textView3;
            TextView textView4 = binding.contentItem;
            l_2.e(textView4, "contentItem");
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
     * Opens the page screen for the item at position. The chapter argument is always empty, the
     * item's chapter goes into headers, its content is the only element of child, and its title
     * goes into data.
     */
    private static final void navigateToPage(ChapterListAdapter adapter, int position, View v) {
        l_2.f(adapter, "this$0");
        l_2.f(v, "v");
        String str = ((ChapterItem)adapter.x(position)).getTitle();
        l_2.c(str);
        String str2 = ((ChapterItem)adapter.x(position)).getChapter();
        l_2.c(str2);
        k_2 navController = g0_2.a(v);
        SearchFragmentDirections.ActionSearchFragmentToPageFragment chapter = SearchFragmentDirections
                .actionToPageFragment("", str2,
                new String[]{((ChapterItem)adapter.x(position)).getContent()},
                str);
        l_2.e(chapter, "actionSearchFragmentToPageFragment(...)");
        navController.P(chapter);
    }

    public void bindChapter(ChapterViewHolder chapterViewHolder, int position) {
        l_2.f(chapterViewHolder, "holder");
        String chapter = ((ChapterItem)x(position)).getChapter();
        // Shows content from the first occurrence of searchQuery onward. For example, content
        // "abcdef" with query "cd" shows "cdef".
        String content = String.valueOf(((ChapterItem)x(position)).getContent())
                .substring(e_2.x(String.valueOf(((ChapterItem)x(position)).getContent()),searchQuery,0,false,6,(Object)null));
        l_2.e(content, "this as java.lang.String).substring(startIndex)");

        chapterViewHolder.getIdView().setText(String.valueOf(((ChapterItem)x(position)).getId()));
        chapterViewHolder.getChapterView().setText(chapter);
        chapterViewHolder.getTitleView().setText(((ChapterItem)x(position)).getTitle());
        chapterViewHolder.getContentView().setText(content);

        // The listener captures position when the view is bound, so a click uses the item that was
        // at that position at bind time.
        chapterViewHolder.getContentView().setOnClickListener(view ->
                navigateToPage(this,position,view)
        );
    }

    @Override
    public void m(RecyclerView.c0_2 holder, int position){
        this.bindChapter((ChapterViewHolder)holder, position);
    }


    /**
     * create a ViewHolder object to recycle the chapter list views
     * @param parent represents the view that the ViewHolder will be added to
     * @param i represents view type of the new view
     * @return initialized ViewHolder object
     */
    @Override
    public ChapterViewHolder o(ViewGroup parent, int i) {
        l_2.f(parent, "parent");
        // Inflated with attachToParent false, because the RecyclerView attaches the row itself.
        ItemChapterBinding binding = ItemChapterBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        l_2.e(binding, "inflate(...)");
        return  new ChapterViewHolder(binding);
    }

    public final void setSearchQuery(String str) {
        l_2.f(str, "<set-?>");
        searchQuery = str;
    }

}
