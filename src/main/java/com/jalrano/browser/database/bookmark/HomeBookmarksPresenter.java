/*
 * Stores the bookmarks shown on the home page in one greenDAO table, ordered by their Position
 * field.
 */
package com.jalrano.browser.database.bookmark;

import com.jalrano.browser.database.GreenDaoManager;
import com.jalrano.browser.database.greendao.HomeBookMarksDao;

import java.util.List;

//主页书签数据库操作的类
public class HomeBookmarksPresenter {
    private HomeBookMarksDao homeBookMarksDao;
    public HomeBookmarksPresenter() {
        homeBookMarksDao = GreenDaoManager.getInstance().getSession().getHomeBookMarksDao();
    }
    public List<HomeBookMarks> getAllHomeBook(){
        // Higher Position values come first.
        return homeBookMarksDao.queryBuilder().orderDesc(HomeBookMarksDao.Properties.Position).list();
    }
    public HomeBookMarks getHomeBook(Long id){
        return homeBookMarksDao.queryBuilder().where(HomeBookMarksDao.Properties.Id.eq(id)).unique();
    }
    public void deleteHomeBook(HomeBookMarks homeBookMark){
        List<HomeBookMarks> homeBookMarks=getAllHomeBook();
        for(HomeBookMarks h:homeBookMarks){
            if(h.equals(h)){
                homeBookMarksDao.delete(homeBookMark);
            }
        }
    }
    public void addHomeBook(HomeBookMarks homeBookMark){
        homeBookMarksDao.insert(homeBookMark);
    }
    public void deleteAll(){
        homeBookMarksDao.deleteAll();
    }
    //更新选项卡数据
    public void updataAll(List<HomeBookMarks> homeBookMarks){
        // Replaces the whole table with the given list, so any row not in the list is removed.
        deleteAll();
        addAll(homeBookMarks);
    }
    public void addAll(List<HomeBookMarks> homeBookMarks){
        // Inserts the whole list in a single transaction.
        homeBookMarksDao.insertInTx(homeBookMarks);
    }
}
