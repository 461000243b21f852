// Stand-in for the old Baidu Map SDK (1.x/2.x) class com.baidu.mapapi.MapView (map renderer; not in any
// registry). No map tiles, no Baidu service: a plain background
// with its overlays drawn on a flat projection fitted around their points; a tap goes to the
// overlays, topmost first.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows overlays on a flat colour. getProjection centres on all ItemizedOverlay points, otherwise
 * on an enabled MyLocationOverlay's position, at no fewer than 100 microdegrees per pixel and with
 * the extent fitted into three fifths of the view. onDraw runs a shadow pass, then a normal pass.
 * A tap within touch slop goes to the overlays from the last one added until one returns true.
 */
public class MapView extends FrameLayout {

	/** 只有一个点时，每像素100个百万分之一度 */
	private static final int DEFAULT_SCALE = 100;

	private List<Overlay> mOverlays = new ArrayList<Overlay>();
	private float mDownX;
	private float mDownY;

	public MapView(Context context) {
		super(context);
		init();
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setWillNotDraw(false);
		setClickable(true);
	}

	public List<Overlay> getOverlays() {
		return mOverlays;
	}

	/** 以所有标记（没有标记时为当前位置）为中心并全部显示 */
	public Projection getProjection() {
		int minLat = Integer.MAX_VALUE, maxLat = Integer.MIN_VALUE;
		int minLon = Integer.MAX_VALUE, maxLon = Integer.MIN_VALUE;
		List<GeoPoint> points = new ArrayList<GeoPoint>();
		for (int i = 0; i < mOverlays.size(); i++) {
			Overlay o = mOverlays.get(i);
			if (o instanceof ItemizedOverlay) {
				ItemizedOverlay<?> io = (ItemizedOverlay<?>) o;
				for (int j = 0; j < io.getItemCount(); j++) {
					points.add(io.getItem(j).getPoint());
				}
			}
		}
		if (points.isEmpty()) {
			for (int i = 0; i < mOverlays.size(); i++) {
				Overlay o = mOverlays.get(i);
				if (o instanceof MyLocationOverlay && ((MyLocationOverlay) o).getMyLocation() != null) {
					points.add(((MyLocationOverlay) o).getMyLocation());
				}
			}
		}
		for (int i = 0; i < points.size(); i++) {
			GeoPoint p = points.get(i);
			minLat = Math.min(minLat, p.getLatitudeE6());
			maxLat = Math.max(maxLat, p.getLatitudeE6());
			minLon = Math.min(minLon, p.getLongitudeE6());
			maxLon = Math.max(maxLon, p.getLongitudeE6());
		}
		int w = getWidth();
		int h = getHeight();
		if (points.isEmpty()) {
			return new Projection(0, 0, DEFAULT_SCALE, w, h);
		}
		int scale = DEFAULT_SCALE;
		// 四周留出五分之一的边
		if (w > 0 && h > 0) {
			scale = Math.max(scale, (int) Math.max((long) (maxLon - minLon) * 10 / (w * 6),
					(long) (maxLat - minLat) * 10 / (h * 6)) + 1);
		}
		return new Projection((int) (((long) minLat + maxLat) / 2), (int) (((long) minLon + maxLon) / 2),
				scale, w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFFEFEBE3);
		for (int i = 0; i < mOverlays.size(); i++) {
			mOverlays.get(i).draw(canvas, this, true);
		}
		for (int i = 0; i < mOverlays.size(); i++) {
			mOverlays.get(i).draw(canvas, this, false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = event.getX();
			mDownY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop) {
				GeoPoint p = getProjection().fromPixels((int) event.getX(), (int) event.getY());
				for (int i = mOverlays.size() - 1; i >= 0; i--) {
					if (mOverlays.get(i).onTap(p, this)) {
						break;
					}
				}
				performClick();
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
