package com.meltavex.mobile.rmsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calnelor.zuojia.StandIn;
import com.calnelor.zuojia.utils.WeiboStateUtil;
import com.meltavex.mobile.rmsdk.async.ResponseListener;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.friends.FriendsManager;
import com.meltavex.mobile.rmsdk.lbs.POIResult;
import com.meltavex.mobile.rmsdk.lbs.RenRenSearchListener;
import com.meltavex.mobile.rmsdk.lbs.RenRenSearchManager;
import com.meltavex.mobile.rmsdk.lbs.ReversePoi;
import com.meltavex.mobile.rmsdk.place.PoiListResponse;
import com.meltavex.mobile.rmsdk.place.RenRenPlaceManager;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * RenRenPlaceManager, RenRenSearchManager and FriendsManager against the stand-in's places, POIs and
 * friends (stubs/server/data/sdk).
 */
@RunWith(RobolectricTestRunner.class)
public class ManagersTest {

	private Activity activity;

	/** What the search listener was last handed: its callback name and arguments. */
	private final AtomicReference<Object[]> searched = new AtomicReference<Object[]>();

	/**
	 * Each callback stores a tag naming the callback, then its arguments in order, so the error
	 * sits at index 2 for "poi" and "reverse" but at index 4 for "map" and "geocode".
	 */
	private final RenRenSearchListener searchListener = new RenRenSearchListener() {
		public void onGetGeocodeResult(double longitude, double latitude, String address, RRException error) {
			searched.set(new Object[] {"geocode", longitude, latitude, address, error});
		}

		public void onGetReverseGeocodeResult(ReversePoi poi, RRException error) {
			searched.set(new Object[] {"reverse", poi, error});
		}

		public void onGetPOIResult(POIResult result, RRException error) {
			searched.set(new Object[] {"poi", result, error});
		}

		public void onGetStaticMapUrl(String mapUrl, double latitude, double longitude, RRException ex) {
			searched.set(new Object[] {"map", mapUrl, latitude, longitude, ex});
		}
	};

	@Before
	public void setUp() throws Exception {
		// The server is started and the app reset before the activity is built, so the activity
		// and the token below begin from that reset state.
		StandIn.server();
		StandIn.resetApp();
		activity = Robolectric.buildActivity(Activity.class).create().get();
		WeiboStateUtil.getRenrenState(activity);
		// logged in as the login completion (SSO.onActivityResult) leaves it: the token in the SDK's store
		RMConnectCenter.getInstance(activity).setAccessToken("rm-700001-a1b2c3", "publish_feed", 2592000);
	}

	/**
	 * Polls until the slot is non-null, with a limit of 20000 passed to StandIn.waitFor; a false
	 * result makes the caller's assertTrue fail rather than block forever.
	 */
	private static boolean waitFor(final AtomicReference<?> result) throws Exception {
		return StandIn.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return result.get() != null;
			}
		}, 20000);
	}

	/**
	 * getAndSet(null) empties the slot, so the next call waits for a new callback instead of
	 * returning the previous search's result again.
	 */
	private Object[] search() throws Exception {
		assertTrue(waitFor(searched));
		return searched.getAndSet(null);
	}

	/**
	 * Counts occurrences of the API host field in the request log; comparing counts before and
	 * after shows whether any request to that host was made.
	 */
	private static int apiCalls() throws Exception {
		String log = StandIn.recorded("requests.log");
		int n = 0;
		// Each search resumes at i + 1, so every match is counted once and the loop ends when
		// indexOf returns -1; an empty log gives 0.
		for (int i = log.indexOf("\"host\":\"api.m.meltavex.com\""); i >= 0; i = log.indexOf(
				"\"host\":\"api.m.meltavex.com\"", i + 1)) {
			n++;
		}
		return n;
	}

	@Test
	public void eachManagerAsksTheStandIn() throws Exception {
		// place: POIs within 1 km of Wangfujing (degrees x 1000000), to the listener
		final AtomicReference<Object> places = new AtomicReference<Object>();
		// Latitude comes first here, as the later check of getLatitude() against 39914000 shows;
		// page 1 and page size 10.
		new RenRenPlaceManager(activity).getPoiList(39914000L, 116411000L, false, 1000, null, 1, 10,
				new ResponseListener<PoiListResponse>() {
					public void onComplete(PoiListResponse response) {
						places.set(response);
					}

					public void onRRException(RRException e) {
						places.set(e);
					}
				});
		// The slot holds either the response or the RRException, so the cast below throws
		// ClassCastException if the call failed.
		assertTrue(waitFor(places));
		PoiListResponse poiList = (PoiListResponse) places.get();
		assertEquals(1, poiList.getCount());
		assertEquals("P1001", poiList.getPoiList().get(0).getPid());
		assertEquals("时尚先锋旗舰店", poiList.getPoiList().get(0).getPoiName());
		assertEquals(39914000L, poiList.getLatitude());

		// search: by keyword in a city, to the listener
		RenRenSearchManager searchManager = new RenRenSearchManager();
		// init must come before any search, since it binds the listener that every result reaches.
		searchManager.init(activity, searchListener);
		searchManager.searchPoisByKeyWord("上海", "咖啡", 1, 10);
		// search() clears the slot, so the next search in this test waits for its own answer.
		Object[] r = search();
		assertEquals("poi", r[0]);
		assertNull(r[2]);
		POIResult result = (POIResult) r[1];
		assertEquals(1, result.getTotal());
		assertEquals("新天地咖啡馆", result.getPOIItem()[0].getName());
		assertEquals(31.219, result.getPOIItem()[0].getLatitude(), 1e-6);

		// friends: sync search; no error toast and the server got the name
		new FriendsManager(activity).search("王");
		// search() gives the test nothing back, so its outcome is read from side effects after
		// StandIn.run(200): no toast, and the request log holding the name in percent-encoded
		// UTF-8.
		StandIn.run(200);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(StandIn.recorded("requests.log").contains("name=%E7%8E%8B"));
	}

	@Test
	public void searchManagerSendsWhatItIsGiven() throws Exception {
		RenRenSearchManager searchManager = new RenRenSearchManager();
		searchManager.init(activity, searchListener);

		// pageLimit: three POIs within 20 km, two a page
		searchManager.searchNearPoisByLatLon(116411000L, 39914000L, null, 20, 1, 2);
		// A page size of 2 with three matches gives a total of 3 but only 2 items on this first
		// page.
		POIResult result = (POIResult) search()[1];
		assertEquals(3, result.getTotal());
		assertEquals(2, result.getPOIItem().length);

		// keyWord narrows a search by bounds (Beijing's three POIs) to the book shop
		searchManager.searchNearPoisByBound(116300000L, 40000000L, 116500000L, 39900000L, "书店", 1, 10);
		result = (POIResult) search()[1];
		assertEquals(1, result.getTotal());
		assertEquals("P1003", result.getPOIItem()[0].getPid());

		// reverse geocoding: the nearest road's direction and distance
		searchManager.reverseGeoCode(116455000L, 39930000L);
		ReversePoi poi = (ReversePoi) search()[1];
		assertEquals("左岸咖啡", poi.getNearestPoiName());
		assertEquals("北", poi.getNearestRoadDirection());
		// The delta of 1 lets the distance be 555 to 557.
		assertEquals(556, poi.getNearestRoadDistance(), 1);

		// static map: latitude and longitude each in its own place
		searchManager.getStaticMap(null, 121490000L, 31240000L, null, 0);
		Object[] map = search();
		assertEquals("map", map[0]);
		assertTrue(((String) map[1]).contains("latitude=31.24"));
		assertEquals(31.24, (Double) map[2], 1e-6);
		assertEquals(121.49, (Double) map[3], 1e-6);
	}

	@Test
	public void argumentErrorsAreCaughtBeforeSending() throws Exception {
		// Baseline taken before any call below; the final assertEquals then proves none of them
		// reached the API host.
		int calls = apiCalls();

		final AtomicReference<RRException> placeError = new AtomicReference<RRException>();
		// Page 0 is out of range, while the same call with page 1 succeeds in the first test.
		new RenRenPlaceManager(activity).getPoiList(39914000L, 116411000L, false, 1000, null, 0, 10,
				new ResponseListener<PoiListResponse>() {
					public void onComplete(PoiListResponse response) {
					}

					public void onRRException(RRException e) {
						placeError.set(e);
					}
				});
		// Read with no wait: the error must reach the listener before getPoiList returns,
		// otherwise get() is null and getMessage() throws NullPointerException.
		assertEquals("参数page的值不合法", placeError.get().getMessage());

		RenRenSearchManager searchManager = new RenRenSearchManager();
		searchManager.init(activity, searchListener);
		// A null city is rejected, and the listener is again read at once with no wait.
		searchManager.searchPoisByKeyWord(null, "咖啡", 1, 10);
		Object[] r = searched.getAndSet(null);
		assertEquals("poi", r[0]);
		assertEquals("city必选参数不能为空", ((RRException) r[2]).getMessage());
		// Zero coordinates with null strings give "参数无效" in the map callback's exception slot,
		// index 4.
		searchManager.getStaticMap(null, 0, 0, null, 0);
		r = searched.getAndSet(null);
		assertEquals("map", r[0]);
		assertEquals("参数无效", ((RRException) r[4]).getMessage());

		// a required parameter left empty: the request refuses to build, the manager toasts
		new FriendsManager(activity).search(null);
		// Here the failure appears only as a toast, read after StandIn.run(100).
		StandIn.run(100);
		assertEquals("查找好友错误", ShadowToast.getTextOfLatestToast());

		assertEquals(calls, apiCalls());
	}
}
