/*
 * Copies one ChapterItem's chapter, title and content strings into three shared holders and shows
 * them in PageFragment's header, data and content views. PageFragment fills the same holders from
 * its navigation arguments, wraps this callback in a PageObserver and attaches it to the view
 * model's row LiveData, so every row loaded later replaces the page on screen.
 */
package com.dalsarix.albeanandtbean.page;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.data.ChapterItem;

final class DataCallback extends Lambda implements Function1 {

    final Ref.ObjectRef headersRef;
    final Ref.ObjectRef dataRef;
    final Ref.ObjectRef childTextRef;
    final PageFragment fragment;

    /**
     * A null item changes nothing. If the title or content string is null, the not-null check
     * throws before any view is touched, but the holders assigned just before it have already
     * changed.
     */
    public final void bindContent(ChapterItem chapterItem) {

        if (chapterItem != null) {
            String headers = chapterItem.getChapter();
            Intrinsics.checkNotNull(headers);
            this.headersRef.element = headers;
            String data = chapterItem.getTitle();
            Intrinsics.checkNotNull(data);
            this.dataRef.element = data;
            String childText = chapterItem.getContent();
            Intrinsics.checkNotNull(childText);
            this.childTextRef.element = childText;
            PageFragment.getBinding(this.fragment).headersText.setText((String) this.headersRef.element);
            PageFragment.getBinding(this.fragment).dataText.setText((String) this.dataRef.element);
            PageFragment.getBinding(this.fragment).contentText.setText((String) this.childTextRef.element);
        }
    }

    DataCallback(Ref.ObjectRef headersRef, Ref.ObjectRef dataRef, Ref.ObjectRef childTextRef, PageFragment fragment) {
        super(1);

        this.headersRef = headersRef;
        this.dataRef = dataRef;
        this.childTextRef = childTextRef;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        // The LiveData hands over an untyped value, which is cast to ChapterItem here. A value of
        // any other type throws ClassCastException.
        this.bindContent((ChapterItem) value);
        return Unit.INSTANCE;
    }
}
