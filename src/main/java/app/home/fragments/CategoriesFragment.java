/*
 * Shows effect categories in a two-column, vertically scrolling staggered grid. Each onCreateView
 * builds a new adapter and stores it in the static field, replacing any earlier one.
 */
package app.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.fragment.app.Fragment;

import com.renvodor.mvmaster.MyHelper;

import app.ui.lists.CategoryAdapter;

public class CategoriesFragment extends Fragment {
    // Static so that VideoEffectCallback can redraw the grid when the effects arrive after login.
    public static CategoryAdapter categoryAdapter;
    public RecyclerView recyclerView;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(com.renvodor.mvmaster.R.layout.fragment_catagories, container, false);

        recyclerView = view.findViewById(com.renvodor.mvmaster.R.id.rv_category);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        categoryAdapter = new CategoryAdapter();
        // Plain field assignment, so the adapter holds the same name and icon URL list objects as
        // MyHelper, not copies.
        categoryAdapter.categoryNames = MyHelper.effectCategories;
        categoryAdapter.imageUrls = MyHelper.effectCategoryIcons;
        recyclerView.setAdapter(categoryAdapter);
        return view;
    }


}
