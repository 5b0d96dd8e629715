/*
 * Lists exhibitors by logo, name and booth number, one row per Exhibitor.ExhibitorsBean in the
 * list set by setExhibitors. Logos load with Picasso and a thumbnail placeholder from Lollipop on,
 * and through an AsyncHttpClient file download below it. Rows get no click or remove handling
 * here. The same list feeds binding, counting and getObjectItem.
 */
package com.dordefen.quickpass.view.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ItemExhibitorBinding;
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

public class ExhibitorAdapter extends BaseRecyclerViewAdapter<Exhibitor.ExhibitorsBean> {
    /**
     * Starts empty so the count is 0 before setExhibitors is called; the setter keeps the caller's
     * list, not a copy.
     */
    private List<Exhibitor.ExhibitorsBean> exhibitors = new ArrayList<>();

    public ExhibitorAdapter(Context context) {
        super(context);
    }

    public void setExhibitors(List<Exhibitor.ExhibitorsBean> exhibitors) {
        this.exhibitors = exhibitors;
    }

    @Override
    public ViewHolder onCustomCreateViewHolder(ViewGroup parent, int viewType) {
        ItemExhibitorBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_exhibitor, parent, false);
        return new ViewHolder<>(binding);
    }

    @Override
    public void onCustomBindViewHolder(ViewHolder holder, int position) {
        ItemExhibitorBinding binding = (ItemExhibitorBinding) holder.binding;
        // The bean is read by adapter position, so the list must not shrink between counting and
        // binding.
        Exhibitor.ExhibitorsBean bean = exhibitors.get(position);
        // With no logo URL the row shows the thumbnail, not an old logo.
        if (bean.getLogo() != null && !bean.getLogo().isEmpty()) {
            // From Lollipop on Picasso loads the logo; older devices download it, and the late
            // result is set only while the row still shows this exhibitor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Picasso.with(context)
                        .load(bean.getLogo())
                        .placeholder(R.drawable.thumbnail)
                        .into(binding.imgLogo);
            } else {
                // A new client is made for each bind on older devices, and the handler's
                // downloaded file is deleted in both callbacks.
                AsyncHttpClient client = new AsyncHttpClient();
                client.get(bean.getLogo(), new FileAsyncHttpResponseHandler(context) {
                    @Override
                    public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
                        // A failure is only logged; this branch sets no placeholder, so the view
                        // keeps its current image.
                        TWLog.d("EVENT_PASS", "onFailure " + throwable.getLocalizedMessage());
                        file.delete();
                    }

                    @Override
                    public void onSuccess(int i, Header[] headers, File file) {
                        TWLog.d("EVENT_PASS", "onSuccess");
                        if (holder.getAdapterPosition() == position)
                            binding.imgLogo.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                        file.delete();
                    }
                });
            }
        } else {
            Picasso.with(context).load((String) null).placeholder(R.drawable.thumbnail).into(binding.imgLogo);
        }
        // Name and booth number are shown as plain text straight from the bean.
        binding.txtName.setText(bean.getName());
        binding.txtBooth.setText(bean.getBoothNumber());
    }

    @Override
    public int getCustomItemCount() {
        return exhibitors.size();
    }

    @Override
    public Exhibitor.ExhibitorsBean getObjectItem(int position) {
        // Null for an empty list; any other out-of-range position throws from get.
        if (exhibitors.size() > 0) {
            return exhibitors.get(position);
        } else {
            return null;
        }
    }
}
