/*
 * Shows a dialog listing languages, each of which expands to show its subtitle titles, and reports
 * the title the user taps. The outer LangAdapter binds one SSLang per row and feeds that row's
 * SSObj list into a nested LangSmallAdapter. Pressing the search view stores the text in
 * textSearch and rebinds the outer adapter; each nested row then shows or hides its title by a
 * case-insensitive substring test against that text. Tapping a title passes its SSObj to the
 * listener set through setInterfaceDialogClickItem, if there is one, and dismisses the dialog.
 */
package com.norvarex.app.sub.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvarex.app.sub.obj.SSLang;
import com.norvarex.app.sub.obj.SSObj;
import com.norvarex.app.utils.Utils;
import com.norvarex.app.video.R;

import java.util.ArrayList;
import java.util.List;

public class DialogSS extends Dialog {
    private EditText edt; private String textSearch = ""; private InterfaceDialogClickItem mListener;
    private ArrayList<SSLang> listData; private TextView tvCancel, tvVI, tvEn, tvSearch;
    public DialogSS(Context context, ArrayList<SSLang> listData) {
        super(context, R.style.dialog_ss);
        // The field is always null here, so a new list is made and the caller's entries are copied
        // in; adding to or removing from the passed list afterwards does not change the dialog.
        if (this.listData == null)
            this.listData = new ArrayList<>();
        if (listData != null && listData.size() > 0)
            this.listData.addAll(listData);
    }

    public void exitDialog() {
        this.dismiss();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ss);

        // The views exist only after setContentView, so all lookups and listeners are set up here
        // rather than in the constructor.
        rcTitle = (RecyclerView) findViewById(R.id.dialog_ss_rc);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcTitle.setLayoutManager(llm);
        rcTitleAdapter = new LangAdapter(getContext(), listData);
        rcTitle.setAdapter(rcTitleAdapter);
        tvCancel = (TextView) findViewById(R.id.dialog_ss_tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog();
            }
        });

        edt = (EditText) findViewById(R.id.dialog_ss_edt);
        tvSearch = (TextView) findViewById(R.id.dialog_ss_tv_search);

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Filtering happens only on this tap, not while typing. The outer notify rebinds
                // every language row, which calls setListData and so rebinds the nested rows that
                // apply the filter.
                textSearch = edt.getText().toString();
                rcTitleAdapter.notifyDataSetChanged();
                Utils.keyBoardForceHide(getContext());
            }
        });
    }

    /**
     * Outer list with one row per language, each holding a nested list of titles that can be
     * toggled.
     */
    public class LangAdapter extends RecyclerView.Adapter<LangAdapter.LangHolder> {
        private Context mContext;
        private ArrayList<SSLang> listData;
        public LangAdapter(Context con, ArrayList<SSLang> listData) {
            this.mContext = con;
            this.listData = listData;
        }

        @Override
        public int getItemCount() {
            if (listData != null)
                return listData.size();
            return 0;
        }

        @Override
        public void onBindViewHolder(final LangHolder holder, int position) {
            // Every bind replaces the nested adapter's data, because holders are reused for other
            // positions.
            final SSLang obj = listData.get(position);
            holder.name.setText(obj.getLang());
            holder.rcAdapter.setListData(obj.getList());

            // Toggles the list of subtitles for this language
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.rc.getVisibility() == View.VISIBLE)
                        holder.rc.setVisibility(View.GONE);
                    else
                        holder.rc.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public LangHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_ss_adapter, viewGroup, false);
            return new LangHolder(v);
        }

        public class LangHolder extends RecyclerView.ViewHolder{
            /**
             * Each holder owns its own nested adapter, created empty and filled on bind.
             */
            TextView name; RecyclerView rc; LangSmallAdapter rcAdapter;
            public LangHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.dialog_ss_adapter_tv_title);
                rc = (RecyclerView) itemView.findViewById(R.id.dialog_ss_adapter_rc);

                LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                rc.setLayoutManager(llm);
                // Null data makes getItemCount return zero until setListData runs.
                rcAdapter = new LangSmallAdapter(getContext(), null);
                rc.setAdapter(rcAdapter);
            }
        }
    }

    /**
     * Inner list of subtitle titles for one language; it reads textSearch and mListener from the
     * enclosing dialog.
     */
    public class LangSmallAdapter extends RecyclerView.Adapter<LangSmallAdapter.LangSmallgHolder> {
        private Context mContext;
        private List<SSObj> listData;
        public LangSmallAdapter(Context con, List<SSObj> listData) {
            this.mContext = con;
            this.listData = listData;
        }

        @Override
        public int getItemCount() {
            if (listData != null)
                return listData.size();
            return 0;
        }

        @Override
        public void onBindViewHolder(LangSmallgHolder holder, final int position) {
            // The title must not be null while search text is set, because toLowerCase is called
            // on it below.
            String title = listData.get(position).getTitle();
            holder.name.setText(title);
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind time is used, and the dialog closes whether or
                    // not a listener is set.
                    if (mListener != null) mListener.onClickItem(listData.get(position));
                    exitDialog();
                }
            });

            // Hides titles that do not match the current search text
            if (!TextUtils.isEmpty(textSearch)) {
                // The match is a case-insensitive substring test: the search "eng" shows "English"
                // and hides "Spanish".
                if  (title.toLowerCase().contains(textSearch.toLowerCase())) {
                    holder.name.setVisibility(View.VISIBLE);
                } else {
                    holder.name.setVisibility(View.GONE);
                }
            } else {
                holder.name.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public LangSmallgHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dialog_ss_adapter_small, viewGroup, false);
            return new LangSmallgHolder(v);
        }

        public class LangSmallgHolder extends RecyclerView.ViewHolder{
            TextView name;
            public LangSmallgHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.dialog_ss_adapter_small_tv_title);
            }
        }

        /**
         * Replaces the list reference and redraws; the outer adapter calls this on each bind.
         */
        public void setListData(List<SSObj> listData) {
            this.listData = listData;
            notifyDataSetChanged();
        }
    }

    /**
     * Assigned in onCreate and used by the search tap to trigger rebinds.
     */
    private RecyclerView rcTitle;
    private LangAdapter rcTitleAdapter;

    /**
     * Receives the SSObj the user tapped.
     */
    public interface InterfaceDialogClickItem {
        public void onClickItem(SSObj selected);
    }

    public void setInterfaceDialogClickItem(InterfaceDialogClickItem mListener) {
        this.mListener = mListener;
    }
}
