/*
 * Extends ImageView so an image can be pinch-zoomed and, once enlarged, dragged, using the view's
 * image matrix as the only transform. setFitMatrix builds a centred fit-to-view matrix whenever a
 * drawable is set or layout runs, stores its values in initMatrixVlaues as the baseline, and
 * derives the minimum and maximum scale from it. onTouchEvent moves between NONE, DRAG and ZOOM:
 * down and pointer-down save savedMatrix, move rebuilds matrix from that snapshot plus the
 * gesture, and release clamps the scale and realigns the edges. During and after a drag it asks a
 * YokaViewPager parent to shift neighbouring pages or switch pages.
 */
package com.calnelor.zuojia.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ImageView;

import com.calnelor.zuojia.utils.YokaLog;

/**
 * 自定义的imageview，支持双指放大和拖动的ImageView,拖动的时候为了viewpager的滑动和双指放大而设计
 */
public class TouchImageView extends ImageView {
	/**
	 * Current gesture; only DRAG and ZOOM let ACTION_MOVE change matrix, and every up, pointer-up
	 * or cancel sets it back to NONE.
	 */
	private Mode mode = Mode.NONE;
	public enum Mode {
		NONE, DRAG, ZOOM
	}
	/**
	 * When false, onTouchEvent consumes every event without touching the matrix.
	 */
	public void setTouchEnable(boolean enable){
		touchEnable=enable;
		
	}
	/**
	 * When false, onLayout skips both super.onLayout and the refit, so the current matrix survives
	 * layout passes.
	 */
	public void setRefreshLayout(boolean enable){
		isRefreshLayout=enable;
		
	}
	private String TAG = "TouchImageView";
	private Matrix matrix = new Matrix(); // 控制图片移动和缩放操作的矩阵
	private Matrix savedMatrix = new Matrix();//保存有效的矩阵，在数值错误时，恢复
	private Matrix initMatrix = new Matrix();//初始化的矩阵,作为画板
	/**
	 * Values in Matrix.getValues order: indices 0 and 4 are the x and y scale, 2 and 5 the x and y
	 * translation; this stays identity until setFitMatrix runs.
	 */
	private float[] initMatrixVlaues = new float[]{1f,0f,0f,0f,1f,0f,0f,0f,1f};//存当前缩放倍数
	/**
	 * Touch point at ACTION_DOWN, truncated to int; the drag offset is measured from it.
	 */
	private PointF start = new PointF();
	/**
	 * Finger midpoint fixed at ACTION_POINTER_DOWN; it is the pivot for both zooming and the clamp
	 * in resetSacle.
	 */
	private PointF mid = new PointF();
	private float oldDist = 1f; //圆拖动时两点开始时的距离
	private float correctSacleValue = 0.1f;//限定缩放的最小值，一般为初始化缩放倍数
	private float  maxScale = 3f;//限定放大倍数的大小，防止图片不清晰
	private final float mDefaultBgSacle=0.6f;//默认的拖动和缩放的比例宽/高
	private final float MAX_HEIGHT=2300;//限定缩放的大小
	private final float MAX_WIDTH=1600;////限定缩放的大小
	private boolean isRefreshLayout = true;
	private boolean touchEnable = true;
	public TouchImageView(Context context) {
		super(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true still consumes the event, so this view keeps the gesture but nothing
		// moves.
		if(getDrawable()==null||!touchEnable){
			return true;
		}
		//长/宽比固定时，不参与拖动和缩放操作
		float ratio = ((float) getDrawable().getIntrinsicWidth()) / ((float) getDrawable().getIntrinsicHeight());
		// Exact float comparison, so only an image whose width/height division gives exactly 0.6f,
		// such as 600x1000, is excluded.
		if(ratio==mDefaultBgSacle){
			return true;
		}
		
		switch (event.getAction()&MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			Matrix imagmatrix = getImageMatrix();
			float[] nowMartix = new float[9];
			imagmatrix.getValues(nowMartix);
			// Resyncing here means an event that leaves mode NONE reapplies the same matrix at the
			// end.
			matrix.set(imagmatrix);
			// Both scales must exceed the fit scale, so a single finger on an unzoomed image never
			// enters DRAG.
			boolean isScaleDrag = (nowMartix[0]>initMatrixVlaues[0])&&(nowMartix[4]>initMatrixVlaues[4])?true:false;//是否是缩放状态
			if(isScaleDrag){
				savedMatrix.set(imagmatrix);
				int x = (int) event.getX();
				int y = (int) event.getY();
				start.set(x, y);
				YokaLog.i(TAG, "mode=DRAG");
				mode = Mode.DRAG;
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Spacing under 10 px is ignored, and isCanTwoZoom also refuses when the image
			// straddles exactly one side edge.
			if (oldDist > 10f&&isCanTwoZoom()) {
				savedMatrix.set(getImageMatrix());
				midPoint(mid, event);
				mode = Mode.ZOOM;
				YokaLog.i(TAG, "mode=ZOOM");
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			
			// Must run before mode is cleared, because resetParent acts only while mode is still
			// DRAG.
			resetParent();
			if(mode==Mode.ZOOM){
				// The zoom is first capped at maxScale; it then returns to the fit scale if too
				// small, otherwise the edges are realigned.
				resetSacle();
				if(isNeedSacle()||isSacleSmall()){//两点抬起之后有可能导致缩放比例小于画板，这里需要重新调整缩放
					adjustSacle();
				}else if(isSacleBig()){//两点抬起后需要根据缩放的位置判断
					adjustLocation();//调整位置
				}
			}else if(mode==Mode.DRAG){
				adjustLocation();
			}
			mode = Mode.NONE;
			YokaLog.i(TAG, "mode=NONE");
			break;

		case MotionEvent.ACTION_CANCEL:
			resetParent();
			mode = Mode.NONE;
			YokaLog.i(TAG, "mode=NONE");
			break;

		case MotionEvent.ACTION_MOVE:

			if (mode == Mode.DRAG) {
				YokaLog.i(TAG, "mode=DRAG");
    			// Rebuilding from the snapshot each move keeps offsets from accumulating: down at
    			// (100,200) and a move to (130,180) translate savedMatrix by (30,-20).
    			matrix.set(savedMatrix);
				int x = (int) event.getX();
				int y = (int) event.getY();
				matrix.postTranslate(x - start.x, y - start.y);
				adjustNearView();  //调整近领域图片位置
			} else if (mode == Mode.ZOOM) {
				PointF mid = new PointF();
				midPoint(mid, event);
				float newDist = spacing(event);
				if (newDist > 10f) {//在进入两点情况后你ZOOM是不可能小于10的，这样判断只是以防万一
					matrix.set(savedMatrix);
					// The ratio is taken against the pointer-down spacing, so 200 px growing to
					// 300 px gives 1.5 times savedMatrix, pivoted on this.mid rather than the
					// current midpoint.
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, this.mid.x, this.mid.y);
					YokaLog.i(TAG, "mode=ZOOM");
				}
			}
			break;
		}
		//在上面的操作中改变了，移动和缩放矩阵，在这里同一更新图片的矩阵
		setImageMatrix(matrix);
		return true;
	}
	/**
	 * 两指之间的距离
	 * @param event
	 * @return
	 */
	private float spacing(MotionEvent event) {
		// Reads pointer indices 0 and 1; callers reach it on pointer-down or in ZOOM, when a
		// second pointer is down.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}
	/**
	 * 两指中间的坐标
	 * @param point
	 * @param event
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}
	/**
	 * 当缩放的比例小于初始画板的比例时调用本方法,将缩放大小不变的情况下，调整坐标到其实位置
	 * 以父视图的左上角为媒介点进行缩放
	 */
	public void adjustSacle(){
	
		float[] nowMartix = new float[9];
		matrix.getValues(nowMartix);
		// Pivoting on (0,0) scales the translation too: fit 0.5 and current 0.25 give 2, and a
		// translation of 40 becomes 80.
		float sacle = initMatrixVlaues[0]/nowMartix[0];
		matrix.postScale(sacle, sacle, 0,0);
		float[] mm = new float[9];
		matrix.getValues(mm);
		// A second correction absorbs float rounding so index 0 ends up equal to the fit scale.
		if(initMatrixVlaues[0]!=mm[0]){//本来计算下来应该是等价的，但是浮点误差导致还是精度损失
			float sacle1 = initMatrixVlaues[0]/mm[0];
			matrix.postScale(sacle1, sacle1, 0,0);
		}
		//缩放之后，把在视图中的位置放到其实坐标系中
		float xLength = -sacle*nowMartix[2]+initMatrixVlaues[2];
		float yLength = -sacle*nowMartix[5]+initMatrixVlaues[5];
		matrix.postTranslate(xLength,yLength);
	
	}
	/**
	 * Checks width only: false when the left edge is inside the view and the right edge beyond it,
	 * or the mirror case; true when the image overhangs both sides or neither.
	 */
	private boolean isCanTwoZoom(){
		boolean isCanDown=true;
		float[] nowMartix = new float[9];
		matrix.getValues(nowMartix);
		int w = getDrawable().getIntrinsicWidth();
		int saclew = (int) (w * nowMartix[0]);
		int l = (int) nowMartix[2];
		int r = l + saclew;
		int vL = 0;
		int vR = getRight() - getLeft();
		if((l>vL && r>vR)||(r<vR && l<vL)){
			isCanDown=false;
		}
		return isCanDown;
	}
	/**
	 * 调整位置
	 */
	private void adjustLocation(){
		if(!hasDrawable()){//当图片数据不存在时，直接返回
			return;
		}
		float[] nowMartix = new float[9];
		matrix.getValues(nowMartix);
		int h = getDrawable().getIntrinsicHeight();
		int w = getDrawable().getIntrinsicWidth();
		int sacleh = (int) (h * nowMartix[4]);
		int saclew = (int) (w * nowMartix[0]);
		int l = (int) nowMartix[2];
		int t = (int) nowMartix[5];
		int r = l + saclew;
		int b = t + sacleh;
		int vL = 0;
		int vT = 0;
		int vR = getRight() - getLeft();
		int vB = getBottom() - getTop();
		// If either scaled side is shorter than the view, centre on both axes: a 900x1600 image in
		// a 1080x1920 view moves to (90,160).
		if (saclew < vR || sacleh < vB) {  //长宽肯定是小于视图框的，上下左右居中
			int centerY = (vB - sacleh) / 2;
			int centerX = (vR - saclew) / 2;
			float yLength = centerY - nowMartix[5];
			float xLength = centerX - nowMartix[2];
			matrix.postTranslate(xLength, yLength);
		} else {
			// The image covers the view: pull an exposed corner to the matching view corner first,
			// otherwise a single exposed edge.
			if (l > vL && t > vT) { // 左上角横纵坐标为左上角
				matrix.postTranslate(-nowMartix[2], -nowMartix[5]);
			} else if (r < vR && t > vT) {// 右上角横纵坐标设为右上角
				int dex = vR - r;
				int dey = vT - t;
				matrix.postTranslate(dex, dey);
			} else if (l > vL && b < vB) {// 左下角横纵坐标设为左下角
				int dex = vL - l;
				int dey = vB - b;
				matrix.postTranslate(dex, dey);
			} else if (r < vR && b < vB) {
				int dex = vR - r;
				int dey = vB - b;
				matrix.postTranslate(dex, dey);
			} else if (t > vT) {  //纵坐标为上
				int dey = vT - t;
				matrix.postTranslate(0, dey);
			} else if (b < vB) {//纵坐标为下
				int dey = vB - b;
				matrix.postTranslate(0, dey);
			} else if (l > vL) {  //横坐标为左
				int dex = vL - l;
				matrix.postTranslate(dex, 0);
			} else if (r < vR) {//横坐标为右
				int dex = vR - r;
				matrix.postTranslate(dex, 0);
			}
		}
		// Uses l and r from before the snap-back: in a 900-px view with l=350, dex is -350, at
		// least a third of the width, so the pager is asked to switch.
		if (l > vL && r > vR) {// 第一张图片时不需要处理
			int dex = vL - l;
			ViewParent parent = getParent();
			if (Math.abs(dex) >= getWidth() / 3 && parent != null && parent instanceof YokaViewPager) {
				YokaViewPager viewPager = (YokaViewPager) parent;
				viewPager.switchView(dex);
			}
		}
		// Mirror of the check above for a gap on the right, passing a positive dex.
		if (r < vR && l < vL) { // 最后一张图片时不需要处理
			int dex = vR - r;
			ViewParent parent = getParent();
			if (Math.abs(dex) >= getWidth() / 3 && parent != null && parent instanceof YokaViewPager) {
				YokaViewPager viewPager = (YokaViewPager) parent;
				viewPager.switchView(dex);
			}
		}
	}
	/**
	 * 拖动时，左右相邻的view显示
	 */
	private void adjustNearView(){
		// Returns only when there is no drawable and the mode is not DRAG.
		if(!hasDrawable()&&mode!=Mode.DRAG){//当图片数据不存在且不为拖动时画面，直接返回
			return;
		}
		float[] nowMartix = new float[9];
		matrix.getValues(nowMartix);
		int w = getDrawable().getIntrinsicWidth();
		int saclew = (int) (w * nowMartix[0]);
		int l = (int) nowMartix[2];
		int r = l + saclew;
		int vL = 0;
	
		int vR = getRight() - getLeft();
		// Left edge at or inside the view with the right edge beyond: passes true and -l; the
		// mirror passes false and vR-r; otherwise neighbours are reset.
		if ((l >=vL && r > vR)) {// 第一张图片时不需要处理
			int dex = vL - l;
			ViewParent parent = getParent();
			if (parent != null && parent instanceof YokaViewPager) {
				YokaViewPager viewPager = (YokaViewPager) parent;
				viewPager.ajustNearViewLoaction(true, dex);
			}
		} else if (r <=vR && l < vL) { // 最后一张图片时不需要处理
			int dex = vR - r;
			ViewParent parent = getParent();
			if (parent != null && parent instanceof YokaViewPager) {
				YokaViewPager viewPager = (YokaViewPager) parent;
				viewPager.ajustNearViewLoaction(false, dex);
			}
		}else{
			ViewParent parent = getParent();
			if (parent != null && parent instanceof YokaViewPager) {
				YokaViewPager viewPager = (YokaViewPager) parent;
				viewPager.resetNearViewLoaction();
			}
		}
		
	}
	/**
	 * 是否放大的动作
	 * @return
	 */
	public boolean isSacleBig(){
		// Reads the view's applied matrix, not the field; either axis above the fit scale counts.
		boolean isBig=false;
		Matrix matrix = getImageMatrix();
		if(matrix!=null){
			float[] value = new float[9];
			matrix.getValues(value);
			if(value[0]>initMatrixVlaues[0]||value[4]>initMatrixVlaues[4]){
				isBig=true;
			}
		}
		
		return isBig;
	}
	/**
	 * Exact float equality on either axis against the fit values.
	 */
	public boolean isSacleNormal(){
		boolean isNormal=false;
		Matrix matrix = getImageMatrix();
		if(matrix!=null){
			float[] value = new float[9];
			matrix.getValues(value);
			if(value[0]==initMatrixVlaues[0]||value[4]==initMatrixVlaues[4]){
				isNormal=true;
			}
		}
		
		return isNormal;
	}
	
	public boolean isSacleSmall(){
		boolean isSmall=false;
		Matrix matrix = getImageMatrix();
		if(matrix!=null){
			float[] value = new float[9];
			matrix.getValues(value);
			if(value[0]<initMatrixVlaues[0]||value[4]<initMatrixVlaues[4]){
				isSmall=true;
			}
		}
		
		return isSmall;
	}
	/**
	 * 
	 * 抬起后，图片是否需要缩放到最小值
	 */
	public boolean isNeedSacle(){
		// Compares only the x scale of the working matrix with correctSacleValue.
		boolean isNeed=false;
		float[] nowMartix = new float[9];
		matrix.getValues(nowMartix);
		if(nowMartix[0]<correctSacleValue){
			isNeed=true;
		}
		return isNeed;
	}
	/**
	 *重新设定缩放 
	 */
	private void  resetSacle(){
		float[] m1 = new float[9];
		matrix.getValues(m1);
		// E.g. maxScale 3 and a scale of 4.5 multiply by about 0.667 around mid.
		if (m1[0]> maxScale) { //图片放大过程中，超过限定值，停在限定值的位置
			float sacle=maxScale/ m1[0];
			matrix.postScale(sacle, sacle, mid.x, mid.y);
		}
	}
	public boolean hasDrawable() {
		return getDrawable()!=null;
	}
	
	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// MATRIX scale type is needed for setImageMatrix to take effect; before layout the width
		// and height are 0, giving a zero scale until onLayout refits.
		setScaleType(ScaleType.MATRIX);
		if(drawable!=null){
		   setFitMatrix(drawable);
		} 
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		if (isRefreshLayout) {
			super.onLayout(changed, left, top, right, bottom);
			Drawable darwable = getDrawable();
			if (darwable != null) {
				setFitMatrix(darwable);
			}
		}
	}
	/**
	 * 获取初始静态Matrix
	 * 
	 * @param darwable
	 */
	private void setFitMatrix(Drawable darwable) {
		
		Matrix tempMatrix = new Matrix();
		int h = darwable.getIntrinsicHeight();
		int w = darwable.getIntrinsicWidth();
		float viewHight = getHeight();
		float viewWidth = getWidth();
		// Taking the smaller ratio makes the whole image fit: a 2000x1000 image in a 1080x1920
		// view gets 0.54, size 1080x540, offset (0,690).
		float scaleh = viewHight / h;
		float scalew = viewWidth / w;
		float scale = Math.min(scaleh, scalew);
		
		float initH = h * scale;
		float initW = w * scale;
		int verticalY = ((int) viewHight - (int) initH) / 2;
		int horizontalX = ((int) viewWidth - (int) initW) / 2;
		tempMatrix.postScale(scale, scale, 0,0);
		tempMatrix.postTranslate(horizontalX,verticalY);
		initMatrix = new Matrix(tempMatrix);
		initMatrix.getValues(initMatrixVlaues);
		setImageMatrix(tempMatrix);
		Matrix imageViewMatrix = getImageMatrix();
		matrix.set(imageViewMatrix);
		// Gives the scale at which the image fills the other axis too: 1920/540*0.54 = 1.92 in the
		// example above.
		if(scale==scalew){//绘制实际矩形的宽和高
			correctSacleValue = viewHight/initH*initMatrixVlaues[0];
		}else{
			correctSacleValue = viewWidth/initW*initMatrixVlaues[0];
		}
		// Larger of the scales giving 2300 px height or 1600 px width: 2.3 versus 0.8, so maxScale
		// is 2.3.
		float maxHightSacle = MAX_HEIGHT/initH*initMatrixVlaues[0];
		float maxWidthSacle = MAX_WIDTH/initW*initMatrixVlaues[0];
		maxScale = Math.max(maxHightSacle, maxWidthSacle);
	}
	/**
	 * 拖动结束后恢复相邻视图的位置
	 */
	private void resetParent(){
		// Only a drag shifted the neighbouring pages, so only a drag resets them.
		if(mode==Mode.DRAG){
			ViewParent parent = getParent();
			if (parent != null && parent instanceof YokaViewPager) {
				YokaViewPager viewPager = (YokaViewPager) parent;
				viewPager.resetNearViewLoaction();
			}
		}
		
	}
	/**
	 * 重置当前控件的特效交互信息
	 */
	public void reset(){
		// Refits and redraws, discarding any zoom or drag; does nothing without a drawable.
		if(getDrawable()!=null){
			setFitMatrix(getDrawable());
			invalidate();
		}
		
	}
}
