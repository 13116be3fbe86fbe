package com.norvavo.android.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvavo.android.session.TestCycle;

import java.util.List;

/**
 * Lists test cycles by name.
 */
public class TestCycleListAdapter extends ArrayAdapter<TestCycle> {

    public TestCycleListAdapter(Context context, List<TestCycle> testCycles) {
        super(context, android.R.layout.simple_list_item_1, testCycles);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getName());
        return view;
    }
}
