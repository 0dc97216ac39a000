package app.selectimage.adapter;

import com.renvodor.mvmaster.ui.select_image.SelectImageActivity;

/**
 * Same body as AdLoadCallback but owned by SelectImageActivity.AdLoadHandler. Keep the two in step
 * if the pendingIndex rule changes.
 */
public class AdDismissCallback extends c.i.a.b.a.l {

    public final SelectImageActivity.AdLoadHandler owner;

    public AdDismissCallback(SelectImageActivity.AdLoadHandler aOwner) {
        this.owner = aOwner;
    }

    @Override
    public void a() {
        this.owner.activity.loadedItem = null;
        if (this.owner.activity.pendingIndex == 1) {
            this.owner.activity.openVideoCreation(false);
        }
    }

    @Override
    public void c() {
    }

    @Override
    public void b(c.i.a.b.a.a_2 aError) {
    }
}
