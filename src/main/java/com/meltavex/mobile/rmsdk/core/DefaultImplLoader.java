/*
 * Wires default implementations into an RMConnectCenter by looking up four classes by name through
 * reflection: the HTTP client, auth and bean request classes through a static
 * getInstance(Context), and the error handler through a public Context constructor. Each lookup
 * has its own try block, so a class that is absent, lacks that member or fails the cast is skipped
 * while the others are still tried.
 */
package com.meltavex.mobile.rmsdk.core;

import android.content.Context;

import com.meltavex.mobile.rmsdk.core.interfaces.AuthInterface;
import com.meltavex.mobile.rmsdk.core.interfaces.BeanRequestInterface;
import com.meltavex.mobile.rmsdk.core.interfaces.ErrorHandlerInterface;
import com.meltavex.mobile.rmsdk.core.interfaces.HttpClientInterface;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class DefaultImplLoader {

	public static final void load(Context context, RMConnectCenter connectCenter) {
		// 检测httpclient
		try {
			Class<?> clsHttpClientImpl = Class
					.forName("com.meltavex.mobile.rmsdk.coreimpl.httpclient.HttpClientImpl");
			// getDeclaredMethod finds only a method declared on this class itself, and invoke with
			// a null target works only for a static method.
			Method method_getInstance = clsHttpClientImpl.getDeclaredMethod(
					"getInstance", Context.class);
			Object objHttpClientImpl = method_getInstance.invoke(null, context);
			connectCenter
					.setHttpClientImpl((HttpClientInterface) objHttpClientImpl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 检测auth
		try {
			Class<?> clsAuthImpl = Class
					.forName("com.meltavex.mobile.rmsdk.coreimpl.auth.AuthImpl");
			Method method_getInstance = clsAuthImpl.getDeclaredMethod(
					"getInstance", Context.class);
			Object objAuthImpl = method_getInstance.invoke(null, context);
			// Failures in this block and the bean request block are dropped without a trace,
			// unlike the HTTP client and error handler blocks, which print theirs.
			connectCenter.setAuthImpl((AuthInterface) objAuthImpl);
		} catch (Exception e) {
		}

		// 检测beanrequest
		try {
			Class<?> clsBeanRequestImpl = Class
					.forName("com.meltavex.mobile.rmsdk.coreimpl.beanrequest.BeanRequestImpl");
			Method method_getInstance = clsBeanRequestImpl.getDeclaredMethod(
					"getInstance", Context.class);
			Object objBeanRequestImpl = method_getInstance.invoke(null,
					context);
			connectCenter
					.setBeanRequestImpl((BeanRequestInterface) objBeanRequestImpl);
		} catch (Exception e) {
		}

		// 检测errorhandler
		try {
			Class<?> clsErrorHandlerImpl = Class
					.forName("com.meltavex.mobile.rmsdk.coreimpl.errorhandler.ErrorHandlerImpl");
			Constructor<?> constructor = clsErrorHandlerImpl
					.getConstructor(Context.class);
			Object objErrorHandlerImpl = constructor.newInstance(context);
			connectCenter
					.setErrorHandlerImpl((ErrorHandlerInterface) objErrorHandlerImpl);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
