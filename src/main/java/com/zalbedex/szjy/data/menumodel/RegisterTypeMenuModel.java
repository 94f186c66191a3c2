/*
 * Holds one row of a multi-type list. getItemType tells the list which layout the row uses. Only
 * selected and unfold can change after the row is built, because title and description have no
 * setters and itemType and memberType are final.
 */
package com.zalbedex.szjy.data.menumodel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the member-type list: 1 a member type to select, 2 a question (title and description),
 * 3 the fold/unfold row of a member type's rules.
 */
public class RegisterTypeMenuModel implements MultiItemEntity {

    /**
     * Final, so a row keeps its layout kind for its whole life; getItemType returns this value.
     */
    private final int itemType;
    private String title;
    private String description;
    private boolean selected;
    private boolean unfold;
    private final int memberType;

    public RegisterTypeMenuModel(int itemType, String title, String description, boolean selected, boolean unfold, int memberType) {
        this.itemType = itemType;
        this.title = title;
        this.description = description;
        this.selected = selected;
        this.unfold = unfold;
        this.memberType = memberType;
    }

    /**
     * Short form for rows without text: title and description stay null and unfold stays false
     * until setUnfold is called.
     */
    public RegisterTypeMenuModel(int itemType, boolean selected, int memberType) {
        this.itemType = itemType;
        this.selected = selected;
        this.memberType = memberType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getMemberType() {
        return memberType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this row's flag; nothing here clears the flag on other rows, so keeping one
     * selection is up to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isUnfold() {
        return unfold;
    }

    public void setUnfold(boolean unfold) {
        this.unfold = unfold;
    }
}
