/*
 * Supplies the home pager's two pages. Position 0 is a new VideosFragment titled with the Videos
 * string, and position 1 is a new CategoriesFragment titled with the categories string. The count
 * of 2 keeps the pager to those positions.
 */
package app.home.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.home.fragments.CategoriesFragment;
import app.home.fragments.VideosFragment;

import com.renvodor.mvmaster.R;

public class HomePagerAdapter extends FragmentPagerAdapter {

    public Context context;


    public HomePagerAdapter(Context ctx, FragmentManager fm) {
        super(fm);
        context = ctx;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read through the stored context, so it must be non-null; any other position
        // gets a null title.
        if (position == 0) {
            return context.getString(R.string.Videos);
        } else if (position == 1) {
            return context.getString(R.string.Catagories);
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new VideosFragment();
        } else if (position == 1) {
            return new CategoriesFragment();
        }
        // Positions outside 0 and 1 get a new Fragment instead of null.
        return new Fragment();
    }
}
