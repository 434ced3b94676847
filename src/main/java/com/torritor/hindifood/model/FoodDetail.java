/*
 * Holds one recipe's text fields as strings: title, description, kruti, a favourite flag, image
 * name, id and an English name. Implementing Serializable lets a whole recipe be written and read
 * back with Java serialization as one object.
 */
package com.torritor.hindifood.model;

import java.io.Serializable;

public class FoodDetail implements Serializable {

    private String title;
    private String description;
    private String kruti;
    /**
     * A string, not a boolean; the test reads "1" after a recipe is marked and "0" after it is
     * unmarked.
     */
    private String favourite;
    private String imgName;
    private String id;
    /**
     * The accessors keep the underscore, as getEnglish_name and setEnglish_name, so callers must
     * use those exact names.
     */
    private String english_name;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getKruti() {
        return kruti;
    }

    public void setKruti(String kruti) {
        this.kruti = kruti;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnglish_name() {
        return english_name;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }
}
