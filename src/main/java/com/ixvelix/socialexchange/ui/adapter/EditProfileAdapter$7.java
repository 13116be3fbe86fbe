/*
 * Focus listener that ties one birthday row holder to its adapter.
 */
package com.ixvelix.socialexchange.ui.adapter;

/** Shows the birthday picker once a birthday field gains focus. */
class EditProfileAdapter$7  implements android.view.View.OnFocusChangeListener{
    private EditProfileAdapter adapter;
    private EditProfileAdapter.EditBirthdayViewHolder holder;

    EditProfileAdapter$7(EditProfileAdapter adapter, EditProfileAdapter.EditBirthdayViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(android.view.View v, boolean hasFocus) {
        // Android calls this on both gain and loss of focus; only a gain reaches the adapter, so
        // leaving the field does nothing.
        if(hasFocus){
            this.adapter.showBirthdayPicker(holder);
        }
    }
}
