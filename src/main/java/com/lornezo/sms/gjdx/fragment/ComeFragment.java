/*
 * Shows the stored message templates whose type is "come" as a list, and lets the user open one
 * for editing or, when none exist, start adding one. In onCreate the fragment loads every template
 * through the DAO session and keeps the matching ones in two parallel lists, the entities and
 * their text, so one list position indexes both. onCreateView then binds the text list to the
 * ListView and wires the clicks, each of which starts another activity with request code 1. The
 * host activity must implement the nested listener interface or onAttach throws.
 */
package com.lornezo.sms.gjdx.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornezo.sms.gjdx.Utils.DBUtil;
import com.lornezo.sms.gjdx.Utils.GreenDaoContext;
import com.lornezo.sms.gjdx.Utils.Utils;
import com.lornezo.sms.gjdx.activity.AddMsgActivity;
import com.lornezo.sms.gjdx.activity.EditMsgTemplateActivty;
import com.lornezo.sms.gjdx.adapter.MsgLvAdapter;
import com.lornezo.sms.gjdx.model.dao.DaoSession;
import com.lornezo.sms.gjdx.model.dao.MessageTemplate;
import com.sms.gjdx.R;

import java.util.ArrayList;
import java.util.List;

public class ComeFragment extends Fragment implements View.OnClickListener {
    private OnFragmentInteractionListener mListener;
    private DaoSession daoSession;
    private List<MessageTemplate> msgTemplates;
    /**
     * Entities of type "come" in load order; index i here matches index i in contents, which the
     * item click relies on.
     */
    private List<MessageTemplate> comeTemplates=new ArrayList<>();
    /**
     * Incremented once per matched template, so after initData it equals comeTemplates.size().
     */
    private int comeCount=0;
    private int outCount=0;
    private ImageView msgBackIcon;
    private ListView lv;
    private TextView noMsgTv;
    private TextView addMsg;
    private MsgLvAdapter adapter;
    private View alertView;
    /**
     * Text of each matched template, created in initData on first use and handed to the list
     * adapter.
     */
    private List<String> contents;

    /**
     * Neither parameter is read; the fragment always gets an empty argument bundle.
     */
    public static ComeFragment newInstance(String param1, String param2) {
        ComeFragment fragment = new ComeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ComeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // The session must exist before initData, which reads all templates through it.
        daoSession= DBUtil.initDb(GreenDaoContext.getInstance());
        initData(daoSession);
    }

    /**
     * Keeps only templates whose type equals "come" exactly and case-sensitively. For stored types
     * out, come, come, both lists end up holding the second and third templates in that order.
     * Every loaded template needs a non-null type, since equals is called on it.
     */
    private void initData(DaoSession daoSession ) {
        if (contents==null){
            contents=new ArrayList<>();
        }
        msgTemplates=daoSession.getMessageTemplateDao().loadAll();
        for (MessageTemplate template:msgTemplates){
            if (template.getType().equals("come")){
                comeTemplates.add(template);
                comeCount++;
                String content=template.getContent();
                contents.add(content);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_come, container, false);
        lv= (ListView) view.findViewById(R.id.msg_template_lv);
        noMsgTv= (TextView) view.findViewById(R.id.no_msgtemplate);
        noMsgTv.setOnClickListener(this);
        initLv(lv);
        alertView= LayoutInflater.from(getContext()).inflate(R.layout.alert_dialog_layout,null,false);
        return view;
    }

    /**
     * Shows the empty-state text when contents has no entries; the adapter and item listener are
     * attached in either case, so an empty list just has no rows.
     */
    private void initLv(ListView lv) {
        if (contents.size()==0||contents==null){
            noMsgTv.setVisibility(View.VISIBLE);
        }else{
            noMsgTv.setVisibility(View.INVISIBLE);}
            adapter=new MsgLvAdapter(contents,getContext());
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                          @Override
                                          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                              Intent in=new Intent(getContext(), EditMsgTemplateActivty.class);
                                              in.putExtra("content",contents.get(position));
                                              // With the example above, tapping position 1 sends
                                              // the third template's content and id to the editor.
                                              MessageTemplate template=comeTemplates.get(position);
                                              in.putExtra("id",template.getId());
                                              // This log line is written only when the debug flag
                                              // in Utils is set.
                                              if (Utils.isDebug)
                                              Log.e("--------", "onItemClick: "+contents.get(position)+"  "+template.getId()+"  "+template.getType()+" come");
                                              // The editor receives the kind as the string "come",
                                              // while the add path below sends an integer code
                                              // instead.
                                              in.putExtra("type","come");
                                              startActivityForResult(in,1);
                                          }
                                      }
            );

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with the host's name if the host lacks this fragment's own nested
        // interface; implementing the same-named interface of another fragment does not pass this
        // check.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached fragment from holding on to its former
        // activity.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.no_msgtemplate:
                Intent intent=new Intent(getContext(),AddMsgActivity.class);
                // Integer kind code for the add screen: 0 here, while the out, missed and refuse
                // fragments pass 1, 2 and 3.
                intent.putExtra("type",0);
                // Uses the same request code 1 as the item click, so results from both screens
                // arrive under one code.
                startActivityForResult(intent,1);
                break;
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
