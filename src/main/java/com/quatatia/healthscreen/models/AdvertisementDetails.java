/*
 * Holds one advertisement entry that Gson maps from JSON, so each SerializedName key must match
 * the server's field name. The String getters return an empty string in place of null, which lets
 * callers skip null checks. toShow and orderNumber pass null through unchanged.
 */
package com.quatatia.healthscreen.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvertisementDetails {
    /**
     * Expose only takes effect when Gson is built with excludeFieldsWithoutExposeAnnotation;
     * otherwise every field is mapped anyway.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("toShow")
    @Expose
    private Boolean toShow;
    @SerializedName("adLink")
    @Expose
    private String adLink;
    @SerializedName("adidId")
    @Expose
    private String adidId;
    @SerializedName("adidName")
    @Expose
    private String adidName;
    @SerializedName("orderNumber")
    @Expose
    private Integer orderNumber;

    /**
     * Returns null when the JSON lacks toShow, and unboxing that null in a boolean test throws
     * NullPointerException.
     */
    public Boolean getToShow() {
        return toShow;
    }

    public void setToShow(Boolean toShow) {
        this.toShow = toShow;
    }

    public String getId() {
        return id!=null ? id:"";
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name!=null ? name:"";
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdLink() {
        return adLink!=null ? adLink :"";
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public String getAdidId() {
        return adidId!=null ? adidId:"";
    }

    public void setAdidId(String adidId) {
        this.adidId = adidId;
    }

    public String getAdidName() {
        return adidName!=null ? adidName:"";
    }

    public void setAdidName(String adidName) {
        this.adidName = adidName;
    }

    /**
     * Returns null when the JSON lacks orderNumber, and unboxing that null to int throws
     * NullPointerException.
     */
    public Integer getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }
}
