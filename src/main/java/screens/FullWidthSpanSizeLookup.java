/*
 * Gives every grid position a span size of 1, one column each.
 */
package screens;

import androidx.recyclerview.widget.GridLayoutManager;

public final class FullWidthSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int position) {
        return 1;
    }
}
