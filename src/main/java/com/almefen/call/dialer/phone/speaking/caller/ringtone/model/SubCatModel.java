package com.almefen.call.dialer.phone.speaking.caller.ringtone.model;

import java.io.Serializable;

public class SubCatModel implements Serializable {
    public String
            app_link,
            icon,
            name;

    public String getApp_link() {
        return app_link;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
