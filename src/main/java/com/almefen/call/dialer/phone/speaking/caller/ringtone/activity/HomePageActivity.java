package com.almefen.call.dialer.phone.speaking.caller.ringtone.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.R;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.fragment.CommonFragment;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.fragment.HomeFragment;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.model.CategoryModel;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.model.SubCatModel;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.GlobalData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class HomePageActivity extends AppCompatActivity {

    private static final String TAG = "HomePageActivity";
    public ViewPager vpAppCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        vpAppCenter = findViewById(R.id.vp_app_center);
        if (GlobalData.al_app_center_data.isEmpty()) {
            loadAppCenter(getString(R.string.app_center_url));
        } else {
            setPager();
        }
    }

    private void loadAppCenter(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(readUrl(url));
                    final ArrayList<SubCatModel> home = parseApps(json.getJSONArray("home"));
                    final ArrayList<CategoryModel> categories = new ArrayList<>();
                    JSONArray array = json.getJSONArray("categories");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        CategoryModel model = new CategoryModel();
                        model.setId(object.getString("id"));
                        model.setName(object.getString("name"));
                        model.setIs_active(object.getString("is_active"));
                        model.setSub_category(parseApps(object.getJSONArray("sub_category")));
                        categories.add(model);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GlobalData.al_app_center_home_data.clear();
                            GlobalData.al_app_center_home_data.addAll(home);
                            GlobalData.al_app_center_data.clear();
                            GlobalData.al_app_center_data.addAll(categories);
                            if (!isDestroyed()) {
                                setPager();
                            }
                        }
                    });
                } catch (IOException | JSONException e) {
                    Log.e(TAG, "loadAppCenter: " + e);
                }
            }
        }).start();
    }

    private static String readUrl(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } finally {
            connection.disconnect();
        }
    }

    private static ArrayList<SubCatModel> parseApps(JSONArray array) throws JSONException {
        ArrayList<SubCatModel> apps = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            SubCatModel model = new SubCatModel();
            model.setName(object.getString("name"));
            model.setIcon(object.getString("icon"));
            model.setApp_link(object.getString("app_link"));
            apps.add(model);
        }
        return apps;
    }

    private void setPager() {
        final ArrayList<Fragment> fragments = new ArrayList<>();
        final ArrayList<String> titles = new ArrayList<>();
        fragments.add(HomeFragment.getInstance(0));
        titles.add("Home");
        for (CategoryModel model : GlobalData.al_app_center_data) {
            if ("1".equals(model.getIs_active())) {
                CommonFragment fragment = new CommonFragment();
                Bundle args = new Bundle();
                args.putString("id", model.getId());
                fragment.setArguments(args);
                fragment.setTitle(model.getName());
                fragments.add(fragment);
                titles.add(model.getName());
            }
        }
        vpAppCenter.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
    }
}
