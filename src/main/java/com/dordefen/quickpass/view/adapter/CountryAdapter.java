/*
 * Shows a list of country names, one row per Country.CountrysBean in the list passed to
 * setCountrysBeens, using the item_country binding layout. Each row's root view goes to
 * setItemClick, and getObjectItem returns the bean at a given position.
 */
package com.dordefen.quickpass.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ItemCountryBinding;
import com.dordefen.quickpass.model.Country;
import com.dordefen.quickpass.utilities.BaseRecyclerViewAdapter;
import com.dordefen.quickpass.utilities.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends BaseRecyclerViewAdapter<Country.CountrysBean> {
    /**
     * Starts as an empty list so getCustomItemCount returns 0 before a list is set.
     */
    private List<Country.CountrysBean> countrysBeens = new ArrayList<>();

    public void setCountrysBeens(List<Country.CountrysBean> countrysBeens) {
        this.countrysBeens = countrysBeens;
    }

    public CountryAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCustomCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCountryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_country, parent, false);
        return new ViewHolder<>(binding);
    }

    @Override
    public void onCustomBindViewHolder(ViewHolder holder, int position) {
        Country.CountrysBean bean = countrysBeens.get(position);
        ItemCountryBinding binding = (ItemCountryBinding) holder.binding;
        binding.txtCountryName.setText(bean.getName());
        setItemClick(binding.getRoot());
    }

    @Override
    public int getCustomItemCount() {
        return countrysBeens.size();
    }

    @Override
    public Country.CountrysBean getObjectItem(int position) {
        // Unlike the count, this also checks for a null list and returns null in that case, as it
        // does for an empty one.
        if (countrysBeens != null && countrysBeens.size() > 0) {
            return countrysBeens.get(position);
        } else {
            return null;
        }

    }
}
