/*
 * A plain entity whose fields are all boxed or strings, so null can stand for a missing value. It
 * can be filled either through the no-argument constructor and the setters, or through the full
 * constructor, which takes the id first.
 */
package com.smart.config;

/**
 * Entity mapped to table DB_ITEM: one menu item from the server's config. itemType 0 is a
 * "home_menu" item, 1 a "tab_menu" item.
 */
public class DbItem {

    private Long id;
    private Integer modeId;
    /**
     * Only the values 0 and 1 are described. This class accepts any Integer, including null.
     */
    private Integer itemType;
    private String itemName;
    private String itemUrl;
    private String itemImgUrl;
    private String note;

    public DbItem() {
    }

    /**
     * Arguments come in the order id, modeId, itemType, itemName, itemUrl, itemImgUrl, note. Each
     * is stored as given, so nulls pass straight through.
     */
    public DbItem(Long id, Integer modeId, Integer itemType, String itemName, String itemUrl, String itemImgUrl, String note) {
        this.id = id;
        this.modeId = modeId;
        this.itemType = itemType;
        this.itemName = itemName;
        this.itemUrl = itemUrl;
        this.itemImgUrl = itemImgUrl;
        this.note = note;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getModeId() {
        return modeId;
    }

    public void setModeId(Integer modeId) {
        this.modeId = modeId;
    }

    public Integer getItemType() {
        return itemType;
    }

    public void setItemType(Integer itemType) {
        this.itemType = itemType;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getItemImgUrl() {
        return itemImgUrl;
    }

    public void setItemImgUrl(String itemImgUrl) {
        this.itemImgUrl = itemImgUrl;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

}
