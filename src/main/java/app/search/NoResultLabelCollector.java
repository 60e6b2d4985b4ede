/*
 * Coroutine block run for each emitted list of search results: it shows the fragment's no-result
 * label only when the list is empty and picks its text by whether a search query exists. create
 * copies the block with the new list in items, and invoke runs it at once without suspending.
 */
package app.search;

import android.view.View;
import android.widget.TextView;

import in.ralmerio.mohit.english.novels.books.R;

import java.util.List;

import app.databinding.FragmentSearchBinding;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

public final class NoResultLabelCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final SearchFragment fragment;

    public NoResultLabelCollector(SearchFragment searchFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = searchFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NoResultLabelCollector noResultLabelCollector = new NoResultLabelCollector(this.fragment, continuation);
        noResultLabelCollector.items = obj;
        return noResultLabelCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NoResultLabelCollector noResultLabelCollector = (NoResultLabelCollector) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        noResultLabelCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List list = (List) this.items;
        SearchFragment searchFragment = this.fragment;
        FragmentSearchBinding binding = searchFragment.binding;
        // This check throws when the fragment's binding is null, so the block relies on running
        // while the fragment's view is bound.
        Intrinsics.checkNotNull(binding);
        View view = binding.noResultLabel;
        Intrinsics.checkNotNullExpressionValue(view, "binding.noResultLabel");
        // The label shows only for an empty list.
        view.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        FragmentSearchBinding binding2 = searchFragment.binding;
        Intrinsics.checkNotNull(binding2);
        TextView textView = binding2.noResultLabel;
        // The text is set even when the label is hidden: a null query gives initiate_search, and
        // any other query, including an empty one, gives no_result.
        textView.setText(searchFragment.getViewModel().getSearchQuery() == null ? R.string.initiate_search : R.string.no_result);
        return Unit.INSTANCE;
    }
}
