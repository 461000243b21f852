/*
 * Fills the auth and bean request slots of an RMConnectCenter with their OAuth classes, loaded by
 * name through reflection, but only for slots still empty, so implementations set earlier are
 * kept. A successful auth load also sets the OAuth auth type on the shared AccessTokenManager,
 * which checkConsistent later compares with the login type in the stored file.
 */
package com.meltavex.mobile.rmsdk.core;

import android.content.Context;

import com.meltavex.mobile.rmsdk.core.interfaces.AuthInterface;
import com.meltavex.mobile.rmsdk.core.interfaces.BeanRequestInterface;

import java.lang.reflect.Method;

public class OAuthImplLoader
{
    public static final void load(Context context, RMConnectCenter connectCenter)
    {
        // 检测auth
        if (!connectCenter.hasAuthImpl())
        {
            try
            {
                Class<?> clsAuthImpl = Class.forName("com.meltavex.mobile.rmsdk.oauthimpl.auth.AuthImpl");
                Method method_getInstance = clsAuthImpl.getDeclaredMethod(
                        "getInstance", Context.class);
                Object objAuthImpl = method_getInstance.invoke(null, context);
                connectCenter.setAuthImpl((AuthInterface) objAuthImpl);

                // Runs only after the invoke and cast succeed; if no AccessTokenManager exists
                // yet, this creates one with a null uid.
                AccessTokenManager.getInstance(context)
                        .setAuthType(AccessTokenManager.AUTH_TYPE_OAUTH);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        if (!connectCenter.hasBeanRequestImpl())
        {
            // 检测beanrequest
            try
            {
                Class<?> clsBeanRequestImpl = Class
                        .forName("com.meltavex.mobile.rmsdk.oauthimpl.beanrequest.BeanRequestImpl");
                Method method_getInstance = clsBeanRequestImpl.getDeclaredMethod(
                        "getInstance", Context.class);
                Object objBeanRequestImpl = method_getInstance.invoke(null,
                        context);
                connectCenter
                        .setBeanRequestImpl((BeanRequestInterface) objBeanRequestImpl);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
