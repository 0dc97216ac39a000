package app.home.adapters;

import android.content.Context;

import b.p.b.c0;
import b.p.b.h0;
import b.p.b.m;

import app.home.fragments.CategoriesFragment;
import app.home.fragments.VideosFragment;

import com.renvodor.mvmaster.R;

/**
 * Two-page pager: position 0 is videos, position 1 is categories.
 */
public class HomePagerAdapter extends h0 {

    public Context context;


    public HomePagerAdapter(Context ctx, c0 fm) {
        super(fm);
        context = ctx;
    }

    @Override
    public int c() {
        // Must match the positions handled in the title and fragment methods below.
        return 2;
    }

    @Override
    public CharSequence d(int position) {
        if (position == 0) {
            return context.getString(R.string.Videos);
        } else if (position == 1) {
            return context.getString(R.string.Catagories);
        }
        return null;
    }

    @Override
    public m k(int position) {
        if (position == 0) {
            return new VideosFragment();
        } else if (position == 1) {
            return new CategoriesFragment();
        }
        // Positions outside 0 and 1 get a new m instead of null.
        return new m();
    }
}
