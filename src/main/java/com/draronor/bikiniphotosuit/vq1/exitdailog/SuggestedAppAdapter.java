/*
 * Pages a list of SuggestedAppModel entries in a ViewPager, one inflated card per entry.
 * instantiateItem fills the text, loads the icon and promotion image with Picasso, wires one click
 * handler to the card and three of its children, and adds the card to the container; destroyItem
 * removes it again. The card view itself is the page key, which isViewFromObject checks by
 * identity.
 */
package com.draronor.bikiniphotosuit.vq1.exitdailog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.draronor.bikiniphotosuit.vq1.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SuggestedAppAdapter extends PagerAdapter {
    Activity activity;
    List<SuggestedAppModel> listApp;

    public SuggestedAppAdapter(Activity activity, List<SuggestedAppModel> listApp) {
        this.activity = activity;
        // The list is kept as passed, and getCount reads its current size.
        this.listApp = listApp;
    }

    @Override
    public int getCount() {
        return listApp.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_suggested_app, container, false);

        ImageView iv_Icon = view.findViewById(R.id.iv_icon);
        ImageView ivPromotionPicture = view.findViewById(R.id.ivPromotionPicture);
        TextView tvAppName = view.findViewById(R.id.tvAppName);
        TextView txtDescription = view.findViewById(R.id.tvDescription);
        TextView txtRating = view.findViewById(R.id.txtRating);
        TextView txtInstalls = view.findViewById(R.id.txtInstalls);
        Button btInstall = view.findViewById(R.id.btInstall);

        // Making the card clickable lets taps on its empty areas reach the listener set below.
        view.setClickable(true);
        txtRating.setText(listApp.get(position).rating);
        txtInstalls.setText(listApp.get(position).installs);
        tvAppName.setText(listApp.get(position).appName);
        txtDescription.setText(listApp.get(position).description);

        Picasso.with(activity).load(listApp.get(position).icon).into(iv_Icon);
        Picasso.with(activity).load(listApp.get(position).promotionPhoto).into(ivPromotionPicture);

        // Looks up the entry when clicked: a non-empty package name opens its store listing, and
        // otherwise promotionLink is opened as a URL.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listApp.get(position).packageName != null && listApp.get(position).packageName.length() > 0) {
                    ApplicationHelper.openPlay(activity, listApp.get(position).packageName);
                } else {
                    ApplicationHelper.openUrl(activity, listApp.get(position).promotionLink);
                }
            }
        };
        view.setOnClickListener(clickListener);
        tvAppName.setOnClickListener(clickListener);
        txtDescription.setOnClickListener(clickListener);
        btInstall.setOnClickListener(clickListener);
        // The page must be added to the container here and the same view returned, because
        // destroyItem and isViewFromObject both work on that object.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
