/*
 * Drives CountryAdapter, a BaseRecyclerViewAdapter subclass, inside a real RecyclerView. With no
 * countries it expects one empty row that ignores taps. With two countries it expects bound rows
 * whose taps report their position and item.
 */
package com.dordefen.quickpass.utilities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordefen.quickpass.databinding.ItemCountryBinding;
import com.dordefen.quickpass.databinding.ItemEmptyBinding;
import com.dordefen.quickpass.model.Country;
import com.dordefen.quickpass.view.activity.LoginActivity;
import com.dordefen.quickpass.view.adapter.CountryAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerViewAdapterTest {
    final StringBuilder clicks = new StringBuilder();

    @Test
    public void emptyListShowsOneEmptyRowAndTapsReachTheListenerWithTheirItem() {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        CountryAdapter adapter = new CountryAdapter(a);
        // Each tap appends the position and the item name, so the log shows exactly which rows
        // reached the listener.
        adapter.setOnClickListener((view, position, item) -> clicks.append(position).append(item == null ? null : item.getName()));
        list.setAdapter(adapter);
        a.setContentView(list);
        // Running the main looper lets the RecyclerView finish layout before its children are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        assertTrue(DataBindingUtil.getBinding(list.getChildAt(0)) instanceof ItemEmptyBinding);
        // The empty row was never given a click listener, so the log stays empty.
        list.getChildAt(0).performClick();
        assertEquals("", clicks.toString());

        // Gson's lenient parsing accepts the unquoted keys and single-quoted values.
        adapter.setCountrysBeens(new Gson().fromJson("{countrys:[{id:'1',name:'Thailand'},{id:'2',name:'Sweden'}]}", Country.class).getCountrys());
        // Setting the adapter again makes the list rebuild its rows from the new data.
        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        View sweden = list.getChildAt(1);
        assertEquals("Sweden", ((ItemCountryBinding) DataBindingUtil.getBinding(sweden)).txtCountryName.getText().toString());
        sweden.performClick();
        // Sweden is at position 1, so the log reads 1 followed by Sweden.
        assertEquals("1Sweden", clicks.toString());
    }
}
