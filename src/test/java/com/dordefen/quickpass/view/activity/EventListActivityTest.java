/*
 * Robolectric tests for the event list screen: it loads events from the back end, opens the tapped
 * event's detail with that event as a parcelable extra, sends the account button to login or
 * account depending on the stored user, and opens a "url" extra in a custom tab.
 */
package com.dordefen.quickpass.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ItemEventListBinding;
import com.dordefen.quickpass.model.Event;
import com.dordefen.quickpass.model.User;
import com.dordefen.quickpass.utilities.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventListActivityTest {

    /**
     * launch() returns only after the adapter holds at least one event from the back end.
     */
    private EventListActivity launch(Intent intent) {
        EventListActivity activity = Jobs.start(EventListActivity.class, intent);
        Jobs.waitUntil(() -> activity.adapter.getCustomItemCount() > 0);
        return activity;
    }

    @Test
    public void listsTheBackEndsEventsAndOpensTheTappedOne() {
        EventListActivity activity = launch(new Intent(Jobs.app(), EventListActivity.class));
        assertEquals(2, activity.binding.listEvent.getAdapter().getItemCount());
        // Position 1 is the second event, whose id is "2".
        ViewHolder row = (ViewHolder) activity.binding.listEvent.findViewHolderForAdapterPosition(1);
        // Only the row's content layout handles the tap, so the test clicks that view rather than
        // the row.
        Jobs.click(((ItemEventListBinding) row.binding).layContent);

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        Event.EventListsBean event = detail.getParcelableExtra(activity.getString(R.string.key_event));
        assertEquals("2", event.getId());
        assertEquals("Asia Tech Fair 2026", event.getName());
    }

    @Test
    public void accountButtonOpensLoginWhenLoggedOutAndAccountWhenLoggedIn() {
        EventListActivity activity = launch(new Intent(Jobs.app(), EventListActivity.class));
        Jobs.click(activity.binding.itemAccount);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A stored user with the login flag set is enough to send the account button to
        // AccountActivity.
        User.UserBean user = new User.UserBean();
        user.setLogin(true);
        user.saveUser(user, activity);
        Jobs.click(activity.binding.itemAccount);
        assertEquals(AccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void urlExtraOpensTheAddressInACustomTab() {
        // The "url" extra makes the screen start a VIEW intent for that address once it has
        // loaded.
        Intent intent = new Intent(Jobs.app(), EventListActivity.class).putExtra("url", "https://foodexpo.example/news");
        EventListActivity activity = launch(intent);
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse("https://foodexpo.example/news"), tab.getData());
    }
}
