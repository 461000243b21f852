/*
 * Loads PNG and nine-patch images from the app's assets, choosing the asset folder by screen
 * density, and builds pressed/focused/default state drawables from them, with an optional disabled
 * state. It also points the WebView HTTP stack at the system proxy through reflection. Both asset
 * readers find their folder through getFolderNameForFile. That method fills a static
 * file-to-folder map the first time it runs at density 1.5 or above, and reuses the map
 * afterwards. The state-button builders call the drawable loaders and use ViewState to reach
 * View's protected state arrays. enableWebViewProxy picks the proxy value, and setProxyHostField
 * walks hidden webkit objects to store it.
 */
package com.meltavex.mobile.rmsdk.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpHost;

/**
 * Layout 相关的工具类
 * 
 */
public class ViewUtils {

	/** 性能问题，存一份R drawable路径的map */
	private static Map<String, String> folderStructure;

	/**
	 * Folder names are asset subdirectories; getFolderNameForFile decides which one a file is read
	 * from.
	 */
	private static final String DRAWABLE_HIGH_DENSITY = "drawable-hdpi";

	private static final String DRAWABLE_DEFAULT = "drawable";

	private static final String DRAWABLE_TAB = "drawable-tab";

	/**
	 * These suffixes are appended to a base name, so "btn" loads "btn_selected.9.png" and
	 * "btn_unselected.9.png".
	 */
	private static final String STATE_DRAWABLE_SELECTED_SUFFIX = "_selected.9.png";
	private static final String STATE_DRAWABLE_UNSELECTED_SUFFIX = "_unselected.9.png";

	/**
	 * Density threshold: below 1.5 every asset comes from drawable; at exactly 1.5 the map covers
	 * drawable and drawable-hdpi; above 1.5 it also covers drawable-tab.
	 */
	private static final float HIGH_DENSITY = 1.5f;

	private static final int NORMAL_DENSITY = 1;

	/**
	 * Appends ".png" when missing ("icon" becomes "icon.png", "icon.png" stays as is), then opens
	 * the file in the folder chosen for the current density and decodes it. Returns null when the
	 * asset can't be opened, and a null name throws before any lookup.
	 */
	public static Bitmap loadBitmapFromAsset(Context context, String resName) {
		if (resName == null) {
			throw new RuntimeException("resName MUST not be NULL");
		}
		if (!resName.endsWith(".png")) {
			resName += ".png";
		}
		InputStream is = null;
		try {
			is = context.getAssets().open(
					getFolderNameForFile(context, resName) + "/" + resName);
			Options opt = new Options();
			// Tags the decode with the 160 dpi baseline density; the Rect only receives the image
			// padding and is then discarded.
			opt.inDensity = DisplayMetrics.DENSITY_DEFAULT;
			Rect rect = new Rect();
			return BitmapFactory.decodeStream(is, rect, opt);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed on both the success path and the IOException path; a failure
			// while closing is only printed.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Wraps the decoded bitmap in a BitmapDrawable, or returns null when decoding produced
	 * nothing.
	 */
	public static Drawable loadDrawableFromAsset(Context context, String resName) {
		if (!resName.endsWith(".png")) {
			resName += ".png";
		}
		Bitmap bt = loadBitmapFromAsset(context, resName);
		if (bt != null) {
			return new BitmapDrawable(bt);
		}
		return null;

	}
	
	/**
	 * 加载9patch
	 */
	public static NinePatchDrawable loadNinePatchDrawableFromAsset(Context context,
			String resName) {
		InputStream is = null;
		// Empty names throw as well as null ones.
		if(TextUtils.isEmpty(resName)) {
			throw new RuntimeException("resName MUST not be NULL");
		}
		try {
			// Only the exact ".9.png" ending counts, so "btn" becomes "btn.9.png" but "btn.png"
			// becomes "btn.png.9.png".
			if (!resName.endsWith(".9.png")) {
				resName += ".9.png";
			}
			is = context.getAssets().open(
					getFolderNameForFile(context, resName) + "/" + resName);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			// The chunk carries the stretch and padding data that NinePatchDrawable uses; the
			// padding Rect is passed empty and the source name as null.
			byte[] chunk = bitmap.getNinePatchChunk();  
			
			return new NinePatchDrawable(bitmap, chunk,  
			                new Rect(), null);  
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	/**
	 * 返回9patch编写的三态按钮
	 */
	public static StateListDrawable loadNinePatchStateButton(Context context, String baseName) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		NinePatchDrawable selectedDrawable = loadNinePatchDrawableFromAsset(context, baseName+STATE_DRAWABLE_SELECTED_SUFFIX);
		NinePatchDrawable unSelectedDrawable = loadNinePatchDrawableFromAsset(context, baseName+STATE_DRAWABLE_UNSELECTED_SUFFIX);
		// StateListDrawable uses the first entry whose set matches the view's state.
		// EMPTY_STATE_SET matches every state, so it must be added last, or any entry after it
		// would never show. Pressed-and-enabled and enabled-and-focused show the selected image;
		// every other state shows the unselected one.
		stateListDrawable.addState(ViewState.PRESSED_ENABLED_STATE_SET, selectedDrawable);
		stateListDrawable.addState(ViewState.ENABLED_FOCUSED_STATE_SET, selectedDrawable);
        stateListDrawable.addState(ViewState.FOCUSED_STATE_SET, unSelectedDrawable );
        stateListDrawable.addState(ViewState.EMPTY_STATE_SET, unSelectedDrawable );
		return stateListDrawable;
	}

	
	/**
	 * 返回三态按钮
	 */
	public static StateListDrawable loadStateButton(Context context, String baseName) {
		// Same state order as the nine-patch version, but with plain PNGs named baseName plus
		// "_selected.png" or "_unselected.png".
		StateListDrawable stateListDrawable = new StateListDrawable();
		Drawable selectedDrawable = loadDrawableFromAsset(context, baseName+"_selected.png");
		Drawable unSelectedDrawable = loadDrawableFromAsset(context, baseName+"_unselected.png");
		stateListDrawable.addState(ViewState.PRESSED_ENABLED_STATE_SET, selectedDrawable);
		stateListDrawable.addState(ViewState.ENABLED_FOCUSED_STATE_SET, selectedDrawable);
        stateListDrawable.addState(ViewState.FOCUSED_STATE_SET, unSelectedDrawable );
        stateListDrawable.addState(ViewState.EMPTY_STATE_SET, unSelectedDrawable );
		return stateListDrawable;
	}
		
	
	/**
	 * 返回4态按钮
	 */
	public static StateListDrawable loadStateButtonWithDisableState(Context context, String baseName) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		Drawable selectedDrawable = loadDrawableFromAsset(context, baseName+"_selected.png");
		Drawable unSelectedDrawable = loadDrawableFromAsset(context, baseName+"_unselected.png");
		Drawable disableDrawable = loadDrawableFromAsset(context, baseName+"_disable.png");
		// DISABLE_SET holds the negated enabled attribute, so it matches whenever the view is not
		// enabled. It is added first so that a disabled view shows the disable image even while
		// pressed or focused.
		stateListDrawable.addState(ViewState.DISABLE_SET, disableDrawable );
		stateListDrawable.addState(ViewState.PRESSED_ENABLED_STATE_SET, selectedDrawable);
		stateListDrawable.addState(ViewState.ENABLED_FOCUSED_STATE_SET, selectedDrawable);
        stateListDrawable.addState(ViewState.FOCUSED_STATE_SET, unSelectedDrawable );
        stateListDrawable.addState(ViewState.EMPTY_STATE_SET, unSelectedDrawable );
        return stateListDrawable;
	}


	private static String getFolderNameForFile(Context context, String fileName) {
		float density = context.getResources().getDisplayMetrics().density;
		// Below 1.5 the folder is returned without touching the map, so low-density devices never
		// list assets.
		if(density < HIGH_DENSITY) {
			return DRAWABLE_DEFAULT;
		}
		
		// The map is built once and kept in the static field; later calls reuse it even if they
		// see a different density.
		if (folderStructure == null) {
			folderStructure = new HashMap<String, String>();
			String[] listFolders;
			if(density > HIGH_DENSITY) {
				listFolders = new String[] { DRAWABLE_DEFAULT, DRAWABLE_HIGH_DENSITY, DRAWABLE_TAB};
			} else {
				listFolders = new String[] { DRAWABLE_DEFAULT, DRAWABLE_HIGH_DENSITY};
			}

			// Folders are read in order and put overwrites earlier entries, so a file present in
			// several folders maps to the last one. For example, "a.png" in both drawable and
			// drawable-hdpi resolves to drawable-hdpi. A folder that can't be listed is skipped.
			for (String folder : listFolders) {
				try {
					String[] files = context.getAssets().list(folder);
					for (String file : files) {
						folderStructure.put(file, folder);
					}

				} catch (IOException e) {
					// 目录无法读取时跳过
				}
			}
		}
		// Returns null for a name found in none of the listed folders.
		return folderStructure.get(fileName);
	}

	/**
	 * 开启代理
	 * 
	 * @param context
	 */
	public static void enableWebViewProxy(Context context) {
		// A null context does nothing. Otherwise the field is set either to the system proxy or to
		// null.
		if (context != null) {
			ConnectivityManager connManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connManager != null) {
				NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
				// On wifi, or with no active network, the system proxy is skipped and the field is
				// cleared to null below.
				if (networkInfo != null && networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
					String proxyHost = Proxy.getDefaultHost();
					int proxyPort = Proxy.getDefaultPort();
					// A proxy is used only when both a host and a non-zero port are configured;
					// otherwise control falls through to the null write.
					if (proxyHost != null && proxyPort != 0) {
						HttpHost proxyServer = new HttpHost(proxyHost,
								proxyPort);
						setProxyHostField(proxyServer, context);
						return;
					}
				}
			}
			setProxyHostField(null, context);
		}
	}

	/**
	 * Returns false as soon as any object or field along the path is missing or null, and true
	 * once the proxy field has been located and the write attempted.
	 */
	private static boolean setProxyHostField(HttpHost proxyServer,
			Context context) {
		Class<?> networkClass = null;
		Object network = null;
		try {
			networkClass = Class.forName("android.webkit.Network");
			Field networkField = networkClass.getDeclaredField("sNetwork");
			network = getFieldValueSafely(networkField, null);
			// The static sNetwork instance may not exist yet. Calling getInstance with the context
			// creates it, and the field is then read again.
			if (null == network) {
				Method getInstanceMethod = networkClass.getDeclaredMethod(
						"getInstance", Context.class);
				getInstanceMethod.invoke(null, context);
				network = getFieldValueSafely(networkField, null);
			}
			if (null == network) {
				return false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		Object requestQueue = null;
		try {
			Field requestQueueField = networkClass
					.getDeclaredField("mRequestQueue");
			// mRequestQueue is an instance field, so it is read from the Network object, not
			// statically.
			requestQueue = getFieldValueSafely(requestQueueField, network);
			if (null == requestQueue) {
				return false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

		Class<?> requestQueueClass;
		Field proxyHostField;
		try {
			requestQueueClass = Class.forName("android.net.http.RequestQueue");
			proxyHostField = requestQueueClass.getDeclaredField("mProxyHost");
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

		// The lock covers both the accessibility change and the write, and finally restores the
		// field's earlier accessibility.
		synchronized (synchronizer) {
			final boolean wasAccessible = proxyHostField.isAccessible();
			try {
				proxyHostField.setAccessible(true);
				proxyHostField.set(requestQueue, proxyServer);
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				proxyHostField.setAccessible(wasAccessible);
			}
		}
		return true;
	}

	/**
	 * Shared lock object for the proxy field write in setProxyHostField.
	 */
	private final static Object synchronizer = "a";

	/**
	 * Reads a field (static when classInstance is null) by making it accessible for the read and
	 * then resetting the flag to its previous value.
	 */
	private static Object getFieldValueSafely(Field field, Object classInstance)
			throws IllegalArgumentException, IllegalAccessException {
		boolean oldAccessibleValue = field.isAccessible();
		field.setAccessible(true);
		Object result = field.get(classInstance);
		field.setAccessible(oldAccessibleValue);
		return result;
	}
	
	/**
	 * 暴露 View 的状态集合
	 */
	final static class ViewState extends View {

		/**
		 * Subclassing View gives access to its protected state-set arrays, which are republished
		 * below for the state-button builders. The constructor only satisfies View, and this code
		 * never calls it.
		 */
		public ViewState(Context context) {
			super(context);
		}

	    /**
	     * Indicates the view is enabled and pressed.
	     */
	    public static final int[] PRESSED_ENABLED_STATE_SET = View.PRESSED_ENABLED_STATE_SET;

	    /**
	     * Indicates the view is enabled and focused.
	     */
	    public static final int[] ENABLED_FOCUSED_STATE_SET = View.ENABLED_FOCUSED_STATE_SET;

	    /**
	     * Indicates the view is focused.
	     */
	    public static final int[] FOCUSED_STATE_SET  = View.FOCUSED_STATE_SET;

	    /**
	     * Indicates the view is in none of the states declared above.
	     */
	    public static final int[] EMPTY_STATE_SET    = View.EMPTY_STATE_SET;	    
	    
	    /**
	     * Indicates the view is disabled.
	     */
	    public static final int[] DISABLE_SET = new int[] {-android.R.attr.state_enabled };
	}
}
