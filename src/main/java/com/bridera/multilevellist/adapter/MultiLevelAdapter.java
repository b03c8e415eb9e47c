package com.bridera.multilevellist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.bridera.multilevellist.model.MultiLevelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a tree of MultiLevelModel: it shows the rows whose ancestors are all open,
 * each parent followed by its children. As the list's item-click listener it opens and closes
 * rows with children and reports every click.
 */
public abstract class MultiLevelAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    protected LayoutInflater mInflater;
    private boolean isOpenOption;
    private boolean isAutoCollapse;
    private int defaultOpenGroups;
    private List<MultiLevelModel> roots = new ArrayList<>();
    private List<MultiLevelModel> showing = new ArrayList<>();
    private OnMultiLevelListener listener;

    /**
     * @param isOpenOption      whether a click opens and closes a row with children
     * @param isAutoCollapse    whether opening a row closes the other rows at its level
     * @param defaultOpenGroups how many level-0 groups setList opens, from the top
     */
    public MultiLevelAdapter(Context context, boolean isOpenOption, boolean isAutoCollapse, int defaultOpenGroups) {
        mInflater = LayoutInflater.from(context);
        this.isOpenOption = isOpenOption;
        this.isAutoCollapse = isAutoCollapse;
        this.defaultOpenGroups = defaultOpenGroups;
    }

    public abstract View onCreateView(int position, View convertView, ViewGroup parent);

    /**
     * Takes the level-0 groups, opens the first defaultOpenGroups of them and closes the rest.
     */
    public void setList(List<? extends MultiLevelModel> list) {
        roots = new ArrayList<MultiLevelModel>(list);
        for (int i = 0; i < roots.size(); i++) {
            roots.get(i).setExpand(i < defaultOpenGroups);
        }
        refresh();
    }

    public void setOnMultiLevelListener(OnMultiLevelListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return showing.size();
    }

    @Override
    public Object getItem(int position) {
        return showing.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return onCreateView(position, convertView, parent);
    }

    /**
     * Opens or closes the clicked row when it has children and isOpenOption is set, then tells the
     * listener with the clicked row and its level-0 row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MultiLevelModel curTree = showing.get(position);
        int i = position;
        while (showing.get(i).getLevel() != 0) {
            i--;
        }
        MultiLevelModel rootTree = showing.get(i);
        if (isOpenOption && curTree.getChildren() != null && !curTree.getChildren().isEmpty()) {
            curTree.setExpand(!curTree.isExpand());
            if (curTree.isExpand() && isAutoCollapse) {
                closeOthers(roots, curTree);
            }
            refresh();
        }
        if (listener != null) {
            listener.onItemClick(parent, view, position, id, curTree, rootTree);
        }
    }

    private void closeOthers(List<MultiLevelModel> list, MultiLevelModel keep) {
        for (MultiLevelModel model : list) {
            if (model.getLevel() == keep.getLevel()) {
                if (model != keep) {
                    model.setExpand(false);
                }
            } else if (model.getChildren() != null) {
                closeOthers(model.getChildren(), keep);
            }
        }
    }

    private void refresh() {
        showing.clear();
        flatten(roots);
        notifyDataSetChanged();
    }

    private void flatten(List<MultiLevelModel> list) {
        for (MultiLevelModel model : list) {
            showing.add(model);
            if (model.isExpand() && model.getChildren() != null) {
                flatten(model.getChildren());
            }
        }
    }

    /**
     * Hears every row click: curTree is the clicked row, rootTree its level-0 row.
     */
    public interface OnMultiLevelListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id, MultiLevelModel curTree, MultiLevelModel rootTree);
    }
}
