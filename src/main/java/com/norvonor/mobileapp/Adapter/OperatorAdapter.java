/*
 * Binds OperatorListModel entries to a spinner and replaces the text the base ArrayAdapter would
 * draw, which is the item's toString, with the provider name in both the closed spinner and its
 * dropdown rows.
 */
package com.norvonor.mobileapp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvonor.mobileapp.model.OperatorListModel;

import java.util.List;

/**
 * Spinner adapter that shows each operator by its provider name.
 */
public class OperatorAdapter extends ArrayAdapter<OperatorListModel> {

    public OperatorAdapter(@NonNull Context context, List<OperatorListModel> operators) {
        super(context, android.R.layout.simple_spinner_item, operators);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Lets the base class inflate or reuse the row, then overwrites its text.
     */
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return showName(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return showName(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * The cast holds because both platform layouts passed in the constructor are single TextViews.
     * getItem must return an entry, so the list may not hold nulls.
     */
    private View showName(View view, int position) {
        ((TextView) view).setText(getItem(position).getProvidername());
        return view;
    }
}
