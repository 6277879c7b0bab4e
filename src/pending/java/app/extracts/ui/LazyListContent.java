/*
 * Function1 that captures extract detail state: items, expanded flag, title, subtitle, key, list
 * state and click callback. When invoked with a LazyListScope, it forwards all of these to
 * ExtractDetailScreenKt.addMovementsItems. The captured fields are final, so every invocation
 * passes the same values.
 */
package app.extracts.ui;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Lambda that adds the list items to a LazyListScope
public final class LazyListContent implements Function1 {
    public final List items;
    public final boolean expanded;
    public final String title;
    public final String subtitle;
    public final String key;
    public final LazyListState listState;
    public final Function0 onClick;

    public LazyListContent(List items, boolean expanded, String title, String subtitle, String key, LazyListState listState, Function0 onClick) {
        this.items = items;
        this.expanded = expanded;
        this.title = title;
        this.subtitle = subtitle;
        this.key = key;
        this.listState = listState;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a LazyListScope, or the cast throws ClassCastException; the scope
        // is passed as the last argument.
        LazyListScope $this$LazyColumn = (LazyListScope) obj;
        return ExtractDetailScreenKt.addMovementsItems(items, expanded, title, subtitle, key, listState, onClick, $this$LazyColumn);
    }
}
