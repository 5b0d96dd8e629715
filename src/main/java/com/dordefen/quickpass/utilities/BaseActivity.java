/*
 * Subclasses call setupToolbar after setContentView, since it looks up R.id.toolbar in the
 * inflated layout. It must also come before setFinishBackPress, which uses the toolbar field
 * directly. setTitleToolbar does nothing while no support action bar is set.
 */
package com.dordefen.quickpass.utilities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dordefen.quickpass.R;

/**
 * Screen base: the layout's toolbar becomes the action bar, with a title and a back arrow.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * getClass() gives the running subclass, so each screen gets a tag with its own name.
     */
    public final String TAG = getClass().getSimpleName();
    protected Toolbar toolbar;

    public void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    public void setTitleToolbar(String title) {
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(title);
    }

    public void setFinishBackPress() {
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
