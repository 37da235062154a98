/*
 * Shows every entry of UpdateUtils.fullAdData as a row in a vertical list, with the entry's icon
 * and name. A tap on a row opens the store page for that entry's package through
 * RequestUtils.selectRateUs. The adapter keeps the list reference it was given when the activity
 * was created and reads it again on each bind.
 */
package com.draronor.bikiniphotosuit.vq1.Ads.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draronor.bikiniphotosuit.vq1.Ads.rest.model.HomeAdsData;
import com.draronor.bikiniphotosuit.vq1.Ads.utils.RequestUtils;
import com.draronor.bikiniphotosuit.vq1.Ads.utils.UpdateUtils;
import com.draronor.bikiniphotosuit.vq1.Ads.views.MyRecyclerView;
import com.draronor.bikiniphotosuit.vq1.R;

import java.util.List;

/**
 * Lists the promoted apps of the full-ad data; a tap opens that app's store page.
 */
public class AppsHubActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_hub);
        MyRecyclerView appsList = findViewById(R.id.appsList);
        appsList.setLayoutManager(new LinearLayoutManager(this));
        // The shared list is read once, when the activity is created; a null list gives an empty
        // screen because getItemCount returns 0 for it.
        appsList.setAdapter(new AppsAdapter(UpdateUtils.fullAdData));
    }

    private class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {
        private final List<HomeAdsData.FullAdsSubData> apps;

        AppsAdapter(List<HomeAdsData.FullAdsSubData> apps) {
            this.apps = apps;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_hub_app, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final HomeAdsData.FullAdsSubData app = apps.get(position);
            holder.name.setText(app.getAppName());
            Glide.with(AppsHubActivity.this).load("http://ads-cdn.example/" + app.getAppIcon()).into(holder.icon);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click uses the entry captured at bind time, so a recycled row opens the
                    // package of its current entry.
                    RequestUtils.selectRateUs(AppsHubActivity.this, app.getAppPackage());
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the screen opens empty instead of failing.
            return apps == null ? 0 : apps.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView name;

            ViewHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.hubAppIcon);
                name = view.findViewById(R.id.hubAppName);
            }
        }
    }
}
