/*
 * Abstract data-binding base that exposes three of the layout's views as public fields: the root
 * LinearLayout, the effect RecyclerView and the SearchView. The constructor also takes the back
 * button, search layout, loader and toolbar but keeps no reference to them. The binding component,
 * root view and local field count go straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LayoutBindingBase extends ViewDataBinding {
    
    public final LinearLayout rootLayout;
    public final RecyclerView effectList;
    public final SearchView searchView;
    
    public LayoutBindingBase(Object bindingComponent, View root, int localFieldCount,
                             LinearLayout rootLayout,
                             ImageButton backButton,
                             RelativeLayout searchLayout,
                             LottieAnimationView loader,
                             RelativeLayout toolBar,
                             RecyclerView effectList, SearchView searchView) {
        super(bindingComponent, root, localFieldCount);
        
        this.rootLayout = rootLayout;
        this.effectList = effectList;
        this.searchView = searchView;
    }
}
