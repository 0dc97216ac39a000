package app.selectimage.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.renvodor.mvmaster.modalclass.EditModel;

/**
 * Copies each edit into the static EditFieldAdapter.editModels at the position fixed when the
 * field was bound.
 */
public class EditTextWatcher implements TextWatcher {

    public final EditFieldAdapter.EditFieldViewHolder holder;
    public final int position;

    public EditTextWatcher(EditFieldAdapter editFieldAdapter, EditFieldAdapter.EditFieldViewHolder aHolder, int aPosition) {
        this.holder = aHolder;
        this.position = aPosition;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The entry is replaced by a fresh model with only its value set. Any other field of the
        // old model, such as its label, takes a new EditModel's default.
        EditModel editModel = new EditModel();
        editModel.setValue(this.holder.editText.getText().toString());
        // set needs position to still be inside the list, or it throws IndexOutOfBoundsException.
        EditFieldAdapter.editModels.set(this.position, editModel);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
