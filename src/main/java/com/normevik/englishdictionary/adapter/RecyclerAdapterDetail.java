/*
 * Lists a word's definitions in a RecyclerView under a header row that shows the word itself, with
 * display choices read from a Bundle. getItemCount and getItemViewType put the header at position
 * 0 and one definition at each later position, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills it. The Bundle supplies the word under "word" and four boolean
 * switches. Each switch, together with the definition's own text, decides whether the synonym,
 * antonym, hypernym or example section appears.
 */
package com.normevik.englishdictionary.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normevik.englishdictionary.R;
import com.normevik.englishdictionary.model.des;

import java.util.ArrayList;

public class RecyclerAdapterDetail extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Definitions in display order; position p shows entry p - 1.
     */
    private ArrayList<des> recyclerViewItemModels;
    /**
     * Holds the header word and the four section switches; Bundle.getBoolean returns false for an
     * absent key, so a missing switch hides its section.
     */
    private Bundle bundle;

    public RecyclerAdapterDetail(Context context, ArrayList<des> list, Bundle bundle) {
        this.mContext = context;
        this.recyclerViewItemModels = list;
        this.bundle = bundle;
    }

    /**
     * Only header and item rows exist here, with no footer.
     */
    private static final int TYPE_HEADER = 0;  // Identifying the type of View
    private static final int TYPE_ITEM = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_detail_layout, viewGroup, false);
            vh = new ItemViewHolder(view); // pass the view to View Holder
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_header_detail, viewGroup, false);
            vh = new HeaderViewHolder(view); // pass the view to View Holder
        }
        return vh;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTxtDefinition;
        private TextView mTxtType;
        private TextView mTxtDecs;
        private TextView mTxtSynonym;
        private TextView mTxtAntonym;
        private TextView mTxtHypernym;
        private TextView mTxtExample;
        /**
         * Containers of the four optional sections; each one is shown or hidden as a whole.
         */
        private RelativeLayout mllSynonym, mllAntonym, mllHypernym, mllExample;

        ItemViewHolder(View view) {
            super(view);
            mTxtDefinition = view.findViewById(R.id.txt_definition);
            mTxtType = view.findViewById(R.id.txt_type);
            mTxtDecs = view.findViewById(R.id.txt_decs);
            mTxtSynonym = view.findViewById(R.id.txt_synomym);
            mTxtAntonym = view.findViewById(R.id.txt_anonym);
            mTxtHypernym = view.findViewById(R.id.txt_hypernym);
            mTxtExample = view.findViewById(R.id.txt_example);
            mllSynonym = view.findViewById(R.id.rl_synonym);
            mllAntonym = view.findViewById(R.id.rl_antonym);
            mllHypernym = view.findViewById(R.id.rl_hypernym);
            mllExample = view.findViewById(R.id.rl_example);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView mTxtWord;

        HeaderViewHolder(View view) {
            super(view);
            mTxtWord = view.findViewById(R.id.txt_word);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) viewHolder;
            // Bundle.getString gives null for an absent key, and TextView.setText shows null as
            // empty text.
            final String word = bundle.getString("word");
            headerHolder.mTxtWord.setText(word);
        } else if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            // Each optional string is read once, so the visibility checks and the setText calls
            // below use the same values.
            String synStr = recyclerViewItemModels.get(position - 1).getSyn();
            String antStr = recyclerViewItemModels.get(position - 1).getAnt();
            String hypStr = recyclerViewItemModels.get(position - 1).getHyp();
            String examStr = recyclerViewItemModels.get(position - 1).getExa();


            final boolean syn = bundle.getBoolean("synonym");
            // A section shows only when its switch is on and its text is non-null and non-empty;
            // with synonyms switched on but an empty synStr, the section still hides. The three
            // sections below follow the same rule.
            if (syn && synStr != null && synStr.length() > 0) {
                itemViewHolder.mllSynonym.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.mllSynonym.setVisibility(View.GONE);
            }

            final boolean ant = bundle.getBoolean("antonym");
            if (ant && antStr != null && antStr.length() > 0) {
                itemViewHolder.mllAntonym.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.mllAntonym.setVisibility(View.GONE);
            }
            final boolean hyp = bundle.getBoolean("hypernym");
            if (hyp && hypStr != null && hypStr.length() > 0) {
                itemViewHolder.mllHypernym.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.mllHypernym.setVisibility(View.GONE);
            }

            final boolean exam = bundle.getBoolean("example");
            if (exam && examStr != null && examStr.length() > 0) {
                itemViewHolder.mllExample.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.mllExample.setVisibility(View.GONE);
            }

            // Category codes a, r, n and v become part-of-speech labels; any other code sets an
            // empty label, which also clears a label left on a recycled row.
            switch (recyclerViewItemModels.get(position - 1).getCat()) {
                case "a":
                    itemViewHolder.mTxtType.setText("(adjective)");
                    break;
                case "r":
                    itemViewHolder.mTxtType.setText("(adverb)");
                    break;
                case "n":
                    itemViewHolder.mTxtType.setText("(noun)");
                    break;
                case "v":
                    itemViewHolder.mTxtType.setText("(verb)");
                    break;
                default:
                    itemViewHolder.mTxtType.setText("");
                    break;
            }
            // The number is the adapter position, so the definition at list index 0 is labelled 1.
            itemViewHolder.mTxtDefinition.setText(mContext.getResources().getString(R.string.detail_definition) + " " + position);
            itemViewHolder.mTxtDecs.setText(recyclerViewItemModels.get(position - 1).getDef());
            // Every text is set on each bind, shown or hidden, so a recycled row keeps no text
            // from an earlier definition.
            itemViewHolder.mTxtSynonym.setText(synStr);
            itemViewHolder.mTxtAntonym.setText(antStr);
            itemViewHolder.mTxtHypernym.setText(hypStr);
            itemViewHolder.mTxtExample.setText(examStr);


        }
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and every later position a definition; two definitions give
        // positions 0, 1 and 2.
        if (position == 0)
            return TYPE_HEADER;
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One row for the header plus one for each definition; an empty list shows only the
        // header.
        return recyclerViewItemModels.size() + 1;
    }
}
