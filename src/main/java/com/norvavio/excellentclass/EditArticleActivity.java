/*
 * Edits an article made of a title and an ordered list of ItemView rows in binding.content, where
 * each row may hold an image followed by text. Rows are built by addItemView from a blank start, a
 * saved draft or the articleContent extra, and each row's stored position is kept equal to its
 * child index, which getItemViewByPosition and the undo code rely on. Text edits, picture inserts
 * and picture deletes are pushed as ItemBean records into inputUtils. onRevoke and onRestore
 * replay them through updateView, with currentBean holding the latest state to push onto the
 * opposite stack. Images upload as soon as they are inserted, and publishing posts articleToJson
 * only once every image row has a remote URL.
 */
package com.norvavio.excellentclass;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norvavio.excellentclass.bean.ArticleSaveBean;
import com.norvavio.excellentclass.bean.ItemBean;
import com.norvavio.excellentclass.comui.ItemView;
import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.databinding.ActivityEditArticleBinding;
import com.norvavio.excellentclass.dialog.EditArticleExitDialog;
import com.norvavio.excellentclass.dialog.EditArticlePublishDialog;
import com.norvavio.excellentclass.dialog.MyDailog;
import com.norvavio.excellentclass.login.LoginActivity;
import com.norvavio.excellentclass.util.ControlSoftInput;
import com.norvavio.excellentclass.util.EditArticleUtils;
import com.norvavio.excellentclass.util.ImageUtils;
import com.norvavio.excellentclass.util.MD5Calculator;
import com.norvavio.excellentclass.util.PowerThreadPool;
import com.norvavio.excellentclass.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditArticleActivity extends BaseActivity {

	/**
	 * Index of the row that last gained focus or was last added; -1 before any row exists, so
	 * addItemView's pre-increment places the first row at 0.
	 */
	private int currentPosition = -1;
	// 撤销/恢复记录
	private EditArticleUtils inputUtils = new EditArticleUtils();
	/**
	 * Latest state to push onto the opposite stack before an undo or redo is applied: type 3 for
	 * text, 1 for an inserted picture, 2 for a deleted picture.
	 */
	private ItemBean currentBean;
	private ActivityEditArticleBinding binding;
	private EditArticleExitDialog editArticleExitDialog = new EditArticleExitDialog();
	private EditArticlePublishDialog editArticlePublishDialog = new EditArticlePublishDialog();
	/**
	 * Stays empty for a new article; filled from the intent or a saved draft. Ids beginning with
	 * "local_" are never sent to the server.
	 */
	private String articleId = "";
	private boolean fromViewArticle = false;
	/**
	 * Logged-out users are sent to login instead. requestEachCombined emits one combined
	 * Permission, so the editor opens only when all three permissions are granted; otherwise a
	 * dialog offers the app settings screen.
	 */
	public final static void startActivity(final Activity activity) {
		if (!Utils.isLogin()) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			Toast.makeText(activity, "请登录后发布文章", Toast.LENGTH_LONG).show();
			return;
		}

		RxPermissions rxPermissions = new RxPermissions(activity);
		rxPermissions
				.requestEachCombined(
						Manifest.permission.READ_PHONE_STATE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE)
				.subscribe(new Consumer<Permission>() {
					@Override
					public void accept(Permission permission) {
						if (permission.granted) {
							
							activity.startActivity(new Intent(activity, EditArticleActivity.class));
						} else {
							MyDailog.makeDialog(activity, "为了保证示例应用的正常运行，需要您同意电话、存储空间权限后再继续。点击确定同意权限。",
									() -> Utils.showApplicationSettingInterface(activity),
                                    "确定", null, "退出");
						}
					}
				});

	}

	/**
	 * The articleId extra makes onCreate set fromViewArticle, and articleContent is parsed by
	 * initLocalData in server form, where an image entry's content is its remote URL.
	 */
	public final static void startActivity(final Context context, final String articleId, final String articleContent) {
		Intent intent = new Intent(context, EditArticleActivity.class);
		intent.putExtra("articleId", articleId);
		intent.putExtra("articleContent", articleContent);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// hasExtra is tested rather than the value, so even a null articleId marks the screen as
		// opened from an article.
		if (getIntent().hasExtra("articleId")) {
			fromViewArticle = true;
			articleId  =getIntent().getStringExtra("articleId");
		}
		binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_article);
		setTitle(R.string.write_article);
		addRightTools(createPublishButton());
		binding.btnCancel.setOnClickListener(v -> onRevoke());
		binding.btnRestore.setOnClickListener(v -> onRestore());
		binding.btnInsertPic.setOnClickListener(v -> onInsertPic());
		binding.btnKeyboardDown.setOnClickListener(v -> onHideKeyboard());

		// 处理完之后监听标题
		binding.title.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			// Pushes the title text as it was before the change as an undo entry, with contentType
			// 2 marking the title. A non-null tag, set when undo, redo or loading writes the
			// title, skips recording once and is cleared here.
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				ItemBean addBean = new ItemBean();
				addBean.setTextContent(s.toString());
				addBean.setType(3);
				addBean.setContentType(2);
				if (binding.title.getTag() == null) {
					inputUtils.add(addBean);
				} else {
					binding.title.setTag(null);
				}
			}

			// Keeps the new title text in currentBean so the next undo can push it onto the redo
			// stack.
			@Override
			public void afterTextChanged(Editable s) {
				ItemBean settingBean = new ItemBean();
				settingBean.setTextContent(s.toString());
				settingBean.setType(3);
				settingBean.setContentType(2);
				currentBean = settingBean;
			}
		});
		mGestureDetector = new GestureDetector(this, new MyOnGestureDetector());
		// Scroll-view touches go through the detector so a confirmed single tap on blank space
		// refocuses the current row.
		binding.scrollView.setOnTouchListener((v, event) -> mGestureDetector.onTouchEvent(event));
		loadLocalData();
	}

	// 点击没有输入过的地方 让当前编辑项获得焦点
	private GestureDetector  mGestureDetector;

	private class MyOnGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapConfirmed(MotionEvent event) {
			getItemViewByPosition(currentPosition).requestTextFocus();
			return true;
		}
	}

	private View createPublishButton() {
		View view = View.inflate(this, R.layout.publish_button, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		view.setLayoutParams(params);
		view.setOnClickListener(v -> onPublish());
		return view;
	}

	/**
	 * Only row 0 shows the content hint, and only while it is the sole row; with two or more rows
	 * the hint is blanked.
	 */
	private void setFirstTextHint() {
		if (binding.content.getChildCount() > 1) {
			getItemViewByPosition(0).setTextHint("");
		} else {
			getItemViewByPosition(0).setTextHint(R.string.artitle_content_hint);
		}
	}

	/**
	 * Checks run in order: login, network, then verifyPublish, which can itself start image
	 * uploads; uploadArticle runs only when all pass.
	 */
	private void onPublish() {
		if (!Utils.isLogin()) {
			startActivity(new Intent(this, LoginActivity.class));
			showToast("请登录后发布文章");
			return;
		}

		if (!Utils.isNetConnectNoMsg(this)) {
			showToast(R.string.no_net);
			return;
		}
		if (!verifyPublish()) {
			return;
		}
		uploadArticle();
	}

	/**
	 * Sums the text length of all rows and starts uploadImage again for each row that has a local
	 * image but no remote URL; any such row blocks publishing. For example, rows with 6 and 8
	 * characters total 14, which is under 15, so the length toast shows and false is returned. The
	 * length toast takes priority over the upload toast.
	 */
	private boolean verifyPublish() {
		boolean result = true;
		int textLength = 0;
		boolean canPublish = true;
		for (int i = 0; i < binding.content.getChildCount(); i++) {
			ItemView item = getItemViewByPosition(i);
			if (TextUtils.isEmpty(item.getImageUrl())) {
				if (!TextUtils.isEmpty(item.getLocalPath())) {
					uploadImage(item.getLocalPath(), i);
					canPublish = false;
				}
			}
			textLength += item.getTextContent().length();
		}
		if (textLength < 15) {
			showToast("写两句随笔感悟再发布吧！");
		} else if (!canPublish) {
			showToast("图片正在上传中，请稍后");
		}
		if (!canPublish || textLength < 15) {
			result = false;
		}
		return result;
	}

	private void uploadArticle() {
		// The blocking OkHttp call runs on a PowerThreadPool worker, and UI and database work hop
		// back to the main thread.
		PowerThreadPool.newThread(() -> {
			final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
			OkHttpClient client = new OkHttpClient();
			String URL = "https://content-service.example/contact/article/save?wpsSid=" +
							Utils.getWpsId(this) + "&loginToken=" + Utils.getLoginToken();
			// articleToJson(false) puts each image's remote URL in "content".
			RequestBody body = RequestBody.create(JSON, articleToJson(false));
			Request request = new Request.Builder()
				.url(URL)
				.post(body)
				.build();
			try {
				Response response = client.newCall(request).execute();
				if (response.isSuccessful()) {
					String json = response.body().string();
					PowerThreadPool.mainThread(() -> {
						try {
							JSONObject object = new JSONObject(json);
							int code = object.optInt("code");
							// A reply code of 1 means success: the local draft for articleId is
							// deleted, and the dialog's confirm calls super.finish, which skips
							// the save-draft prompt in finish.
							if (code == 1) {
								DBManage.getInstance().deleteArticle(articleId);
								editArticlePublishDialog.setOnConfirmClickListener(() -> super.finish());
								editArticlePublishDialog.show(getSupportFragmentManager(), "");
							} else {
								PowerThreadPool.mainThread(() -> showToast("文章发布失败，请重试"));
							}
						} catch (Exception e) {
							e.printStackTrace();
							PowerThreadPool.mainThread(() -> showToast("文章发布失败，请重试"));
						}
					});
				} else {
					// The body is not read on this path, so the response is closed here to release
					// the connection.
					response.close();
					PowerThreadPool.mainThread(() -> showToast("文章发布失败，请重试"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				PowerThreadPool.mainThread(() -> showToast("文章发布失败，请重试"));
			}
		});
	}

	/**
	 * Flattens the rows into contentList. An image row emits a type 2 entry and then, if it has
	 * text, a type 1 entry. For example, an image row with text "hi" gives [{type 2, content url},
	 * {type 1, content "hi"}]. With isSave true, content keeps the local path and imageUrl the
	 * remote URL, so a draft can be rebuilt without uploading again. On a JSON error, whatever was
	 * built so far is returned.
	 */
	private String articleToJson(boolean isSave) {
		JSONObject jsonObject =  new JSONObject();
		try {
			String title = binding.title.getText().toString();
			jsonObject.put("title", title);
			// Empty ids and ids beginning with "local_" are left out, so the server receives no
			// articleId for them.
			if (!TextUtils.isEmpty(articleId) && !articleId.startsWith("local_")) {
				jsonObject.put("articleId", articleId);
			}
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < binding.content.getChildCount(); i++) {
				if (!TextUtils.isEmpty(getItemViewByPosition(i).getLocalPath()) ||
					!TextUtils.isEmpty(getItemViewByPosition(i).getImageUrl())) {
					JSONObject itemJson = new JSONObject();
					if (isSave) {
						itemJson.put("content", getItemViewByPosition(i).getLocalPath());
						itemJson.put("imageUrl", getItemViewByPosition(i).getImageUrl());
					} else {
						itemJson.put("content", getItemViewByPosition(i).getImageUrl());
					}
					itemJson.put("imageWidth", getItemViewByPosition(i).getImageWidth());
					// The height key is "imageHigh", the same key initLocalData reads back.
					itemJson.put("imageHigh", getItemViewByPosition(i).getImageHeight());
					itemJson.put("type", 2);
					jsonArray.put(itemJson);
				}
				if (!TextUtils.isEmpty(getItemViewByPosition(i).getTextContent())) {
					JSONObject itemJson = new JSONObject();
					itemJson.put("content", getItemViewByPosition(i).getTextContent());
					itemJson.put("type", 1);
					jsonArray.put(itemJson);
				}
			}
			jsonObject.put("contentList", jsonArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	/**
	 * Every close goes through this prompt. Both dialog listeners call super.finish so they do not
	 * re-enter this method. Cancel discards the edits; confirm stores articleToJson(true) under
	 * articleId through DBManage. The editor closes at once when opened with article content, or
	 * when it holds a single row without text and the title is empty.
	 */
	@Override
	public void finish() {
		editArticleExitDialog.setOnCancelClickListener(() -> super.finish());
		editArticleExitDialog.setOnConfirmClickListener(() -> {
			ArticleSaveBean ArticleSaveBean = new ArticleSaveBean();
			ArticleSaveBean.id = articleId;
			ArticleSaveBean.content = articleToJson(true);
			DBManage.getInstance().addArticle(ArticleSaveBean);
			super.finish();
		});
		String articleContent = getIntent().getStringExtra("articleContent");
		if(!TextUtils.isEmpty(articleContent)) {
			super.finish();
		} else {
			if (binding.content.getChildCount() == 1 && getItemViewByPosition(0).getTextContent().length() == 0 &&
                    binding.title.getText().toString().length() == 0) {
				super.finish();
			} else {
				editArticleExitDialog.show(getSupportFragmentManager(), "");
			}
		}
	}

	/**
	 * Pops the latest undo record. Before applying it, the current state is pushed for redo: a
	 * text state as is, or for a deleted picture the text of the row above it, since undoing
	 * changes that row. After updateView sets currentBean to the inverse action, that action is
	 * pushed; a text state pushed earlier is popped first, so only the inverse action remains.
	 */
	private void onRevoke() {
		ItemBean revokeBean = inputUtils.revoke();
		if (revokeBean != null) {
			boolean addRestore = false;
			if (currentBean.getType() == 3) {
				addRestore = true;
				inputUtils.addRestore(currentBean);
			}
			if (currentBean.getType() == 2) {
				ItemBean bean = new ItemBean();
				// For a type 2 record, the position is that of the removed row, so position - 1 is
				// the row that absorbed its text.
				ItemView item = getItemViewByPosition(currentBean.getPosition() - 1);
				bean.setTextContent(item.getTextContent());
				bean.setType(3);
				bean.setPosition(item.getPosition());
				inputUtils.addRestore(bean);
			}
			if (revokeBean.getContentType() == 1) {
				updateView(getItemViewByPosition(revokeBean.getPosition()), revokeBean);
			} else {
				// Tag false keeps the title watcher from recording this programmatic change as a
				// new edit.
				binding.title.setTag(false);
				binding.title.requestFocus();
				binding.title.setText(revokeBean.getTextContent());
				binding.title.setSelection(revokeBean.getTextContent().length());
			}
			if (currentBean.getType() != 3) {
				if (addRestore) {
					inputUtils.restore();
				}
				inputUtils.addRestore(currentBean);
			}
		}
	}

	/**
	 * Mirrors onRevoke with the stacks swapped. For an inserted picture (type 1), the current text
	 * of that row is saved, because undoing the insert merges it away.
	 */
	private void onRestore() {
		ItemBean restoreBean = inputUtils.restore();
		if (restoreBean != null) {
			boolean addOpt = false;
			if (currentBean.getType() == 3) {
				addOpt = true;
				inputUtils.addOperate(currentBean);
			}
			if (currentBean.getType() == 1) {
				ItemBean bean = new ItemBean();
				ItemView item = getItemViewByPosition(currentBean.getPosition());
				bean.setTextContent(item.getTextContent());
				bean.setType(3);
				bean.setPosition(item.getPosition());
				inputUtils.addOperate(bean);
			}
			if (restoreBean.getContentType() == 1) {
				updateView(getItemViewByPosition(restoreBean.getPosition()), restoreBean);
			} else {
				binding.title.setTag(false);
				binding.title.requestFocus();
				binding.title.setText(restoreBean.getTextContent());
				binding.title.setSelection(restoreBean.getTextContent().length());
			}
			if (currentBean.getType() != 3) {
				if (addOpt) {
					inputUtils.revoke();
				}
				inputUtils.addOperate(currentBean);
			}
		}
	}

	private void onInsertPic() {
		selectPicture();
	}

	private void onHideKeyboard() {
		ControlSoftInput.hideSoftInput(this);
	}

	/**
	 * Marks the next text change on a row as programmatic: it is neither recorded for undo nor
	 * copied into currentBean, and afterTextChanged clears it.
	 */
	private static final String NO_MODIFY_TAG = "no_modify";
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Request code 0 is the picker started by selectPicture. Text after the cursor moves into
		// the new image row inserted after the current one. For example, "hello world" with the
		// cursor at 5 leaves "hello" and gives " world" to the new row.
		if (requestCode == 0 && null != intent) {
			String path = ImageUtils.getImagePathFromUri(this, intent.getData());
			ItemView currentItem = getItemViewByPosition(currentPosition);
			int selection = currentItem.getSelection();
			String begin = "";
			if (selection < currentItem.getTextContent().length()) {
				begin = currentItem.getTextContent().substring(selection);
				// The tag keeps the truncation from being recorded as a typed edit.
				currentItem.setTag(NO_MODIFY_TAG);
				currentItem.setTextContent(currentItem.getTextContent().substring(0, selection));
			}
			int[] wh = ImageUtils.getImageWHFromUri(path);
			ItemView item = addItemView(path, "", begin, currentPosition, true, false, wh[0], wh[1]);
			// 上传插入的图片
			uploadImage(path, item.getPosition());
		}
	}

	/**
	 * Inserts at position + 1, so passing currentPosition adds the row after the current one and
	 * -1 gives 0; the new row becomes current. Row 0 gets 15dp top padding and the others 24dp.
	 * Rows after the insert point have their positions incremented to keep position equal to child
	 * index.
	 */
	private ItemView addItemView(
		String localPath, String imageUrl, String textContent, int position,
		boolean isInsertPic,  boolean isEditActivity, int width, int height) {
		position++;
		currentPosition = position;
		final ItemView item = new ItemView(getBaseContext());
		if (position == 0) {
			item.setEditTopPadding((int)TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 15,  getResources().getDisplayMetrics()));
		} else {
			item.setEditTopPadding((int)TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 24,  getResources().getDisplayMetrics()));
		}
		item.setPosition(position);
		// Rows without an image get null content with size 0 x 0; a non-null local path or a
		// non-empty URL keeps the image.
		if (localPath == null && TextUtils.isEmpty(imageUrl)) {
			item.setImageContent(null, null, 0, 0);
		} else {
			item.setImageContent(localPath, imageUrl, width, height);
		}
		// Tag false makes the text watcher skip recording the first change for rows rebuilt by
		// undo or loaded from saved content.
		if (!isInsertPic && !isEditActivity) {
			item.setTag(false);
		}
		if (!TextUtils.isEmpty(textContent)) {
			item.setTag(NO_MODIFY_TAG);
			item.setTextContent(textContent);
		}
		// The 200ms delay lets the row attach before it takes focus.
		item.postDelayed(item::requestTextFocus, 200);

		item.setOnFocusChangeListener(((v, hasFocus) -> {
			if (hasFocus) {
				currentPosition = item.getPosition();
			}
		}));
		item.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			// A null tag means user typing, so the text before the change is pushed as an undo
			// entry. A tag of false is cleared without recording, and NO_MODIFY_TAG is left for
			// afterTextChanged to clear.
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				ItemBean addBean = new ItemBean();
				addBean.setPosition(item.getPosition());
				addBean.setTextContent(s.toString());
				addBean.setType(3);
				if (item.getTag() == null) { // 标识在添加撤销时不要记录
					inputUtils.add(addBean);
				} else if (!NO_MODIFY_TAG.equals(item.getTag().toString())){
					item.setTag(null);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (item.getTag() == null || !NO_MODIFY_TAG.equals(item.getTag().toString())) {
					ItemBean settingBean = new ItemBean();
					settingBean.setPosition(item.getPosition());
					settingBean.setTextContent(s.toString());
					settingBean.setType(3);
					currentBean = settingBean;
				}
				item.setTag(null);
			}
		});
		// Delete at any row except the first removes the row. With no text, the image row is
		// removed and recorded as type 2. With text and the cursor at 0, the text is appended to
		// the row above, whose old text is kept in preTextContent so undo can split it back. The
		// key is not consumed.
		item.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_DEL && (item.getPosition() > 0)) {
                if (TextUtils.isEmpty(item.getTextContent())) {// 删除图片
                    binding.content.removeView(item);
                    renumberRows();
                    // The removed item still holds its old position, so position - 1 is the row
                    // that was above it.
                    ItemView itemView = getItemViewByPosition(item.getPosition() - 1);
                    itemView.requestTextFocus();
                    ItemBean revokeBean = new ItemBean();
                    revokeBean.setPosition(item.getPosition());
                    revokeBean.setType(2);
                    revokeBean.setLocalPath(item.getLocalPath());
                    revokeBean.setImageUrl(item.getImageUrl());
                    revokeBean.setImageWidth(item.getImageWidth());
                    revokeBean.setImageHeight(item.getImageHeight());
                    inputUtils.add(revokeBean);
                    setFirstTextHint();
                } else if (item.getSelection() == 0) { // 图片向上合并
                    ItemBean revokeBean = new ItemBean();
                    binding.content.removeView(item);
                    renumberRows();
                    ItemView itemView = getItemViewByPosition(item.getPosition() - 1);
                    revokeBean.setPreTextContent(itemView.getTextContent());
                    itemView.setTag(NO_MODIFY_TAG);
                    itemView.setTextContent(itemView.getTextContent() + item.getTextContent());
                    itemView.requestTextFocus();
                    revokeBean.setPosition(item.getPosition());
                    revokeBean.setType(2);
                    revokeBean.setLocalPath(item.getLocalPath());
                    revokeBean.setTextContent(item.getTextContent());
                    revokeBean.setImageUrl(item.getImageUrl());
                    revokeBean.setImageWidth(item.getImageWidth());
                    revokeBean.setImageHeight(item.getImageHeight());
                    inputUtils.add(revokeBean);
                    setFirstTextHint();
                }
            }
            return false;
        });

		// 非首个位置记录插入图片的操作
		if (item.getPosition() > 0) {
			ItemBean bean = new ItemBean();
			bean.setPosition(item.getPosition());
			bean.setLocalPath(localPath);
			bean.setImageWidth(item.getImageWidth());
			bean.setImageHeight(item.getImageHeight());
			bean.setTextContent(item.getTextContent());
			bean.setPreTextContent(getItemViewByPosition(item.getPosition() - 1).getTextContent());
			bean.setType(1);
			currentBean = bean;
			if (isInsertPic) {
				inputUtils.add(bean);
			}
		} else {
			item.setTextHint(R.string.artitle_content_hint);
		}
		// Appends when the index is past the end, as for the first row in an empty container.
		if (position >= binding.content.getChildCount()) {
			binding.content.addView(item);
		} else {
			binding.content.addView(item, position);
		}

		for (int i = position + 1; i < binding.content.getChildCount(); i++) {
			ItemView itemView = getItemViewByPosition(i);
			itemView.setPosition(itemView.getPosition() + 1);
		}
		setFirstTextHint();
		return item;
	}

	private void renumberRows() {
		for (int i = 0; i < binding.content.getChildCount(); i++) {
			getItemViewByPosition(i).setPosition(i);
		}
	}

	/**
	 * Assumes every child is an ItemView; getChildAt returns null for an index out of range.
	 */
	private ItemView getItemViewByPosition(int position) {
		return (ItemView) binding.content.getChildAt(position);
	}

	/**
	 * Applies an undo or redo record and sets currentBean to the inverse action. Type 1 removes
	 * the row and merges its text into the row above, giving a type 2 record. Type 2 recreates the
	 * row at its old position, restores the text of the row above from preTextContent, and gives a
	 * type 1 record. Type 3 resets a row's text.
	 */
	private void updateView(ItemView item, ItemBean revokeBean) {
		switch (revokeBean.getType()) {
			case 1: {// insert pic
				ItemBean restoreBean = new ItemBean();
				binding.content.removeView(item);
				renumberRows();
				ItemView itemView = getItemViewByPosition(item.getPosition() - 1);
				restoreBean.setPreTextContent(itemView.getTextContent());
				if (!TextUtils.isEmpty(item.getTextContent())) {
					itemView.setTag(NO_MODIFY_TAG);
					itemView.setTextContent(itemView.getTextContent() + item.getTextContent());
				}
				itemView.requestTextFocus();
				restoreBean.setType(2);
				restoreBean.setPosition(revokeBean.getPosition());
				restoreBean.setLocalPath(revokeBean.getLocalPath());
				restoreBean.setImageUrl(revokeBean.getImageUrl());
				restoreBean.setImageWidth(revokeBean.getImageWidth());
				restoreBean.setImageHeight(revokeBean.getImageHeight());
				restoreBean.setTextContent(revokeBean.getTextContent());
				currentBean = restoreBean;
				break;
			}
			case 2: { // del pic
				addItemView(revokeBean.getLocalPath(), revokeBean.getImageUrl(),
                        revokeBean.getTextContent(), revokeBean.getPosition() - 1,
                        false, false, revokeBean.getImageWidth(), revokeBean.getImageHeight());
				// 还原前一个元素的文本
				if (revokeBean.getPreTextContent() != null) {
					ItemView prePosition = getItemViewByPosition(revokeBean.getPosition() - 1);
					prePosition.setTag(NO_MODIFY_TAG);
					prePosition.setTextContent(revokeBean.getPreTextContent());
				}
				ItemBean bean = new ItemBean();
				bean.setType(1);
				bean.setPosition(revokeBean.getPosition());
				bean.setLocalPath(revokeBean.getLocalPath());
				bean.setImageUrl(revokeBean.getImageUrl());
				bean.setImageWidth(revokeBean.getImageWidth());
				bean.setImageHeight(revokeBean.getImageHeight());
				bean.setTextContent(revokeBean.getTextContent());
				currentBean = bean;

				break;
			}
			case 3: {
				// Tag false keeps this reset from being recorded as a new edit.
				item.setTag(false);
				item.setTextContent(revokeBean.getTextContent());
				break;
			} default:
				break;
		}
		setFirstTextHint();
	}

	// 选择照片
	private void selectPicture() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Request code 0 is matched in onActivityResult.
		startActivityForResult(intent, 0);
	}

	/**
	 * A saved draft from DBManage supplies both the rows and articleId. When there is no draft, or
	 * the draft yields no rows, one blank row is added.
	 */
	private void loadLocalData() {
		if (fromViewArticle) {
			initLocalData(getIntent().getStringExtra("articleContent"));
		} else {
			ArticleSaveBean ArticleSaveBean = DBManage.getInstance().getArticle("");
			if (ArticleSaveBean != null) {
				articleId = ArticleSaveBean.id;
				initLocalData(ArticleSaveBean.content);
				if (binding.content.getChildCount() == 0) {
					addItemView(null, "", "", currentPosition, false, true, 0, 0);
				}
			} else {
				addItemView(null, "", "", currentPosition, false, true, 0, 0);
			}
		}
	}

	/**
	 * An image entry is held in localPath and imageUrl until the next entry. A following text
	 * entry joins it in one row, while another image or the end of the list flushes it as a row
	 * without text. A list starting with an image first gets an empty row, so row 0 carries no
	 * image. For example, [image A, text "x", image B] gives the rows "", A with "x", and B.
	 */
	private void initLocalData(String articleJson) {
		try {
			JSONObject jsonObject = new JSONObject(articleJson);
			String title = jsonObject.optString("title");
			binding.title.requestFocus();
			// Tag false keeps the loaded title out of the undo stack.
			binding.title.setTag(false);
			binding.title.setText(title);
			JSONArray jsonArray = jsonObject.optJSONArray("contentList");
			String localPath = "", imageUrl = "";
			int width = 0, height = 0;
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject item = jsonArray.getJSONObject(i);
				int itemType = item.getInt("type");
				String itemContent = item.getString("content");
				if (i == 0 && itemType == 2) {
					addItemView(null, "", "", currentPosition, false, false, 0, 0);
				}
				if (itemType == 1) {
					if (TextUtils.isEmpty(localPath) && TextUtils.isEmpty(imageUrl)) {
						addItemView(null, "", itemContent, currentPosition, false, false, 0, 0);
					} else {
						addItemView(localPath, imageUrl, itemContent, currentPosition, false, false, width, height);
					}
					localPath = "";
					imageUrl = "";
				} else {
					if (!TextUtils.isEmpty(localPath) || !TextUtils.isEmpty(imageUrl)) {
						addItemView(localPath, imageUrl, "", currentPosition, false, false, width, height);
					}
					// Draft entries keep the local path in content and the remote URL in imageUrl;
					// article content holds only the remote URL.
					if (!fromViewArticle) {
						localPath = item.getString("content");
						imageUrl = item.optString("imageUrl");
					} else {
						imageUrl = item.optString("content");
					}
					width = item.optInt("imageWidth");
					height = item.optInt("imageHigh");
				}
			}
			if (!TextUtils.isEmpty(localPath) || !TextUtils.isEmpty(imageUrl)) {
				addItemView(localPath, imageUrl, "", currentPosition, false, false, width, height);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Names the file from its MD5 plus extension, so identical images share a name. If the server
	 * reports the file as existed, the row takes fileUrl at once; otherwise the file is sent to
	 * the returned url. Errors are ignored, leaving imageUrl empty so verifyPublish starts the
	 * upload again.
	 */
	private void uploadImage(String path, int position) {
		String fileName = "article/images/" + MD5Calculator.calculateMD5(new File(path)) + getExtensionName(path);
		String contentType = ImageUtils.getImageMime(path);
		final ItemView target = getItemViewByPosition(position);
		Map<String, String> ksoPrams = Utils.createCommonParams(EditArticleActivity.this);
		ksoPrams.put("fileName", fileName);
		ksoPrams.put("contentType", contentType);
		OkHttpUtils
				.get()
				.url("https://content-service.example/contact/ks3/upload/url")
				.params(ksoPrams)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
					}
					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							int code = jsonObject.optInt("code");
							if (code == 1) {
								JSONObject data = jsonObject.getJSONObject("data");
								String url = data.optString("url");
								String fileUrl = data.optString("fileUrl");
								if (!data.getBoolean("existed")) {
									// The row's index is looked up again at reply time because
									// rows may have shifted; a row removed meanwhile (index -1) is
									// skipped.
									int current = binding.content.indexOfChild(target);
									if (current >= 0) {
										uploadImageToKS3(url, fileUrl, path, contentType, current);
									}
								} else {
									target.setImageUrl(fileUrl);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
	}

	/**
	 * PUTs the file with its MIME type and a public-read x-kss-acl header; on success the row
	 * receives fileUrl, which publishing then uses.
	 */
	private void uploadImageToKS3(String url, String fileUrl, String path, String contentType, int position) {
		RequestBody requestBody = RequestBody.create(MediaType.get(contentType), new File(path));
		final ItemView target = getItemViewByPosition(position);
		Map<String, String> headers = new HashMap<>();
		headers.put("Content-Type", contentType);
		headers.put("x-kss-acl", "public-read");
		OkHttpUtils
				.put()
				.url(url)
				.headers(headers)
				.requestBody(requestBody)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response) {
						target.setImageUrl(fileUrl);
					}

					@Override
					public void onError(Call call, Exception e, int id) {
					}
				});
	}

	/**
	 * Returns the text from the last dot on, for example ".jpg" for "a/b.jpg".
	 */
	public static String getExtensionName(String filename) {
		if ((filename != null) && (filename.length() > 0)) {
			int dot = filename.lastIndexOf('.');
			if ((dot > -1) && (dot < (filename.length() - 1))) {
				return filename.substring(dot);
			}
		}
		return filename;
	}

}
