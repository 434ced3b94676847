/*
 * Holds one recipe category's display name, image name and id as plain strings; the id can be set
 * here but has no getter.
 */
package com.torritor.hindifood.model;

public class FoodCategory {

    private String catName;
    private String imageName;
    private String id;

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setId(String id) {
        this.id = id;
    }
}
