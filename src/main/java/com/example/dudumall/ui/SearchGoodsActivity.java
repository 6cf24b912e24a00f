/*
 * Search-entry screen that keeps a search history in a local SQLite table and shows it as tappable
 * tags in a flow layout. ButterKnife binds the views in onCreate before initView uses them.
 * Searching a non-empty term from the keyboard, or tapping a history tag, opens
 * SearchContentActivity with the term in the "keyWords" extra and closes this screen. The delete
 * icon empties the table and reloads the tags. mFlowlist is the adapter's backing list, refilled
 * in place by queryData.
 */
package com.example.dudumall.ui;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.utils.RecordSQLiteOpenHelper;
import com.example.dudumall.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

public class SearchGoodsActivity extends BaseActivity implements
        TextView.OnEditorActionListener {

    ImageView searchCancle, deleteHistory;
    TextView cancle;
    EditText mSearchText;
    TagFlowLayout mFlowlayout;

    /**
     * Created with the activity as context when the field is initialized; each database method
     * below gets its database from this helper.
     */
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    private SQLiteDatabase db;
    private TagAdapter<String> mHistory_adapter;
    private ArrayList<String> mHotFlowlist;
    private ArrayList<String> mFlowlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mSearchText.setOnEditorActionListener(this);
        //历史分类列表
        mFlowlist = new ArrayList<>();
        // The adapter holds mFlowlist itself, so queryData clears and refills that same list and
        // then notifies the adapter instead of building a new one.
        mHistory_adapter = new TagAdapter<String>(mFlowlist) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView itemTv = (TextView) getLayoutInflater().inflate(R.layout.textviewflow, mFlowlayout, false);
                itemTv.setText(s);
                return itemTv;
            }
        };
        mFlowlayout.setAdapter(mHistory_adapter);
        // Passing an empty term makes the LIKE pattern "%%", which matches any name, so the whole
        // history loads, newest first.
        queryData("");


        //历史分类点击搜索内容
        mFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                String text = mFlowlist.get(position);
                Intent intent = new Intent(SearchGoodsActivity.this, SearchContentActivity.class);
                intent.putExtra("keyWords", text);
                startActivity(intent);
                finish();
                return true;
            }
        });

    }

    /**
     * Called by the generated binding for the clear icon, the cancel text and the delete icon,
     * which are told apart by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle:
                finish();
                break;
            case R.id.search_cancle:
                mSearchText.setText(null);
                break;
            case R.id.delete_history://清除历史
                deleteData();
                queryData("");
                break;
        }
    }

    /**
     * 查询
     */
    private void queryData(String tempName) {
        mFlowlist.clear();
        String str = "select id as _id,name from searchrecords where name like ? order by id desc ";
        // The term is bound as a parameter and wrapped in % wildcards, so for example "ph" matches
        // "phone"; ordering by id descending puts the latest searches first.
        Cursor cursor = helper.getWritableDatabase().rawQuery(str, new String[]{"%" + tempName + "%"});
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            mFlowlist.add(name);
        }
        mHistory_adapter.notifyDataChanged();
    }

    /**
     * 插入数据
     */
    private void insertData(String tempName) {
        db = helper.getWritableDatabase();
        db.execSQL("insert into searchrecords(name) values(?)", new Object[]{tempName});
        db.close();
    }

    /**
     * 删除数据
     */
    private void deleteData() {
        db = helper.getWritableDatabase();
        db.execSQL("delete from searchrecords");
        db.close();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String content = mSearchText.getText().toString().trim();
            if (content.isEmpty()) {
                ToastUtils.show(this, "搜索不能为空！");
            } else {
                // A term already in the displayed list is not inserted again, so the history gains
                // no duplicate as long as the list holds the full unfiltered history.
                if (!mFlowlist.contains(content)) {
                    insertData(content);
                    queryData("");
                }
                Intent intent = new Intent(SearchGoodsActivity.this, SearchContentActivity.class);
                intent.putExtra("keyWords", content);
                startActivity(intent);
                finish();
            }
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false;
    }
}
