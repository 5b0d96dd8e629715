/*
 * Shows agenda entries in a RecyclerView list, one row per Agenda.AgendaBean in the list passed to
 * setAgendas. Rows are inflated from the item_agenda data-binding layout. onCustomBindViewHolder
 * fills each row with a Picasso-loaded speaker thumbnail, the speaker name, title and room, and
 * start and end values reformatted from the server format. getCustomItemCount and getObjectItem
 * read the same list, so it should be set before the list is shown.
 */
package com.dordefen.quickpass.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dordefen.quickpass.R;
import com.dordefen.quickpass.databinding.ItemAgendaBinding;
import com.dordefen.quickpass.model.Agenda;
import com.dordefen.quickpass.utilities.BaseRecyclerViewAdapter;
import com.dordefen.quickpass.utilities.Help;
import com.dordefen.quickpass.utilities.ViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AgendaAdapter extends BaseRecyclerViewAdapter<Agenda.AgendaBean> {
    /**
     * Starts empty so the count is 0 before setAgendas is called; the setter keeps the caller's
     * own list rather than a copy, so later changes to it are seen on the next bind.
     */
    private List<Agenda.AgendaBean> agendas = new ArrayList<>();

    public AgendaAdapter(Context context) {
        super(context);
    }

    public void setAgendas(List<Agenda.AgendaBean> agendas) {
        this.agendas = agendas;
    }

    @Override
    public ViewHolder onCustomCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAgendaBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_agenda, parent, false);
        return new ViewHolder<>(binding);
    }

    @Override
    public void onCustomBindViewHolder(ViewHolder holder, int position) {
        ItemAgendaBinding binding = (ItemAgendaBinding) holder.binding;
        Agenda.AgendaBean bean = agendas.get(position);
        // With no thumbnail URL the row shows the placeholder, not the previous item's picture.
        if (bean.getThumbnial() != null && !bean.getThumbnial().isEmpty()) {
            Picasso.with(context)
                    .load(bean.getThumbnial())
                    .placeholder(R.drawable.ic_thumbnail_profile)
                    .into(binding.imgProfile);
        } else {
            Picasso.with(context).load((String) null).placeholder(R.drawable.ic_thumbnail_profile).into(binding.imgProfile);
        }
        // The date comes from the start value alone, and the server format pattern is read from
        // resources on every bind.
        binding.txtDate.setText(Help.convertDateFromFormatToFormat(context, bean.getDateStart(), context.getString(R.string.server_format), "dd MMM yyyy"));
        binding.txtName.setText(bean.getSpeakerName());
        binding.txtTitle.setText(bean.getTitle());
        // Start and end are each cut down to hours, minutes and seconds and joined with a dash, so
        // a slot from 9 to half past 10 shows as 09:00:00 - 10:30:00.
        binding.txtTime.setText(Help.convertDateFromFormatToFormat(context, bean.getDateStart(), context.getString(R.string.server_format), "HH:mm:ss") + " - " + Help.convertDateFromFormatToFormat(context, bean.getDateEnd(), context.getString(R.string.server_format), "HH:mm:ss"));
        binding.txtRoom.setText(bean.getRoom());
    }

    @Override
    public int getCustomItemCount() {
        return agendas.size();
    }

    @Override
    public Agenda.AgendaBean getObjectItem(int position) {
        // An empty list yields null instead of an exception; a position past the end of a
        // non-empty list still throws from get.
        if (agendas.size() > 0) {
            return agendas.get(position);
        } else {
            return null;
        }
    }
}
