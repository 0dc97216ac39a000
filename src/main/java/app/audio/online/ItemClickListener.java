/*
 * Click listener for a whole row that keeps the row position; its click handler changes nothing.
 */
package app.audio.online;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final int position;
    public ItemClickListener(AudioListAdapter audioListAdapter, int position) {
        this.position = position;
    }

    @Override
    public final void onClick(View view) {


    }
}
