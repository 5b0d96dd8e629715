package com.dordefen.quickpass.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventListActivityTest {

    @Test
    public void launcherListsEventsAndAccountButtonOpensLogin() {
        EventListActivity activity = Jobs.start(EventListActivity.class, new Intent(Jobs.app(), EventListActivity.class));
        Jobs.waitUntil(() -> activity.adapter.getCustomItemCount() > 0);
        assertEquals(View.VISIBLE, activity.binding.itemAccount.getVisibility());
        activity.binding.itemAccount.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(activity.binding.listEvent.getAdapter().getItemCount() > 0);
    }
}
