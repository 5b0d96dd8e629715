/*
 * Shows the event list held inside an Event object as full-width banner rows. setEvent replaces
 * that object, and binding, counting and getObjectItem all read event.getEventLists(). Each bind
 * sizes the row from the screen width and loads the banner, using Picasso from Lollipop on and an
 * AsyncHttpClient download on older devices. A thumbnail placeholder is shown when the banner URL
 * is null or empty.
 */
package com.dordefen.quickpass.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ItemEventListBinding;
import com.dordefen.quickpass.model.Event;
import com.dordefen.quickpass.utilities.BaseRecyclerViewAdapter;
import com.dordefen.quickpass.utilities.TWLog;
import com.dordefen.quickpass.utilities.ViewHolder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public class EventListAdapter extends BaseRecyclerViewAdapter<Event.EventListsBean> {
    /**
     * Holds a new Event until setEvent is called, and every row is read from its getEventLists.
     */
    private Event event = new Event();

    public void setEvent(Event event) {
        this.event = event;
    }

    public EventListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCustomCreateViewHolder(ViewGroup parent, int viewType) {
        ItemEventListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_event_list, parent, false);
        return new ViewHolder<>(binding);
    }

    @Override
    public void onCustomBindViewHolder(ViewHolder holder, int position) {
        // The context is cast to Activity to reach the window manager, so the adapter must be
        // built with an Activity context.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Rows are as wide as the screen and half as tall, so a screen 1080 pixels wide gives 1080
        // by 540 pixels.
        int height = outMetrics.widthPixels / 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(outMetrics.widthPixels, height);
        ItemEventListBinding binding = (ItemEventListBinding) holder.binding;
        // The params are set on layContent in every bind, so a recycled row picks up the current
        // screen width.
        binding.layContent.setLayoutParams(params);

        Event.EventListsBean bean = event.getEventLists().get(position);
        if (bean.getBanner() != null && !bean.getBanner().isEmpty()) {
            // From Lollipop on Picasso loads the banner; older devices download it to a file and
            // set the decoded bitmap later, while the row still shows this event.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Picasso.with(context).load(bean.getBanner()).placeholder(R.drawable.thumbnail).into(binding.imageBanner);
            } else {
                // The download's file is deleted in both callbacks, once the bitmap has been
                // decoded or the failure logged.
                AsyncHttpClient client = new AsyncHttpClient();
                client.get(bean.getBanner(), new FileAsyncHttpResponseHandler(context) {
                    @Override
                    public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
                        TWLog.d("EVENT_PASS", "onFailure " + throwable.getLocalizedMessage());
                        file.delete();
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, File file) {
                        TWLog.d("EVENT_PASS", "onSuccess");
                        if (holder.getAdapterPosition() == position)
                            binding.imageBanner.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                        file.delete();
                    }
                });
            }
        } else {
            Picasso.with(context).load((String) null).placeholder(R.drawable.thumbnail).into(binding.imageBanner);
        }

        // Only layContent, not the whole row, is passed to setItemClick.
        setItemClick(binding.layContent);
    }

    @Override
    public int getCustomItemCount() {
        return event.getEventLists().size();
    }

    @Override
    public Event.EventListsBean getObjectItem(int position) {
        // isEmpty is a flag of the base adapter; when it is set, null is returned without touching
        // the event list.
        if (!isEmpty)
            return event.getEventLists().get(position);
        return null;
    }
}
