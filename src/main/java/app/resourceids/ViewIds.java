package app.resourceids;

import com.vellarix.crfmobile.R;

/**
 * Ids of the views in the layouts of {@link LayoutIds}, as their bindings in app.ui.binding look
 * them up.
 */
public final class ViewIds {
    public static final int composeView = R.id.composeView;
    public static final int progressComposeView = R.id.composeView;
    public static final int progressBar = R.id.progressBar;
    public static final int title = R.id.title;
    public static final int toolbar = R.id.toolbar;

    private ViewIds() {
    }
}
