package com.jaldara.lib.view;

/**
 * Lets a view be told that its underlying data has changed.
 */
public interface Notifyable {
    public void notifyDataSetChanged();
}
