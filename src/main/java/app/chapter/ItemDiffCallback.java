package app.chapter;

import androidx.recyclerview.widget.h_2;

import app.data.ChapterItem;

import c5.l_2;

/**
 * To find differences between two chapter items
 */
public final class ItemDiffCallback extends h_2.d_2 {
    /**
     * Delegates to isSameItem, which compares the two items as whole objects.
     */
    @Override
    public boolean a(Object oldItem, Object newItem) {
        return isSameItem((ChapterItem) oldItem, (ChapterItem) newItem);
    }

    /**
     * Delegates to isSameContent, which compares only the two item ids.
     */
    @Override
    public boolean b(Object oldItem, Object newItem) {
        return isSameContent((ChapterItem) oldItem, (ChapterItem) newItem);
    }

    public boolean isSameItem(ChapterItem oldItem, ChapterItem newItem) {
        l_2.f(oldItem, "oldItem");
        l_2.f(newItem, "newItem");
        return l_2.a(oldItem, newItem);
    }

    public boolean isSameContent(ChapterItem oldItem, ChapterItem newItem) {
        l_2.f(oldItem, "oldItem");
        l_2.f(newItem, "newItem");
        return l_2.a(oldItem.getId(), newItem.getId());
    }
}
