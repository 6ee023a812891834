/*
 * Shows stored search records in a RecyclerView and turns taps into EventBus messages. Tapping the
 * delete icon deletes the record and posts DELETE, and tapping the text posts a SearchEditBus
 * carrying the record's search string.
 */
package com.jalrano.browser.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrano.browser.R;
import com.jalrano.browser.controller.ISearchController;
import com.jalrano.browser.database.searchrecord.SearchRecordItem;
import com.jalrano.browser.database.searchrecord.SearchRecordPresenter;
import com.jalrano.browser.eventbus.SearchEditBus;

import org.greenrobot.eventbus.EventBus;

public class SearchRecordAdapter extends BaseAbstractAdapter<SearchRecordItem> {
    private Context mContext;
    public final static String Tag = "SearchRecordAdapter";
    public final static int DELETE=0;
    public final static int SEARCH=1;
    private ISearchController mController;
    private SearchRecordPresenter mPresenter;

    public SearchRecordAdapter(Context context) {
        super(context);
        mContext = context;
        // The context must implement ISearchController, otherwise this cast throws.
        mController = (ISearchController) context;
        mPresenter = new SearchRecordPresenter();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the layout's own root params.
        return new SearchRecordViewHolder(mLayoutInflater.inflate(R.layout.item_search_record, parent, false));
    }

    class SearchRecordViewHolder extends BaseViewHolder<SearchRecordItem> {
        @BindView(R.id.item_search_recode_text_content)
        TextView mText;
        @BindView(R.id.item_search_recode_image_go)
        ImageView mDelete;

        public SearchRecordViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewData(SearchRecordItem data) {
            mText.setText(data.getSearchString());
        }

        @OnClick({R.id.item_search_recode_image_go,R.id.item_search_recode_text_content})
        public void click(View view) {
            switch (view.getId()) {

                case R.id.item_search_recode_image_go:
                    if (mDataList.get(getAdapterPosition())!=null){
                        // The record is deleted through its own delete call, but the row stays in
                        // mDataList; the posted DELETE (0, boxed as an Integer) is the only signal
                        // sent out.
                        mDataList.get(getAdapterPosition()).delete();
                        EventBus.getDefault().post(DELETE);

                    }
                    break;
                case R.id.item_search_recode_text_content:
                    // Blocks repeated taps on the text for a short while
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            mText.setClickable(true);
                        }
                    }, 200);
                    if (mDataList.get(getAdapterPosition())!=null){
                        EventBus.getDefault().post(new SearchEditBus(mDataList.get(getAdapterPosition()).getSearchString()));
                        // Disabling the text after posting makes later taps fall through until the
                        // delayed runnable enables it again.
                        mText.setClickable(false);
                    }

                    break;
                default:
                    break;
            }
        }
    }
}
