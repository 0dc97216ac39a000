/*
 * Data binding for a search-screen layout with no variables. Views are gathered once by ID into a
 * fixed-size array and handed to LayoutBindingBase, and a single dirty bit tracks whether a rebind
 * is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.renvodor.mvmaster.R;

public class SearchActivityBinding extends LayoutBindingBase {

    /**
     * Maps each child view ID to its slot in the array from mapBindings. Slot 0 has no entry; the
     * constructor casts it to the root LinearLayout.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(R.id.rl_tooBar, 1);
        viewIdIndexes.put(R.id.ib_icon_back, 2);
        viewIdIndexes.put(R.id.iv_search, 3);
        viewIdIndexes.put(R.id.search, 4);
        viewIdIndexes.put(R.id.rv_effect, 5);
        viewIdIndexes.put(R.id.loader, 6);
    }

    /**
     * -1 sets every bit. The constructor sets 1 before requestRebind(), executeBindings() clears
     * it to 0, and hasPendingBindings() reports
     * whether any bit is set.
     */
    public long dirtyFlags = -1L;

    public SearchActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    private SearchActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow viewIdIndexes (1 toolbar, 2 back button, 3 search layout, 4
        // SearchView, 5 RecyclerView, 6 loader), reordered to match the base constructor's
        // parameters.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0],
                (ImageButton) bindings[2],
                (RelativeLayout) bindings[3],
                (LottieAnimationView) bindings[6],
                (RelativeLayout) bindings[1],
                (RecyclerView) bindings[5],
                (SearchView) bindings[4]
        );

        // The root layout's tag is cleared once mapping is done. The root view is then tagged with
        // this binding under R.id.dataBinding so the binding can be found from the view.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Collects the layout's views into an array indexed by viewIdIndexes
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // 7 is the array length, one slot for each index from 0 to 6. The null include table means
        // the layout maps no included layouts.
        return ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdIndexes);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // The layout declares no variables and observes no fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
