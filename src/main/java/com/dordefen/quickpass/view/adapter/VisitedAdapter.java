/*
 * Binds a list of visited exhibitors into rows that show a logo, name, booth and date, each with a
 * remove button guarded by a confirmation dialog. The host supplies the list with setExhibitors
 * and a removal callback with setListener before rows bind. The base adapter asks for counts,
 * holders and items through the custom overrides and getObjectItem. Logos load through Picasso on
 * Lollipop and later, and through a file download and manual decode on older releases. Removal
 * itself is left to the listener, which receives the exhibitor id.
 */
package com.dordefen.quickpass.view.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ItemVisitedBinding;
import com.dordefen.quickpass.model.Exhibitor;
import com.dordefen.quickpass.utilities.BaseRecyclerViewAdapter;
import com.dordefen.quickpass.utilities.TWLog;
import com.dordefen.quickpass.utilities.ViewHolder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VisitedAdapter extends BaseRecyclerViewAdapter<Exhibitor.ExhibitorsBean> {
    /**
     * Starts empty, so the count is zero before any list is set.
     */
    private List<Exhibitor.ExhibitorsBean> exhibitors = new ArrayList<>();
    private OnRemoveItemListener listener;
    public VisitedAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show up in the next count
     * and bind.
     */
    public void setExhibitors(List<Exhibitor.ExhibitorsBean> exhibitors) {
        this.exhibitors = exhibitors;
    }

    public void setListener(OnRemoveItemListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the exhibitor id only after the user confirms with the dialog's yes button.
     */
    public interface OnRemoveItemListener{
        void onRemove(String id);
    }
    @Override
    public ViewHolder onCustomCreateViewHolder(ViewGroup parent, int viewType) {
        ItemVisitedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_visited, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onCustomBindViewHolder(ViewHolder holder, int position) {
        final ItemVisitedBinding binding = (ItemVisitedBinding) holder.binding;
        final Exhibitor.ExhibitorsBean exhibitorsBean = exhibitors.get(position);
        // A null or empty logo URL skips image loading, and the row shows the thumbnail.
        if (exhibitorsBean.getLogo() != null && !exhibitorsBean.getLogo().isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Picasso.with(context).load(exhibitorsBean.getLogo()).placeholder(R.drawable.thumbnail).into(binding.imgLogo);
            }
            else {
                // Below Lollipop, a new client downloads the logo into a file, and both callbacks
                // delete that file when they finish.
                AsyncHttpClient client = new AsyncHttpClient();
                client.get(exhibitorsBean.getLogo(), new FileAsyncHttpResponseHandler(context) {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                        TWLog.d("EVENT_PASS", "onFailure " + throwable.getLocalizedMessage());
                        file.delete();
                    }
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File file) {
                        TWLog.d("EVENT_PASS", "onSuccess");
                        // The whole file is decoded at full size; the row gets the bitmap only
                        // while it still shows this exhibitor.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        // Holders are recycled while downloads run, so a row that has moved keeps
                        // its new content. For example, a download started for position 3 that
                        // ends after the holder was rebound to position 9 leaves that row alone.
                        if (holder.getAdapterPosition() == position)
                            binding.imgLogo.setImageBitmap(bitmap);
                        file.delete();
                    }
                });
            }
        } else {
            // Loading a null path cancels any earlier Picasso request on this recycled image view
            // before it shows the placeholder, so a previous exhibitor's logo does not arrive
            // late.
            Picasso.with(context).load((String) null).placeholder(R.drawable.thumbnail).into(binding.imgLogo);
        }

        binding.txtName.setText(exhibitorsBean.getName());
        binding.txtBooth.setText(exhibitorsBean.getBoothNumber());
        binding.txtTime.setText(exhibitorsBean.getDate());
        binding.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.are_you_want_to_remove_exhibitor);
                // A null click listener makes "no" simply close the dialog.
                builder.setNegativeButton(context.getString(R.string.no), null);
                builder.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onRemove(exhibitorsBean.getId());
                    }
                });
                builder.create();
                builder.show();
            }
        });

        setItemClick(binding.item);
    }

    @Override
    public int getCustomItemCount() {
        return exhibitors.size();
    }

    @Override
    public Exhibitor.ExhibitorsBean getObjectItem(int position) {
        // An empty list gives null instead of an exception, but with items an out-of-range
        // position still throws.
        if (exhibitors.size() > 0) return exhibitors.get(position);
        else return null;
    }
}
