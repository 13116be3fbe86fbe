package com.norvavo.android.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norvavo.android.common.User;

import java.util.List;

/**
 * Lists testers, one {@link UserListAdapterRow} each.
 */
public class UsersListAdapter extends ArrayAdapter<User> {

    public UsersListAdapter(Context context, List<User> users) {
        super(context, 0, users);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserListAdapterRow row = convertView == null ? new UserListAdapterRow(getContext(), null) : (UserListAdapterRow) convertView;
        row.setUser(getItem(position));
        return row;
    }
}
