/*
 * Shows a list of operators, each row with the operator name and a logo, and opens the matching
 * recharge or bill-payment screen when a row is tapped. The list and a category tag come in
 * through the constructor. onBindViewHolder fills each row and attaches a click handler that
 * starts Container_Activity. The tag decides the "frag_transfer" extra and how much operator
 * detail goes along: prepaid and DTH send name, code, number length and maximum amount, while
 * postpaid and the bill categories also send the fetch-bill flag, number label and two optional
 * field descriptions.
 */
package com.norvonor.mobileapp.RechageAdapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvonor.mobileapp.R;
import com.norvonor.mobileapp.container.Container_Activity;
import com.norvonor.mobileapp.model.OperatorListModel;
import com.norvonor.mobileapp.utils.Apiclass;

import java.util.List;

public class RecylerviewOperatorAdapter extends RecyclerView.Adapter<RecylerviewOperatorAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and to start the next activity, so it must be a context that can
     * call startActivity.
     */
    private Context context;
    /**
     * The caller's list is stored as given and read by position in binding and by size in
     * getItemCount, so changes to it appear only after the caller notifies the adapter.
     */
    List<OperatorListModel> operatorList;
    /**
     * Compared case-insensitively on every click, so it must not be null; a tag that matches none
     * of the handled categories leaves the rows doing nothing when tapped.
     */
    private String tag;

    public RecylerviewOperatorAdapter(Context context,
                                      List<OperatorListModel> operatorList,
                                      String tag) {
        this.context = context;
        this.operatorList = operatorList;
        this.tag = tag;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        //create a new view
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_item_operator, parent, false);
        // The row is inflated with attachToRoot false because RecyclerView adds the view itself;
        // passing the parent still lets the row's layout parameters apply.
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // Final so the click handler below captures this row's operator; each bind sets a fresh
        // listener, so a recycled row never opens the operator it showed before.
        final OperatorListModel operatorListModel = operatorList.get(position);

        holder.text_view_operator_name.setText(operatorListModel.getProvidername());

        // The logo URL is the image base URL, then the provider name, then ".png": a provider
        // named ABC loads ImageBaseUrl + "ABC.png". Glide scales it to 500 by 500 pixels and shows
        // the placeholder while loading and also when the request fails.
        Glide.with(context)
                .load(Apiclass.ImageBaseUrl + operatorListModel.getProvidername() + ".png")
                .apply(new RequestOptions()
                        .override(500, 500)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder))
                .into(holder.image_view_operator);


        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Every branch starts the same activity; "frag_transfer" tells it which screen to
                // show, and the other extras configure that screen.
                if (tag.equalsIgnoreCase("Prepaid")) {
                    Intent intent = new Intent(context, Container_Activity.class);
                    intent.putExtra("frag_transfer", "prepaid_recharge");
                    intent.putExtra("op_name", operatorListModel.getProvidername());
                    intent.putExtra("op_code", operatorListModel.getProvidercode());
                    // String.valueOf sends the length and amount as strings, so the receiving
                    // screen must read them with getStringExtra and parse them itself.
                    intent.putExtra("max_length", String.valueOf(operatorListModel.getMnlengthmax()));
                    intent.putExtra("max_amount", String.valueOf(operatorListModel.getMaxamt()));
                    context.startActivity(intent);
                } else if (tag.equalsIgnoreCase("Postpaid")) {
                    Intent intent = new Intent(context, Container_Activity.class);
                    intent.putExtra("frag_transfer", "postpaid_recharge");
                    intent.putExtra("op_name", operatorListModel.getProvidername());
                    intent.putExtra("op_code", operatorListModel.getProvidercode());
                    intent.putExtra("max_length", String.valueOf(operatorListModel.getMnlengthmax()));
                    intent.putExtra("max_amount", String.valueOf(operatorListModel.getMaxamt()));
                    // Postpaid adds the fetch-bill flag, the label for the number field and, for
                    // each of two extra fields, whether to show it, its type, a fixed content and
                    // its label.
                    intent.putExtra("enable_fetch_bill", String.valueOf(operatorListModel.getEnablefetchbill()));
                    intent.putExtra("mn_label", String.valueOf(operatorListModel.getMnlabel()));
                    intent.putExtra("show_field1", String.valueOf(operatorListModel.getShowfield1()));
                    intent.putExtra("type_field1", String.valueOf(operatorListModel.getField1type()));
                    intent.putExtra("show_field2", String.valueOf(operatorListModel.getShowfield2()));
                    intent.putExtra("type_field2", String.valueOf(operatorListModel.getField2type()));
                    intent.putExtra("constant_field1", String.valueOf(operatorListModel.getField1content()));
                    intent.putExtra("constant_field2", String.valueOf(operatorListModel.getField2content()));
                    intent.putExtra("field1_label", String.valueOf(operatorListModel.getField1label()));
                    intent.putExtra("field2_label", String.valueOf(operatorListModel.getField2label()));
                    context.startActivity(intent);
                } else if (tag.equalsIgnoreCase("DTH")) {
                    Intent intent = new Intent(context, Container_Activity.class);
                    intent.putExtra("frag_transfer", "dth_recharge");
                    intent.putExtra("op_name", operatorListModel.getProvidername());
                    intent.putExtra("op_code", operatorListModel.getProvidercode());
                    intent.putExtra("max_length", String.valueOf(operatorListModel.getMnlengthmax()));
                    intent.putExtra("max_amount", String.valueOf(operatorListModel.getMaxamt()));
                    context.startActivity(intent);
                } else if (tag.equalsIgnoreCase("Electricity")
                        || tag.equalsIgnoreCase("Gas")
                        || tag.equalsIgnoreCase("Data Card")
                        || tag.equalsIgnoreCase("Insurance Payment API")
                        || tag.equalsIgnoreCase("Landline")) {

                    // the extra carries the canonical spelling of the matched category, not the tag as given
                    String fragTransfer = tag.equalsIgnoreCase("Electricity") ? "Electricity"
                            : tag.equalsIgnoreCase("Gas") ? "Gas"
                            : tag.equalsIgnoreCase("Data Card") ? "Data Card"
                            : tag.equalsIgnoreCase("Insurance Payment API") ? "Insurance Payment API"
                            : "Landline";

                    // These five categories get the same extras as postpaid; only the
                    // frag_transfer value differs.
                    Intent intent = new Intent(context, Container_Activity.class);
                    intent.putExtra("frag_transfer", fragTransfer);
                    intent.putExtra("op_name", operatorListModel.getProvidername());
                    intent.putExtra("op_code", operatorListModel.getProvidercode());
                    intent.putExtra("max_length", String.valueOf(operatorListModel.getMnlengthmax()));
                    intent.putExtra("max_amount", String.valueOf(operatorListModel.getMaxamt()));
                    intent.putExtra("enable_fetch_bill", String.valueOf(operatorListModel.getEnablefetchbill()));

                    intent.putExtra("mn_label", String.valueOf(operatorListModel.getMnlabel()));
                    intent.putExtra("show_field1", String.valueOf(operatorListModel.getShowfield1()));
                    intent.putExtra("type_field1", String.valueOf(operatorListModel.getField1type()));
                    intent.putExtra("show_field2", String.valueOf(operatorListModel.getShowfield2()));
                    intent.putExtra("type_field2", String.valueOf(operatorListModel.getField2type()));
                    intent.putExtra("constant_field1", String.valueOf(operatorListModel.getField1content()));
                    intent.putExtra("constant_field2", String.valueOf(operatorListModel.getField2content()));
                    intent.putExtra("field1_label", String.valueOf(operatorListModel.getField1label()));
                    intent.putExtra("field2_label", String.valueOf(operatorListModel.getField2label()));

                    context.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns the current size of the stored list, so an empty list gives zero rows.
        return operatorList.size();
    }

    /**
     * Looks up the two row views once when the row is created, so each later bind only sets their
     * contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView text_view_operator_name;
        private ImageView image_view_operator;

        public ViewHolder(View itemView) {
            super(itemView);

            text_view_operator_name = itemView.findViewById(R.id.text_view_operator_name);
            image_view_operator = itemView.findViewById(R.id.image_view_operator);

        }
    }
}
