/*
 * Adapts two parallel lists for an ExpandableListView: groupItem holds group headings, and
 * childItem holds, at the same index, that group's list of titles. setInflater must be called
 * before the list is first drawn, because both view methods inflate with the stored inflater and
 * child taps start StoryFullActivity from the stored activity with the title as the "title" extra.
 * Ids are plain positions and are declared unstable.
 */
package com.norvirel.marathi_katta.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.norvirel.marathi_katta.StoryFullActivity;

import java.util.ArrayList;

/**
 * Story groups and their titles; a tap on a title opens that story.
 */
public class ExpandableAdapter extends BaseExpandableListAdapter {
    private final ArrayList<String> groupItem;
    /**
     * Each element must be an ArrayList of String; children casts without checking, so any other
     * content fails when that group is read.
     */
    private final ArrayList<Object> childItem;
    private LayoutInflater inflater;
    private Activity activity;

    public ExpandableAdapter(ArrayList<String> groupItem, ArrayList<Object> childItem) {
        this.groupItem = groupItem;
        this.childItem = childItem;
    }

    /**
     * Both fields stay null until this is called, and both view methods use the inflater whenever
     * there is no recycled view to reuse.
     */
    public void setInflater(LayoutInflater inflater, Activity activity) {
        this.inflater = inflater;
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    private ArrayList<String> children(int groupPosition) {
        // The cast is unchecked, so the element type is only verified at runtime, when a String is
        // read from the list.
        return (ArrayList<String>) childItem.get(groupPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Recycled rows are reused; the root of the built-in simple_list_item_1 layout is a
        // TextView, and the cast below relies on that.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        final String title = children(groupPosition).get(childPosition);
        ((TextView) convertView).setText(title);
        // The listener is replaced on every bind, so a recycled row opens the title held in the
        // final local, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, StoryFullActivity.class);
                intent.putExtra("title", title);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(groupItem.get(groupPosition));
        return convertView;
    }

    @Override
    public int getGroupCount() {
        return groupItem.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupItem.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids; because hasStableIds returns false, the list does not rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups: child 0 of group 0 and child 0 of group 1 both get id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
