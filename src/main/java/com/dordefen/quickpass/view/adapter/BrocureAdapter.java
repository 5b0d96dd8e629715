/*
 * Lists scanned brochures, each row showing a logo, name, booth number and the scanned value from
 * Brochure.BrochuresBean. Logos load through Picasso from Lollipop on, and through an
 * AsyncHttpClient file download on older devices. Each row's remove button opens a yes/no dialog;
 * on yes, the id goes to the OnRemoveItemListener given to setListener and any local brochure file
 * is deleted. The list given to setBrochures is shared by binding, counting and getObjectItem.
 */
package com.dordefen.quickpass.view.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ItemBrochureBinding;
import com.dordefen.quickpass.model.Brochure;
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

public class BrocureAdapter extends BaseRecyclerViewAdapter<Brochure.BrochuresBean> {
    private List<Brochure.BrochuresBean> brochures = new ArrayList<>();
    /**
     * Receives the brochure id when removal is confirmed; it must be set before a user confirms,
     * since the dialog calls it without a check.
     */
    private OnRemoveItemListener listener;

    public BrocureAdapter(Context context) {
        super(context);
    }

    public void setBrochures(List<Brochure.BrochuresBean> brochures) {
        this.brochures = brochures;
    }

    @Override
    public ViewHolder onCustomCreateViewHolder(ViewGroup parent, int viewType) {
        ItemBrochureBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_brochure, parent, false);
        return new ViewHolder<>(binding);
    }

    public void setListener(OnRemoveItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCustomBindViewHolder(ViewHolder holder, int position) {
        ItemBrochureBinding binding = (ItemBrochureBinding) holder.binding;
        Brochure.BrochuresBean brochuresBean = brochures.get(position);
        // A null or empty logo goes to the else branch, which shows the thumbnail placeholder
        // without making a request.
        if (brochuresBean.getLogo() != null && !brochuresBean.getLogo().isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Picasso.with(context)
                        .load(brochuresBean.getLogo())
                        .placeholder(R.drawable.thumbnail)
                        .into(binding.imgLogo);
            } else {
                // Older devices download the logo with a new client on each bind, into a file made
                // by the handler; the file is removed in both callbacks after use.
                AsyncHttpClient client = new AsyncHttpClient();
                // The download finishes later, so its logo is set only while the row still shows
                // this brochure.
                client.get(brochuresBean.getLogo(), new FileAsyncHttpResponseHandler(context) {
                    @Override
                    public void onFailure(int i, Header[] headers, Throwable throwable, File file) {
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
        binding.txtName.setText(brochuresBean.getName());
        binding.txtBooth.setText(brochuresBean.getBoothNumber());
        // The scanned field is shown exactly as the bean holds it, with no date formatting.
        binding.txtTime.setText(brochuresBean.getScaned());
        binding.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.are_you_want_to_remove_brochure);
                builder.setNegativeButton(context.getString(R.string.no), null);
                // Only the positive button acts; the negative one has no handler and just closes
                // the dialog.
                builder.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is called before the local file is checked, so it runs even
                        // when no file is stored.
                        listener.onRemove(brochuresBean.getId());
                        // The file is deleted only when a non-empty path is stored and the file
                        // exists; a failure to delete is logged, not thrown.
                        if (brochuresBean.getBrocurePath() != null && !brochuresBean.getBrocurePath().isEmpty() && new File(brochuresBean.getBrocurePath()).exists()) {
                            try {
                                new File(brochuresBean.getBrocurePath()).delete();
                            } catch (Exception e2) {
                                TWLog.e("EVENT_PASS", "error " + e2.getLocalizedMessage());
                            }
                        }
                    }
                });
                builder.create();
                builder.show();
            }
        });
        // binding.item is handed to the base adapter's setItemClick on every bind.
        setItemClick(binding.item);
    }


    @Override
    public int getCustomItemCount() {
        return brochures.size();
    }

    @Override
    public Brochure.BrochuresBean getObjectItem(int position) {
        // Null for an empty list; otherwise an out-of-range position throws from get.
        if (brochures.size() > 0) {
            return brochures.get(position);
        } else {
            return null;
        }
    }

    /**
     * Callback taking the id string of the brochure the user chose to remove.
     */
    public interface OnRemoveItemListener {
        void onRemove(String id);
    }
}
