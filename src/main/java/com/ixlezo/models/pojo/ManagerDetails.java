package com.ixlezo.models.pojo;

/**
 * One label and value row of a manager's detail page.
 */
public class ManagerDetails {
    private String key = "";
    private String description = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
