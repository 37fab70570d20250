/*
 * Wraps the app database behind one shared instance: callers open() it, run queries that each
 * build their own list from a cursor, then close() it. Categories come from CategoryMaster.
 * Statuses, favorites and quotes of the day all live in StatusMaster, told apart by CategoryId,
 * the IsFevourite flag and CreatedDate. The list queries return 30 rows per page, starting at the
 * caller's offset.
 */
package com.ralrelin.hindistatus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DatabaseAccess {

    private SQLiteOpenHelper openHelper;
    /**
     * This stays null until open() is called, and every query and update dereferences it, so
     * open() must come first.
     */
    private SQLiteDatabase db;
    private static DatabaseAccess instance;
    /**
     * Every query shares this cursor and closes it before returning.
     */
    Cursor c=null;
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    Date date = new Date();
    /**
     * Formatted as dd/MM/yyyy when the instance is created and again on each open(), so a process
     * that lives past midnight moves on to the new day; saveQuoteOfTheDay writes this value to
     * CreatedDate and both quote-of-the-day queries compare against it.
     */
    String todayDate = dateFormat.format(date);

    private DatabaseAccess(Context context)
    {
        this.openHelper=new MyHelper(context);
    }

    /**
     * The first call builds the instance and keeps that first Context; later calls ignore their
     * argument. Callers pass the application context.
     */
    public static DatabaseAccess getInstance(Context context)
    {
        if (instance==null)
            instance = new DatabaseAccess(context);
        return instance;
    }

    public  void open()
    {
        this.db = openHelper.getWritableDatabase();
        todayDate = dateFormat.format(new Date());
    }

    public void close()
    {
        if(db!=null)
            this.db.close();
    }
    public List<CategoryModel> getCategory() {
        List<CategoryModel> catList = new ArrayList<>();
        String sql = "select FirstChar,Title,_id from CategoryMaster";
        c=db.rawQuery(sql, new String[]{});
        while(c.moveToNext())
        {
            catList.add(new CategoryModel(c.getString(0),c.getString(1),c.getInt(2)));
        }
        c.close();
        return catList;
    }
    public List<StatusModel> getStatus(int CategoryId,int offSet) {
        List<StatusModel> quoteList = new ArrayList<>();
        // For example, offSet 30 skips the first 30 rows of that category in _id order and returns
        // the next 30, rows 31 to 60.
        String sql = "select _id,Status,IsFevourite from StatusMaster where CategoryId ='" + CategoryId + "' order by _id LIMIT 30" + " offset '" + offSet + "'";
        c=db.rawQuery(sql, new String[]{});
        while(c.moveToNext())
        {
            quoteList.add(new StatusModel(c.getInt(0),c.getString(1),c.getString(2)));
        }
        c.close();
        return quoteList;
    }
    public void setLike(int statusId,String IsLike)
    {
        // This format sorts as text in time order. That lets getFavoriteStatus order by this
        // column to list the most recent favorites first.
        SimpleDateFormat simpleDateFormatForFevDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String FevDate = simpleDateFormatForFevDate.format(date);
        ContentValues values = new ContentValues();
        values.put("IsFevourite",IsLike);
        values.put("FevDate",FevDate);
        db.update("StatusMaster",values,"_id = ?", new String []{String.valueOf(statusId)});
    }
    public List<StatusModel> getFavoriteStatus(int offSet) {
        List<StatusModel> quoteList = new ArrayList<>();
        // Only rows whose flag is 1 match, so setLike with "1" adds a status to this list and any
        // other value drops it.
        String sql = "select _id,Status,IsFevourite from StatusMaster where IsFevourite=1 order by fevDate desc LIMIT 30" + " offset '" + offSet + "'";
        c=db.rawQuery(sql, new String[]{});
        while(c.moveToNext())
        {
            quoteList.add(new StatusModel(c.getInt(0),c.getString(1),c.getString(2)));
        }
        c.close();
        return quoteList;
    }

    /**
     * Returns how many quote-of-the-day rows carry today's date, or 0 when none have been saved.
     */
    public int isRecordExistForQuotesOfTheDay(){
        String sql = "select count(*) from StatusMaster where CategoryId=-2 and CreatedDate='"+todayDate+"'";
        c=db.rawQuery(sql, new String[]{});
        c.moveToFirst();
        int count= c.getInt(0);
        c.close();
        return count;
    }
    public void saveQuoteOfTheDay(String messageText)
    {
        ContentValues values = new ContentValues();
        // CategoryId -2 marks quotes of the day and matches the id MainActivity sends for that
        // drawer entry. New quotes start unfavorited.
        values.put("CategoryId",-2);
        values.put("IsFevourite",0);
        values.put("Status",messageText);
        values.put("CreatedDate",todayDate);
        db.insert("StatusMaster",null,values);
    }

    public List<StatusModel> getQuotesForTheDay(int offSet) {
        List<StatusModel> quoteList = new ArrayList<>();
        // Only today's rows match, so earlier days' quotes stay in the table but drop out of this
        // list.
        String sql = "select _id,Status,IsFevourite from StatusMaster where CategoryId=-2 and CreatedDate='"+todayDate+"' order by CreatedDate desc LIMIT 30" + " offset '" + offSet + "'";
        c=db.rawQuery(sql, new String[]{});
        while(c.moveToNext())
        {
            quoteList.add(new StatusModel(c.getInt(0),c.getString(1),c.getString(2)));
        }
        c.close();
        return quoteList;
    }
}
