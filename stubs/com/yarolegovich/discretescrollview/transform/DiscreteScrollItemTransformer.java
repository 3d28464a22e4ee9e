// Stand-in for DiscreteScrollView's com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer
// (the library is not served here): applied to each visible item as the list scrolls.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: 0 for the centred item, -1 / 1 for an item one slot to the left / right. */
    void transformItem(View item, float position);
}
