/*
 * Plain data holder for one voice entry: a key name and a voice name as strings, and three int
 * image values for the background, big and small images. Each field has a getter and setter, and
 * none of them checks its input.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.model;

public class VoiceModel {
    /**
     * Both names start as null until their setters run.
     */
    public String key_name,voice_name;
    /**
     * All three image values default to 0 until set.
     */
    public int voice_background_image,voice_big_image,voice_small_image;

    public String getKey_name() {
        return key_name;
    }

    public int getVoice_background_image() {
        return voice_background_image;
    }

    public int getVoice_big_image() {
        return voice_big_image;
    }

    public String getVoice_name() {
        return voice_name;
    }

    public int getVoice_small_image() {
        return voice_small_image;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public void setVoice_background_image(int voice_background_image) {
        this.voice_background_image = voice_background_image;
    }

    public void setVoice_big_image(int voice_big_image) {
        this.voice_big_image = voice_big_image;
    }

    public void setVoice_name(String voice_name) {
        this.voice_name = voice_name;
    }

    public void setVoice_small_image(int voice_small_image) {
        this.voice_small_image = voice_small_image;
    }
}
