package com.jalrano.browser.database.searchrecord;

import com.jalrano.browser.database.GreenDaoManager;
import com.jalrano.browser.database.greendao.SearchRecordItemDao;

import java.util.List;

//搜索记录数据库操作的类
public class SearchRecordPresenter {
    private SearchRecordItemDao searchRecordItemDao;
    public SearchRecordPresenter() {
        searchRecordItemDao = GreenDaoManager.getInstance().getSession().getSearchRecordItemDao();
    }
    //添加一条搜索记录
    public void insertSearch(SearchRecordItem searchRecordItem){
        searchRecordItemDao.insert(searchRecordItem);
    }
    //获取所有搜索记录
    public List<SearchRecordItem> getAllSearch(){
        // Newest first, by descending id. Each record read is attached, so it can delete itself.
        List<SearchRecordItem> list=searchRecordItemDao.queryBuilder().orderDesc(SearchRecordItemDao.Properties.Id).build().list();
        return list;
    }
    //删除所有搜索记录
    public void deleteAllSearch(){
        searchRecordItemDao.deleteAll();
    }
}
