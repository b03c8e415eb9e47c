package com.bridera.multilevellist.model;

import java.util.List;

/**
 * A node of the multi-level list: its level (0 is the top), whether it is open, and its children.
 */
public class MultiLevelModel {
    private int level;
    private boolean expand;
    private List<MultiLevelModel> children;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public List<MultiLevelModel> getChildren() {
        return children;
    }

    public void setChildren(List<MultiLevelModel> children) {
        this.children = children;
    }
}
