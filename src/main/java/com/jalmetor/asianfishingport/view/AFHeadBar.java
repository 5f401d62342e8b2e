/*
 * Reads every size, color, text, background and hide flag from the styled attributes once in the
 * constructor, builds the children in code and places them with RelativeLayout rules that point at
 * fixed sibling ids, then recycles the attribute array. Each child's click handler reads its
 * listener field at click time and does nothing while that field is null, so listeners may be
 * registered before or after the bar is shown. The public setters change the already-built
 * children afterwards. The center image starts gone: setCenterFocusVisible shows it, and
 * setCenterFocusState flips it with the prebuilt rotation or clears that rotation.
 */
package com.jalmetor.asianfishingport.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;

/**
 * Title bar built in code with a left button, a left text view, two right buttons and a center
 * title with an optional image. Everything is configured from the TopBar styleable.
 */
public class AFHeadBar extends RelativeLayout {

	/**
	 * Anchored to the parent's left edge; the left text view is placed to its right through
	 * ID_LEFT.
	 */
	Button mLeftBtn;

	TextView mLeftTv;

	/**
	 * Anchored to the parent's right edge; mRightLefBtn is placed to its left through ID_RIGHT.
	 */
	Button mRightBtn;

	Button mRightLefBtn;

	/**
	 * Default text color for each child when no color attribute is given: fully opaque white in
	 * ARGB.
	 */
	private final int WHITE = 0xffffffff;

	/**
	 * Fixed ids let the RelativeLayout rules below name siblings: RIGHT_OF uses ID_LEFT and the
	 * center text id, and LEFT_OF uses ID_RIGHT, so these ids must stay distinct within this bar.
	 */
	private final int ID_RIGHTLEF = 0x2717;

	private final int ID_LEFTTEXT = 0X2716;

	private final int ID_LEFT = 0X2711;

	private final int ID_RIGHT = 0X2712;

	private final int ID_CENTER = 0x2713;

	private final int ID_CENTER_TEXT = 0x2714;
	

	private final int ID_CENTER_IMAGE = 0x2715;

	public interface CenterFocusState {
	}

	/**
	 * Passed as the default to getDimension, so an absent centerWidth gives -1.0f, which the int
	 * cast turns back into -1, MATCH_PARENT.
	 */
	public static final int MATCH = LayoutParams.MATCH_PARENT;

	/**
	 * The same way, an absent size returns -2.0f, which casts to -2, WRAP_CONTENT.
	 */
	public static final int WRAP = LayoutParams.WRAP_CONTENT;

	public AFHeadBar(Context context, AttributeSet attrs) {

		super(context, attrs);

		// Every attribute read below must happen before ta.recycle() at the end of the
		// constructor.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.TopBar);
		// Text sizes read from it arrive in pixels, so they are set as px; the defaults are in sp.
		float sp = getResources().getDisplayMetrics().scaledDensity;

		// ======================== 以下为左侧按钮1 ====================================//
		animation = new RotateAnimation(0, -180f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// The rotation by -180 degrees about the view's center has zero duration and fills after,
		// so starting it snaps the image upside down and holds it there until clearAnimation.
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(0);
		animation.setFillAfter(true);

		mLeftBtn = new Button(context);
		mLeftBtn.setId(ID_LEFT);
		// 10 px of horizontal padding on each side, in raw pixels and not scaled by density.
		mLeftBtn.setPadding(10, 0, 10, 0);
		int leftbtn_width = (int) ta.getDimension(R.styleable.TopBar_leftBtnWidth,
				WRAP);
		int leftbtn_height = (int) ta.getDimension(R.styleable.TopBar_leftBtnHeight,
				WRAP);
		LayoutParams mLeftLayoutParams = new LayoutParams(leftbtn_width,
				leftbtn_height);
		mLeftLayoutParams.addRule(ALIGN_PARENT_LEFT, TRUE);
		mLeftLayoutParams.addRule(CENTER_VERTICAL, TRUE);
		mLeftBtn.setLayoutParams(mLeftLayoutParams);
		addView(mLeftBtn);

		mLeftBtn.setBackgroundDrawable(ta
				.getDrawable(R.styleable.TopBar_leftBtnBackground));

		mLeftBtn.setText(ta.getText(R.styleable.TopBar_leftBtnText));
		mLeftBtn.setTextColor(ta.getColor(R.styleable.TopBar_leftBtnTextColor, WHITE));
		// When the attribute is absent, 16sp is used.
		float leftTextSize = ta.getDimension(R.styleable.TopBar_leftBtnTextSize, 16 * sp);
		mLeftBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);

		// Forwards the click along with the button itself; the click is dropped while no listener
		// is set.
		mLeftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mLeftButtonClickListener != null) {
					mLeftButtonClickListener.onLeftButtonClicked(mLeftBtn);
				}
			}
		});

		// INVISIBLE rather than GONE keeps the button's space, so mLeftTv, laid out to its right,
		// stays where it is.
		boolean leftBtnHide = ta.getBoolean(R.styleable.TopBar_leftBtnHide, false);
		if (leftBtnHide) {
			mLeftBtn.setVisibility(View.INVISIBLE);
		}
		// ======================== 以下为左侧按钮2 ====================================//
		mLeftTv = new TextView(context);
		mLeftTv.setId(ID_LEFTTEXT);
		mLeftTv.setPadding(0, 0, 0, 0);
		int lefttv_width = (int) ta.getDimension(R.styleable.TopBar_leftTvWidth,
				WRAP);
		int lefttv_height = (int) ta.getDimension(R.styleable.TopBar_leftTvHeight,
				WRAP);
		LayoutParams mLeftTvLayoutParams = new LayoutParams(lefttv_width,
				lefttv_height);
		// Placed by id, so mLeftBtn must carry ID_LEFT; that id is set above.
		mLeftTvLayoutParams.addRule(RIGHT_OF, ID_LEFT);
		mLeftTvLayoutParams.addRule(CENTER_VERTICAL, TRUE);
		mLeftTv.setLayoutParams(mLeftTvLayoutParams);
		addView(mLeftTv);

		mLeftTv.setBackgroundDrawable(ta
				.getDrawable(R.styleable.TopBar_leftTvBackground));

		mLeftTv.setText(ta.getText(R.styleable.TopBar_leftTvText));
		mLeftTv.setTextColor(ta
				.getColor(R.styleable.TopBar_leftTvTextColor, WHITE));
		float leftTvTextSize = ta.getDimension(R.styleable.TopBar_leftTvTextSize,
				16 * sp);
		mLeftTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTvTextSize);

		mLeftTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTextViewClickListener != null) {
					mTextViewClickListener.onLeftTextViewClicked(mLeftTv);
				}
			}
		});

		boolean leftTvHide = ta.getBoolean(R.styleable.TopBar_leftTvHide, false);
		if (leftTvHide) {
			mLeftTv.setVisibility(View.INVISIBLE);
		}
		// ======================== 以下为右侧按钮1 ====================================//
		mRightBtn = new Button(context);
		mRightBtn.setId(ID_RIGHT);
		mRightBtn.setPadding(10, 0, 10, 0);
		int rightbtn_width = (int) ta.getDimension(R.styleable.TopBar_rightBtnWidth,
				WRAP);
		int rightbtn_height = (int) ta.getDimension(R.styleable.TopBar_rightBtnHeight,
				WRAP);
		LayoutParams mRightLayoutParams = new LayoutParams(rightbtn_width,
				rightbtn_height);
		mRightLayoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
		mRightLayoutParams.addRule(CENTER_VERTICAL, TRUE);
		mRightBtn.setLayoutParams(mRightLayoutParams);
		addView(mRightBtn);

		mRightBtn.setBackgroundDrawable(ta
				.getDrawable(R.styleable.TopBar_rightBtnBackground));
		mRightBtn.setText(ta.getText(R.styleable.TopBar_rightBtnText));
		mRightBtn.setTextColor(ta
				.getColor(R.styleable.TopBar_rightBtnTextColor, WHITE));

		float rightTextSize = ta.getDimension(R.styleable.TopBar_rightBtnTextSize,
				16 * sp);
		mRightBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);

		mRightBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mRightButtonClickListener != null) {
					mRightButtonClickListener.onRightButtonClicked(mRightBtn);
				}
			}
		});

		boolean rightBtnHide = ta.getBoolean(R.styleable.TopBar_rightBtnHide, false);
		if (rightBtnHide) {
			mRightBtn.setVisibility(View.INVISIBLE);
		}

		mRightBtn.setOnTouchListener(new OnTouchListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
				} else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
				}
				return false;
			}
		});

		// ======================== 以下为右侧按钮2 ====================================//

		mRightLefBtn = new Button(context);
		mRightLefBtn.setId(ID_RIGHTLEF);
		mRightLefBtn.setPadding(10, 0, 10, 0);
		int rightleftbtn_width = (int) ta.getDimension(
				R.styleable.TopBar_rightLefBtnWidth, WRAP);
		int rightleftbtn_height = (int) ta.getDimension(
				R.styleable.TopBar_rightLefBtnHeight, WRAP);
		LayoutParams mRightLefLayoutParams = new LayoutParams(
				rightleftbtn_width, rightleftbtn_height);
		// Sits just left of mRightBtn; because mRightBtn is hidden with INVISIBLE, this button
		// keeps its place when that one is hidden.
		mRightLefLayoutParams.addRule(LEFT_OF, ID_RIGHT);
		mRightLefLayoutParams.addRule(CENTER_VERTICAL, TRUE);
		mRightLefBtn.setLayoutParams(mRightLefLayoutParams);
		addView(mRightLefBtn);

		mRightLefBtn.setBackgroundDrawable(ta
				.getDrawable(R.styleable.TopBar_rightLefBtnBackground));
		mRightLefBtn.setText(ta.getText(R.styleable.TopBar_rightLefBtnText));
		mRightLefBtn.setTextColor(ta.getColor(
				R.styleable.TopBar_rightLefBtnTextColor, WHITE));

		float rightLeftTextSize = ta.getDimension(
				R.styleable.TopBar_rightLefBtnTextSize, 16 * sp);
		mRightLefBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightLeftTextSize);

		mRightLefBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mRightLefButtonClickListener != null) {
					mRightLefButtonClickListener
							.onRightLefButtonClicked(mRightLefBtn);
				}
			}
		});

		boolean rightLefBtnHide = ta.getBoolean(R.styleable.TopBar_rightLefBtnHide, false);
		if (rightLefBtnHide) {
			mRightLefBtn.setVisibility(View.INVISIBLE);
		}

		mRightLefBtn.setOnTouchListener(new OnTouchListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
				} else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
				}
				return false;
			}
		});

		// ======================== 以下center视图 ====================================//
		mCenter = new RelativeLayout(context);
		mCenter.setId(ID_CENTER);

		// An unset width falls back to MATCH_PARENT.
		int centerWidth = (int) ta.getDimension(R.styleable.TopBar_centerWidth, MATCH);
		int centerHeight = (int) ta
				.getDimension(R.styleable.TopBar_centerHeight, WRAP);

		LayoutParams centerLayoutParams = new LayoutParams(centerWidth,
				centerHeight);

		centerLayoutParams.addRule(CENTER_IN_PARENT, TRUE);
		// The margins add 50 px to the combined current widths of the left button and left text
		// view; the right margin reuses the left side's widths so the center box stays symmetric
		// around the middle.
		centerLayoutParams.leftMargin = mLeftTv.getWidth() + mLeftBtn.getWidth() + 50;
		centerLayoutParams.rightMargin = mLeftTv.getWidth() + mLeftBtn.getWidth() + 50;
		mCenter.setLayoutParams(centerLayoutParams);
		mCenter.setGravity(Gravity.CENTER);

		// ======================== 以下title ====================================//
		mCenterText = new TextView(context);
		mCenterText.setId(ID_CENTER_TEXT);
		RelativeLayout.LayoutParams centertvparams = new RelativeLayout.LayoutParams(
				WRAP, MATCH);
		centertvparams.addRule(RelativeLayout.CENTER_IN_PARENT, TRUE);
		centertvparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
		mCenterText.setLayoutParams(centertvparams);
		mCenterText.setGravity(Gravity.CENTER);
		mCenterText.setSingleLine(true);
		mCenterText.setText(ta.getText(R.styleable.TopBar_centerText));
		mCenterText
				.setTextColor(ta.getColor(R.styleable.TopBar_centerTextColor, WHITE));

		float centerTextSize = ta.getDimension(R.styleable.TopBar_centerTextSize,
				20 * sp);
		mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);

		// A marquee only scrolls while the view is focused or selected, hence the focusable flags
		// below; a repeat limit of -1 keeps it scrolling without end.
		mCenterText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		mCenterText.setMarqueeRepeatLimit(-1);
		mCenterText.setFocusable(true);
		mCenterText.setFocusableInTouchMode(true);
		mCenterText.setHorizontallyScrolling(true);

		mCenterText.setBackgroundDrawable(ta
				.getDrawable(R.styleable.TopBar_centerTextBackground));

		// Tapping the title or the image calls the same listener with whichever view was tapped,
		// so the callback can tell them apart by its argument.
		mCenterText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCenterButtonClickListener != null) {
					mCenterButtonClickListener
							.onCenterButtonClicked(mCenterText);
				}
			}
		});

		// The image sits right of the title, is also pinned to mCenter's right edge and is
		// vertically centered.
		LayoutParams layout = new LayoutParams(WRAP, WRAP);
		layout.addRule(RIGHT_OF, mCenterText.getId());
		layout.addRule(CENTER_VERTICAL, TRUE);
		layout.addRule(ALIGN_PARENT_RIGHT, TRUE);

		mImageView = new ImageView(context);
		mImageView.setId(ID_CENTER_IMAGE);
		mImageView.setLayoutParams(layout);
		mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Hidden and taking no space until setCenterFocusVisible(true).
		mImageView.setVisibility(View.GONE);
		mImageView.setPadding(5, 0, 5, 0);

		mImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCenterButtonClickListener != null) {
					mCenterButtonClickListener.onCenterButtonClicked(mImageView);
				}
			}
		});

		// The image's RIGHT_OF rule names the title by id, and both are children of mCenter, not
		// of the bar itself.
		mCenter.addView(mCenterText);
		mCenter.addView(mImageView);

		addView(mCenter);

		// Returns the array to the shared pool; it must not be read after this.
		ta.recycle();
	}

	public TextView getCenterText() {
		return mCenterText;
	}

	/**
	 * Built once in the constructor and reused on every setCenterFocusState(true) call.
	 */
	private RotateAnimation animation;

	/**
	 * true starts the instant flip that fill-after holds in place; false removes it and returns
	 * the image to its normal orientation.
	 */
	public void setCenterFocusState(boolean status) {

		if (status) {
			mImageView.startAnimation(animation);
		} else {
			mImageView.clearAnimation();
		}

	}

	public void setCenterFocusVisible(boolean status) {

		mImageView.setVisibility(status ? View.VISIBLE : View.GONE);
	}

	public void setCenterImage(int resId) {

		mImageView.setImageResource(resId);

	}

	public void setCenterTextBackground(int resid) {

		mCenterText.setBackgroundResource(resid);

	}

	public void setCenterTextClickable(boolean clickable) {
		mCenterText.setClickable(clickable);

	}

	public void setCenterTextColor(int color) {
		mCenterText.setTextColor(color);

	}

	/**
	 * Unlike the constructor, which sets pixels, TextView.setTextSize(float) takes scaled sp, so
	 * passing 20 here matches the default 20 * sp title size.
	 */
	public void setCenterTextSize(float size) {

		mCenterText.setTextSize(size);
	}

	public void setCenterTextText(CharSequence text) {
		mCenterText.setText(text);

	}

	public void setLeftBtnClickable(boolean clickable) {

		mLeftBtn.setClickable(clickable);
	}

	/**
	 * Loads a fresh animation from R.anim.afalpha_change on each true call and starts it on the
	 * left button; false cancels whatever animation the button is running.
	 */
	public void setLeftBtnAlpha(Context context, boolean flag) {
		if (flag) {
			Animation mAnimation = AnimationUtils.loadAnimation(context,
					R.anim.afalpha_change);
			mLeftBtn.startAnimation(mAnimation);
		} else
			mLeftBtn.clearAnimation();

	}

	public void setLeftBtnBackground(int resId) {
		mLeftBtn.setBackgroundResource(resId);

	}

	/**
	 * Height is in pixels and is applied through TextView's own minimum and maximum height, not
	 * through the layout params.
	 */
	public void setLeftBtnHeight(int height) {
		mLeftBtn.setHeight(height);
	}

	public void setLeftBtnText(CharSequence text) {
		mLeftBtn.setText(text);

	}

	public void setLeftBtnTextColor(int textcolor) {
		mLeftBtn.setTextColor(textcolor);

	}

	/**
	 * Size is in sp, as in setCenterTextSize, not the pixels used by the constructor.
	 */
	public void setLeftBtnTextSize(float textsize) {
		mLeftBtn.setTextSize(textsize);
	}

	/**
	 * false uses INVISIBLE so mLeftTv, placed to the right of this button, keeps its position.
	 */
	public void setLeftBtnVisible(boolean visible) {

		mLeftBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

	}

	public void setLeftBtnWidth(int width) {

		mLeftBtn.setWidth(width);

	}

	public void setLeftTvAlpha(Context context, boolean flag) {
		if (flag) {
			Animation mAnimation = AnimationUtils.loadAnimation(context,
					R.anim.afalpha_change);
			mLeftTv.startAnimation(mAnimation);
		} else
			mLeftTv.clearAnimation();

	}

	public void setLeftTvBackground(int resId) {
		mLeftTv.setBackgroundResource(resId);

	}

	public void setLeftTvClickable(boolean clickable) {
		mLeftTv.setClickable(clickable);

	}

	public void setLeftTvHeight(int height) {

		mLeftTv.setHeight(height);

	}

	public void setLeftTvText(CharSequence text) {

		mLeftTv.setText(text);

	}

	public void setLeftTvTextColor(int textcolor) {
		mLeftTv.setTextColor(textcolor);

	}

	public void setLeftTvTextSize(float textsize) {
		mLeftTv.setTextSize(textsize);
	}

	public void setLeftTvVisible(boolean visible) {

		mLeftTv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

	}

	public void setLeftTvWidth(int width) {

		mLeftTv.setWidth(width);

	}

	/**
	 * Listener fields stay null until the matching setter runs; each click handler checks for
	 * null, so a missing listener just drops the click.
	 */
	CenterButtonClickListener mCenterButtonClickListener;

	LeftButtonClickListener mLeftButtonClickListener;

	LeftTextViewClickListener mTextViewClickListener;

	RightButtonClickListener mRightButtonClickListener;

	RightLefButtonClickListener mRightLefButtonClickListener;

	private RelativeLayout mCenter;

	TextView mCenterText;

	ImageView mImageView;

	/**
	 * Replaces any earlier listener; passing null turns the callbacks off for both the title and
	 * the image.
	 */
	public void setOnCenterButtonClickListener(
			CenterButtonClickListener centerButtonClickListener) {
		this.mCenterButtonClickListener = centerButtonClickListener;
	}

	public void setOnLeftButtonClickListener(
			LeftButtonClickListener leftButtonClickListener) {
		this.mLeftButtonClickListener = leftButtonClickListener;
	}

	public void setOnLeftTextViewClickListener(
			LeftTextViewClickListener leftTextViewClickListener) {
		this.mTextViewClickListener = leftTextViewClickListener;
	}

	public void setOnRightButtonClickListener(
			RightButtonClickListener rightButtonClickListener) {
		this.mRightButtonClickListener = rightButtonClickListener;
	}

	public void setOnRightLefButtonClickListener(
			RightLefButtonClickListener rightLefButtonClickListener) {
		this.mRightLefButtonClickListener = rightLefButtonClickListener;
	}

	public void setRightBtnBackground(int resid) {
		mRightBtn.setBackgroundResource(resid);

	}

	public void setRightBtnClickable(boolean clickable) {

		mRightBtn.setClickable(clickable);
	}

	public void setRightBtnHeight(int height) {

		mRightBtn.setHeight(height);
	}

	/**
	 * Overrides the 10 px horizontal padding set in the constructor; values are pixels.
	 */
	public void setRightBtnPadding(int left, int top, int right, int bottom) {

		mRightBtn.setPadding(left, top, right, bottom);

	}

	public void setRightBtnText(CharSequence text) {
		mRightBtn.setText(text);

	}

	public void setRightBtnTextColor(int color) {
		mRightBtn.setTextColor(color);

	}

	public void setRightBtnTextSize(float size) {

		mRightBtn.setTextSize(size);

	}

	/**
	 * INVISIBLE keeps the space, so mRightLefBtn, placed left of this button through LEFT_OF, does
	 * not shift.
	 */
	public void setRightBtnVisible(boolean visible) {

		mRightBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

	}

	public void setRightBtnWidth(int width) {

		mRightBtn.setWidth(width);
	}

	public void setRightLefBtnBackground(int resid) {

		mRightLefBtn.setBackgroundResource(resid);

	}

	public void setRightLefBtnClickable(boolean clickable) {

		mRightLefBtn.setClickable(clickable);
	}

	public void setRightLefBtnHeight(int height) {

		mRightLefBtn.setHeight(height);

	}

	public void setRightLefBtnText(CharSequence text) {
		mRightLefBtn.setText(text);

	}

	public void setRightLefBtnTextColor(int color) {
		mRightLefBtn.setTextColor(color);

	}

	public void setRightLefBtnTextSize(float size) {

		mRightLefBtn.setTextSize(size);

	}

	public void setRightLefBtnVisible(boolean visible) {

		mRightLefBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

	}

	public void setRightLefBtnWidth(int width) {

		mRightLefBtn.setWidth(width);
	}

	public void setLeftBtnPadding(int left, int top, int right, int bottom) {

		mLeftBtn.setPadding(left, top, right, bottom);

	}

	public void setLeftTvPadding(int left, int top, int right, int bottom) {

		mLeftTv.setPadding(left, top, right, bottom);

	}

	/**
	 * Receives mCenterText or mImageView, whichever was tapped.
	 */
	public interface CenterButtonClickListener {
		public abstract void onCenterButtonClicked(View view);
	}

	public interface LeftButtonClickListener {
		public abstract void onLeftButtonClicked(Button leftbtn);
	}

	public interface LeftTextViewClickListener {
		public abstract void onLeftTextViewClicked(TextView leftbtn);
	}

	public interface RightButtonClickListener {
		public abstract void onRightButtonClicked(Button rightbtn);
	}

	public interface RightLefButtonClickListener {
		public abstract void onRightLefButtonClicked(Button rightleftbtn);
	}
}
