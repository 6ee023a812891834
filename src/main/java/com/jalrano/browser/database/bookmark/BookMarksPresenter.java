/*
 * Reads and writes a two-level bookmark store through greenDAO. Top-level BookMarks rows are
 * either files (IsFile true, with a URL) or folders (IsFile false). Second-level BookMarksSecond
 * rows belong to a folder through Fid, which holds that folder's Id. Folders are found by title,
 * so folder titles are kept unique when folders are inserted, and moves between levels copy title
 * and URL into a new row before deleting the old one.
 */
package com.jalrano.browser.database.bookmark;

import com.jalrano.browser.database.GreenDaoManager;
import com.jalrano.browser.database.greendao.BookMarksDao;
import com.jalrano.browser.database.greendao.BookMarksSecondDao;

import java.util.List;

//收藏夹数据库操作的类
public class BookMarksPresenter {
    private BookMarksDao bookMarksDao;
    private BookMarksSecondDao bookMarksSecondDao;
    public static final String Tag = BookMarksPresenter.class.getSimpleName();
    public BookMarksPresenter() {
        bookMarksDao = GreenDaoManager.getInstance().getSession().getBookMarksDao();
        bookMarksSecondDao = GreenDaoManager.getInstance().getSession().getBookMarksSecondDao();
    }
    //一级书签和文件夹
    public List<BookMarks> getAllFirstBookmarks(){
        // Sorting on IsFile ascending puts folders (false) before files (true).
        return bookMarksDao.queryBuilder().orderAsc(BookMarksDao.Properties.IsFile).build().list();
    }
    //添加书签和文件夹
    public void insertFBookmarks(BookMarks bookMarks){
        // Files are always inserted, so duplicate bookmarks are allowed. A folder is inserted only
        // if no folder with the same title exists, and otherwise it is silently dropped.
        if(bookMarks.getIsFile()){
            //是文件直接加入
            bookMarksDao.insert(bookMarks);
        }else{
            //文件夹 需要查询是否已经存在了
            List<BookMarks> list=bookMarksDao.queryBuilder().where(
                    bookMarksDao.queryBuilder().and(
                            BookMarksDao.Properties.Title.eq(bookMarks.getTitle()),
                            BookMarksDao.Properties.IsFile.eq(bookMarks.getIsFile())
                    )
            ).build().list();
            if(list.size()==0){

                bookMarksDao.insert(bookMarks);
            }
        }
    }
    //更新文件和文件夹的信息
    public void updateFNameAndUrl(BookMarks bookMarks,String name,String url){
        // Folders have no URL, so for them the url argument is ignored and only the title changes.
        if(bookMarks.getIsFile()){
            bookMarks.setTitle(name);
            bookMarks.setUrl(url);
            bookMarksDao.update(bookMarks);
        }else{
            bookMarks.setTitle(name);
            bookMarksDao.update(bookMarks);
        }
    }
    //获取到指定名字的一级文件夹的ID
    public Long getTheFirstID(String title){
        // Looks up by title among folders only. greenDAO's unique() gives null when nothing
        // matches, so the folder must already exist.
        BookMarks bookMarks=bookMarksDao.queryBuilder().where(
                bookMarksDao.queryBuilder().and(
                        BookMarksDao.Properties.Title.eq(title),
                        BookMarksDao.Properties.IsFile.eq(false)
                )
        ).build().unique();
        return bookMarks.getId();
    }
    //删除文件和文件夹
    public void deleteFBookmarks(BookMarks bookMarks){
        if(bookMarks.getIsFile()){
            bookMarksDao.delete(bookMarks);
        }else{
            // Deleting a folder also deletes, in one transaction, every second-level bookmark
            // whose Fid points at it.
            bookMarksDao.delete(bookMarks);
            List<BookMarksSecond> list=bookMarksSecondDao.queryBuilder().where(
                    BookMarksSecondDao.Properties.Fid.eq(bookMarks.getId())
            ).build().list();
            if(list.size()!=0){
                bookMarksSecondDao.deleteInTx(list);
            }
        }
    }
    //指定书签转移到二级文件夹中
   public void changeTheSecond(BookMarks bookMarks,String folderTitle){
        // Only files can move into a folder; a folder passed here is left untouched. The new child
        // gets only the title and URL, and takes the Id of the folder named folderTitle as its
        // parent.
        if(bookMarks.getIsFile()){
            //是文件才可以移动
            //先删除指定文件,再加入二级文件夹
            bookMarksDao.deleteInTx(bookMarks);
            BookMarksSecond bookMarksSecond=new BookMarksSecond();
            bookMarksSecond.setFid(getTheFirstID(folderTitle));
            bookMarksSecond.setTitle(bookMarks.getTitle());
            bookMarksSecond.setUrl(bookMarks.getUrl());
            insertSBookmarks(bookMarksSecond);
        }

   }
    //获取所有的一级文件夹
    public List<BookMarks> getAllFolder(){
        // Newest folders first, since the Id ordering is descending.
        return bookMarksDao.queryBuilder().where(BookMarksDao.Properties.IsFile.eq(false)).orderDesc(BookMarksDao.Properties.Id).build().list();
    }


    //需要二级文件夹外键
    public List<BookMarksSecond> getAllSecondBookmarks(Long fid){
        return bookMarksSecondDao.queryBuilder().where(BookMarksSecondDao.Properties.Fid.eq(fid)).orderDesc(BookMarksSecondDao.Properties.Id).build().list();
    }

    //添加
    public void insertSBookmarks(BookMarksSecond bookMark){
        bookMarksSecondDao.insert(bookMark);
    }
    //修改
    public void updetaSBookmarks(BookMarksSecond bookMarksSecond,String name,String url){
       bookMarksSecond.setTitle(name);
       bookMarksSecond.setUrl(url);
       bookMarksSecondDao.update(bookMarksSecond);
    }
    //删除
    public void deleteSBookmarks(BookMarksSecond bookMark){
        bookMarksSecondDao.delete(bookMark);
    }
    //二级转为一级文件和文件夹
    public void changeTheStoF(BookMarksSecond bookMarksSecond){
        // Re-creates the child as a top-level file, then removes the child row.
        BookMarks bookMarks=new BookMarks();
        bookMarks.setTitle(bookMarksSecond.getTitle());
        bookMarks.setUrl(bookMarksSecond.getUrl());
        bookMarks.setIsFile(true);
        insertFBookmarks(bookMarks);
        deleteSBookmarks(bookMarksSecond);
    }

    //二级转为二级文件
    public void changeTheStoS(BookMarksSecond bookMark,String folderTitle,String newTitle){
        BookMarks bookMarks=bookMarksDao.queryBuilder().where(
                bookMarksDao.queryBuilder().and(
                        BookMarksDao.Properties.Title.eq(folderTitle),
                        BookMarksDao.Properties.IsFile.eq(false)
                )
        ).build().unique();

        // If no folder has that title, the bookmark is left unchanged. Otherwise it is re-parented
        // and renamed while keeping its URL.
        if(bookMarks!=null){
            //更新
            bookMark.setFid(bookMarks.getId());
            updetaSBookmarks(bookMark,newTitle,bookMark.getUrl());
        }
    }
    //根据二级fid获取文件夹FTitle
    public String getTheFolderTitle(Long fid){
        BookMarks bookMarks=bookMarksDao.queryBuilder().where(
                bookMarksDao.queryBuilder().and(
                        BookMarksDao.Properties.Id.eq(fid),
                        BookMarksDao.Properties.IsFile.eq(false)
                )
        ).build().unique();
        return bookMarks.getTitle();
    }
}
