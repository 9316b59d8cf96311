/*
 * Serializable holder for one category: a string id, an is_active flag and a name, plus the list
 * of its SubCatModel sub-categories, each with a plain getter and setter.
 */
package com.almefen.call.dialer.phone.speaking.caller.ringtone.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryModel implements Serializable {
    public String
            id,
            is_active,
            name;

    public ArrayList<SubCatModel>
            sub_category;

    public CategoryModel() {
        // Starting with an empty list means getSub_category returns null only if setSub_category
        // is given null.
        sub_category = new ArrayList<>();
    }

    public String getId() {
        return id;
    }

    public String getIs_active() {
        return is_active;
    }

    public String getName() {
        return name;
    }

    public ArrayList<SubCatModel> getSub_category() {
        return sub_category;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSub_category(ArrayList<SubCatModel> sub_category) {
        this.sub_category = sub_category;
    }
}
