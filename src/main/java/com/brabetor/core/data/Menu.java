package com.brabetor.core.data;

/**
 * An entry of the home screen's menu.
 */
public interface Menu {
    int getId();

    String getTitle();
}
