package com.ixvelix.socialexchange.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.R;
import com.ixvelix.socialexchange.model.generic.Country;

import java.util.List;

/**
 * Custom adapter to display the list of countries
 */
public class CountryListAdapter extends ArrayAdapter<Country> {

    private LayoutInflater inflater;
    private List<Country> countries;

    /**
     * View Holder used when populating the country rows in the Country Code spinner
     */
    class CountryViewHolder{
        TextView countryName;


        /**
         * View Holder constructor
         * @param view
         */
        public CountryViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }
    /**
     * Constructor passing context and list of countries
     * @param context       Context
     * @param countries     A list of countries
     */
    public CountryListAdapter(Context context, List<Country> countries){
        // Resource id 0 is passed because getView inflates item_country_list itself.
        super(context, 0, countries);
        // getCount and getView read this field, so it must stay the same list that was handed to
        // the superclass.
        this.countries = countries;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount(){
        return countries.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        CountryViewHolder viewHolder;
        // A recycled row already carries its holder as its tag, so only new rows are inflated and
        // looked up.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_country_list, parent, false);
            viewHolder = new CountryViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (CountryViewHolder) convertView.getTag();
        }

        // The position must be below countries.size(), as returned by getCount.
        Country country = countries.get(position);
        viewHolder.countryName.setText(country.getName());
        return convertView;
    }
}
