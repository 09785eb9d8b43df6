/*
 * Shows the blacklisted phone numbers stored in the database in a swipe list, with a delete action
 * on each row. The numbers are read once into an in-memory list that backs the adapter. A delete
 * removes the record from the database and the entry from that list, so list positions stay
 * aligned with adapter rows. The back icon hands off to DoBack. The add button closes this page
 * and opens the add page, so the list is only rebuilt when this activity is created again.
 */
package com.lornezo.sms.gjdx.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lornezo.sms.gjdx.Utils.DBUtil;
import com.lornezo.sms.gjdx.Utils.DoBack;
import com.lornezo.sms.gjdx.Utils.Utils;
import com.lornezo.sms.gjdx.adapter.SwipemenuLvAdapter;
import com.lornezo.sms.gjdx.model.dao.BlackList;
import com.lornezo.sms.gjdx.model.dao.BlackListDao;
import com.sms.gjdx.R;

import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView blackListBackIcon;
    private SwipeMenuListView swLv;
    private TextView addBlackList;
    private SwipemenuLvAdapter adapter;
    /**
     * Same order as the records returned by loadAll, and the same list object the adapter draws,
     * so an adapter row position is also an index into this list.
     */
    private List<String> numbers;  //数据项，每个item包含手机号
    private BlackListDao blackListDao;

    @Override
    protected int getContentId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void initView() {
        blackListBackIcon = findViewById(R.id.black_list_back_icon);
        swLv = findViewById(R.id.swipemenu_lv);
        addBlackList = findViewById(R.id.add_black_list);
        initSwipeMenuLv(swLv);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void bindListener() {
        blackListBackIcon.setOnClickListener(this);
        addBlackList.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black_list_back_icon:
                DoBack.doBack();
                break;
            case R.id.add_black_list:
                // Finishing first means the add page does not return to a stale list; the numbers
                // are reloaded from the database the next time this page is created.
                finish(); //关闭当前页
                Intent intent = new Intent(BlackListActivity.this, AddBlackListActivity.class);
                startActivity(intent); //跳转到添加黑名单页
                break;
        }
    }

    /**
     * init view of swipemenulistview
     */
    private void initSwipeMenuLv(SwipeMenuListView swLv) {
        // Must fill numbers before the adapter is built, because the adapter is handed this list
        // reference and reads rows from it.
        initData();
        adapter = new SwipemenuLvAdapter(numbers, BlackListActivity.this);
        swLv.setAdapter(adapter);
        // Shown whenever numbers is empty, for example right after the last row is deleted.
        swLv.setEmptyView(findViewById(R.id.no_black_list));
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Each row gets exactly one menu item, so its index is always 0, which the click
                // listener below relies on.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setTitle("删除");
                deleteItem.setWidth(200);
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setBackground(R.color.itemBg);
                menu.addMenuItem(deleteItem);
            }
        };
        swLv.setMenuCreator(creator);
        swLv.setSwipeDirection(1);  //设置swipe从右侧划出
        swLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int i, SwipeMenu swipeMenu, int i1) {
                switch (i1) {
                    case 0:
                        deleteItem(i);
                        break;
                }
                return true;
            }
        });

    }

    /**
     * deleteItem
     */
    private void deleteItem(int position) {

        blackListDao = DBUtil.getBlackListDao(); //获取数据库访问接口

        if (Utils.isDebug) {
            Log.e("test", "deleteItem: --------position = " + position + "-------numbers的size = " + numbers.size());
        }
        //删除数据,根据手机号从数据库中找到数据项并删除
        BlackList blackList = blackListDao.queryBuilder().where(BlackListDao.Properties.Number.eq(numbers.get(position))).build().unique();
        blackListDao.delete(blackList);
        // Removed from the cache after the database delete so the list and table stay in step; the
        // row disappears once the adapter is notified.
        numbers.remove(position); //删除数据缓存

        adapter.notifyDataSetChanged(); //改变数据集后通知页面数据改变，调用了适配器更新数据的方法

    }

    /**
     * init data
     */
    private void initData() {
        // Builds a fresh list holding one number per stored record.
        numbers = new ArrayList<>();

        List<BlackList> blackLists = DBUtil.getBlackListDao().loadAll();
        for (BlackList blackList : blackLists) {
            numbers.add(blackList.getNumber());  //获取数据库中全部数据并放入缓存中
        }
    }
}
