/*
 * Supplies the four pages of a view pager, each built by LocalTaskListFragment.newInstance from
 * its position, and keeps a map from position to each page that is attached now. A page receives
 * the adapter's two listeners when it is instantiated. The listeners must therefore be set before
 * the pager builds pages; a later change reaches only pages instantiated after it.
 */
package com.norsalix.art.activity.fragment;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.paint.by.numbers.color.fun.R;

import kotlin.jvm.functions.Function1;

/**
 * The four pages of My Works: in progress, done, collection and upload, each a LocalTaskListFragment
 * of that kind. The pages report scrolling and full-screen mode to the two listeners.
 */
public final class MyWorksPagerAdapter extends FragmentPagerAdapter {

    public final FragmentActivity activity;
    public Function1<? super Boolean, ?> fullscreenModeListener;
    public LocalTaskListFragment.ScrollToTopListener scrollToTopListener;
    /**
     * Live pages by position: filled in instantiateItem and cleared in destroyItem.
     */
    private final SparseArray<Fragment> pages = new SparseArray<>();

    public MyWorksPagerAdapter(FragmentActivity activity, FragmentManager fragmentManager) {
        // Only the page on screen is resumed; the others stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return LocalTaskListFragment.newInstance(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass reuses a fragment the manager already holds, such as one restored after
        // recreation, and calls getItem only when none exists, so recording the page here catches
        // both cases.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        pages.put(position, fragment);
        if (fragment instanceof LocalTaskListFragment) {
            ((LocalTaskListFragment) fragment).scrollToTopListener = scrollToTopListener;
            ((LocalTaskListFragment) fragment).fullscreenModeListener = fullscreenModeListener;
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The page at the position, or null while it is not built. */
    public Fragment getFragment(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexed by position 0 to 3, matching getCount; any other position throws.
        int[] titles = {R.string.my_works_in_progress, R.string.my_works_done, R.string.my_works_collection, R.string.my_works_upload};
        return activity.getString(titles[position]);
    }
}
