package com.solrator.photoframe.fragment;

/**
 * Posted instead of a request when there is no network: merges nothing, which stops the spinner.
 */
class HorizontalRefreshRunnable implements Runnable {
    final HorizontalCategoryFragment fragment;

    HorizontalRefreshRunnable(HorizontalCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.mergeRemoteFrames();
    }
}
