package app.selectimage.adapter;

public class AdLoadCallback extends c.i.a.b.a.l {

    public final AdLoadListener owner;

    public AdLoadCallback(AdLoadListener aOwner) {
        this.owner = aOwner;
    }

    @Override
    public void a() {
        // Clearing loadedItem makes a later AdClickListener tap report no ad. Video creation
        // follows only when pendingIndex is 1.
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
