/*
 * Animation subclass holding only a reference to the adapter that created it.
 */
package com.smart.adapter;

import android.view.animation.Animation;

class ChildAnimation extends Animation {

    final ExpandableTitleAdapter    adapter;

    ChildAnimation(ExpandableTitleAdapter adapter) {
        this.adapter = adapter;
    }
}
