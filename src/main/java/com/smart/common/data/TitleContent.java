/*
 * A plain entity for a saved list item. TitleContentDao reads and writes it column by column in
 * the order id, title, content, imgUrl, listShow, fenleiShow. The boxed Long and Integer fields
 * let null stand for an absent column value. The shorter constructors leave id and the show styles
 * null. An object built that way can be inserted: SQLite assigns the key, and the DAO writes it
 * back through setId.
 */
package com.smart.common.data;

import java.io.Serializable;

/**
 * Entity mapped to table TITLE_CONTENT (favourites). Also the list item that screens pass as
 * "titleContent".
 */
public class TitleContent implements Serializable {

    /**
     * Fixed at 1 so that serialized copies stay readable while the fields keep the same shape.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String title;
    private String content;
    private String imgUrl;
    /** The list's "list_show" style. */
    private Integer listShow;
    /** The list's "fenlei_show" style. */
    private Integer fenleiShow;

    /**
     * Builds an empty entity, to be filled later through the setters.
     */
    public TitleContent() {
    }

    public TitleContent(String title, String content, String imgUrl) {
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
    }

    public TitleContent(String title, String content, String imgUrl, Integer listShow) {
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.listShow = listShow;
    }

    /**
     * The full constructor, which readEntity uses to rebuild a row, with the id first.
     */
    public TitleContent(Long id, String title, String content, String imgUrl, Integer listShow, Integer fenleiShow) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.listShow = listShow;
        this.fenleiShow = fenleiShow;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Integer getListShow() {
        return listShow;
    }

    public void setListShow(Integer listShow) {
        this.listShow = listShow;
    }

    public Integer getFenleiShow() {
        return fenleiShow;
    }

    public void setFenleiShow(Integer fenleiShow) {
        this.fenleiShow = fenleiShow;
    }

}
