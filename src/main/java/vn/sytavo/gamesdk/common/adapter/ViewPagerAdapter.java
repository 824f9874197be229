/*
 * Backs a ViewPager with a fixed list of fragments and their tab titles. addFrag must be called in
 * tab order, because the position a page is added at is its index.
 */
package vn.sytavo.gamesdk.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are the fragments added, in order. getItem hands back the added instance itself, and the
 * default getItemId keeps FragmentPagerAdapter's "android:switcher:<pager id>:<position>" tags
 * that UserActivity looks pages up by.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * addFrag always appends to both lists together, so index i of mFragments and of mTitles
     * describes the same page.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    public void addFrag(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the same instance every time. FragmentPagerAdapter calls getItem only when no
        // fragment with that page's tag exists yet.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
