/*
 * Shows a chain of image galleries in one ViewPager. It loads a gallery by id, appends its images
 * to one flat list, and fetches the next gallery when the user reaches the last loaded page, using
 * the id that came with the previous response. Each image is stamped on arrival with its gallery's
 * id, cate, share data, 1-based index, count and first/last flags. The title, page indicator,
 * sharing and comments all work from the current image. loadData also starts a Handler timer that
 * reports reading time and then requests a reading award; onRelease cancels it.
 */
package com.cytatro.inews.home.image.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.library.NewbieGuide;
import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.DeviceId;
import com.cytatro.common.utils.HttpUtils;
import com.cytatro.common.utils.ListUtils;
import com.cytatro.common.utils.ResUtils;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.common.utils.StringUtils;
import com.cytatro.common.utils.ToastUtil;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.comment.CommentDetailActivity;
import com.cytatro.inews.comment.CommentManager;
import com.cytatro.inews.comment.model.CommentDetailModel;
import com.cytatro.inews.comment.model.CommentGetRequest;
import com.cytatro.inews.comment.model.CommentModel;
import com.cytatro.inews.comment.model.CommentSendResponse;
import com.cytatro.inews.comment.model.detail.CommentItemNormalTypeModel;
import com.cytatro.inews.comment.view.CommentBoxView;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.fresco.FrescoUtlis;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.CommonParams;
import com.cytatro.inews.common.http.net.DefaultNetCallback;
import com.cytatro.inews.common.share.BottomSheetShareDialogFrag;
import com.cytatro.inews.common.share.ShareUtils;
import com.cytatro.inews.common.stat.BaiduStat;
import com.cytatro.inews.home.home.HomeManager;
import com.cytatro.inews.home.image.detail.model.ImageClickCountRequest;
import com.cytatro.inews.home.image.detail.model.ImageClickCountResponse;
import com.cytatro.inews.home.image.detail.model.ImageDetailGalleryRequest;
import com.cytatro.inews.home.image.detail.model.ImageDetailGalleryResponse;
import com.cytatro.inews.home.image.detail.model.ImageYueduAwardRequest;
import com.cytatro.inews.home.image.detail.model.ImageYueduAwardResponse;
import com.cytatro.inews.home.upload.ImageUploadRequest;
import com.cytatro.inews.home.upload.ImageUploadResponse;
import com.cytatro.inews.splash.SplashActivity;
import com.cytatro.inews.user.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageDetailGalleryActivity extends BaseActivity {
	static final String TAG = LogTag.IMG.getTag();

	@BindView(R.id.comment_box) CommentBoxView mCommentBoxView;
	@BindView(R.id.image_detail_viewpager) ImageDetailGalleryViewPager mViewPager;
	@BindView(R.id.loading_fail) View mFailView;
	@BindView(R.id.text_tittle) AppCompatTextView mDesc;
	@BindView(R.id.text_page) AppCompatTextView mIndicator;
	@BindView(R.id.title_container) View mTitleContainer;
	@BindView(R.id.toolbar) Toolbar mToolbar;
	@BindView(R.id.view_guide) View mViewGuide;
	@BindView(R.id.tv_fail_retry_click2) View mTvFailRetryClick2;

	private ImageDetailPagerAdapter pagerAdapter;

	/**
	 * Images are only ever appended, never removed or reordered, so a pager position is always a
	 * valid index into this list once that page exists; the adapter is handed this same list.
	 */
	List<ImageDetailGalleryResponse.Img> imageList = new ArrayList<>();  // 已加载的所有图集的图片集合
	private int currentPosition;  // 当前图片集合中所处的位置
	/**
	 * Stays null until the first gallery loads; set again on every page selection.
	 */
	private ImageDetailGalleryResponse.Img currentImg;

	/**
	 * Starts as the intent id and is overwritten in onPageSelected with the selected image's
	 * gallery id, so the read-time upload reports whichever gallery is on screen.
	 */
	private int galleryId;  // 当前图集id
	private String galleryCate; // 当前图集db的数据cate
	private String galleryType;
	/**
	 * Zero means no next gallery is known or a request for it is in flight; loadGalleryImages
	 * ignores id 0, and onError puts the requested id back so the next visit to the last page
	 * retries.
	 */
	private int nextGalleryId;  // 下一个图集id
	private String nextGalleryType;  // 下一个图集type
	/**
	 * Derived only from the intent cate; it picks the API path for the first load and the
	 * "gif"/"img" cate sent with click counts and read-time uploads.
	 */
	private boolean isGif;

	// 阅读奖励
	// 获取阅读奖励需要的阅读时长
	private static final long readTimeMillis = RunningContext.isInBackground() ? 5 * 1000 : 60 * 1000 + 1 * 1000;
	// 上报阅读时长之后，发起阅读奖励请求的延迟
	private static final long awardDelayMillis = RunningContext.isInBackground() ? 0 : 5 * 1000;

	/**
	 * In seconds, not milliseconds, to match leaveTime in uploadReadTime: enter 1000 and leave
	 * 1061 report 61 seconds read.
	 */
	private long enterTime;  // 进入页面时间戳
	/**
	 * Defaults to 1000 when the extra is missing; finish() compares it with 1002.
	 */
	private int fromSource; // 数据来源

	// 翻页监听
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			currentPosition = position;
			currentImg = imageList.get(currentPosition);
			// Index and count are per gallery, so the indicator restarts at 1 for each new gallery
			// even though position keeps growing.
			updateTitleIndicator(currentImg.shareTitle, currentImg.index, currentImg.count);

			// With galleries of 5 and 3 images loaded, getCount() is 8, so selecting position 7
			// asks for the next gallery.
			if (position == pagerAdapter.getCount() - 1) {
				LogUtil.info(TAG, "最后一个了，需要请求下一个图集了");
				loadGalleryImages(false, nextGalleryId,
					StringUtils.isEqualString(nextGalleryType, "gif"));
				// Zeroing right after the call makes repeat selections of the last page hit the id
				// 0 early return until onSuccess stores the new next id.
				nextGalleryId = 0; // 请求中，返回后再设置，避免重复请求
			}

			galleryId = currentImg.imageId;  // 方便加载阅读奖励用

			// 滑动到图集第一张或者最后一张图片的时候刷新评论
			boolean isImgFirst = currentImg.isImgFirst;
			boolean isImgEnd = currentImg.isImgEnd;
			// Comments are keyed by gallery id (every image in a gallery has the same imageId), so
			// they are refreshed only on the page change that crosses into or out of a gallery.
			if (isImgFirst || isImgEnd) {
				loadComments(currentImg.imageId, "mOnPageChangeListener第一个或最后一个");
			}
		}
	};

	// 评论列表获取到的评论model
	private CommentModel commentModel;

	// 评论发送监听
	private CommentBoxView.OnCommentBoxSendClickListener commentSendListener =
		new CommentBoxView.OnCommentBoxSendClickListener() {
			@Override
			public boolean onSendClick(CommentBoxView commentBoxView, int which, String content,
							 CommentItemNormalTypeModel model, int type) {
				// The return value is what CommentManager.sendComment returns for type 20 and true
				// for any other type.
				boolean execute = true;
				switch (type) {
					case 20:
						// 只是评论
						execute = CommentManager.sendComment(
							ImageDetailGalleryActivity.this,
							currentImg.imageId, currentImg.cate,
							0, mCommentBoxView.getEtSendComment().getText().toString(),
							null, new DefaultNetCallback<CommentSendResponse>() {
								@Override
								public void onSuccess(String url, CommentSendResponse data,
													  String desc) {
									ToastUtil.showShort(R.string.comment_item_comment_success_1_toast_text);
									// Reloading refreshes the count shown on the comment box after
									// a successful send.
									loadComments(currentImg.imageId, "发表评论成功");

									if (null != mCommentBoxView) {
										mCommentBoxView.hideCommentInput();
									}

									BaiduStat.eventLabel("image_detail_comment", galleryCate);
								}
							});
						break;
					case 10:
						// 点击取消
						LogUtil.info(CommentManager.TAG, "评论取消：" + content);
						break;
					default:
						break;
				}
				return execute;
			}
		};

	// 分享评论点击
	private CommentBoxView.OnCommentBoxShareClickListener commentShareListener =
		new CommentBoxView.OnCommentBoxShareClickListener() {
			@Override
			public boolean onShareClick(CommentBoxView commentBoxView, int type) {
				// Types 1 and 2 return false and type 3 returns whether the user is logged in. For
				// type 1 the detail page opens only when a loaded model reports at least one
				// comment; otherwise the input is shown after the login check with request code
				// 100.
				boolean execute = false;
				switch (type) {
					case 1:
						if (null != commentModel && commentModel.commentCount > 0) {
							openCommentDetail();
						} else {
							if (CommentManager.checkLogin(ImageDetailGalleryActivity.this, 100)) {
								mCommentBoxView.showCommentInput();
							}
						}
						break;
					case 2:
						// 分享
						ImageDetailGalleryResponse.Img currItem =
							imageList.get(currentPosition);
						shareImage(currItem.shareUrl, currItem.shareTitle, currItem.shareDesc, currItem.shareThumbnailUrl);
						break;
					case 3:
						if (!CommentManager.checkLogin(ImageDetailGalleryActivity.this, 100)) {
							execute = false;
						} else {
							execute = true;
						}
						break;
					default:
						break;
				}
				return execute;
			}
		};

	@Override protected void onResume() {
		super.onResume();
		// The Fresco memory cache is cleared on resume and trimmed on pause.
		FrescoUtlis.clearMemoryCache();
	}

	@Override protected void onPause() {
		super.onPause();
		FrescoUtlis.trimMemoryCache();
	}

	/**
	 * The cate is stored under the "db cate" key, which handleIntent reads back as galleryCate.
	 */
	public static void start(Context mContext, int id, String type, int fromSource) {
		Intent intent = new Intent(mContext, ImageDetailGalleryActivity.class);

		intent.putExtra("key_gallery_id", id);
		intent.putExtra("key_gallery_db_cate", type);
		intent.putExtra("key_gallery_from", fromSource);

		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
		// context such as a service or the application.
		if (!(mContext instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		mContext.startActivity(intent);
	}

	@Override protected int getLayoutId() {
		return R.layout.activity_image_detail_gallery;
	}

	private void setupToolbar(Toolbar toolbar) {
		setSupportActionBar(toolbar);
		// The platform title is suppressed because the gallery title is drawn in mDesc.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		
		toolbar.setTitle("");
		toolbar.setSubtitle("");
	}

	@Override protected void onPageEnter() {
		super.onPageEnter();
		// Stored in whole seconds.
		enterTime = System.currentTimeMillis() / 1000;
	}

	// 注册翻页和评论框的监听
	@Override protected void initListeners() {
		super.initListeners();
		mViewPager.addOnPageChangeListener(pageChangeListener);
		mCommentBoxView.setOnCommentBoxShareClickListener(commentShareListener);
		mCommentBoxView.setOnCommentBoxSendClickListener(commentSendListener);
	}

	@Override protected void handleIntent(Intent i) {
		super.handleIntent(i);
		// A missing id reads as 0, which is rejected below along with a blank cate.
		int id = i.getIntExtra("key_gallery_id", 0);
		String type = i.getStringExtra("key_gallery_db_cate");
		this.galleryCate = type;

		// fromSource is still its field default of 0 here, so finish() on this path never starts
		// the splash screen.
		if (StringUtils.isBlank(type) || id == 0) {
			finish();
			LogUtil.warn(TAG, "ImageDetailGalleryActivity handleIntent()"
				+ " but cate:" + galleryType + " or id:" + id + " is default value!");
			return;
		}

		this.galleryId = id;
		this.isGif = StringUtils.isEqualString(type, "gif");
		// fromSource is read only after validation passes.
		fromSource = i.getIntExtra("key_gallery_from", 1000);
		handleFromSource(fromSource);
	}

	// 按页面来源处理，目前没有需要特殊处理的来源
	private void handleFromSource(int fromSource) {
		switch (fromSource) {
			default:
				break;
		}
	}

	@Override protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		setStatusBarColor(ResUtils.getColor(R.color.colorPrimaryDark));
		mTvFailRetryClick2.setVisibility(View.VISIBLE);
		// Keeps three pages on each side of the current one attached.
		mViewPager.setOffscreenPageLimit(3);

		setupNewbieGuide();
	}

	private void setupNewbieGuide() {
		// A full-screen cover highlights mViewGuide with the gallery guide layout; tapping
		// anywhere dismisses it.
		NewbieGuide.with(this)
			.setLabel("guide_image_gallery")
			.setBackgroundColor(ResUtils.getColor(R.color.common_cover))
			.addHighLight(mViewGuide)
			.setLayoutRes(R.layout.guide_view_image_gallery, new int[0])
			.alwaysShow(false)
			.fullScreem(true)
			.setEveryWhereCancelable(true)
			.show();
	}

	@Override protected boolean isSwipeBackEnabled() {
		return false;
	}

	@Override protected void loadData() {
		super.loadData();
		// Without a network only the fail view is shown; the reading timer and click count are not
		// started, and tapping the fail view calls loadData again.
		if (!HttpUtils.isNetworkAvailable(this)) {
			showFail();
		} else {
			showContent();
			LogUtil.info(TAG, "【第一次进入】，开始请求图片详情数据：" + galleryId);
			loadGalleryImages(true, galleryId, isGif);
			// 【阅读奖励】开始计时
			handler.sendEmptyMessageDelayed(MESSAGE_WHAT_UPLOAD_TIME, readTimeMillis);
			// 统计图片详情页的点击数
			sendClickCount();
		}
	}

	/**
	 * Sends a PUT with the gallery id and "gif"/"img" cate; the response is only logged.
	 */
	private void sendClickCount() {
		ImageClickCountRequest request;
		request = new ImageClickCountRequest();
		request.id = galleryId;
		request.cate = isGif ? "gif" : "img";
		NetManager.getInstance().put("/yuedu/count/clickcount",
			request,
			ImageClickCountResponse.class,
			null,
			new DefaultNetCallback<ImageClickCountResponse>() {

				@Override public void onSuccess(String url, ImageClickCountResponse data, String desc) {
					LogUtil.info(TAG, "iamge click count 统计成功");
				}
			});
	}

	@Override protected void onPageExit() {
		super.onPageExit();
		clearImageMemory();
	}

	private void clearImageMemory() {
		if (!ListUtils.isEmpty(imageList)) {
			LogUtil.info(TAG, "退出页面，清除所有的内存占用：" + ListUtils.size(imageList));
			for (ImageDetailGalleryResponse.Img img : imageList) {
				FrescoUtlis.prefetchImage(img.imageUrl);
			}
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps each view's space in the layout while it is swapped.
	 */
	private void showContent() {
		mTitleContainer.setVisibility(View.VISIBLE);
		mViewPager.setVisibility(View.VISIBLE);
		mFailView.setVisibility(View.INVISIBLE);
	}

	private void showComment() {
		mCommentBoxView.setVisibility(View.VISIBLE);
	}

	private void showFail() {
		mTitleContainer.setVisibility(View.INVISIBLE);
		mViewPager.setVisibility(View.INVISIBLE);
		mFailView.setVisibility(View.VISIBLE);
	}

	@Override protected void initToolbar() {
		super.initToolbar();
		setupToolbar(mToolbar);
	}

	@Override protected void onRelease() {
		super.onRelease();
		// Dropping every pending upload and award message first means handleMessage never runs
		// after the handler reference is nulled.
		handler.removeCallbacksAndMessages(null);
		handler = null;
	}

	/**
	 * 上报浏览时长
	 */
	private void uploadReadTime() {
		// 当前用户登录时才上报
		if (UserCenter.getInstance().isLogin()) {
			LogUtil.info(TAG, "image detail yuedu upload");
			// 浏览时长
			final ImageUploadRequest request = new ImageUploadRequest();
			// galleryId may differ from the launch id if the user has paged into a later gallery.
			request.id = galleryId;
			request.cate = isGif ? "gif" : "img";
			request.enterTime = enterTime;
			request.leaveTime = System.currentTimeMillis() / 1000;
			// This uses DELETE on the same path that requestReadAward calls through request().
			NetManager.getInstance().delete("/yuedu/yuedutask",
				request,
				ImageUploadResponse.class,
				null,
				new DefaultNetCallback<ImageUploadResponse>() {
					@Override public void onSuccess(String url,
													ImageUploadResponse data,
													String desc) {
						LogUtil.info(TAG, "图片详情页，阅读上报成功：" + request.id + ":"
							+ request.cate + "，enterTime:" + request.enterTime + "，leaveTime:"
							+ request.leaveTime + "，阅读时长：" + (request.leaveTime - request.enterTime)
							+ "秒");
					}

					@Override public void onError(String url, int code, String desc) {
						super.onError(url, code, desc);
						// 按错误码弹toast
						showErrorToast(code, desc);
						LogUtil.error(TAG, "图片详情页，阅读上报失败：" + request.id + ":"
							+ request.cate + "，enterTime:" + request.enterTime + "，leaveTime:"
							+ request.leaveTime + "，阅读时长：" + (request.leaveTime - request.enterTime)
							+ "秒" + ",desc:" + desc);
					}
				});
		}
	}

	/**
	 * The share button checks the position against the list size first, since currentPosition
	 * starts at 0 before any image has loaded.
	 */
	@OnClick({ R.id.iv_img_share_more, R.id.fail }) public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_img_share_more:
				if (currentPosition < ListUtils.size(imageList)) {
					ImageDetailGalleryResponse.Img currItem = imageList.get(currentPosition);
					shareImage(currItem.shareUrl, currItem.shareTitle, currItem.shareDesc, currItem.shareThumbnailUrl);
					LogUtil.info(TAG, "当前分享，position：" + currentPosition + "，data:"
						+ currItem);
				} else {
					LogUtil.warn(TAG, "当前分享position大于allImgs数据大小，position："
						+ currentPosition + "，allImgs:" + ListUtils.size(imageList));
				}
				break;
			case R.id.fail:
				loadData();
				break;
		}
	}

	private void shareImage(String url, String title, String content, String thumbnailUrl) {
		// loadGalleryImages sets every shareDesc to "", so gallery shares always fall back to the
		// default description string.
		content = StringUtils.isBlank(content) ? ResUtils.getString(R.string.share_default_content) : content;
		new BottomSheetShareDialogFrag.Builder()
			.setShareUrl(ShareUtils.replaceDetailsWithShare(url))
			.setShareTitle(title)
			.setShareDesc(content)
			.setThumbnailUrl(thumbnailUrl)
			.setShareType("webpage")
			.build()
			.showInActivity(this);
		BaiduStat.eventLabel("image_detail_share", galleryCate);
	}

	// 更新标题和页码指示，样子如：1/8
	private void updateTitleIndicator(String title, int position, int count) {
		mDesc.setText(title);
		// For the third image of an eight-image gallery this shows "3/8".
		mIndicator.setText(String.format("%s/%s", position, count));
	}

	public String getApiPath(boolean isGif) {
		return isGif ? "/yuedu/api/gif"
			: "/yuedu/api/img";
	}

	public ImageDetailPagerAdapter updateAdapter(
		List<ImageDetailGalleryResponse.Img> imgList, boolean isGif) {
		// The adapter is created once; later calls pass the same grown list to setData and notify
		// it. isGif is used only at creation, so it comes from the first gallery that loads.
		if (pagerAdapter == null) {
			pagerAdapter =
				new ImageDetailPagerAdapter(getSupportFragmentManager(), ImageDetailGalleryActivity.this,
					imgList, isGif);
			mViewPager.setAdapter(pagerAdapter);
		} else {
			pagerAdapter.setData(imgList);
			pagerAdapter.notifyDataSetChanged();
		}
		return pagerAdapter;
	}

	private void loadGalleryImages(final boolean isFristLoad, final int galleryIdParam,
								   boolean isGif) {
		// 图集id为0时不请求
		if (galleryIdParam == 0) {
			LogUtil.warn(TAG, "下一个nextId为0，当前id：" + galleryId);
			return;
		}

		// 接口路径根据当前数据type选择
		String apiPath = getApiPath(isGif);
		LogUtil.info(TAG, "开始请求下一个图集的图片，下一个图集id为：" + galleryIdParam + "，下一个图集type是gif?:" + isGif);

		ImageDetailGalleryRequest request = new ImageDetailGalleryRequest();
		request.id = galleryIdParam;
		NetManager.getInstance().request(apiPath,
			request,
			ImageDetailGalleryResponse.class,
			getRequestTag(),
			new DefaultNetCallback<ImageDetailGalleryResponse>() {
				@Override public void onSuccess(String url, ImageDetailGalleryResponse data,
												String desc) {
					// The next id and type are stored before the images are processed, so the
					// single-image check below can use them straight away.
					nextGalleryId = data.getNextId();
					nextGalleryType = data.getNextIdType();
					LogUtil.info(TAG, "请求详情数据成功，下一个图集id："
						+ nextGalleryId + "，下一个图集nextIdType:" + nextGalleryType);
					List<ImageDetailGalleryResponse.Img> currentImgs = data.imgs;
					int currentImgsSize = ListUtils.size(currentImgs);
					for (int i = 0; i < currentImgsSize; i++) {
						final ImageDetailGalleryResponse.Img item = currentImgs.get(i);
						item.shareTitle = data.title;

						Map<String, String> params = new HashMap<>();
						params.put("u", UserCenter.getInstance().getUidText());
						params.put("invite_code",
							UserCenter.getInstance().getInviteCode());
						params.put("i", DeviceId.getId(RunningContext.getContext()));

						// The share URL is the gallery URL with the user id text, invite code and
						// device id appended as u, invite_code and i.
						item.shareUrl = CommonParams.appendParams(data.url, params);

						item.shareDesc = "";
						item.shareThumbnailUrl = item.thumbnailUrl;
						// Index is 1-based within this gallery: for four images, i runs 0 to 3,
						// giving 1/4 to 4/4 with isImgFirst at i=0 and isImgEnd at i=3. A
						// one-image gallery gets both flags.
						item.index = i + 1;
						item.count = ListUtils.size(currentImgs);
						item.isImgFirst = (i == 0);
						item.isImgEnd = (i == currentImgsSize - 1);
						// The response's id, not the requested id, becomes the image's gallery id.
						item.imageId = data.id;
						// The cate always comes from the launch intent, even for later galleries.
						item.cate = galleryCate;
					}

					// 加入总数据bean
					if (currentImgsSize > 0) {
						imageList.addAll(currentImgs);// 添加当前图集所有图片的数组
						updateAdapter(imageList, data.isGif());
					}

					// 第一次加载时显示第一张图片的标题并加载评论
					if (isFristLoad && currentImgsSize > 0) {
						ImageDetailGalleryResponse.Img firstImg = currentImgs.get(0);
						currentImg = firstImg; // 用于阅读奖励请求
						updateTitleIndicator(data.title, 1, currentImgsSize);
						loadComments(galleryId, "第一次加载图集数据成功");
					}

					// With a single page there is nothing to swipe to, so onPageSelected would
					// never reach its last-page check; the next gallery is requested here instead.
					if (ListUtils.size(imageList) == 1) {
						// 当前只有一张图片时，顺便请求下一个图集
						loadGalleryImages(false, nextGalleryId,
							StringUtils.isEqualString(nextGalleryType, "gif"));
					}

					showContent();
					LogUtil.info(TAG, "请求详情数据成功，当前图集图片和："
						+ currentImgsSize
						+ "，所有图集的图片总和："
						+ ListUtils.size(imageList));
				}

				@Override public void onError(String url, int code, String desc) {
					super.onError(url, code, desc);
					LogUtil.warn(TAG, "请求详情数据失败，当前请求的id：" + galleryIdParam);
					// Restoring the id lets the next visit to the last page retry the same
					// gallery.
					nextGalleryId = galleryIdParam;
				}
			});
	}

	/**
	 * The from argument appears only in the log.
	 */
	private void loadComments(int id, String from) {
		// 获取评论列表
		final CommentGetRequest commentGetRequest = new CommentGetRequest();
		commentGetRequest.id = id;
		commentGetRequest.cate = galleryCate;

		LogUtil.info(CommentManager.TAG, "请求评论数据：" + id + "，from：" + from);
		NetManager.getInstance().request("/yuedu/comment",
			commentGetRequest,
			CommentModel.class,
			getRequestTag(),
			new DefaultNetCallback<CommentModel>() {
				@Override public void onSuccess(String url, CommentModel data, String desc) {
					// The comment box is hidden until the first successful comment load. The
					// stored model drives the share listener's count check and the detail page.
					showComment();
					commentModel = data;
					int commentCount = data.commentCount;
					mCommentBoxView.setCommentCount(commentCount);

					LogUtil.info(CommentManager.TAG,
						"加载评论数据成功，图集id："
							+ commentGetRequest.id
							+ " , 当前cate："
							+ commentGetRequest.cate
							+ "，热门评论大小："
							+ ListUtils.size(data.mHotCommentItemNormalTypeModels)
							+ "，全部评论大小："
							+ data.commentCount
							+ " ，评论url："
							+ url
							+ "，当前图片url："
							+ (currentImg == null ? "" : currentImg.imageUrl));
				}

				@Override public void onError(String url, int code, String desc) {
					super.onError(url, code, desc);
					LogUtil.warn(CommentManager.TAG,
						"加载评论失败，code：" + code + "，desc：" + desc + "，url：" + url);
				}
			});
	}

	/**
	 * The detail page is built from the current image's gallery id, cate, title, share URL and
	 * thumbnail, plus the last loaded comment list.
	 */
	private void openCommentDetail() {
		if (null == commentModel) {
			LogUtil.warn(CommentManager.TAG, "启动评论详情页，但是commentModel为空(没有加载成功评论数据)："
				+ galleryId
				+ "，"
				+ galleryCate);
			return;
		}

		CommentDetailModel model = CommentDetailModel.newInstance(currentImg.imageId,
			currentImg.cate, currentImg.shareTitle, currentImg.shareUrl);
		model.thumbnailUrl = currentImg.thumbnailUrl;

		Intent intent = CommentDetailActivity.newIntent(this, model, commentModel);
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		LogUtil.debug(getClass().getSimpleName() + "：onActivityResult。");
		// Comments reload whatever the request or result code, so counts changed on the detail
		// page show up here.
		loadComments(currentImg.imageId, "onActivityResult()");
	}

	/**
	 * 【阅读奖励】
	 */
	private void requestReadAward() {
		// 未登录
		if (!UserCenter.getInstance().isLogin()) {
			LogUtil.warn(TAG, "获取阅读奖励请求，没有登录，不发送请求");
			return;
		}

		// 当前图片为空
		if (currentImg == null) {
			LogUtil.warn(TAG, "获取阅读奖励请求，已经登录，但是mCurrentImageBean为null");
			return;
		}

		// The award is requested for the gallery of the image on screen when the timer fires, not
		// the one the page opened with.
		ImageYueduAwardRequest request = ImageYueduAwardRequest.newInstance(currentImg.imageId, currentImg.cate);
		NetManager.getInstance().request("/yuedu/yuedutask",
			request, ImageYueduAwardResponse.class, getRequestTag(), new DefaultNetCallback<ImageYueduAwardResponse>() {
				@Override public void onSuccess(String url, ImageYueduAwardResponse data, String desc) {
					double money = data.money;
					// A zero or negative amount is only logged; the toast is shown only for
					// positive money.
					if (money <= 0) {
						LogUtil.warn(TAG, "【阅读奖励】获取阅读奖励成功，阅读达" + readTimeMillis + "ms,领取阅读奖励" + 0 + "元，id：" + currentImg.imageId + "，cate：" + currentImg.cate);
						return;
					}

					ToastUtil.showSignedSuccess(R.drawable.ic_red_packet_award_gold,
						ResUtils.getString(R.string.task_center_red_packet_img_yuedu_award_text),
						StringUtils.formatResource(R.string.task_center_red_packet_get_sub_toast_text, money));
					LogUtil.info(TAG, "【阅读奖励】获取阅读奖励成功，阅读达" + readTimeMillis + "ms,领取阅读奖励" + money + "元，id：" + currentImg.imageId + "，cate：" + currentImg.cate);
				}

				@Override public void onError(String url, int code, String desc) {
					super.onError(url, code, desc);
					LogUtil.warn(TAG, "【阅读奖励】获取阅读奖励失败，id：" + currentImg.imageId + "，cate：" + currentImg.cate);
				}
			});
	}

	/**
	 * This runs a two-step timer started in loadData. MESSAGE_WHAT_UPLOAD_TIME uploads the read
	 * time and schedules MESSAGE_WHAT_REQUEST_AWARD after awardDelayMillis. Both delays are fixed
	 * once at class initialisation. If RunningContext.isInBackground() was false then, the upload
	 * fires 61 s after loadData and the award 5 s later, at 66 s; otherwise 5 s and 0 s.
	 */
	public Handler handler = new Handler() {
		@Override public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MESSAGE_WHAT_UPLOAD_TIME:
					uploadReadTime();
					// 上传阅读时长统计之后，延迟发起获取阅读奖励请求
					handler.sendEmptyMessageDelayed(MESSAGE_WHAT_REQUEST_AWARD, awardDelayMillis);
					break;
				case MESSAGE_WHAT_REQUEST_AWARD:
					requestReadAward();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * The two codes only need to differ from each other inside this handler.
	 */
	private static final int MESSAGE_WHAT_UPLOAD_TIME = 10000;
	private static final int MESSAGE_WHAT_REQUEST_AWARD = MESSAGE_WHAT_UPLOAD_TIME + 1;

	// 错误码toast提示
	private void showErrorToast(int code, String desc) {
		// Only code 8010 shows the server's description as a long toast, and only when it is not
		// blank; every other code is silent.
		switch (code) {
			case 8010:
				ToastUtil.showLongIfNotBlank(desc);
				break;
			default:
				break;
		}
	}

	@Override public void finish() {
		super.finish();
		// 从push进入时，关闭后回到启动页
		if (fromSource == 1002 && !HomeManager.dialogShowing) {
			SplashActivity.start(this);
			LogUtil.info(TAG, "ImageDetailGalleryActivity 从push ，回到SplashActivity页面");
		}
	}
}
