package com.almefen.call.dialer.phone.speaking.caller.ringtone.share;

import com.almefen.call.dialer.phone.speaking.caller.ringtone.model.CategoryModel;
import com.almefen.call.dialer.phone.speaking.caller.ringtone.model.SubCatModel;

import java.util.ArrayList;

public class GlobalData {

    public static int screenWidth, screenHeight;

    public static ArrayList<CategoryModel> al_app_center_data = new ArrayList<>();
    public static ArrayList<SubCatModel> al_app_center_home_data = new ArrayList<>();
}
