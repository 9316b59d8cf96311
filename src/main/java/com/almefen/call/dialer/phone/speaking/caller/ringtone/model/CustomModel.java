/*
 * Plain data holder pairing a key name and an answer name with an int image value, each with a
 * getter and setter.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.model;

public class CustomModel {
    public String ans_name,key_name;
    /**
     * Defaults to 0 until setKey_image is called.
     */
    public int key_image;

    public String getAns_name() {
        return ans_name;
    }

    public int getKey_image() {
        return key_image;
    }

    public String getKey_name() {
        return key_name;
    }

    public void setAns_name(String ans_name) {
        this.ans_name = ans_name;
    }

    public void setKey_image(int key_image) {
        this.key_image = key_image;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }
}
