/*
 * Group model for the expandable catalogue holding its Section items plus canTry, mediaType and a
 * flatPos that defaults to -1. Its expand flag starts true and ChapterViewHolder keeps it in step
 * with the row.
 */
package com.norvavio.excellentclass.ui.detail.model;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * @Description: 章
 */
public class Chapter extends ExpandableGroup<Section> {
    private int   canTry  = 0 ;
    private boolean isExpand = true;
    private int mediaType = 1;
    private int flatPos = -1;

    public Chapter(String title, int canTry,int mediaType, List<Section> items) {
        super(title, items);

        this.canTry = canTry;
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * Only canTry 1 counts as true; 0 or any other value gives false.
     */
    public boolean isCanTry() {
        return canTry==1;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int getFlatPos() {
        return flatPos;
    }

    public void setFlatPos(int flatPos) {
        this.flatPos = flatPos;
    }
}
