package com.almefen.call.dialer.phone.speaking.caller.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.activity.HomePageActivity;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.activity.SecondSettingActivity;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.share.GlobalData;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppCenterTest {
    private HttpServer server;

    @Before
    public void clear() {
        GlobalData.al_app_center_data.clear();
        GlobalData.al_app_center_home_data.clear();
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    private void serve() throws Exception {
        byte[] json = Files.readAllBytes(Paths.get("stubs/app_center.json"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/app_center.json", ex -> {
            ex.sendResponseHeaders(200, json.length);
            ex.getResponseBody().write(json);
            ex.close();
        });
        server.start();
    }

    private HomePageActivity open() throws Exception {
        Robo.start(SecondSettingActivity.class, null).findViewById(R.id.iv_app_center).performClick();
        HomePageActivity home = (HomePageActivity) Robo.next();
        for (int i = 0; i < 100 && home.vpAppCenter.getAdapter() == null
                && ShadowLog.getLogsForTag("HomePageActivity").isEmpty(); i++) {
            Thread.sleep(50);
            Robo.idle(1);
        }
        return home;
    }

    private static RecyclerView list(HomePageActivity home, int page) {
        return ((FragmentPagerAdapter) home.vpAppCenter.getAdapter()).getItem(page).getView().findViewById(R.id.ll_main);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_app_name)).getText().toString());
        return names;
    }

    @Test
    public void listsHomeAndActiveCategoryApps() throws Exception {
        serve();
        HomePageActivity home = open();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) home.vpAppCenter.getAdapter();
        assertEquals(2, pages.getCount());
        assertEquals("Home", pages.getPageTitle(0));
        assertEquals("Tools", pages.getPageTitle(1));
        assertEquals(Arrays.asList("Flash Alerts on Call", "Caller Name Announcer"), names(list(home, 0)));
        assertEquals(Arrays.asList("QR Code Scanner", "Battery Saver"), names(list(home, 1)));
    }

    @Test
    public void rowTapOpensStorePage() throws Exception {
        serve();
        list(open(), 1).getChildAt(1).performClick();
        Intent store = shadowOf(Robo.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.batterysaver", store.getDataString());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void failedLoadLeavesEmptyScreen() throws Exception {
        HomePageActivity home = open();
        assertNull(home.vpAppCenter.getAdapter());
        assertFalse(ShadowLog.getLogsForTag("HomePageActivity").isEmpty());
        assertTrue(GlobalData.al_app_center_home_data.isEmpty());
        assertFalse(home.isFinishing());
    }
}
