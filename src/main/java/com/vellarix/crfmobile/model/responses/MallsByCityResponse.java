/*
 * Holds the mall groups read from a JSON response, with a plain getter and setter and no
 * validation.
 */
package com.vellarix.crfmobile.model.responses;

import com.vellarix.crfmobile.model.malls.MallsByCity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MallsByCityResponse {

    /**
     * Filled from the JSON key mallGroupList; left null when that key is absent.
     */
    @SerializedName("mallGroupList")
    private ArrayList<MallsByCity> mallGroupList;

    public ArrayList<MallsByCity> getMallGroupList() {
        return mallGroupList;
    }

    public void setMallGroupList(ArrayList<MallsByCity> mallGroupList) {
        this.mallGroupList = mallGroupList;
    }
}
