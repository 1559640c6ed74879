/*
 * Stores the app's offline data in one SQLite database, reached through a single lazily created
 * DBManage object: the download queue, finished course and video downloads, per-chapter play
 * progress, cached chapter lists and play details, search history, audio progress, recently
 * watched media and saved articles. Callers must run open() first, because every data method uses
 * mSQLiteDatabase, which stays null until then; that first open makes DatabaseHelper build or
 * upgrade the schema. Most writes run an existence query on the row's key and then choose update
 * or insert. Finished-video and course lookups join in chapter_progress to work out study status.
 * Many reads catch and print exceptions, returning empty lists, zero or null.
 */
package com.norvavio.excellentclass.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.norvavio.excellentclass.WpsApp;
import com.norvavio.excellentclass.bean.ArticleSaveBean;
import com.norvavio.excellentclass.download.DownloadManage;
import com.norvavio.excellentclass.download.bean.DownloadFinishCourseBean;
import com.norvavio.excellentclass.download.bean.DownloadFinishVideoBean;
import com.norvavio.excellentclass.download.bean.DownloadingBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterList;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.ChapterProgressBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.CoursePlayBean;
import com.norvavio.excellentclass.ui.purchased.coursedetailplay.bean.RecentWatchData;
import com.norvavio.excellentclass.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本地存储数据库操作类
 */
public class DBManage {

    private static final String DB_NAME = "wpsexcellentclass.db";

    /**
     * SQLiteOpenHelper compares this with the version stored in the database file and calls
     * onUpgrade with the stored value as oldVersion. onCreate must build the same final schema
     * that a chain of onUpgrade steps reaches, so raising this number means adding a new upgrade
     * block and the same change to onCreate.
     */
    private static final int DB_VERSION = 10;

    private static final String TAG = "DBManage";

    /**
     * Created on the first getInstance call and kept for the life of the process; open() must
     * still be called on it before any data method.
     */
    private static DBManage mInstance;

    /**
     * Null until open() succeeds. No data method checks it, so calling one before open() throws a
     * NullPointerException. After quit() the object is closed, isOpen() reports false, and open()
     * builds a new helper.
     */
    private SQLiteDatabase mSQLiteDatabase = null;

    /**
     * Kept so quit() can close it. Closing an SQLiteOpenHelper also closes the database it handed
     * out, which is why quit() never closes mSQLiteDatabase directly.
     */
    private DatabaseHelper mDatabaseHelper = null;

    /**
     * The method is synchronized on the class, so callers on different threads always receive the
     * same object. It does not open the database.
     */
    public static synchronized DBManage getInstance() {
        if (mInstance == null) {
            mInstance = new DBManage();
        }
        return mInstance;
    }

    /**
     * Returns at once when a database is already open. Otherwise it builds a helper from the
     * application context, and getWritableDatabase runs onCreate or onUpgrade on the first open of
     * the file. A failure to open surfaces as SQLException to the caller.
     */
    public void open() throws SQLException {
        if (isOpen()) {
            return;
        }
        // The lock is the singleton itself, the same object that insertChapterLists synchronizes
        // on through getInstance().
        synchronized (DBManage.this) {
            mDatabaseHelper = new DatabaseHelper(WpsApp.getApplication());
            mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
        }
    }

    /**
     * Does nothing unless the database is open. Any exception from closing is printed and
     * swallowed, so callers never see a failure here.
     */
    public void quit() {
        try {
            if (isOpen()) {
                if (mDatabaseHelper != null) {
                    mDatabaseHelper.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false both before the first open() and after quit() has closed the database.
     */
    public boolean isOpen() {
        if (mSQLiteDatabase == null) {
            return false;
        }
        return mSQLiteDatabase.isOpen();
    }

    /**
     * Transactions started here must end through endTransaction. If setTransactionSuccessful was
     * not called in between, endTransaction rolls back every write made since this call; with it,
     * they are committed.
     */
    public void beginTransaction() {
        mSQLiteDatabase.beginTransaction();
    }

    /**
     * Exceptions from ending the transaction, for example when none is active, are printed and not
     * rethrown.
     */
    public void endTransaction() {
        try {
            mSQLiteDatabase.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Valid only between beginTransaction and endTransaction. Any write made after this call and
     * before endTransaction is still part of the commit.
     */
    public void setTransactionSuccessful() {
        mSQLiteDatabase.setTransactionSuccessful();
    }

    /**
     * Owns schema creation and migration. The version passed to the superclass is the one
     * DB_VERSION declares.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        private Context context;

        /**
         * Above API 17 the constructor already opens the writable database, which runs onCreate or
         * onUpgrade, and then turns on write-ahead logging so reads can run while a write is in
         * progress. The later getWritableDatabase call in open() returns the same cached instance.
         */
        private DatabaseHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            this.context = context;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                getWritableDatabase().enableWriteAheadLogging();
            }
        }

        /**
         * Builds every table directly at version 10. Columns that later versions added by ALTER
         * TABLE are added here in the same way, so a fresh install ends with the same columns as a
         * device upgraded step by step.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // One row per course per user (uid). The expiration_date column lets
            // addDownloadFinishCourse keep the later of two expiry values.
            db.execSQL("create table download_finish_course(_id integer primary key, course_id text, " +
                    "title text, des text, image_url text, uid text, expiration_date long, _time long)");
            // The composite primary key keeps at most one progress row per course and chapter.
            // insertChapterProgress inserts by position, so it depends on this column order:
            // course, chapter, play length, can-try, finished.
            db.execSQL("create table chapter_progress(_course_id text, _chapter_id text, _play_length int default 0, " +
                    "_can_try int default 0, _is_finish int default 0, primary key(_course_id, _chapter_id))");
            // One row per finished video. Queries read rows in _order so that a course's videos
            // come back in lesson order.
            db.execSQL("create table download_finish_video(_id integer primary key, course_id text, video_id text, " +
                    "title text, video_url text, media_type integer,_order integer, video_length integer, _content text, _time long)");
            // The queue of downloads in progress. Rows are filtered by uid in most reads, and
            // getDownloadingList sorts them by status and then by insertion time (_time).
            db.execSQL("create table downloading(_id INTEGER PRIMARY KEY, course_id text, title text, " +
                    "des text, video_id integer, video_title text, image_url text, uid text, status integer, " +
                    "progress integer, download_url text, video_length integer, media_type integer, " +
                    "_order integer, _content text, expiration_date long, _time long)");
            // A cache of a course's chapter list. insertChapterList treats chapterId together with
            // courseId as the key, even though the table's primary key is only _id.
            db.execSQL("create table chapter_list(_id integer primary key,chapterId text,courseId text," +
                    "name text,number int,learnLength int,videoLength int,isPublished int," +
                    "publishDate long,publishDateStr text,isFinished int,isSignIn int,isFinishedHomework int," +
                    "mediaType int,type int,canTry int,liveState int,downloadState int,url text)");
            // Keywords are kept unique by insertHistoryItem. The time column decides which eight
            // entries getHistoryItemList returns.
            db.execSQL("create table search_history(_id integer primary key,key_word text,time long)");

            db.execSQL("create table if not exists course_play_detail_info(_id integer primary key ," +
                    "chapterId text,courseId text,chapterTitle text,chapterImage text,mediaUrl text," +
                    "mediaLength int,playLength int,content text,mediaType int," +
                    "teacherId text,teacherName text,teacherImage text,courseName text,courseImage text," +
                    "recommendWords text,preLessonId text,nextLessonId text,isFinished int,canTry int)");
            /**
             * 记录播放音频时的当前进度
             * */
            db.execSQL("create table if not exists media_progress_record(chapterId text primary key,courseId text," +
                    "progress long, learnSeconds int,audioType text)");

            // Holds the most recently played media. Each time updateRecentWatchMedia runs, the
            // time column is refreshed, and getRecentWatchData reads the row with the newest time.
            db.execSQL("create table if not exists recent_watch_media(_id integer primary key,courseId text,chapterId text," +
                    "mediaType int,teacherName text,teacherImg text,courseTitle text,chapterTitle text," +
                    "mediaLength long,time long,audioType text)");
            // These ALTER statements repeat what the upgrade blocks for versions 8 and 9 add, so a
            // fresh table gets the same extra columns as an upgraded one.
            db.execSQL("alter table course_play_detail_info add canAsk integer default 0");
            db.execSQL("alter table course_play_detail_info add askWxAppId text");
            db.execSQL("alter table course_play_detail_info add wxAppUrl text");
            db.execSQL("alter table course_play_detail_info add askIcon text");
            db.execSQL("alter table course_play_detail_info add isRadioCourse int default 0");
            db.execSQL("alter table course_play_detail_info add inviteUrl text");
            db.execSQL("alter table course_play_detail_info add shareJumpUrl text");
            //文章数据表
            db.execSQL("create table article_info(_id text primary key,content text,time long)");

        }

        /**
         * The version checks are cumulative rather than exclusive, so an old database runs every
         * step from its version up to the current one. For example, oldVersion 5 runs the blocks
         * for versions up to 5, 6, 7, 8 and 9. newVersion is not read.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only version 1 creates chapter_progress here. oldVersion 2 skips this block, so
            // version 2 is taken to have the table already.
            if (oldVersion == 1) {
                db.execSQL("create table chapter_progress(_course_id text, _chapter_id text, _play_length int default 0, " +
                        "_can_try int default 0, _is_finish int default 0, primary key(_course_id, _chapter_id))");
            }
            if (oldVersion <= 2) {
                db.execSQL("create table chapter_list(_id integer primary key,chapterId text,courseId text," +
                        "name text,number int,learnLength int,videoLength int,isPublished int," +
                        "publishDate long,publishDateStr text,isFinished int,isSignIn int,isFinishedHomework int," +
                        "mediaType int,type int,canTry int,liveState int,downloadState int,url text)");
                db.execSQL("create table search_history(_id integer primary key,key_word text,time long)");
            }
            // "if not exists" means this CREATE does nothing if the table is already present, so
            // running it again leaves existing data unchanged.
            if(oldVersion <= 4){
                db.execSQL("create table if not exists course_play_detail_info(_id integer primary key ," +
                        "chapterId text,courseId text,chapterTitle text,chapterImage text,mediaUrl text," +
                        "mediaLength int,playLength int,content text,mediaType int," +
                        "teacherId text,teacherName text,teacherImage text,courseName text,courseImage text," +
                        "recommendWords text,preLessonId text,nextLessonId text,isFinished int,canTry int)");
            }
            // The default of 0 gives existing rows an expiry of 0. A later addDownloadFinishCourse
            // call with any positive date therefore replaces it, since 0 compares lower.
            if (oldVersion <= 5){
                db.execSQL("alter table download_finish_course add expiration_date long default 0");
                db.execSQL("alter table downloading add expiration_date long default 0");
            }
            if(oldVersion <= 6){
                db.execSQL("create table if not exists media_progress_record(chapterId text primary key,courseId text," +
                        "progress int, learnSeconds int,audioType text)");

                db.execSQL("create table if not exists recent_watch_media(_id integer primary key,courseId text,chapterId text," +
                        "mediaType int,teacherName text,teacherImg text,courseTitle text,chapterTitle text," +
                        "mediaLength long,time long,audioType text)");
            }
            // canAsk is added with no declared type. SQLite accepts that and stores the values as
            // given, so getInt still reads them back.
            if(oldVersion <= 7){
                db.execSQL("alter table course_play_detail_info add canAsk default 0");
                db.execSQL("alter table course_play_detail_info add askWxAppId text");
                db.execSQL("alter table course_play_detail_info add wxAppUrl text");
                db.execSQL("alter table course_play_detail_info add askIcon text");
            }
            if(oldVersion <= 8){
                db.execSQL("alter table course_play_detail_info add isRadioCourse int default 0");
                db.execSQL("alter table course_play_detail_info add inviteUrl text");
                db.execSQL("alter table course_play_detail_info add shareJumpUrl text");
            }

            // A database upgraded from version 9 gains the article table here, matching the last
            // statement in onCreate.
            if(oldVersion <= 9){
                db.execSQL("create table article_info(_id text primary key,content text,time long)");

            }
        }
    }

    /***********************************************************************************
     *   下载本地数据库操作
     ***********************************************************************************/

    /**
     * 插入或者更新正在下载信息
     */
    public void addDownloading(String courseId, String title, String des, String imageUrl,
                               String videoId, String videoTitle, int videoLength, String downloadUrl, int status,
                               int mediaType, int order, String content, long expirationDate) {
        // When a row already exists for this course, video and current user, only its status is
        // rewritten through updateVideoStatus and every other argument is ignored. New rows start
        // at progress 0 and take the current uid and time; getDownloadingList sorts on that time.
        if (isHavetDownloading(courseId, videoId)) {
            updateVideoStatus(courseId, videoId, status);
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("course_id", courseId);
        contentValues.put("title", title);
        contentValues.put("des", des);
        contentValues.put("video_id", videoId);
        contentValues.put("video_title", videoTitle);
        contentValues.put("image_url", imageUrl);
        contentValues.put("download_url", downloadUrl);
        contentValues.put("uid", Utils.getUserId());
        contentValues.put("status", status);
        contentValues.put("progress", 0);
        contentValues.put("video_length", videoLength);
        contentValues.put("media_type", mediaType);
        contentValues.put("_order", order);
        contentValues.put("_content", content);
        contentValues.put("expiration_date", expirationDate);
        contentValues.put("_time", System.currentTimeMillis());
        mSQLiteDatabase.insert("downloading", null, contentValues);
    }

    /**
     * 判断要下载的视频是否存在
     */

    public boolean isHavetDownloading(String courseId, String videoId) {
        // Counts rows that match course, video and the current uid. Any query error is printed and
        // reported as false, so addDownloading would then insert a new row.
        boolean have = false;
        Cursor cursor = null;
        try {
            cursor = mSQLiteDatabase.query("downloading",
                    new String[]{"progress"},
                    "course_id = ? and video_id = ? and uid = ?",
                    new String[]{courseId, videoId, Utils.getUserId()}, null, null, null);
            if (cursor.getCount() > 0) {
                have = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return have;
    }

    /**
     * 更新视频下载进度
     */
    public void updateVideoProgress(String courseId, String videoId, int progress) {
        // The match is on course and video only, with no uid condition, so every queued row for
        // that pair receives the new progress value.
        ContentValues contentValues = new ContentValues();
        contentValues.put("progress", progress);
        mSQLiteDatabase.update("downloading", contentValues,
                "course_id = ? and video_id = ?",
                new String[]{courseId, videoId});
    }

    /**
     * 获取单个视频下载进度
     */
    public int getVideoProgress(String courseId, String videoId) {
        // Returns 0 both when there is no row and when the download has not started, so callers
        // cannot tell these two cases apart from the result alone.
        int finishVideoIndex = 0;
        Cursor cursor = null;
        try {
            cursor = mSQLiteDatabase.query("downloading",
                    new String[]{"progress"},
                    "course_id = ? and video_id = ?",
                    new String[]{courseId, videoId}, null, null, null);
            if (cursor.moveToNext()) {
                finishVideoIndex = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return finishVideoIndex;
    }

    /**
     * 更新视频状态
     */
    public void updateVideoStatus(String courseId, String videoId, int status) {
        // Matches on course and video without uid, as updateVideoProgress does. This is the path
        // addDownloading takes for an existing entry.
        ContentValues contentValues = new ContentValues();
        contentValues.put("status", status);
        mSQLiteDatabase.update("downloading", contentValues,
                "course_id = ? and video_id = ?",
                new String[]{courseId, videoId});
    }

    /**
     * 获取下载列表
     */
    public ArrayList<DownloadingBean> getDownloadingList() {
        // Values are read by position, so the order of getX calls must match the projection array.
        // For example, index 7 is download_url and is stored in videoUrl. Rows are sorted by
        // status ascending and then oldest first; _content is not requested here.
        ArrayList<DownloadingBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mSQLiteDatabase.query("downloading",
                    new String[]{"course_id",
                            "title",
                            "video_id",
                            "video_title",
                            "image_url",
                            "status",
                            "progress",
                            "download_url",
                            "video_length",
                            "des",
                            "media_type",
                            "expiration_date"},
                    "uid = ?",
                    new String[]{Utils.getUserId()}, null, null, "status asc, _time asc");
            while (cursor.moveToNext()) {
                DownloadingBean bean = new DownloadingBean();
                bean.courseId = cursor.getString(0);
                bean.title = cursor.getString(1);
                bean.videoId = cursor.getString(2);
                bean.videoTitle = cursor.getString(3);
                bean.imageUrl = cursor.getString(4);
                bean.status = cursor.getInt(5);
                bean.progress = cursor.getInt(6);
                bean.videoUrl = cursor.getString(7);
                bean.videoLength = cursor.getInt(8);
                bean.des = cursor.getString(9);
                bean.mediaType = cursor.getInt(10);
                bean.expirationDate = cursor.getLong(11);
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 删除正在下载的视频
     */
    public void deleteDownloadingVideo(String courseId, String videoId) {
        // Removes every row for this course and video, whichever uid it was stored under.
        mSQLiteDatabase.delete("downloading",
                "course_id = ? and video_id = ?",
                new String[]{courseId, videoId});
    }

    /***********************************************************************************
     *   下载完成课程本地数据库操作
     ***********************************************************************************/

    /**
     * 存储下载完成课程
     */
    public void addDownloadFinishCourse(String courseId, String title, String des, String imageUrl,
                                        long expirationDate) {
        // For a course that already exists, only the expiry is changed, and only when it grows.
        // Stored 1000 with a new value of 2000 becomes 2000; a new value of 500 keeps 1000. Title,
        // description and image are not refreshed.
        if (isHaveDownloadFinishCourse(courseId)) {
            long currentDate = getExpirationDateFinishCourse(courseId);
            if (currentDate < expirationDate) {
                updateExpirationDateFinishCourse(courseId, expirationDate);
            }
            return;
        }
        ContentValues values = new ContentValues();
        values.put("course_id", courseId);
        values.put("title", title);
        values.put("des", des);
        values.put("image_url", imageUrl);
        values.put("uid", Utils.getUserId());
        values.put("expiration_date", expirationDate);
        values.put("_time", System.currentTimeMillis());
        mSQLiteDatabase.insert("download_finish_course", null, values);
    }

    /**
     * 是否存在完成下载的课程
     */
    public boolean isHaveDownloadFinishCourse(String courseId) {
        // Checks the course under the current uid only. Query errors are treated as "not present".
        boolean bHave = false;
        Cursor cursor = null;
        try {
            cursor = mSQLiteDatabase.query("download_finish_course",
                    new String[]{"_id"},
                    "course_id = ? and uid = ?",
                    new String[]{courseId, Utils.getUserId()}, null, null, null);
            if (cursor.getCount() > 0) {
                bHave = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bHave;
    }

    /**
     * 获取课程过期时间
     */
    public long getExpirationDateFinishCourse(String courseId) {
        // Returns 0 when the course has no row for the current user, or when the query fails.
        long date = 0;
        Cursor cursor = null;
        try {
            cursor = mSQLiteDatabase.query("download_finish_course",
                    new String[]{"expiration_date"},
                    "course_id = ? and uid = ?",
                    new String[]{courseId, Utils.getUserId()}, null, null, null);
            if (cursor.moveToNext()) {
                date = cursor.getLong(cursor.getColumnIndex("expiration_date"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return date;
    }

    /**
     * 更新过期时间
     */
    public void updateExpirationDateFinishCourse(String courseId, long date) {
        // String.valueOf turns a null courseId into the text "null". The WHERE clause has no uid
        // condition, so matching rows for every user get the new date.
        ContentValues values = new ContentValues();
        values.put("expiration_date", date);
        mSQLiteDatabase.update("download_finish_course", values,
                "course_id = ?", new String[]{String.valueOf(courseId)});
    }

    /**
     * 获取下载完成课程列表
     */
    public ArrayList<DownloadFinishCourseBean> getDownloadFinishCourse() {
        // The last projection entry, "image_url, expiration_date", is passed into the SELECT list
        // as written, so SQLite returns five columns and expiration_date sits at index 4. Courses
        // whose finished-video list is empty are left out. Each course row runs
        // getDownloadFinishVideos, which itself reads chapter_progress for every video.
        ArrayList<DownloadFinishCourseBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mSQLiteDatabase.query("download_finish_course",
                    new String[]{"course_id",
                            "title",
                            "des",
                            "image_url, expiration_date"},
                    "uid = ?", new String[]{Utils.getUserId()},
                    null, null, "_time asc");
            while (cursor.moveToNext()) {
                DownloadFinishCourseBean bean = new DownloadFinishCourseBean();
                bean.courseId = cursor.getString(0);
                bean.title = cursor.getString(1);
                bean.des = cursor.getString(2);
                bean.imageUrl = cursor.getString(3);
                bean.expirationDate = cursor.getLong(4);
                bean.courseNum = getDownloadFinishVideos(bean.courseId).size();
                if (bean.courseNum > 0) {
                    list.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Uses the same rule as getDownloadFinishCourse: course ids with no finished videos are left
     * out, and the rest keep their insertion order by _time.
     */
    public ArrayList<String> getDownloadFinishCourseId() {
        ArrayList<String> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mSQLiteDatabase.query("download_finish_course",
                    new String[]{"course_id"},
                    "uid = ?", new String[]{Utils.getUserId()},
                    null, null, "_time asc");
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                if (getDownloadFinishVideos(id).size() > 0) {
                    ids.add(id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ids;
    }

    /**
     * 删除下载完成课程
     */
    public void deleteDownloadFinishCourse(String courseId) {
        // The course row and each finished video row, together with its cached play details, are
        // removed inside one transaction and commit together. Each video's URL is also passed to
        // DownloadManage.delete inside the loop, outside SQLite's control.
        beginTransaction();
        mSQLiteDatabase.delete("download_finish_course",
                "course_id = ? and uid = ?",
                new String[]{courseId, Utils.getUserId()});
        // The video list comes from download_finish_video, not from the course row just deleted,
        // so removing the course first does not empty the list.
        ArrayList<DownloadFinishVideoBean> list = getDownloadFinishVideos(courseId);
        for (DownloadFinishVideoBean bean : list) {
            deleteDownloadFinishVideo(bean.courseId, bean.videoId);
            DownloadManage.getInstance().delete(bean.videoUrl);
        }
        setTransactionSuccessful();
        endTransaction();
    }

    /***********************************************************************************
     *   下载完成课程视频本地数据库操作
     ***********************************************************************************/

    /**
     * 添加下载完成课程的视频
     */
    public void addDownloadFinishVideo(String courseId, String videoId, String title, String videoUrl,
                                       int mediaType, int order, int videoLength, String content) {
        // An existing course and video pair is skipped without updating anything, so a second
        // download of the same video keeps its first title, URL and order.
        if (isHaveDownloadFinishVideo(courseId, videoId)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("course_id", courseId);
        values.put("title", title);
        values.put("video_id", videoId);
        values.put("video_url", videoUrl);
        values.put("media_type", mediaType);
        values.put("_order", order);
        values.put("_content", content);
        values.put("video_length", videoLength);
        values.put("_time", System.currentTimeMillis());
        mSQLiteDatabase.insert("download_finish_video", null, values);
    }

    /**
     * 判断下载完成视频是否存在
     */
    public boolean isHaveDownloadFinishVideo(String courseId, String videoId) {
        // Matches on course and video only. The table has no uid column, so finished videos are
        // shared by every user on the device.
        boolean bHave = false;
        Cursor cursor = null;
        try {
            cursor = mSQLiteDatabase.query("download_finish_video",
                    new String[]{"_id"},
                    "course_id = ? and video_id = ?",
                    new String[]{courseId, videoId}, null, null, null);
            if (cursor.getCount() > 0) {
                bHave = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bHave;
    }

    /**
     * 删除下载完成视频
     */
    public void deleteDownloadFinishVideo(String courseId, String videoId) {
        // The video id is passed as the chapter id, so the course_play_detail_info row for that
        // chapter is deleted along with the download record.
        mSQLiteDatabase.delete("download_finish_video",
                "course_id = ? and video_id = ?",
                new String[]{courseId, videoId});
        deleteCoursePlayInfoById(courseId,videoId);
    }

    /**
     * 获取正在下载的视频，以视频ID为键
     */
    public HashMap<String, DownloadingBean> getDownloadingVideoMapById(String courseId) {
        // Keyed by video id. If two rows share one video id, the row read later overwrites the
        // earlier one. Unlike getDownloadingList, this also reads _content.
        HashMap<String, DownloadingBean> videoIdMap = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = mSQLiteDatabase.query("downloading",
                    new String[]{"course_id",
                            "title",
                            "video_id",
                            "video_title",
                            "image_url",
                            "status",
                            "progress",
                            "download_url",
                            "video_length",
                            "des",
                            "media_type",
                            "_content",
                            "expiration_date"},
                    "course_id = ? and uid = ?",
                    new String[]{courseId, Utils.getUserId()}, null, null, null);
            while (cursor.moveToNext()) {
                DownloadingBean bean = new DownloadingBean();
                bean.courseId = cursor.getString(0);
                bean.title = cursor.getString(1);
                bean.videoId = cursor.getString(2);
                bean.videoTitle = cursor.getString(3);
                bean.imageUrl = cursor.getString(4);
                bean.status = cursor.getInt(5);
                bean.progress = cursor.getInt(6);
                bean.videoUrl = cursor.getString(7);
                bean.videoLength = cursor.getInt(8);
                bean.des = cursor.getString(9);
                bean.mediaType = cursor.getInt(10);
                bean.content = cursor.getString(11);
                bean.expirationDate = cursor.getLong(12);
                videoIdMap.put(bean.videoId, bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return videoIdMap;
    }

    public DownloadingBean getDownLoadingVideoById(String videoId) {

        // A null or empty id returns null before any query runs. The same null is also the result
        // when nothing matches or the query fails.
        if (TextUtils.isEmpty(videoId)) {
            return null;
        }
        Cursor cursor = null;
        DownloadingBean bean = null;
        try {
            cursor = mSQLiteDatabase.query("downloading",
                    new String[]{"course_id",
                            "title",
                            "video_id",
                            "video_title",
                            "image_url",
                            "status",
                            "progress",
                            "download_url",
                            "video_length",
                            "des",
                            "media_type",
                            "_content",
                            "expiration_date"},
                    "video_id = ? and uid = ?",
                    new String[]{videoId, Utils.getUserId()}, null, null, null);
            // Only the first matching row is used. Columns are found by name rather than position,
            // so this method does not depend on the projection order.
            if (cursor != null && cursor.moveToFirst()) {
                bean = new DownloadingBean();
                bean.courseId = cursor.getString(cursor.getColumnIndex("course_id"));
                bean.title = cursor.getString(cursor.getColumnIndex("title"));
                bean.videoId = cursor.getString(cursor.getColumnIndex("video_id"));
                bean.videoTitle = cursor.getString(cursor.getColumnIndex("video_title"));
                bean.imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
                bean.status = cursor.getInt(cursor.getColumnIndex("status"));
                bean.progress = cursor.getInt(cursor.getColumnIndex("progress"));
                bean.videoUrl = cursor.getString(cursor.getColumnIndex("download_url"));
                bean.videoLength = cursor.getInt(cursor.getColumnIndex("video_length"));
                bean.des = cursor.getString(cursor.getColumnIndex("des"));
                bean.mediaType = cursor.getInt(cursor.getColumnIndex("media_type"));
                bean.content = cursor.getString(cursor.getColumnIndex("_content"));
                bean.expirationDate = cursor.getLong(cursor.getColumnIndex("expiration_date"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bean;
    }

    /**
     * 获取下载完成的视频，以视频ID为键
     */
    public HashMap<String, DownloadFinishVideoBean> getDownloadFinishVideoById(String courseId) {
        // Returns only the basic fields. Video length and study status are not filled, which keeps
        // this lighter than getDownloadFinishVideos.
        HashMap<String, DownloadFinishVideoBean> videoIdMap = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = mSQLiteDatabase.query("download_finish_video",
                    new String[]{"course_id",
                            "video_id",
                            "title",
                            "video_url",
                            "media_type",
                            "_content"},
                    "course_id = ?",
                    new String[]{courseId}, null, null, null);
            while (cursor.moveToNext()) {
                DownloadFinishVideoBean bean = new DownloadFinishVideoBean();
                bean.courseId = cursor.getString(0);
                bean.videoId = cursor.getString(1);
                bean.title = cursor.getString(2);
                bean.videoUrl = cursor.getString(3);
                bean.mediaType = cursor.getInt(4);
                bean.content = cursor.getString(5);
                videoIdMap.put(bean.videoId, bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return videoIdMap;
    }

    /**
     * 根据videoId获取下载完成视频的信息
     */
    public DownloadFinishVideoBean getDownloadFinishVideoByVideoId(String videoId) {
        // With _order ascending, the row with the lowest order wins if the same video id is stored
        // under more than one course.
        DownloadFinishVideoBean bean = null;
        Cursor cursor = null;
        try {
            cursor = mSQLiteDatabase.query("download_finish_video",
                    new String[]{"course_id",
                            "video_id",
                            "title",
                            "video_url",
                            "media_type",
                            "video_length",
                            "_content"},
                    "video_id = ?",
                    new String[]{videoId}, null, null, "_order asc");
            if (cursor.moveToNext()) {
                bean = new DownloadFinishVideoBean();
                bean.courseId = cursor.getString(0);
                bean.videoId = cursor.getString(1);
                bean.title = cursor.getString(2);
                bean.videoUrl = cursor.getString(3);
                bean.mediaType = cursor.getInt(4);
                bean.courseLength = cursor.getInt(5);
                bean.content = cursor.getString(6);
                // Study status is worked out from chapter_progress: a finished flag of 0 with any
                // play length above 0 becomes 2. For example, isFinish 0 and playLength 3000 gives
                // 2, and isFinish 1 stays 1. When there is no progress row, the fresh bean's own
                // values are used.
                ChapterProgressBean chapterProgressBean = loadChapterProgress(bean.courseId,bean.videoId);
                bean.studyStatus = chapterProgressBean.isFinish;
                if(bean.studyStatus == 0 && chapterProgressBean.playLength > 0){
                    bean.studyStatus = 2;
                }
                bean.studyCourseLength = chapterProgressBean.playLength;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bean;
    }

    /**
     * 获取课程下载完成的视频列表
     */
    public ArrayList<DownloadFinishVideoBean> getDownloadFinishVideos(String courseId) {
        // Returns the course's finished videos in _order ascending and fills study status the same
        // way getDownloadFinishVideoByVideoId does. Callers use the list size as the course's
        // video count.
        ArrayList<DownloadFinishVideoBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mSQLiteDatabase.query("download_finish_video",
                    new String[]{"course_id",
                            "video_id",
                            "title",
                            "video_url",
                            "media_type",
                            "video_length",
                            "_content"},
                    "course_id = ?",
                    new String[]{courseId}, null, null, "_order asc");
            while (cursor.moveToNext()) {
                DownloadFinishVideoBean bean = new DownloadFinishVideoBean();
                bean.courseId = cursor.getString(0);
                bean.videoId = cursor.getString(1);
                bean.title = cursor.getString(2);
                bean.videoUrl = cursor.getString(3);
                bean.mediaType = cursor.getInt(4);
                bean.courseLength = cursor.getInt(5);
                bean.content = cursor.getString(6);
                ChapterProgressBean chapterProgressBean = loadChapterProgress(bean.courseId,bean.videoId);
                bean.studyStatus = chapterProgressBean.isFinish;
                if(bean.studyStatus == 0 && chapterProgressBean.playLength > 0){
                    bean.studyStatus = 2;
                }
                bean.studyCourseLength = chapterProgressBean.playLength;
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * count() skips NULL values, but every insert here supplies a play length, so a count above 0
     * means a row exists. This query has no try block, so errors reach the caller.
     */
    private boolean hasChapterProgress(String courseId, String chapterId) {
        String sql = "select count(_play_length) from chapter_progress where _course_id = ? and _chapter_id = ?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{courseId, chapterId});
        int chapterCount = 0;
        if (cursor.moveToFirst()) {
            chapterCount = cursor.getInt(0);
        }
        cursor.close();
        return chapterCount > 0 ? true : false;
    }

    /**
     * The numbers are bound as strings. SQLite's integer affinity on these columns stores a value
     * such as "1500" as the integer 1500.
     */
    private void updateChapterProgress(String courseId, String chapterId, int playLength, int canTry, int isFinish) {
        String sql = "update chapter_progress set _play_length = ?, _can_try = ?, _is_finish = ?  where _course_id = ? and _chapter_id = ?";
        mSQLiteDatabase.execSQL(sql, new String[]{String.valueOf(playLength), String.valueOf(canTry), String.valueOf(isFinish), courseId, chapterId});
    }

    /**
     * The insert is positional. It fails on a duplicate course and chapter because of the
     * composite primary key, which is why saveChapterProgress checks for an existing row first.
     */
    private void insertChapterProgress(String courseId, String chapterId, int playLength, int canTry, int isFinish) {
        String sql = "insert into chapter_progress values(?,?,?,?,?)";
        mSQLiteDatabase.execSQL(sql, new String[]{courseId, chapterId, String.valueOf(playLength), String.valueOf(canTry), String.valueOf(isFinish)});
    }

    /**
     * Every call overwrites all three values with what is passed in. A smaller playLength
     * therefore replaces a larger one.
     */
    public void saveChapterProgress(String courseId, String chapterId, int playLength, int canTry, int isFinish) {
        if (hasChapterProgress(courseId, chapterId)) {
            updateChapterProgress(courseId, chapterId, playLength, canTry, isFinish);
        } else {
            insertChapterProgress(courseId, chapterId, playLength, canTry, isFinish);
        }
    }

    /**
     * Never returns null; when there is no row, the bean keeps the values it was created with.
     * getDownloadFinishVideos and getCoursePlayInfo read its fields without a null check and
     * depend on this.
     */
    public ChapterProgressBean loadChapterProgress(String courseId, String chapterId) {
        ChapterProgressBean bean = new ChapterProgressBean();
        String sql = "select _play_length, _can_try, _is_finish from chapter_progress where _course_id = ? and _chapter_id = ?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{courseId, chapterId});
        if (cursor.moveToFirst()) {
            bean.playLength = cursor.getInt(0);
            bean.canTry = cursor.getInt(1);
            bean.isFinish = cursor.getInt(2);
        }
        cursor.close();
        return bean;
    }

    /**
     * Returns 0 when the chapter has no progress row, the same value as a stored "not finished".
     */
    public int checkChapterIsFinish(String courseId, String chapterId) {
        String sql = "select _is_finish from chapter_progress where _course_id = ? and _chapter_id = ?";
        Cursor cursor = mSQLiteDatabase.rawQuery(sql, new String[]{courseId, chapterId});
        int isFinish = 0;
        if (cursor.moveToFirst()) {
            isFinish = cursor.getInt(0);
        }
        cursor.close();
        return isFinish;
    }

    /**
     * 搜索历史插入单个数据
     */
    public void insertHistoryItem(String key_word, long time) {
        // A keyword already saved only has its time refreshed, which moves it to the top of
        // getHistoryItemList instead of adding a duplicate entry.
        ContentValues contentValues = new ContentValues();
        contentValues.put("key_word", key_word);
        contentValues.put("time", time);
        boolean isExists = checkKeyWordExists(key_word);
        if (isExists) {
            mSQLiteDatabase.update("search_history", contentValues, "key_word=?", new String[]{key_word});
        } else {
            mSQLiteDatabase.insert("search_history", null, contentValues);
        }
    }

    private boolean checkKeyWordExists(String key_word) {
        boolean ret = false;
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from search_history where key_word=?", new String[]{key_word});
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    ret = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * 获得搜索历史记录列表
     */
    public List<String> getHistoryItemList() {
        // Returns at most eight keywords, newest first by the time passed to insertHistoryItem.
        Cursor cursor = mSQLiteDatabase.rawQuery("select key_word from search_history " +
                " order by time desc limit 8", null);
        List<String> list = new ArrayList<String>();
        try {
            while (cursor != null && cursor.moveToNext()) {
                String keyword = cursor.getString(0);
                list.add(keyword);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 清空搜索历史
     */
    public int clearAllSearchHistory() {
        // An empty WHERE clause is treated like no clause, so every search history row is removed.
        return mSQLiteDatabase.delete("search_history", "", null);
    }


    /**
     * 批量插入课程目录数据
     */
    public void insertChapterLists(List<ChapterList> arrayChapterList, String courseId) {
        // Holds the singleton's lock, the same one open() takes, while chapters are written one at
        // a time with no transaction. A failure partway through leaves the earlier chapters saved.
        synchronized (DBManage.getInstance()) {
            for (ChapterList chapterList : arrayChapterList) {
                insertChapterList(chapterList, courseId);
            }
        }
    }


    /**
     * The courseId argument is stored rather than a course id taken from the ChapterList. The
     * existence check and update use chapterId together with that argument, so the same chapter id
     * can appear once under each course.
     */
    public void insertChapterList(ChapterList chapterList, String courseId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("chapterId", chapterList.getId());
        contentValues.put("name", chapterList.getName());
        contentValues.put("courseId", courseId);
        contentValues.put("number", chapterList.getNumber());
        contentValues.put("learnLength", chapterList.getLearnLength());
        contentValues.put("videoLength", chapterList.getVideoLength());
        contentValues.put("isPublished", chapterList.getIsPublished());
        contentValues.put("publishDate", chapterList.getPublishDate());
        contentValues.put("publishDateStr", chapterList.getPublishDateStr());
        contentValues.put("isFinished", chapterList.getIsFinished());
        contentValues.put("isSignIn", chapterList.getIsSignIn());
        contentValues.put("isFinishedHomework", chapterList.getIsFinishedHomework());
        contentValues.put("mediaType", chapterList.getMediaType());
        contentValues.put("type", chapterList.getType());
        contentValues.put("canTry", chapterList.getCanTry());
        contentValues.put("liveState", chapterList.getLiveState());
        contentValues.put("downloadState", chapterList.downloadState);
        contentValues.put("url",chapterList.getUrl());

        if (isChapterListExists(chapterList.getId(), courseId)) {
            mSQLiteDatabase.update("chapter_list", contentValues, "chapterId=? and courseId=?", new String[]{chapterList.getId(), courseId});
        } else {
            mSQLiteDatabase.insert("chapter_list", null, contentValues);
        }

    }

    /**
     * No ORDER BY is given, so chapters come back in SQLite's row order, not sorted by number.
     * Columns are looked up by name, so the table's column order does not matter here.
     */
    public List<ChapterList> getChapterListArray(String courseId) {
        List<ChapterList> arrChapterList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mSQLiteDatabase.rawQuery("select * from chapter_list where courseId=?", new String[]{courseId});
            while (cursor != null && cursor.moveToNext()) {
                ChapterList chapterList = new ChapterList();
                chapterList.setId(cursor.getString(cursor.getColumnIndex("chapterId")));
                chapterList.setCourseId(cursor.getString(cursor.getColumnIndex("courseId")));
                chapterList.setName(cursor.getString(cursor.getColumnIndex("name")));
                chapterList.setCanTry(cursor.getInt(cursor.getColumnIndex("canTry")));

                chapterList.setNumber(cursor.getInt(cursor.getColumnIndex("number")));
                chapterList.setLearnLength(cursor.getInt(cursor.getColumnIndex("learnLength")));
                chapterList.setVideoLength(cursor.getInt(cursor.getColumnIndex("videoLength")));
                chapterList.setIsPublished(cursor.getInt(cursor.getColumnIndex("isPublished")));
                chapterList.setPublishDate(cursor.getLong(cursor.getColumnIndex("publishDate")));
                chapterList.setPublishDateStr(cursor.getString(cursor.getColumnIndex("publishDateStr")));
                chapterList.setIsFinished(cursor.getInt(cursor.getColumnIndex("isFinished")));
                chapterList.setIsSignIn(cursor.getInt(cursor.getColumnIndex("isSignIn")));
                chapterList.setMediaType(cursor.getInt(cursor.getColumnIndex("mediaType")));
                chapterList.setType(cursor.getInt(cursor.getColumnIndex("type")));
                chapterList.setCanTry(cursor.getInt(cursor.getColumnIndex("canTry")));
                chapterList.setLiveState(cursor.getInt(cursor.getColumnIndex("liveState")));
                chapterList.setDownloadState(cursor.getInt(cursor.getColumnIndex("downloadState")));
                chapterList.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                arrChapterList.add(chapterList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrChapterList;
    }

    /**
     * Only id, course id, name and canTry are filled. The caller receives other fields at
     * ChapterList's own values, and gets null when no row matches.
     */
    public ChapterList getChapterListById(String courseId, String chapterId) {
        ChapterList chapterList = null;
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from chapter_list where courseId=? and chapterId=?", new String[]{courseId, chapterId});
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    chapterList = new ChapterList();
                    chapterList.setId(cursor.getString(cursor.getColumnIndex("chapterId")));
                    chapterList.setCourseId(cursor.getString(cursor.getColumnIndex("courseId")));
                    chapterList.setName(cursor.getString(cursor.getColumnIndex("name")));
                    chapterList.setCanTry(cursor.getInt(cursor.getColumnIndex("canTry")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return chapterList;
    }

    /**
     * The match is on chapter and course together, and these are the same two keys that
     * insertChapterList uses in its update.
     */
    private boolean isChapterListExists(String chapterId, String courseId) {
        boolean ret = false;
        Cursor catchCursor = mSQLiteDatabase.rawQuery("select * from chapter_list where chapterId=? and courseId=?", new String[]{chapterId, courseId});
        try {
            if (catchCursor != null) {
                if (catchCursor.getCount() > 0) {
                    ret = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (catchCursor != null) {
                catchCursor.close();
            }
        }
        return ret;
    }

    /**
     * Returns an empty string rather than null when the chapter is not cached. If the chapter id
     * appears under several courses, the first row read decides the result.
     */
    public String getCourseIdFromChapterList(String chapterId) {
        String courseId = "";
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from chapter_list where chapterId=?", new String[]{chapterId});
        try {
            if (cursor.moveToNext()) {
                courseId = cursor.getString(cursor.getColumnIndex("courseId"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return courseId;
    }

    /**
     * 更新或保存课程章节详情
     */
    public void insertOrUpdateCoursePlayInfo(@NonNull CoursePlayBean coursePlayInfo) {
        // @NonNull is only an annotation and is not enforced at runtime, so this check is what
        // actually stops a null bean.
        if (coursePlayInfo == null) {
            return;
        }
        // Every column is written, including canAsk through shareJumpUrl. Those columns exist only
        // after onCreate, or after the upgrade blocks up to version 8, have run on this file.
        ContentValues cv = new ContentValues();
        cv.put("chapterId", coursePlayInfo.getChapterId());
        cv.put("courseId", coursePlayInfo.getCourseId());
        cv.put("chapterTitle", coursePlayInfo.getChapterTitle());
        cv.put("chapterImage", coursePlayInfo.getChapterImage());
        cv.put("mediaUrl", coursePlayInfo.getMediaUrl());
        cv.put("mediaLength", coursePlayInfo.getMediaLength());
        cv.put("playLength", coursePlayInfo.getPlayLength());
        cv.put("content", coursePlayInfo.getContent());
        cv.put("mediaType", coursePlayInfo.getMediaType());
        cv.put("teacherId", coursePlayInfo.getTeacherId());
        cv.put("teacherName", coursePlayInfo.getTeacherName());
        cv.put("teacherImage", coursePlayInfo.getTeacherImage());
        cv.put("courseName", coursePlayInfo.getCourseName());
        cv.put("courseImage", coursePlayInfo.getCourseImage());
        cv.put("recommendWords", coursePlayInfo.getRecommendWords());
        cv.put("preLessonId", coursePlayInfo.getPreLessonId());
        cv.put("nextLessonId", coursePlayInfo.getNextLessonId());
        cv.put("isFinished", coursePlayInfo.getIsFinished());
        cv.put("canTry", coursePlayInfo.getCanTry());
        /**
         * 问答相关
         */
        cv.put("canAsk",coursePlayInfo.getCanAsk());
        cv.put("askWxAppId",coursePlayInfo.getAskWxAppId());
        cv.put("wxAppUrl",coursePlayInfo.getWxAppUrl());
        cv.put("askIcon",coursePlayInfo.getAskIcon());
        cv.put("isRadioCourse",coursePlayInfo.getIsRadioCourse());

        /**
         * 分享相关
         */
        cv.put("inviteUrl",coursePlayInfo.getInviteUrl());
        cv.put("shareJumpUrl",coursePlayInfo.getShareJumpUrl());



        // Existence is checked on course and chapter together, and the update below matches on
        // both, so only the row for this course and chapter is rewritten.
        if (checkCoursePlayInfoExists(coursePlayInfo.getCourseId(), coursePlayInfo.getChapterId())) {
            mSQLiteDatabase.update("course_play_detail_info", cv, "courseId=? and chapterId=?", new String[]{coursePlayInfo.getCourseId(), coursePlayInfo.getChapterId()});
        } else {
            mSQLiteDatabase.insert("course_play_detail_info", null, cv);
        }
    }

    /**
     * 获取课程章节详情
     */
    public CoursePlayBean getCoursePlayInfo(String courseId, String chapterId) {
        // Returns null when no row matches or the read throws. The bean is returned from inside
        // the try block, and finally still closes the cursor.
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from course_play_detail_info " +
                "where courseId=? and chapterId=?", new String[]{courseId, chapterId});
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    CoursePlayBean bean = new CoursePlayBean();
                    bean.setChapterId(cursor.getString(cursor.getColumnIndex("chapterId")));
                    bean.setCourseId(cursor.getString(cursor.getColumnIndex("courseId")));
                    bean.setChapterTitle(cursor.getString(cursor.getColumnIndex("chapterTitle")));
                    bean.setChapterImage(cursor.getString(cursor.getColumnIndex("chapterImage")));
                    bean.setMediaUrl(cursor.getString(cursor.getColumnIndex("mediaUrl")));
                    bean.setMediaLength(cursor.getInt(cursor.getColumnIndex("mediaLength")));
                    // The play length comes from chapter_progress divided by 1000 when a progress
                    // row exists, otherwise from the cached playLength column. A stored 95000 is
                    // returned as 95.
                    ChapterProgressBean chapterProgress = getInstance().loadChapterProgress(courseId, chapterId);
                    if (hasChapterProgress(courseId, chapterId)){
                        bean.setPlayLength(chapterProgress.playLength/1000);
                    }else{
                        bean.setPlayLength(cursor.getInt(cursor.getColumnIndex("playLength")));
                    }
                    bean.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    bean.setMediaType(cursor.getInt(cursor.getColumnIndex("mediaType")));
                    bean.setTeacherId(cursor.getString(cursor.getColumnIndex("teacherId")));
                    bean.setTeacherName(cursor.getString(cursor.getColumnIndex("teacherName")));
                    bean.setTeacherImage(cursor.getString(cursor.getColumnIndex("teacherImage")));
                    bean.setCourseName(cursor.getString(cursor.getColumnIndex("courseName")));
                    bean.setCourseImage(cursor.getString(cursor.getColumnIndex("courseImage")));
                    bean.setRecommendWords(cursor.getString(cursor.getColumnIndex("recommendWords")));
                    bean.setPreLessonId(cursor.getString(cursor.getColumnIndex("preLessonId")));
                    bean.setNextLessonId(cursor.getString(cursor.getColumnIndex("nextLessonId")));
                    bean.setIsFinished(cursor.getInt(cursor.getColumnIndex("isFinished")));
                    bean.setCanTry(cursor.getInt(cursor.getColumnIndex("canTry")));
                    /**
                     * 问答相关
                     */
                    bean.setCanAsk(cursor.getInt(cursor.getColumnIndex("canAsk")));
                    bean.setAskWxAppId(cursor.getString(cursor.getColumnIndex("askWxAppId")));
                    bean.setWxAppUrl(cursor.getString(cursor.getColumnIndex("wxAppUrl")));
                    bean.setAskIcon(cursor.getString(cursor.getColumnIndex("askIcon")));
                    bean.setIsRadioCourse(cursor.getInt(cursor.getColumnIndex("isRadioCourse")));

                    /**
                     * 分享相关
                     */
                    bean.setInviteUrl(cursor.getString(cursor.getColumnIndex("inviteUrl")));
                    bean.setShareJumpUrl(cursor.getString(cursor.getColumnIndex("shareJumpUrl")));

                    return bean;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Returns 0 without touching the table if either id is null or empty. Otherwise it returns the
     * number of rows removed, which is 0 when the existence check finds nothing.
     */
    public int deleteCoursePlayInfoById(String courseId,String chapterId) {
        if(TextUtils.isEmpty(chapterId)){
            return 0;
        }
        if(TextUtils.isEmpty(courseId)){
            return 0;
        }
        int deleteCount = 0;
        boolean hasData = checkCoursePlayInfoExists(courseId,chapterId);
        if(hasData){
            deleteCount = mSQLiteDatabase.delete("course_play_detail_info","courseId=? and chapterId=?",new String[]{courseId,chapterId});
        }
        return deleteCount;
    }

    /**
     * Backs the insert-or-update choice in insertOrUpdateCoursePlayInfo and the guard in
     * deleteCoursePlayInfoById. Any query error reads as "not present".
     */
    public boolean checkCoursePlayInfoExists(String courseId, String chapterId) {
        boolean ret = false;
        Cursor catchCursor = mSQLiteDatabase.rawQuery("select * from course_play_detail_info " +
                "where courseId=? and chapterId=?", new String[]{courseId, chapterId});
        try {
            if (catchCursor != null) {
                if (catchCursor.getCount() > 0) {
                    ret = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (catchCursor != null) {
                catchCursor.close();
            }
        }
        return ret;
    }

    /**
     * 存储音频当前播放的进度
     */
    public void updateLatestMediaProgress(String courseId,String chapterId,long progress, int learnSeconds,String  audioType){
        // An update changes only progress and learnSeconds, so audioType keeps whatever the first
        // insert stored. chapterId is the table's primary key, so inserting a chapter already
        // stored under another course makes insert return -1 and leaves the old row unchanged.
        ContentValues  cv = new ContentValues();
        cv.put("progress",progress);
        cv.put("learnSeconds",learnSeconds);
        boolean flag = checkChapterInUpdateLatestTable(courseId, chapterId);
        if(flag){
            mSQLiteDatabase.update("media_progress_record",cv,"courseId=? and chapterId=?",new String[]{courseId, chapterId});
        }else{
            cv.put("chapterId",chapterId);
            cv.put("courseId",courseId);
            cv.put("audioType",audioType);
            mSQLiteDatabase.insert("media_progress_record",null,cv);
        }
    }

    /**
     * 获取所有存储的数据
     */
    public Cursor getAllLatestMedia(){
         // Returns the open cursor directly. The caller owns it and must close it.
         return mSQLiteDatabase.rawQuery("select * from media_progress_record" , null);
    }

    /**
     * 清空指定数据
     */
    public void deleteLatestMediaById(String courseId,String chapterId){
        // Deletes only after the same course and chapter check that updateLatestMediaProgress
        // uses, so a missing row is a no-op.
        boolean flag = checkChapterInUpdateLatestTable(courseId, chapterId);
        if(flag){
            mSQLiteDatabase.delete("media_progress_record", "courseId=? and chapterId=?", new String[]{courseId, chapterId});
        }
    }


    /**
     * Matches course and chapter together, even though the table's primary key is chapterId alone.
     */
    private boolean checkChapterInUpdateLatestTable(String courseId,String chapterId){
        boolean ret = false;
        Cursor catchCursor = mSQLiteDatabase.rawQuery("select * from media_progress_record " +
                "where courseId=? and chapterId=?", new String[]{courseId, chapterId});
        try {
            if (catchCursor != null) {
                if (catchCursor.getCount() > 0) {
                    ret = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (catchCursor != null) {
                catchCursor.close();
            }
        }
        return ret;
    }

    public void updateRecentWatchMedia(String courseId,String chapterId,String teacherName,String teacherImg,String courseTitle,
                                       String chapterTitle,long mediaLength,int mediahType,String audioType){
        // For an existing course and chapter, only the time is refreshed, so titles, teacher
        // details and length keep their first-saved values. Refreshing the time is what makes this
        // the row getRecentWatchData returns.
        ContentValues cv = new ContentValues();
        cv.put("time",System.currentTimeMillis());
        boolean recentDataExist = checkHasRecentData(courseId, chapterId);
        if(recentDataExist){
            mSQLiteDatabase.update("recent_watch_media",cv,"courseId=? and chapterId=?",new String[]{courseId,chapterId});
        }else{
            cv.put("courseId",courseId);
            cv.put("chapterId",chapterId);
            cv.put("teacherName",teacherName);
            cv.put("teacherImg",teacherImg);
            cv.put("courseTitle",courseTitle);
            cv.put("chapterTitle",chapterTitle);
            cv.put("mediaType",mediahType);
            cv.put("mediaLength",mediaLength);
            cv.put("audioType",audioType);
            mSQLiteDatabase.insert("recent_watch_media",null,cv);
        }
        // Logs the values just written as "key = value , " pairs. After an update this lists only
        // the time, because the other keys are added only on insert.
        StringBuilder sb = new StringBuilder();
        for(String key:cv.keySet()){
            sb.append(key).append(" = ").append(cv.getAsString(key)).append(" , ");
        }
        Log.i("updateRecentWatchMedia",sb.toString());
    }


    public RecentWatchData getRecentWatchData() {
        // Reads only the newest row by time. An empty table returns a RecentWatchData with none of
        // its fields set here, never null.
        Cursor cursor = mSQLiteDatabase.rawQuery("select * from recent_watch_media order by time desc", null);
        RecentWatchData recentWatchData = new RecentWatchData();
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String courseId = cursor.getString(cursor.getColumnIndex("courseId"));
                    String chapterId = cursor.getString(cursor.getColumnIndex("chapterId"));
                    String courseTitle = cursor.getString(cursor.getColumnIndex("courseTitle"));
                    String chapterTitle = cursor.getString(cursor.getColumnIndex("chapterTitle"));
                    String teacherName = cursor.getString(cursor.getColumnIndex("teacherName"));
                    String teacherImg = cursor.getString(cursor.getColumnIndex("teacherImg"));
                    long mediaLength = cursor.getLong(cursor.getColumnIndex("mediaLength"));
                    int mediaType = cursor.getInt(cursor.getColumnIndex("mediaType"));
                    String audioType = cursor.getString(cursor.getColumnIndex("audioType"));
                    recentWatchData.courseId = courseId;
                    recentWatchData.chapterId = chapterId;
                    recentWatchData.courseName = courseTitle;
                    recentWatchData.chapterTitle = chapterTitle;
                    recentWatchData.teacherName = teacherName;
                    recentWatchData.teacherImg = teacherImg;
                    recentWatchData.mediaLength = mediaLength;
                    recentWatchData.mediaType = mediaType;
                    recentWatchData.audioType = audioType;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return recentWatchData;
    }

    /**
     * An existence check on course and chapter together, used to choose between update and insert.
     */
    private boolean checkHasRecentData(String courseId,String chapterId){
        boolean ret = false;
        Cursor catchCursor = mSQLiteDatabase.rawQuery("select * from recent_watch_media " +
                "where courseId=? and chapterId=?", new String[]{courseId, chapterId});
        try {
            if (catchCursor != null) {
                if (catchCursor.getCount() > 0) {
                    ret = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (catchCursor != null) {
                catchCursor.close();
            }
        }
        return ret;
    }

    public int deleteAllRecentData(){
         // A null WHERE clause deletes every recent-media row.
         return mSQLiteDatabase.delete("recent_watch_media",null,null);
    }


    /**
     * 新增或编辑笔记
     */
    public void addArticle(ArticleSaveBean articleSaveBean) {
        // When the id is not found, insertArticle stores the bean under a newly generated id
        // instead of the one passed in. A null id is checked as the text "null" by haveArticle, so
        // it normally ends in an insert.
        if(haveArticle(articleSaveBean.id)){
            updateArticle(articleSaveBean);
        }else{
            insertArticle(articleSaveBean);
        }
    }

    /**
     * 删除文章
     */
    public void deleteArticle(String id){
        // String.valueOf turns a null id into "null", which matches no generated id.
        mSQLiteDatabase.delete("article_info",
                "_id = ?",new String[]{String.valueOf(id)});
    }

    /**
     * 查询文章
     * id 为空时获取最近保存的一篇文章
     */
    public ArticleSaveBean getArticle(String id){
        // An empty id selects the article with the newest time. Both queries are limited to one
        // row, and null is returned when nothing matches.
        Cursor c;
        if(TextUtils.isEmpty(id)){
            c = mSQLiteDatabase.query("article_info",
                    new String[]{"_id", "content"},
                    null,
                    null,
                    null,
                    null,
                    "time desc",
                    "1");
        }else{
            c = mSQLiteDatabase.query("article_info",
                    new String[]{"_id", "content"},
                    "_id = ?",
                    new String[]{id},
                    null,
                    null,
                    "time desc",
                    "1");
        }


        ArticleSaveBean model = null;
        if(c.moveToNext()){
            model = new ArticleSaveBean();
            model.id = c.getString(0);
            model.content = c.getString(1);
        }
        c.close();
        return model;
    }


    /**
     * 新插入一篇文章，id生成的规则为 "local_" + 当前时间戳
     */
    public long insertArticle(ArticleSaveBean articleSaveBean){
        // The generated id uses the current millisecond. Two inserts in the same millisecond get
        // the same id, and the primary key then makes the second insert return -1.
        ContentValues values = new ContentValues();
        values.put("content",articleSaveBean.content);
        values.put("_id","local_"+System.currentTimeMillis());
        values.put("time",System.currentTimeMillis());
        return mSQLiteDatabase.insert("article_info",null,values);
    }

    /**
     * 编辑已存在的文章
     */
    public long updateArticle(ArticleSaveBean articleSaveBean){
        // The time is refreshed as well as the content, so a call to getArticle with an empty id
        // returns the most recently edited article.
        ContentValues values = new ContentValues();
        values.put("content",articleSaveBean.content);
        values.put("time",System.currentTimeMillis());
        // The return value is the number of rows updated.
        return mSQLiteDatabase.update("article_info",
                values,"_id = ?",new String[]{articleSaveBean.id});
    }

    /**
     * 判断该笔记是否已存在
     */
    public boolean haveArticle(String id){
        // The query is built with String.valueOf, so a null id is searched as the text "null",
        // which matches no row created by insertArticle.
        Cursor c = mSQLiteDatabase.query("article_info",
                new String[]{"_id"},
                "_id = ?",
                new String[]{String.valueOf(id)},
                null,
                null,
                null);
        boolean have = c.getCount() > 0;
        c.close();
        return have;
    }

}
