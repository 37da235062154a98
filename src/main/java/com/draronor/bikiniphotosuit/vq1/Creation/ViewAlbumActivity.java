/*
 * Shows saved albums as four tabs in a ViewPager, and each page is a FragmentViewAlbum built with
 * its tab title and the fromFrames flag from the launching intent. onCreate reads that flag before
 * setUpTabView builds the pages, so every fragment receives the passed value. onStart adds a
 * banner to the adView container and onStop strips it; Facebook is tried first, then AdMob, then
 * StartApp, each one after the previous reports an error. The static isMultiSelect flag, which
 * this class only reads, decides whether back leaves the screen.
 */
package com.draronor.bikiniphotosuit.vq1.Creation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.material.tabs.TabLayout;
import com.draronor.bikiniphotosuit.vq1.Ads.adsconfig.AdsConfig;
import com.draronor.bikiniphotosuit.vq1.Ads.receiver.ConnectivityChangeReceiver;
import com.draronor.bikiniphotosuit.vq1.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("StaticFieldLeak")
public class ViewAlbumActivity extends BaseActivity {

	/**
	 * This is public static so other classes can change it; while it is true, back presses and the
	 * toolbar home button do not close the activity.
	 */
	public static boolean isMultiSelect = false;
	public static ViewAlbumActivity localActivity;
	/**
	 * Holds fragments keyed by page position, filled by SavePagerAdapter.addFragment as each tab
	 * is added.
	 */
	private final SparseArray<FragmentViewAlbum> fragmentViewAlbumSparseArray = new SparseArray<>();
	private TabLayout tabModules;
	private ViewPager viewPagerModules;
	private boolean fromFrames = false;
	private RelativeLayout adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewfile);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		try {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				// Defaults to false when the extra is absent, and the value is passed unchanged to
				// every album fragment.
				fromFrames = bundle.getBoolean("fromFrames", false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Static handle to the live activity, read elsewhere; it is overwritten by each new
		// instance and cleared when this one is destroyed.
		localActivity = this;
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("Albums");

		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (null != actionBar) {
			actionBar.setHomeButtonEnabled(true);
		}
		tabModules = findViewById(R.id.tab_modules);
		viewPagerModules = findViewById(R.id.view_pager_modules);

		setUpTabView();
	}

	private void setUpTabView() {
		SavePagerAdapter adapter = new SavePagerAdapter(getSupportFragmentManager());
		adapter.addFragment(new FragmentViewAlbum(getResources().getString(R.string.Photo_Text),fromFrames), getResources().getString(R.string.Photo_Text));
		adapter.addFragment(new FragmentViewAlbum(getResources().getString(R.string.Fancy_Text),fromFrames), getResources().getString(R.string.Fancy_Text));
		adapter.addFragment(new FragmentViewAlbum(getResources().getString(R.string.Cascade),fromFrames), getResources().getString(R.string.Cascade));
		adapter.addFragment(new FragmentViewAlbum(getResources().getString(R.string.Blend_Photo), fromFrames), getResources().getString(R.string.Blend_Photo));

		viewPagerModules.setAdapter(adapter);
		// Because the limit is far above the four pages, every fragment stays attached while
		// swiping instead of distant pages being torn down.
		viewPagerModules.setOffscreenPageLimit(17);
		viewPagerModules.setCurrentItem(0);
		// Tab labels come from the adapter's getPageTitle, so each title must be added together
		// with its fragment before this call.
		tabModules.setupWithViewPager(viewPagerModules);
	}

	///region "Ads"
	@Override
	public void onStart() {
		super.onStart();
		try{
			adView=findViewById(R.id.adView);
			// Without connectivity the ad container is hidden instead of loaded. Any exception in
			// this block is ignored, so ad problems do not interrupt starting the screen.
			if(ConnectivityChangeReceiver.isConnected()) {
				loadBannerAd(true,false);
			}else{
				adView.setVisibility(View.GONE);
			}
		}catch(Exception ex) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static handle is cleared only if it still points here, so a newer instance that
		// already replaced it keeps its reference.
		if (localActivity == this) {
			localActivity = null;
		}
	}

	/**
	 * Works as a fallback chain: (true,false) adds a Facebook banner whose error callback retries
	 * with (false,true) for AdMob, and AdMob's failure retries with (false,false) for StartApp. A
	 * thrown exception hides the container.
	 */
	private void loadBannerAd(boolean isLoadFbBanner,boolean isLoadAdmobBanner){
		try {
			if (isLoadFbBanner) {
				adView.addView(AdsConfig.setFbBanner(this, new AdListener() {
					@Override
					public void onError(Ad ad, AdError adError) {
						loadBannerAd(false,true);
					}
					@Override
					public void onAdLoaded(Ad ad) {

					}

					@Override
					public void onAdClicked(Ad ad) {

					}

					@Override
					public void onLoggingImpression(Ad ad) {

					}
				}));
			}else if(isLoadAdmobBanner){
				adView.addView(AdsConfig.setAdmobBanner(this,new com.google.android.gms.ads.AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						loadBannerAd(false,false);
					}
				}));
			}else {
				adView.addView(AdsConfig.setStartAppBanner(this));
			}
		} catch (Exception ex) {
			adView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		try{
			// Removing the banner here pairs with onStart adding one, so repeated start and stop
			// cycles do not stack banners in the container.
			adView.removeAllViews();
		}catch(Exception ex){

		}
	}
	///endregion

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressLint("RestrictedApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		// Every menu item is reported as handled, not only the home button.
		return true;
	}

	@Override
	public void onBackPressed() {
		if (!isMultiSelect) {
			finish();
		}
	}

	class SavePagerAdapter extends FragmentPagerAdapter {
		private final List<FragmentViewAlbum> fragmentArrayList = new ArrayList<>();
		private final List<String> fragmentTitleList = new ArrayList<>();

		SavePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		void addFragment(FragmentViewAlbum fragment, String title) {
			fragmentArrayList.add(fragment);
			fragmentTitleList.add(title);
			// Keys follow insertion order, so the first added fragment gets key 0 and the fourth
			// gets key 3.
			fragmentViewAlbumSparseArray.put(fragmentArrayList.size() - 1, fragment);
		}

		@Nullable
		@Override
		public CharSequence getPageTitle(int position) {
			return fragmentTitleList.get(position);
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentArrayList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentArrayList.size();
		}
	}
}
