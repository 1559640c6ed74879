/*
 * Robolectric tests of EditArticleActivity, which builds an article as rows in R.id.content. Each
 * row has an edit_text and an image_view that is shown when the row holds a picture. Every test
 * reaches the editor through editor(): the first tap on wirte_im leads to LoginActivity, and only
 * after login and granted permissions does it open the editor. The tests cover publishing, undo
 * and redo, removing pictures with backspace, and drafts kept in DBManage. The published article
 * is read back through ArticleDetailViewModel, and its picture is fetched over HTTP and compared
 * with the bytes that were picked.
 */
package com.norvavio.excellentclass;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvavio.excellentclass.bean.ArticleSaveBean;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.ui.article.ArticleDetailViewModel;
import com.norvavio.excellentclass.ui.article.bean.ArticleContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.norvavio.excellentclass.tanzhigroup.CommunitySteps.pickPicture;
import static com.norvavio.excellentclass.tanzhigroup.CommunitySteps.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing an article with pictures, its draft, and publishing it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditArticleActivityTest {

    /**
     * Logged in as demo, with the phone and storage permissions allowed, in the editor.
     */
    private static AppDriver editor(AppDriver app) throws Exception {
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("社区");
        // Not yet logged in, the write button leads to the login page rather than the editor.
        assertTrue(app.tap("wirte_im") instanceof LoginActivity);
        app.login("demo", "demo123");
        // The permissions are granted before the second tap, which then opens the editor itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(app.tap("wirte_im") instanceof EditArticleActivity);
        return app;
    }

    private static ViewGroup rows(AppDriver app) {
        return app.current().findViewById(R.id.content);
    }

    private static EditText rowText(AppDriver app, int row) {
        return rows(app).getChildAt(row).findViewById(R.id.edit_text);
    }

    /**
     * The cursor is put after the text, as typing would leave it, and settle lets the editor
     * handle the change before the next step.
     */
    private static void typeInRow(AppDriver app, int row, String text) {
        EditText edit = rowText(app, row);
        edit.requestFocus();
        edit.setText(text);
        edit.setSelection(text.length());
        app.settle();
    }

    /**
     * A row counts as a picture row only while its image_view is visible.
     */
    private static boolean rowHasPicture(AppDriver app, int row) {
        return rows(app).getChildAt(row).findViewById(R.id.image_view).getVisibility() == View.VISIBLE;
    }

    private static String title(AppDriver app) {
        return ((TextView) app.current().findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void anArticleWithAPictureIsPublishedAndReadBack() throws Exception {
        AppDriver app = editor(new AppDriver());
        type(app, "edit_text", "桌面清爽");
        // With text only in the first row, publishing is refused with this toast.
        app.tap("发布");
        assertEquals("写两句随笔感悟再发布吧！", ShadowToast.getTextOfLatestToast());

        app.tap("btn_insert_pic");
        // pickPicture takes an ARGB colour and a width and height, and returns the picture's
        // bytes, kept to compare with what the server later serves.
        byte[] picture = pickPicture(app, 0xff3366cc, 300, 200);
        // Inserting a picture adds a second row that holds it, whose text is then filled in.
        assertEquals(2, rows(app).getChildCount());
        assertTrue(rowHasPicture(app, 1));
        typeInRow(app, 1, "之后找文件快多了，效率也高");

        // Without a title the server refuses it, and the editor stays.
        app.tap("发布");
        assertEquals("文章发布失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof EditArticleActivity);

        // With a title added, publishing succeeds, and confirming the dialog returns to
        // MainActivity.
        type(app, "title", "周末整理桌面");
        app.tap("发布");
        assertTrue(app.visibleTexts().contains("文章发布成功"));
        assertTrue(app.tap("确定") instanceof MainActivity);

        // Read back from the author's own space: text, picture, text, and the picture uploaded.
        app.tap("我的");
        app.tap("我的空间");
        app.tap("周末整理桌面");
        List<String> texts = app.visibleTexts();
        assertTrue(texts.contains("桌面清爽"));
        List<Integer> kinds = new ArrayList<>();
        String pictureUrl = null;
        // The parts are read from the view model's loaded detail; the content of the type 4 part
        // is the picture's URL.
        for (ArticleContent part : ViewModelProviders.of((FragmentActivity) app.current()).get(ArticleDetailViewModel.class)
                .getDetailDataMutableLiveData().getValue().getContentList()) {
            kinds.add(part.getItemType());
            if (part.getItemType() == 4) {
                pictureUrl = part.getContent();
            }
        }
        assertEquals(Arrays.asList(3, 4, 3), kinds);
        // The picture is fetched with a fresh OkHttpClient. try-with-resources closes the
        // response, and the bytes must match the picked picture exactly.
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(pictureUrl).build()).execute()) {
            assertArrayEquals(picture, served.body().bytes());
        }
    }

    @Test
    public void editsUndoAndRedoAndADraftIsKeptOnLeaving() throws Exception {
        AppDriver app = editor(new AppDriver());
        type(app, "title", "周末整理桌面");
        type(app, "edit_text", "桌面清爽");

        // Undo removes only the last edit, the body text, and leaves the title; redo brings the
        // text back.
        app.tap("撤销");
        assertEquals("", rowText(app, 0).getText().toString());
        assertEquals("周末整理桌面", title(app));
        app.tap("恢复");
        assertEquals("桌面清爽", rowText(app, 0).getText().toString());

        app.tap("btn_insert_pic");
        pickPicture(app, 0xff44aa66, 200, 200);
        // Undo after inserting a picture removes its whole row, and redo restores the row with its
        // picture.
        app.tap("撤销");
        assertEquals(1, rows(app).getChildCount());
        app.tap("恢复");
        assertEquals(2, rows(app).getChildCount());
        assertTrue(rowHasPicture(app, 1));

        // Leaving asks about a draft; closing the question stays, saving leaves.
        app.tap("iv_back");
        assertTrue(app.visibleTexts().contains("是否将内容保存为草稿？"));
        app.tap("close_button");
        assertTrue(app.current() instanceof EditArticleActivity);
        app.tap("iv_back");
        // Saving the draft leaves the editor and returns to MainActivity.
        assertTrue(app.tap("保存") instanceof MainActivity);

        // Already logged in, wirte_im opens the editor directly, with the saved draft restored:
        // its title, its text and both rows.
        app.tap("wirte_im");
        assertEquals("周末整理桌面", title(app));
        assertEquals("桌面清爽", rowText(app, 0).getText().toString());
        assertEquals(2, rows(app).getChildCount());
        assertTrue(rowHasPicture(app, 1));
    }

    /** Backspace at the start of a row's text. */
    private static void backspaceIn(AppDriver app, int row) {
        // The cursor at position 0 with a DEL press and release is a backspace at the very start
        // of the row's text.
        EditText edit = rowText(app, row);
        edit.requestFocus();
        edit.setSelection(0);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        app.settle();
    }

    @Test
    public void twoPicturesAreDeletedOneAfterTheOther() throws Exception {
        AppDriver app = editor(new AppDriver());
        type(app, "edit_text", "桌面清爽");
        app.tap("btn_insert_pic");
        pickPicture(app, 0xff3366cc, 300, 200);
        app.tap("btn_insert_pic");
        pickPicture(app, 0xff44aa66, 200, 200);
        assertEquals(3, rows(app).getChildCount());

        // With text, picture, picture in rows 0 to 2, each backspace at the start of row 1 removes
        // one row, until only the first text row is left, with its text unchanged.
        backspaceIn(app, 1);
        assertEquals(2, rows(app).getChildCount());
        backspaceIn(app, 1);
        assertEquals(1, rows(app).getChildCount());
        assertEquals("桌面清爽", rowText(app, 0).getText().toString());
    }

    /**
     * The title is pasted into the JSON as it stands, so it must hold no quote or backslash; the
     * body is one part of type 1.
     */
    private static void saveDraft(String id, String title) {
        ArticleSaveBean draft = new ArticleSaveBean();
        draft.id = id;
        draft.content = "{\"title\":\"" + title + "\",\"contentList\":[{\"type\":1,\"content\":\"随手记\"}]}";
        DBManage.getInstance().addArticle(draft);
    }

    @Test
    public void theEditorReopensTheDraftSavedLast() throws Exception {
        AppDriver app = new AppDriver();
        // Saving with an empty id and then calling getArticle("") yields a draft whose id is kept,
        // so that draft can be saved again under it.
        saveDraft("", "早上的草稿");
        String morning = DBManage.getInstance().getArticle("").id;
        // The short sleeps give each save a different time, so the order of the saves is clear.
        Thread.sleep(5);
        saveDraft("", "晚上的草稿");
        assertTrue(DBManage.getInstance().getArticle("").content.contains("晚上的草稿"));
        Thread.sleep(5);
        // Saving the morning draft again under its own id makes it the last saved one, so the
        // editor must open it, not the evening draft.
        saveDraft(morning, "早上的草稿改过");

        editor(app);
        assertEquals("早上的草稿改过", title(app));
    }
}
