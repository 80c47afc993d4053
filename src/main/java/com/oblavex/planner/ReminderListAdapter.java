/*
 * Binds ReminderRecord items to reminder list rows and, while binding, drives HomeScreen's
 * current-reminder panel. Each getView call fills a row through a ReminderViewHolder cached in the
 * row's tag, stores the reminder id on the edit and delete buttons for EditClickListener and
 * DeleteClickListener, and colours the status. When HomeScreen.foundCurrent is still false, it
 * also checks whether the item is a pending reminder later today, shows it in the panel and sets
 * the flag. Callers must clear foundCurrent before reloading if a new pick is wanted.
 */
package com.oblavex.planner;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReminderListAdapter extends ArrayAdapter {
    final HomeScreen homeScreen;
    int layoutResId;
    Activity activity;
    ArrayList items = new ArrayList();
    /**
     * Overwritten on every getView call, so it refers only to the most recently bound item.
     */
    ReminderRecord currentItem;

    public ReminderListAdapter(HomeScreen homeScreen,Activity act, int resId, ArrayList items) {
        super(act, resId, items);
        this.homeScreen=homeScreen;
        layoutResId = resId;
        activity = act;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        ReminderViewHolder holder = null;

        // A row is inflated only when the list passes no recycled view. A recycled row reuses the
        // holder stored in its tag.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            row = inflater.inflate(layoutResId, parent, false);
            holder = new ReminderViewHolder(this);
            holder.titleText = (TextView) row.findViewById(R.id.user_name_txt);
            holder.descriptionText = (TextView) row.findViewById(R.id.user_email_txt);
            holder.timeText = (TextView) row.findViewById(R.id.user_time);
            holder.statusText=(TextView)row.findViewById(R.id.status);
            holder.statusIcon=(ImageView)row.findViewById(R.id.imageView);
            holder.updateButton = (Button) row.findViewById(R.id.btn_update);
            holder.deleteButton = (Button) row.findViewById(R.id.btn_delete);
            row.setTag(holder);
        } else {
            holder = (ReminderViewHolder) row.getTag();
        }

        currentItem = (ReminderRecord) items.get(position);
        // The buttons carry the reminder id as their tag, and the click listeners read it back
        // with toString.
        holder.updateButton.setTag(currentItem.getId());
        holder.deleteButton.setTag(currentItem.getId());
        holder.titleText.setText(currentItem.getTitle());
        // A null description shows a placeholder, but an empty string is displayed as is.
        if(currentItem.getDescription()==null){
            holder.descriptionText.setText("No description added");
        }
        else {
            holder.descriptionText.setText(currentItem.getDescription());
        }

        holder.timeText.setText(currentItem.getTime());
        String time=currentItem.getTime();
        String status=currentItem.getStatus();
        holder.timeText.setTextColor(Color.parseColor("#008000"));
        holder.timeText.setTypeface(null, Typeface.BOLD);
        // Status codes are 1 for pending, 2 for complete and 3 for cancelled. Any other non-empty
        // value leaves the icon and status text unchanged, which on a recycled row keeps the
        // previous item's values.
        if (status.length() != 0) {
            if (status.equals("1")) {
                holder.statusIcon.setImageResource(R.drawable.greenarrw);
                holder.statusText.setText("Pending");
                holder.statusText.setTextColor(Color.parseColor("#008000"));
            }
            else if(status.equals("2")) {
                holder.statusIcon.setImageResource(R.drawable.redarrow);
                holder.statusText.setText("Complete");
                holder.statusText.setTextColor(Color.parseColor("#D32C25"));
            }
            else if(status.equals("3")) {
                holder.statusIcon.setImageResource(R.drawable.redarrow);
                holder.statusText.setText("Cancelled");
                holder.statusText.setTextColor(Color.parseColor("#500000"));
            }
        }
        Date timeObject=new Date();
        // The 12-hour format must match the 11:59 PM bound it is compared against, and the date
        // format must match the date button text for the equality check to succeed.
        String currentTime=new SimpleDateFormat("hh:mm a").format(timeObject);
        Date dateObject=new Date();
        String currentDate=new SimpleDateFormat("dd-MMM-yyyy").format(dateObject);
        // Show the first pending reminder of today that is still ahead
        if(currentDate.equals(homeScreen.dateButton.getText().toString())  && HomeScreen.isTimeInRange(time,"11:59 PM", currentTime) && homeScreen.foundCurrent==false  && status.equals("1")){
            homeScreen.foundCurrent=true;
            homeScreen.dateTimeView.setText(currentDate+"  "+currentItem.getTime());
            homeScreen.titleView.setText(currentItem.getTitle());
            homeScreen.descriptionView.setText(currentItem.getDescription());
        }
        // This runs for every bound row, so the panel's visibility always follows the flag's
        // current value.
        if(homeScreen.foundCurrent==false) {
            homeScreen.dateLayout.setVisibility(View.GONE);
            homeScreen.descriptionLayout.setVisibility(View.GONE);
            homeScreen.titleLayout.setVisibility(View.GONE);
            homeScreen.warningLayout.setVisibility(View.VISIBLE);
        }
        else{
            homeScreen.dateLayout.setVisibility(View.VISIBLE);
            homeScreen.descriptionLayout.setVisibility(View.VISIBLE);
            homeScreen.titleLayout.setVisibility(View.VISIBLE);
            homeScreen.warningLayout.setVisibility(View.GONE);
        }
        // New listener objects are created on every bind. Each reads the id from the clicked
        // button's tag, not from currentItem.
        holder.updateButton.setOnClickListener(new EditClickListener(this));

        holder.deleteButton.setOnClickListener(new DeleteClickListener(this));

        return row;
    }

}
