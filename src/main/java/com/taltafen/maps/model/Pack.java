/*
 * One pack as read from packs.json: id, title and text. In the shown code only the constructor
 * sets them.
 */
package com.taltafen.maps.model;

public class Pack {

    int id;
    String title;
    String text;

    public Pack(int id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
