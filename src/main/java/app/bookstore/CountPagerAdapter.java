/*
 * Keeps a settable count in a public field and returns it unchanged from c().
 */
package app.bookstore;

import androidx.fragment.app.FragmentManager;

public final class CountPagerAdapter extends androidx.fragment.app.d0_2 {
    public int count;

    public CountPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int c() {
        return count;
    }
}
