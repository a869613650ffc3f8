package net.ixnolio.mcb.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.ixnolio.mcb.R;
import net.ixnolio.mcb.interfaces.DataLoadedListener;
import net.ixnolio.mcb.tools.Utiles;
import net.ixnolio.mcb.util.GeneralDataRequest;
import net.ixnolio.mcb.util.PostDataRequest;
import net.ixnolio.mcb.views.GateDuaItemView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView adapter for gate posts. Each row opens a detail screen, can be amened once, and can
 * be shared.
 */
public class DuaaGateAdapter extends RecyclerView.Adapter<DuaaGateAdapter.ViewHolder> {

    private ArrayList<DuaaGateItem> duaaItems;
    private Context context;
    private LayoutInflater layoutInflater;
    private Typeface mainFont;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root item view. A click on it opens the detail screen.
         */
        public View Layout;
        public TextView date, content;
        public TextView shareIt;
        LinearLayout amenBtn;
        LinearLayout doShareBtn;
        public TextView amens, amensTotal;
        public TextView comments;
        public ImageView amenBtnImage;
        public ImageView shareBtn;
        public TextView isAskView;

        /**
         * Each child is looked up once per holder, so every id must exist in gate_item_view.
         */
        public ViewHolder(View v) {
            super(v);
            Layout = v;
            amenBtnImage = v.findViewById(R.id.imageView8);
            shareBtn = v.findViewById(R.id.imageView9);
            date = Layout.findViewById(R.id.textView7);
            content = Layout.findViewById(R.id.textView8);
            shareIt = Layout.findViewById(R.id.textView13);
            amenBtn = Layout.findViewById(R.id.do_amen_btn);
            doShareBtn = Layout.findViewById(R.id.do_share_btn);
            amens = Layout.findViewById(R.id.textView12);
            amensTotal = Layout.findViewById(R.id.textView14);
            comments = Layout.findViewById(R.id.textView18);
            isAskView = Layout.findViewById(R.id.textView15);
        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public DuaaGateAdapter(Context context, ArrayList<DuaaGateItem> duaaItems) {
        // Keeps the caller's list, not a copy. Changes to it need a notify call.
        this.duaaItems = duaaItems;
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        // Set font
        mainFont = Typeface.createFromAsset(this.context.getAssets(), "datefont.ttf");
    }

    // Create new views (invoked by the layout manager)
    @Override
    public DuaaGateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                               int viewType) {
        // create a new view
        View itemView = layoutInflater.inflate(R.layout.gate_item_view, parent, false);

        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Final so the listeners below can capture it. They act on this item until the row is
        // bound again.
        final DuaaGateItem viewData = duaaItems.get(position);

        holder.Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes every field the detail screen reads. "mod" is always true from this
                // screen.
                Intent intent = new Intent(context, GateDuaItemView.class);
                intent.putExtra("id", viewData.getId());
                intent.putExtra("content", viewData.getContent());
                intent.putExtra("time", viewData.getTime());
                intent.putExtra("amens", viewData.getAmens());
                intent.putExtra("type", viewData.getType());
                intent.putExtra("isAmend", viewData.isAmend());
                intent.putExtra("mod", true);
                context.startActivity(intent);
            }
        });

        holder.content.setTypeface(mainFont);
        holder.date.setTypeface(mainFont);
        holder.shareIt.setTypeface(mainFont);
        holder.amens.setTypeface(mainFont);
        holder.isAskView.setTypeface(mainFont);

        holder.date.setText(viewData.getTime());
        holder.content.setText(viewData.getContent());
        holder.amensTotal.setText(String.valueOf(viewData.getAmens()));
        holder.comments.setText(String.valueOf(viewData.getComments()));

        // Type 2 shows the ask label; every other type hides it, so a reused row does not keep the
        // label.
        if (viewData.getType() == 2) {
            holder.isAskView.setVisibility(View.VISIBLE);
        } else {
            holder.isAskView.setVisibility(View.GONE);
        }

        // The amen listener is attached only for items not yet amened. Amened items just get the
        // clicked image, and a reused row drops the listener and image of the item it held before.
        if (!viewData.isAmend()) {
            holder.amenBtnImage.setImageResource(R.drawable.amen_normal);

            holder.amenBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Check if user is login
                    if (Utiles.isUserIn(context) && !viewData.isAmend()) {
                        // Update the amen image
                        holder.amenBtnImage.setImageResource(R.drawable.amen_clicked);
                        // Optimistic update: the item is marked amened with one amen more before
                        // the server replies, so a rebound row shows the same.
                        viewData.setAmend(true);
                        viewData.setAmens(viewData.getAmens() + 1);
                        holder.amensTotal.setText(String.valueOf(viewData.getAmens()));

                        PostDataRequest request = new PostDataRequest(context);
                        request.setRequestType(GeneralDataRequest.ObjectRequest);
                        request.OnComplate(new DataLoadedListener() {
                            public void onComplate(JSONArray response, JSONObject json) {
                                try {
                                    // Any status other than "done" restores the item, the normal
                                    // image and the shown count.
                                    if (!json.getString("status").equals("done")) {
                                        viewData.setAmend(false);
                                        viewData.setAmens(viewData.getAmens() - 1);
                                        // The views are restored on the UI thread, back to the
                                        // stored count.
                                        holder.amenBtnImage.post(() -> {
                                            holder.amenBtnImage.setImageResource(R.drawable.amen_normal);
                                            holder.amensTotal.setText(String.valueOf(viewData.getAmens()));
                                        });
                                    }
                                } catch (JSONException e) {
                                    // A missing status key lands here and leaves the optimistic
                                    // update in place.
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Form-style body carrying the item id, posted to the DoAmenAction
                        // endpoint.
                        request.setData("subject_id=" + viewData.getId());
                        request.execute(Utiles.api("DoAmenAction", context));
                    }
                }
            });
        } else {
            holder.amenBtn.setOnClickListener(null);
            holder.amenBtnImage.setImageResource(R.drawable.amen_clicked);
        }

        // Both share buttons send the same plain-text intent: the content plus a signature line,
        // under a fixed subject.
        holder.doShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent txtIntent = new Intent(android.content.Intent.ACTION_SEND);
                txtIntent.setType("text/plain");
                txtIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "باب الدعاء من حقيبة المؤمن");
                txtIntent.putExtra(android.content.Intent.EXTRA_TEXT, viewData.getContent() + "\n\n- " + context.getString(R.string.by_mcb));
                context.startActivity(Intent.createChooser(txtIntent, context.getString(R.string.share)));
            }
        });

        holder.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent txtIntent = new Intent(android.content.Intent.ACTION_SEND);
                txtIntent.setType("text/plain");
                txtIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "باب الدعاء من حقيبة المؤمن");
                txtIntent.putExtra(android.content.Intent.EXTRA_TEXT, viewData.getContent() + "\n\n- " + context.getString(R.string.by_mcb));
                context.startActivity(Intent.createChooser(txtIntent, context.getString(R.string.share)));
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return duaaItems.size();
    }

    // Use the position of the item as its view type
    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is reused only for the same position.
        return position;
    }

}
