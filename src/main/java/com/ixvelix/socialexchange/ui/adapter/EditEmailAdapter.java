/*
 * Shows a list of EmailProperty entries as editable email rows in a RecyclerView.
 * onCreateViewHolder inflates a row and binds its views. onBindViewHolder copies the address and
 * type of one entry into the row's text fields, and getItemCount sizes the list from the same
 * emails list.
 */
package com.ixvelix.socialexchange.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.users.EmailProperty;
import com.ixvelix.socialexchange.ui.widgets.FontAwesomeButton;

import java.util.List;

public class EditEmailAdapter extends RecyclerView.Adapter<EditEmailAdapter.EditEmailViewHolder> {

    /**
     * Both getItemCount and onBindViewHolder read this list, so it must be non-null and hold every
     * shown position before the RecyclerView asks for items.
     */
    List<EmailProperty> emails;

    public static class EditEmailViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout card;
        FontAwesomeButton deleteButton;
        EditText addressEditText;
        EditText typeEditText;

        public EditEmailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    @Override
    public EditEmailAdapter.EditEmailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself. The
        // parent is still passed so that the row's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_profile_email, parent, false);
        EditEmailAdapter.EditEmailViewHolder viewHolder = new EditEmailAdapter.EditEmailViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(EditEmailAdapter.EditEmailViewHolder holder, int position) {
        EmailProperty emailProperty = emails.get(position);
        // An entry with no email shows empty fields rather than the text the holder
        // already had.
        if(emailProperty.getEmail() != null) {
            holder.addressEditText.setText(emails.get(position).getEmail().getAddress());
            holder.typeEditText.setText(emails.get(position).getEmail().getType());
        } else {
            holder.addressEditText.setText("");
            holder.typeEditText.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return emails.size();
    }
}
