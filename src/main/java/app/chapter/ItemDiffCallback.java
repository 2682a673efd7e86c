package app.chapter;

import androidx.recyclerview.widget.DiffUtil;

import app.data.ChapterItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * To find differences between two chapter items
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Delegates to isSameItem, which compares only the two item ids.
     */
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return isSameItem((ChapterItem) oldItem, (ChapterItem) newItem);
    }

    /**
     * Delegates to isSameContent, which compares the two items as whole objects.
     */
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return isSameContent((ChapterItem) oldItem, (ChapterItem) newItem);
    }

    public boolean isSameItem(ChapterItem oldItem, ChapterItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    public boolean isSameContent(ChapterItem oldItem, ChapterItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
