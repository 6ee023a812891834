package com.jalrano.browser.database.history;

import com.jalrano.browser.database.GreenDaoManager;
import com.jalrano.browser.database.greendao.HistoryItemDao;

import java.util.List;

//历史记录数据库操作的类
public class HistoryPresenter {
    private HistoryItemDao historyItemDao;
    public HistoryPresenter() {
        historyItemDao = GreenDaoManager.getInstance().getSession().getHistoryItemDao();
    }
    //添加一条历史记录
    public void insertHistory(HistoryItem historyItem){
        historyItemDao.insert(historyItem);
    }
    //获取所有历史记录
    public List<HistoryItem> getAllHistory(){
        // Newest first, by descending id (the stored time text is 12-hour and does not sort).
        List<HistoryItem> list=historyItemDao.queryBuilder().orderDesc(HistoryItemDao.Properties.Id).build().list();
        return list;
    }
    //删除一条历史记录
    public void deleteHistory(HistoryItem historyItem){
        historyItemDao.delete(historyItem);
    }
    //删除所有历史记录
    public void delteAllHistory(){
        historyItemDao.deleteAll();
    }
}
