package app.selectimage.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies each edit into the static EditFieldAdapter.editModels at the position fixed when the
 * field was bound.
 */
public class EditTextWatcher implements TextWatcher {

    public final EditFieldAdapter.EditFieldViewHolder holder;
    public final int position;

    public EditTextWatcher(EditFieldAdapter editFieldAdapter, EditFieldAdapter.EditFieldViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the entry's value changes; its label and other fields stay.
        // get needs position to still be inside the list, or it throws IndexOutOfBoundsException.
        EditFieldAdapter.editModels.get(this.position).setValue(this.holder.editText.getText().toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
