/*
 * Turns one of HomeFragment's result strips into an endless marquee. Each run scrolls one
 * HorizontalScrollView a few pixels. Once the offset reaches half the width of that strip's row
 * container, it jumps back to 0. It then reposts itself, and keeps doing so until
 * HomeFragment.onDestroyView clears the handler.
 */
package app.game.ui;

public final class AutoScrollTask implements Runnable {
    public final int mode;  // 0 = resultScrollOne, 1 = resultScrollTwo, otherwise resultScrollThree
    public final HomeFragment fragment;

    public AutoScrollTask(HomeFragment homeFragment, int mode) {
        this.mode = mode;
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        // Mode 0 moves scrollStep (4 px) every 25 ms, mode 1 moves 3 px every 20 ms, and any other
        // mode moves 2 px every 20 ms. Example: a 1200 px wide resultContainer gives a limit of
        // 600, which mode 0 reaches after 150 ticks.
        switch (this.mode) {
            case 0:
                if (fragment.resultScrollOne != null) {
                    fragment.resultScrollOne.scrollBy(fragment.scrollStep, 0);
                    int maxScroll = fragment.resultContainer.getWidth() / 2;
                    if (fragment.resultScrollOne.getScrollX() >= maxScroll) {
                        fragment.resultScrollOne.scrollTo(0, 0);
                    }
                }
                fragment.autoScrollHandler.postDelayed(this, 25L);
                break;

            case 1:
                fragment.resultScrollTwo.scrollBy(3, 0);
                int maxScroll2 = fragment.resultRowsLayout.getWidth() / 2;
                if (fragment.resultScrollTwo.getScrollX() >= maxScroll2) {
                    fragment.resultScrollTwo.scrollTo(0, 0);
                }
                fragment.scrollHandler.postDelayed(this, 20L);
                break;

            default:
                if (fragment.resultScrollThree != null) {
                    fragment.resultScrollThree.scrollBy(2, 0);
                    // Without this check, a width of 0 before layout would give a limit of 0, and
                    // every tick would snap the strip back to the start.
                    if (fragment.winnersRowsLayout.getWidth() > 0) {
                        int maxScroll3 = fragment.winnersRowsLayout.getWidth() / 2;
                        if (fragment.resultScrollThree.getScrollX() >= maxScroll3) {
                            fragment.resultScrollThree.scrollTo(0, 0);
                        }
                    }
                }
                fragment.winnersHandler.postDelayed(this, 20L);
                break;
        }
    }
}
