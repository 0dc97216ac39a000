/*
 * Lists one edit field per EditModel and writes what the user types back into those models. The
 * list is static so EditTextWatcher can reach it by position without an adapter reference. Each
 * new adapter replaces that list for all readers.
 */
package app.selectimage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.renvodor.mvmaster.R;
import com.renvodor.mvmaster.modalclass.EditModel;

import java.util.ArrayList;

public class EditFieldAdapter extends RecyclerView.Adapter {
    /**
     * Shared with EditTextWatcher; building another adapter swaps the list every watcher writes
     * to.
     */
    public static ArrayList<EditModel> editModels;

    public class EditFieldViewHolder extends RecyclerView.ViewHolder {
        public AppCompatEditText editText;
        public EditTextWatcher watcher;

        public EditFieldViewHolder(View view) {
            super(view);
            this.editText = view.findViewById(R.id.edBdayName);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditFieldViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.text_item, parent, false));
    }

    /**
     * The context argument is not kept. The caller's list is stored by reference, so setValue
     * calls show up in the caller's list.
     */
    public EditFieldAdapter(Context context, ArrayList<EditModel> models) {
        editModels = models;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, not an exception.
        ArrayList<EditModel> models = editModels;
        if (models != null) {
            return models.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        EditFieldViewHolder editFieldViewHolder = (EditFieldViewHolder) holder;
        // Each entry's label becomes the field's hint. Typed text is written back to editModels at
        // this position by EditTextWatcher; the watcher of the holder's earlier position goes.
        editFieldViewHolder.editText.setHint(editModels.get(position).getLable());
        editFieldViewHolder.editText.removeTextChangedListener(editFieldViewHolder.watcher);
        // The watcher captures the position at bind time, so it writes to the entry this holder
        // now shows.
        editFieldViewHolder.watcher = new EditTextWatcher(this, editFieldViewHolder, position);
        editFieldViewHolder.editText.addTextChangedListener(editFieldViewHolder.watcher);
    }
}
