/*
 * Shows a word list in a RecyclerView between a search header at adapter position 0 and a settings
 * footer after the last word, and passes each user action to one AdapterListener. getItemCount and
 * getItemViewType map positions to the three row kinds, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder wires up the views of each kind. Word rows read the shared list at
 * position minus one, so the list and those positions must stay in step. The anonymous listeners
 * read the mAdapterListener field when an event fires, so setListener must have been called before
 * the user interacts.
 */
package com.normevik.englishdictionary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevik.englishdictionary.R;
import com.normevik.englishdictionary.model.key;

import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Words shown between header and footer; the constructor keeps the caller's list itself, not a
     * copy.
     */
    private ArrayList<key> recyclerViewItemModels;
    /**
     * Receives every header, footer and item event; stays null until setListener is called.
     */
    private AdapterListener mAdapterListener = null;
    /**
     * Put into the search field on every header bind, but only when it is non-empty; it is set
     * once, in the constructor.
     */
    private String wordVoice;

    public void setListener(AdapterListener adapterListener) {
        this.mAdapterListener = adapterListener;
    }

    /**
     * Callbacks the hosting screen implements; the adapter only reports events and does no
     * searching or navigation itself.
     */
    public interface AdapterListener {
        public void OnChangeText(String text);

        public void OnClearText();

        /**
         * Receives the id and word of the tapped entry from the list.
         */
        public void OnClickItem(Integer id, String word);

        public void OnClickSearch();

        public void OnClickSetting();

        public void OnClickAbout();

        public void OnClickVoice();
    }

    public RecyclerAdapter(Context context, ArrayList<key> list, String wordvoice) {
        this.mContext = context;
        this.recyclerViewItemModels = list;
        this.wordVoice = wordvoice;
    }

    /**
     * View types returned by getItemViewType and matched in onCreateViewHolder; the three values
     * only need to differ from each other.
     */
    private static final int TYPE_HEADER = 0;  // Identifying the type of View
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_ITEM = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // A viewType outside the three constants returns null, but getItemViewType only ever
        // yields these three.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout, viewGroup, false);
            vh = new ItemViewHolder(view); // pass the view to View Holder
        } else if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_header, viewGroup, false);
            vh = new HeaderViewHolder(view); // pass the view to View Holder
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_footer, viewGroup, false);
            vh = new FooterViewHolder(view); // pass the view to View Holder
        }
        return vh;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;
        private LinearLayout linearLayout;

        ItemViewHolder(View view) {
            super(view);
            mTextView = view.findViewById(R.id.text_item);
            linearLayout = view.findViewById(R.id.layout);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private ImageButton mBtnVoice;
        private EditText mEditSearch;
        private Button mBtnClear;
        private TextWatcher mWatcher;

        HeaderViewHolder(View view) {
            super(view);
            mBtnVoice = view.findViewById(R.id.btn_voice);
            mEditSearch = view.findViewById(R.id.edt_search);
            // Sets the keyboard's action key, whose press reaches the OnEditorActionListener that
            // is set when the header binds.
            mEditSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
            mBtnClear = view.findViewById(R.id.btn_clear);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        private ImageButton mBtnSetting;
        private LinearLayout mllSetting;
        private ImageView logo;

        FooterViewHolder(View view) {
            super(view);
            mBtnSetting = view.findViewById(R.id.btn_setting);
            mllSetting = view.findViewById(R.id.ll_setting);
            logo = view.findViewById(R.id.logo);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The header can be bound again after recycling, and the click and editor-action listeners
        // below are single slots that each new bind replaces.
        if (viewHolder instanceof HeaderViewHolder) {
            final HeaderViewHolder headerHolder = (HeaderViewHolder) viewHolder;

            // Registered before the voice word is written below, so that write also reaches
            // OnChangeText. The watcher of an earlier bind of this header is removed first.
            headerHolder.mEditSearch.removeTextChangedListener(headerHolder.mWatcher);
            headerHolder.mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each edit, including the setText calls in this adapter, reports the whole
                    // current text and shows the clear button only while the text is non-empty.
                    mAdapterListener.OnChangeText(s.toString());
                    headerHolder.mBtnClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // When the field ends up empty, whether by typing, the clear button or the
                    // voice button, OnClearText follows the empty-string OnChangeText.
                    if (s.length() == 0) {
                        s.append("");
                        mAdapterListener.OnClearText();
                    }
                }
            };
            headerHolder.mEditSearch.addTextChangedListener(headerHolder.mWatcher);
            headerHolder.mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Returning false marks the action as not consumed, so the default handling
                    // still runs.
                    mAdapterListener.OnClickSearch();
                    return false;
                }
            });
            headerHolder.mBtnVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the field had text, clearing it first sends OnChangeText and OnClearText
                    // through the watcher, and only then OnClickVoice.
                    headerHolder.mEditSearch.setText("");
                    mAdapterListener.OnClickVoice();
                }
            });
            // Visibility comes from the field's length when the header binds, and the watcher
            // keeps it on each edit.
            if (headerHolder.mEditSearch.length() > 0) {
                headerHolder.mBtnClear.setVisibility(View.VISIBLE);
            } else {
                headerHolder.mBtnClear.setVisibility(View.GONE);
            }
            headerHolder.mBtnClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a non-empty field is cleared, and the watcher then reports the change
                    // and OnClearText.
                    if (headerHolder.mEditSearch.length() > 0) {
                        headerHolder.mEditSearch.setText("");
                    }
                }
            });
            // Runs on every header bind, so a non-empty voice word is written again each time the
            // header is rebound and replaces any typed text.
            if (wordVoice.length() > 0) {
                headerHolder.mEditSearch.setText(wordVoice);
            }
        } else if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) viewHolder;
            // The settings button and its surrounding layout both lead to OnClickSetting; the logo
            // leads to OnClickAbout.
            footerHolder.mBtnSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAdapterListener.OnClickSetting();
                }
            });
            footerHolder.mllSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAdapterListener.OnClickSetting();
                }
            });
            footerHolder.logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAdapterListener.OnClickAbout();
                }
            });

        } else if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            // Adapter position 1 holds list index 0 because the header takes position 0.
            itemViewHolder.mTextView.setText(recyclerViewItemModels.get(position - 1).getWord());
            itemViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index is fixed at bind time through the captured position, while the id
                    // and word are read from the list when the row is tapped.
                    mAdapterListener.OnClickItem(recyclerViewItemModels.get(position - 1).getId(), recyclerViewItemModels.get(position - 1).getWord());
                }
            });

        }
    }


    @Override
    public int getItemViewType(int position) {
        // With three words the positions are header 0, words 1 to 3 and footer 4; an empty list
        // gives header 0 and footer 1.
        if (position == 0)
            return TYPE_HEADER;
        else if (position == recyclerViewItemModels.size() + 1)
            return TYPE_FOOTER;
        else return TYPE_ITEM;
    }


    @Override
    public int getItemCount() {
        // Two extra rows for header and footer, so an empty list still shows both.
        return recyclerViewItemModels.size() + 2;
    }
}
