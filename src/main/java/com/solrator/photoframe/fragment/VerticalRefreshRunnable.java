package com.solrator.photoframe.fragment;

/**
 * Posted instead of a request when there is no network: merges nothing, which stops the spinner.
 */
class VerticalRefreshRunnable implements Runnable {
    final VerticalCategoryFragment fragment;

    VerticalRefreshRunnable(VerticalCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.mergeFrames();
    }
}
