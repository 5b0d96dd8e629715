/*
 * Country picker started for a result. It loads the country list with a parameterless POST and
 * shows it. Tapping a country returns it to the caller under key_country with RESULT_OK and
 * finishes. If nothing is tapped, no result is set.
 */
package com.dordefen.quickpass.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ActivityCountryBinding;
import com.dordefen.quickpass.listenner.ItemClickListener;
import com.dordefen.quickpass.model.Country;
import com.dordefen.quickpass.utilities.BaseActivity;
import com.dordefen.quickpass.utilities.LoadingDialog;
import com.dordefen.quickpass.utilities.RequestHandleListener;
import com.dordefen.quickpass.view.adapter.CountryAdapter;
import com.dordefen.quickpass.webservice.CountrySV;
import com.loopj.android.http.RequestParams;

public class CountryActivity extends BaseActivity {

    ActivityCountryBinding binding;
    CountryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_country);

        setupToolbar();
        setFinishBackPress();
        setUpCountryList();
        loadCountry();
    }

    void setUpCountryList()
    {
        adapter = new CountryAdapter(this);
        // A tap puts the chosen country into a bare result Intent. The caller reads it back with
        // the same key_country resource string.
        adapter.setOnClickListener(new ItemClickListener<Country.CountrysBean>() {
            @Override
            public void onItemClickListener(View itemView, int position, Country.CountrysBean item) {
                if(item != null)
                {
                    Intent intent = new Intent();
                    intent.putExtra(getString(R.string.key_country), item);
                    // setResult must come before finish so the caller receives the choice.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        binding.listCountry.setLayoutManager(new LinearLayoutManager(this));
        binding.listCountry.setAdapter(adapter);
    }

    void loadCountry()
    {
        final CountrySV countrySV = new CountrySV(this);

        // Left empty, because the country list needs no ids.
        RequestParams params = new RequestParams();

        final LoadingDialog loadingDialog = new LoadingDialog(this);

        countrySV.postRequest("https://api.example/quickpass/quickpass/listCountry", params, new RequestHandleListener() {
            @Override
            public void onBegin() {
                loadingDialog.show();
            }

            @Override
            public void onComplete(byte[] responseBody) {
                // Fills the adapter from the parsed response. Setting the adapter again forces the
                // list to redraw.
                adapter.setCountrysBeens(countrySV.country.getCountrys());
                binding.listCountry.setAdapter(adapter);
            }

            @Override
            public void onFinal() {
                loadingDialog.dismiss();
            }
        });
    }
}
